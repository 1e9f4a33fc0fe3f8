// Stand-in for the portal framework, which no registry serves: what every object of a portal
// has, an id and a name; objects order by name.
package atg.portal.framework;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public abstract class PortalObject implements Comparable<PortalObject> {
  private String mId;
  private String mName;

  protected PortalObject(String pId, String pName) {
    mId = pId;
    mName = pName;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  /** The name, for a page to print. */
  public String toString() {
    return mName;
  }

  public int compareTo(PortalObject pOther) {
    int byName = mName.compareTo(pOther.mName);
    return byName != 0 ? byName : mId.compareTo(pOther.mId);
  }

  /** The objects in the comparator's order; a null comparator orders them by name. */
  public static Set sortedSet(Collection pObjects, Comparator pComparator) {
    Set sorted = new TreeSet(pComparator);
    sorted.addAll(pObjects);
    return sorted;
  }
}
