// Stand-in for the portal framework, which no registry serves: what an administration page
// works on, its portal.
package atg.portal.framework;

import atg.portal.framework.impl.repository.PortalImpl;

public class AdminEnvironment {
  private PortalImpl mPortal;

  public AdminEnvironment(PortalImpl pPortal) {
    mPortal = pPortal;
  }

  public PortalImpl getPortal() {
    return mPortal;
  }
}
