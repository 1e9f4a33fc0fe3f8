// Stand-in for the portal framework, which no registry serves: a role kept as a role item of the
// profile repository.
package atg.userdirectory.repository;

import atg.repository.RepositoryItem;
import atg.userdirectory.Role;

public class RoleImpl implements Role {
  private RepositoryItem mRepositoryItem;

  public RoleImpl(RepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  public RepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }
}
