// Stand-in for the portal framework, which no registry serves: builds the queries that a
// RepositoryView runs.
package atg.repository;

import java.util.Collection;
import java.util.Objects;

public class QueryBuilder {
  /** Comparison operator: equal. */
  public static final int EQUALS = 4;
  /** Pattern match operator: starts with. */
  public static final int STARTS_WITH = 11;

  public Query createUnconstrainedQuery() {
    return new Query(i -> true);
  }

  public QueryExpression createPropertyQueryExpression(String pName) {
    return new QueryExpression(i -> i.getPropertyValue(pName));
  }

  public QueryExpression createConstantQueryExpression(Object pValue) {
    return new QueryExpression(i -> pValue);
  }

  public Query createIsNullQuery(QueryExpression pValue) {
    return new Query(i -> pValue.mValue.apply(i) == null);
  }

  /** Only EQUALS is known; an item equals its own id. */
  public Query createComparisonQuery(QueryExpression pA, QueryExpression pB, int pOperator) {
    // The ATG QueryBuilder also compares with NOT_EQUALS, GREATER_THAN, LESS_THAN and their
    // or-equal forms; this stub throws IllegalArgumentException for every one of them.
    if (pOperator != EQUALS)
      throw new IllegalArgumentException("Unknown comparison " + pOperator);
    return new Query(i -> Objects.equals(key(pA.mValue.apply(i)), key(pB.mValue.apply(i))));
  }

  /** Only STARTS_WITH is known. */
  public Query createPatternMatchQuery(QueryExpression pA, QueryExpression pB, int pOperator,
                                       boolean pIgnoreCase) {
    // CONTAINS and ENDS_WITH, which the ATG QueryBuilder accepts, also throw here.
    if (pOperator != STARTS_WITH)
      throw new IllegalArgumentException("Unknown pattern match " + pOperator);
    return new Query(i -> {
      Object value = pA.mValue.apply(i);
      String prefix = String.valueOf(pB.mValue.apply(i));
      return value != null && String.valueOf(value).regionMatches(pIgnoreCase, 0, prefix, 0,
                                                                  prefix.length());
    });
  }

  /** True where the collection holds the value. */
  public Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue) {
    return new Query(i -> {
      Collection values = (Collection)pCollection.mValue.apply(i);
      return values != null && values.contains(pValue.mValue.apply(i));
    });
  }

  public Query createAndQuery(Query[] pQueries) {
    return new Query(i -> {
      for (Query q : pQueries)
        if (!q.mTest.test(i))
          return false;
      return true;
    });
  }

  private static Object key(Object pValue) {
    return pValue instanceof RepositoryItem ? ((RepositoryItem)pValue).getRepositoryId() : pValue;
  }
}
