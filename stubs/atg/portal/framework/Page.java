// Stand-in for the portal framework, which no registry serves: a Page of a portal.
package atg.portal.framework;

public class Page extends PortalObject {
  public Page(String pId, String pName) { super(pId, pName); }
}
