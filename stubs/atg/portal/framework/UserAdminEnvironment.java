// Stand-in for the portal framework, which no registry serves: what a user administration page
// works on, its portal.
package atg.portal.framework;

import atg.portal.framework.impl.repository.PortalImpl;

public class UserAdminEnvironment extends AdminEnvironment {
  public UserAdminEnvironment(PortalImpl pPortal) {
    super(pPortal);
  }
}
