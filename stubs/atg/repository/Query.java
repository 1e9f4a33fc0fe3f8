// Stand-in for the portal framework, which no registry serves: a test on repository items.
package atg.repository;

import java.util.function.Predicate;

public class Query {
  final Predicate<RepositoryItem> mTest;

  Query(Predicate<RepositoryItem> pTest) {
    mTest = pTest;
  }
}
