// Stand-in for the portal framework, which no registry serves: an in-memory repository whose
// items are filed by item descriptor.
package atg.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Repository {
  private Map<String, List<RepositoryItem>> mItems = new HashMap<>();

  /** Files the item under the descriptor, which exists from then on. */
  public RepositoryItem addItem(String pDescriptor, RepositoryItem pItem) {
    mItems.computeIfAbsent(pDescriptor, d -> new ArrayList<>()).add(pItem);
    return pItem;
  }

  /** The items of a descriptor; RepositoryException for an unknown one. */
  public RepositoryView getView(String pDescriptor) throws RepositoryException {
    List<RepositoryItem> items = mItems.get(pDescriptor);
    if (items == null)
      throw new RepositoryException("No item descriptor " + pDescriptor);
    return new RepositoryView(items);
  }

  /** The descriptor's item with that id, or null. */
  public RepositoryItem getItem(String pId, String pDescriptor) throws RepositoryException {
    getView(pDescriptor);
    for (RepositoryItem item : mItems.get(pDescriptor))
      if (item.getRepositoryId().equals(pId))
        return item;
    return null;
  }
}
