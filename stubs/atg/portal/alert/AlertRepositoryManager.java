// Stand-in for the portal framework, which no registry serves: reads the alert settings of a
// repository.
package atg.portal.alert;

import atg.portal.framework.Utilities;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

public class AlertRepositoryManager {
  private Repository mRepository;
  private String mItemDescriptor;

  /** Reads the settings from the items of that descriptor. */
  public AlertRepositoryManager(Repository pRepository, String pItemDescriptor) {
    mRepository = pRepository;
    mItemDescriptor = pItemDescriptor;
  }

  /** The settings whose sourceType is the one given, or null for none. */
  public RepositoryItem[] getAlertSettings(String pSourceType) {
    try {
      RepositoryView view = mRepository.getView(mItemDescriptor);
      QueryBuilder b = view.getQueryBuilder();
      return view.executeQuery(b.createComparisonQuery(
        b.createPropertyQueryExpression("sourceType"), b.createConstantQueryExpression(pSourceType),
        QueryBuilder.EQUALS));
    }
    catch (RepositoryException e) {
      Utilities.logError(e);
      return null;
    }
  }
}
