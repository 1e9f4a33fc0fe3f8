// Stand-in for the portal framework, which no registry serves: a user of the user directory,
// read from a user item of the profile repository.
package atg.userdirectory;

import atg.portal.framework.Utilities;
import atg.repository.RepositoryItem;
import atg.userprofiling.PropertyManager;

public class User {
  private RepositoryItem mItem;

  public User(RepositoryItem pItem) {
    mItem = pItem;
  }

  /** First and last name, for a page to print. */
  public String toString() {
    PropertyManager pmgr = Utilities.getPropertyManager();
    return mItem.getPropertyValue(pmgr.getFirstNamePropertyName()) + " "
      + mItem.getPropertyValue(pmgr.getLastNamePropertyName());
  }
}
