// Stand-in for the portal framework, which no registry serves: a repository that failed.
package atg.repository;

public class RepositoryException extends Exception {
  public RepositoryException(String pMessage) {
    super(pMessage);
  }
}
