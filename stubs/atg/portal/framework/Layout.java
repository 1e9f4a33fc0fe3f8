// Stand-in for the portal framework, which no registry serves: a Layout of a portal.
package atg.portal.framework;

public class Layout extends PortalObject {
  public Layout(String pId, String pName) { super(pId, pName); }
}
