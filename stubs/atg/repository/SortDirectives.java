// Stand-in for the portal framework, which no registry serves: the sort keys of a query, the
// first one first.
package atg.repository;

import java.util.Comparator;

public class SortDirectives {
  private Comparator<RepositoryItem> mComparator = (a, b) -> 0;

  public void addDirective(SortDirective pDirective) {
    mComparator = mComparator.thenComparing(pDirective.comparator());
  }

  Comparator<RepositoryItem> comparator() {
    return mComparator;
  }
}
