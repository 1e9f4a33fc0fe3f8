// Stand-in for the portal framework, which no registry serves: an item with an id and named
// property values.
package atg.repository;

import java.util.HashMap;
import java.util.Map;

public class RepositoryItem {
  private String mId;
  private Map<String, Object> mValues = new HashMap<>();

  public RepositoryItem(String pId) {
    mId = pId;
  }

  public String getRepositoryId() {
    return mId;
  }

  /** The id, for a page to print. */
  public String toString() {
    return mId;
  }

  /** The value of a property; a dotted path such as user.lastName reads through items. */
  public Object getPropertyValue(String pName) {
    int dot = pName.indexOf('.');
    if (dot < 0)
      return mValues.get(pName);
    Object head = mValues.get(pName.substring(0, dot));
    return head instanceof RepositoryItem
      ? ((RepositoryItem)head).getPropertyValue(pName.substring(dot + 1)) : null;
  }

  /** Sets a property value and answers this item, so that values can be chained. */
  public RepositoryItem setPropertyValue(String pName, Object pValue) {
    mValues.put(pName, pValue);
    return this;
  }
}
