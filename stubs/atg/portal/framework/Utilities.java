// Stand-in for the portal framework, which no registry serves: where the tags find the portal,
// its repositories and its settings. The example and the tests fill it through the setters.
package atg.portal.framework;

import atg.portal.framework.impl.repository.PortalImpl;
import atg.repository.Repository;
import atg.userprofiling.PropertyManager;

import javax.servlet.http.HttpServletRequest;

public class Utilities {
  private static PortalImpl sPortal;
  private static Repository sPortalRepository;
  private static Repository sMembershipRepository;
  private static Repository sProfileRepository;
  private static boolean sLDAP;
  private static PropertyManager sPropertyManager = new PropertyManager();

  /** The stand-in's repositories do not depend on the request, so there is nothing to set. */
  public static void setStandardAttributes(HttpServletRequest pRequest) {
  }

  /** The portal of that name, or null. */
  public static PortalImpl getPortal(String pName) {
    return sPortal != null && sPortal.getName().equals(pName) ? sPortal : null;
  }

  /** Makes the portal the only one there is; null leaves none. */
  public static void setPortal(PortalImpl pPortal) {
    sPortal = pPortal;
  }

  public static Repository getPortalRepository(HttpServletRequest pRequest) {
    return sPortalRepository;
  }

  public static void setPortalRepository(Repository pRepository) {
    sPortalRepository = pRepository;
  }

  public static Repository getMembershipRepository(HttpServletRequest pRequest) {
    return sMembershipRepository;
  }

  public static void setMembershipRepository(Repository pRepository) {
    sMembershipRepository = pRepository;
  }

  public static Repository getProfileRepository(HttpServletRequest pRequest) {
    return sProfileRepository;
  }

  public static void setProfileRepository(Repository pRepository) {
    sProfileRepository = pRepository;
  }

  public static PropertyManager getPropertyManager() {
    return sPropertyManager;
  }

  public static PortalUserDirectoryTools getPortalUserDirectoryTools(HttpServletRequest pRequest) {
    return new PortalUserDirectoryTools(getProfileRepository(pRequest));
  }

  /** True when the user directory is LDAP; false unless set. */
  public static boolean isLDAP() {
    return sLDAP;
  }

  public static void setLDAP(boolean pLDAP) {
    sLDAP = pLDAP;
  }

  public static void logError(Throwable pError) {
    pError.printStackTrace();
  }
}
