// Stand-in for the portal framework, which no registry serves: a community with its gears,
// gear definition folders and roles; its membership requests and role members come from the
// membership and profile repositories.
package atg.portal.framework.impl.repository;

import atg.portal.framework.Community;
import atg.portal.framework.PortalObject;
import atg.portal.framework.Utilities;
import atg.portal.framework.folder.GearDefinitionFolder;
import atg.repository.QueryBuilder;
import atg.repository.QueryOptions;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.security.SecurityException;
import atg.userdirectory.Role;
import atg.userdirectory.repository.RoleImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunityImpl extends PortalObject implements Community {
  private Set mGears = new LinkedHashSet();
  private List mGearDefinitionFolders = new ArrayList();
  private Map<String, Role> mRoles = new HashMap<>();

  public CommunityImpl(String pId, String pName) {
    super(pId, pName);
  }

  public CommunityImpl addGear(GearImpl pGear) {
    mGears.add(pGear);
    return this;
  }

  public CommunityImpl addGearDefinitionFolder(GearDefinitionFolder pFolder) {
    mGearDefinitionFolders.add(pFolder);
    return this;
  }

  public CommunityImpl addRole(String pName, Role pRole) {
    mRoles.put(pName, pRole);
    return this;
  }

  public Set getGearSet() {
    return mGears;
  }

  public Set getGearDefinitionFolderSet(Comparator pComparator) {
    return sortedSet(mGearDefinitionFolders, pComparator);
  }

  /** The membershipRequest items whose community is this community's id. */
  public Set getMembershipRequestSet() throws RepositoryException {
    RepositoryView view = Utilities.getMembershipRepository(null).getView("membershipRequest");
    QueryBuilder b = view.getQueryBuilder();
    RepositoryItem[] requests = view.executeQuery(b.createComparisonQuery(
      b.createPropertyQueryExpression("community"), b.createConstantQueryExpression(getId()),
      QueryBuilder.EQUALS));
    return requests == null ? new LinkedHashSet() : new LinkedHashSet(Arrays.asList(requests));
  }

  public Role getRole(String pName) throws SecurityException {
    return mRoles.get(pName);
  }

  /**
   * The users of the profile repository that hold the community's role of that name, sorted on
   * the given properties in the direction given, pCount of them from pStart on; null for none.
   */
  public RepositoryItem[] getUsersForRole(int pStart, int pCount, String[] pSortBy,
                                          int pDirection, String pRoleName)
    throws SecurityException {
    Role role = getRole(pRoleName);
    if (role == null)
      return null;
    try {
      RepositoryView view = Utilities.getProfileRepository(null).getView("user");
      QueryBuilder b = view.getQueryBuilder();
      SortDirectives sortDirectives = new SortDirectives();
      for (int i = 0; pSortBy != null && i < pSortBy.length; i++)
        sortDirectives.addDirective(new SortDirective(pSortBy[i], pDirection));
      return view.executeQuery(
        b.createIncludesQuery(
          b.createPropertyQueryExpression(Utilities.getPropertyManager().getRolesPropertyName()),
          b.createConstantQueryExpression(((RoleImpl)role).getRepositoryItem())),
        new QueryOptions(pStart, pStart + pCount, sortDirectives, null));
    }
    catch (RepositoryException e) {
      Utilities.logError(e);
      return null;
    }
  }
}
