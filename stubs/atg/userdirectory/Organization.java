// Stand-in for the portal framework, which no registry serves: an organization of the user
// directory, read from an organization item of the profile repository; its users are the user
// items whose parent organization it is.
package atg.userdirectory;

import atg.portal.framework.Utilities;
import atg.repository.QueryBuilder;
import atg.repository.QueryOptions;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.userprofiling.PropertyManager;

import java.util.ArrayList;
import java.util.Collection;

public class Organization {
  private RepositoryItem mItem;

  public Organization(RepositoryItem pItem) {
    mItem = pItem;
  }

  /** The name, for a page to print. */
  public String toString() {
    return (String)mItem.getPropertyValue("name");
  }

  /** The organization's users. */
  public Collection getChildUsers() {
    return getOrganizationMembersSortOnName(0, Integer.MAX_VALUE, SortDirective.DIR_ASCENDING);
  }

  /** The organization's users sorted on last, then first name, kept from pStart up to pEnd. */
  public Collection getOrganizationMembersSortOnName(int pStart, int pEnd, int pDirection) {
    Collection users = new ArrayList();
    PropertyManager pmgr = Utilities.getPropertyManager();
    try {
      RepositoryView view = Utilities.getProfileRepository(null).getView("user");
      QueryBuilder b = view.getQueryBuilder();
      SortDirectives sortDirectives = new SortDirectives();
      sortDirectives.addDirective(new SortDirective(pmgr.getLastNamePropertyName(), pDirection));
      sortDirectives.addDirective(new SortDirective(pmgr.getFirstNamePropertyName(), pDirection));
      RepositoryItem[] items = view.executeQuery(
        b.createComparisonQuery(b.createPropertyQueryExpression(pmgr.getOrganizationPropertyName()),
                                b.createConstantQueryExpression(mItem), QueryBuilder.EQUALS),
        new QueryOptions(pStart, pEnd, sortDirectives, null));
      for (int i = 0; items != null && i < items.length; i++)
        users.add(new User(items[i]));
    }
    catch (RepositoryException e) {
      Utilities.logError(e);
    }
    return users;
  }
}
