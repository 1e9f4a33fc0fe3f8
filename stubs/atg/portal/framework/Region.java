// Stand-in for the portal framework, which no registry serves: a Region of a portal.
package atg.portal.framework;

public class Region extends PortalObject {
  public Region(String pId, String pName) { super(pId, pName); }
}
