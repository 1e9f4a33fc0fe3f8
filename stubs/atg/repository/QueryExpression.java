// Stand-in for the portal framework, which no registry serves: a value read from, or given
// for, a repository item.
package atg.repository;

import java.util.function.Function;

public class QueryExpression {
  final Function<RepositoryItem, Object> mValue;

  QueryExpression(Function<RepositoryItem, Object> pValue) {
    mValue = pValue;
  }
}
