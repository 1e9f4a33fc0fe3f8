// Stand-in for the portal framework, which no registry serves: a PageTemplate of a portal.
package atg.portal.framework;

public class PageTemplate extends PortalObject {
  public PageTemplate(String pId, String pName) { super(pId, pName); }
}
