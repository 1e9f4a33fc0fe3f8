// Stand-in for the portal framework, which no registry serves: runs queries on the items of one
// item descriptor.
package atg.repository;

import java.util.ArrayList;
import java.util.List;

public class RepositoryView {
  private List<RepositoryItem> mItems;

  RepositoryView(List<RepositoryItem> pItems) {
    mItems = pItems;
  }

  public QueryBuilder getQueryBuilder() {
    return new QueryBuilder();
  }

  /** The matching items, or null when none match. */
  public RepositoryItem[] executeQuery(Query pQuery) {
    return executeQuery(pQuery, (SortDirectives)null);
  }

  /** The matching items in the directives' order, or null when none match. */
  public RepositoryItem[] executeQuery(Query pQuery, SortDirectives pSortDirectives) {
    return executeQuery(pQuery, new QueryOptions(0, Integer.MAX_VALUE, pSortDirectives, null));
  }

  /** The matching items, sorted, then kept from the start index up to the end index. */
  public RepositoryItem[] executeQuery(Query pQuery, QueryOptions pOptions) {
    List<RepositoryItem> found = select(pQuery);
    if (pOptions.mSortDirectives != null)
      found.sort(pOptions.mSortDirectives.comparator());
    int end = Math.min(pOptions.mEndIndex, found.size());
    found = found.subList(Math.min(pOptions.mStartIndex, end), end);
    return found.isEmpty() ? null : found.toArray(new RepositoryItem[0]);
  }

  public int executeCountQuery(Query pQuery) {
    return select(pQuery).size();
  }

  private List<RepositoryItem> select(Query pQuery) {
    List<RepositoryItem> found = new ArrayList<>();
    for (RepositoryItem item : mItems)
      if (pQuery.mTest.test(item))
        found.add(item);
    return found;
  }
}
