// Stand-in for the portal framework, which no registry serves: the names of the profile
// repository's user and organization properties.
package atg.userprofiling;

public class PropertyManager {
  public String getLoginPropertyName() {
    return "login";
  }

  public String getFirstNamePropertyName() {
    return "firstName";
  }

  public String getLastNamePropertyName() {
    return "lastName";
  }

  public String getEmailAddressPropertyName() {
    return "email";
  }

  public String getRolesPropertyName() {
    return "roles";
  }

  /** The property that holds the parent organization of a user or an organization. */
  public String getOrganizationPropertyName() {
    return "parentOrganization";
  }
}
