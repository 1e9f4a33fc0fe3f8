// Stand-in for the portal framework, which no registry serves: an environment that could not be
// made.
package atg.portal.framework;

public class EnvironmentException extends Exception {
  public EnvironmentException(String pMessage) {
    super(pMessage);
  }
}
