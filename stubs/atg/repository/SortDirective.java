// Stand-in for the portal framework, which no registry serves: one sort key of a query.
package atg.repository;

import java.util.Comparator;

public class SortDirective {
  /** Direction: ascending. */
  public static final int DIR_ASCENDING = 1;

  private String mProperty;
  private int mDirection;

  /** Sorts on the property, which may be a dotted path; ascending for direction 1. */
  public SortDirective(String pProperty, int pDirection) {
    mProperty = pProperty;
    mDirection = pDirection;
  }

  @SuppressWarnings("unchecked")
  Comparator<RepositoryItem> comparator() {
    Comparator<RepositoryItem> c = Comparator.comparing(
      i -> (Comparable)i.getPropertyValue(mProperty),
      Comparator.nullsFirst(Comparator.naturalOrder()));
    return mDirection == DIR_ASCENDING ? c : c.reversed();
  }
}
