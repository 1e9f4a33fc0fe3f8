// Stand-in for the portal framework, which no registry serves: an access check that failed.
package atg.security;

public class SecurityException extends Exception {
  public SecurityException(String pMessage) {
    super(pMessage);
  }
}
