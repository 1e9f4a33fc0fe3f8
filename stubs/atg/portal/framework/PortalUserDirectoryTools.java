// Stand-in for the portal framework, which no registry serves: reads the organizations of the
// profile repository.
package atg.portal.framework;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class PortalUserDirectoryTools {
  private Repository mProfileRepository;

  public PortalUserDirectoryTools(Repository pProfileRepository) {
    mProfileRepository = pProfileRepository;
  }

  /** Every organization item. */
  public Collection getOrganizationItems() throws RepositoryException {
    RepositoryView view = mProfileRepository.getView("organization");
    RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    return items == null ? new ArrayList() : Arrays.asList(items);
  }
}
