// Stand-in for the portal framework, which no registry serves: a gear, ordered by name.
package atg.portal.framework.impl.repository;

import atg.portal.framework.Gear;
import atg.portal.framework.PortalObject;

public class GearImpl extends PortalObject implements Gear {
  public GearImpl(String pId, String pName) {
    super(pId, pName);
  }
}
