// Stand-in for the portal framework, which no registry serves: the order and the range of a
// query's results.
package atg.repository;

public class QueryOptions {
  final int mStartIndex;
  final int mEndIndex;
  final SortDirectives mSortDirectives;

  /** The precached property names only speed up a real repository; they are not kept. */
  public QueryOptions(int pStartIndex, int pEndIndex, SortDirectives pSortDirectives,
                      String[] pPrecachedPropertyNames) {
    mStartIndex = pStartIndex;
    mEndIndex = pEndIndex;
    mSortDirectives = pSortDirectives;
  }
}
