// Stand-in for the portal framework, which no registry serves: makes the environments of the
// administration pages for the portal named "default".
package atg.portal.framework;

import atg.portal.framework.impl.repository.PortalImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EnvironmentFactory {
  public static AdminEnvironment getAdminEnvironment(HttpServletRequest pRequest,
                                                     HttpServletResponse pResponse)
    throws EnvironmentException {
    return new AdminEnvironment(defaultPortal());
  }

  public static UserAdminEnvironment getUserAdminEnvironment(HttpServletRequest pRequest,
                                                             HttpServletResponse pResponse)
    throws EnvironmentException {
    return new UserAdminEnvironment(defaultPortal());
  }

  private static PortalImpl defaultPortal() throws EnvironmentException {
    PortalImpl portal = Utilities.getPortal("default");
    if (portal == null)
      throw new EnvironmentException("There is no portal named default");
    return portal;
  }
}
