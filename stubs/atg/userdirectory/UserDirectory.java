// Stand-in for the portal framework, which no registry serves: finds users and organizations in
// the profile repository.
package atg.userdirectory;

import atg.portal.framework.Utilities;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

public class UserDirectory {
  /** The organization with that id, or null. */
  public Organization findOrganizationByPrimaryKey(String pId) {
    RepositoryItem item = find(pId, "organization");
    return item == null ? null : new Organization(item);
  }

  /** The user with that id, or null. */
  public User findUserByPrimaryKey(String pId) {
    RepositoryItem item = find(pId, "user");
    return item == null ? null : new User(item);
  }

  private RepositoryItem find(String pId, String pDescriptor) {
    try {
      return Utilities.getProfileRepository(null).getItem(pId, pDescriptor);
    }
    catch (RepositoryException e) {
      Utilities.logError(e);
      return null;
    }
  }
}
