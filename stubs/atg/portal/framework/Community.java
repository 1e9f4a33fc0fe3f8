// Stand-in for the portal framework, which no registry serves: a community of a portal
// (CommunityImpl).
package atg.portal.framework;

import atg.repository.RepositoryException;
import atg.security.SecurityException;
import atg.userdirectory.Role;

import java.util.Comparator;
import java.util.Set;

public interface Community {
  /** The community's gears. */
  Set getGearSet();

  /** The community's gear definition folders in the comparator's order. */
  Set getGearDefinitionFolderSet(Comparator pComparator);

  /** The membership requests made for this community. */
  Set getMembershipRequestSet() throws RepositoryException;

  /** The community's role of that name, or null. */
  Role getRole(String pName) throws SecurityException;
}
