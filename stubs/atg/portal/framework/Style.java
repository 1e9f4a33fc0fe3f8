// Stand-in for the portal framework, which no registry serves: a Style of a portal.
package atg.portal.framework;

public class Style extends PortalObject {
  public Style(String pId, String pName) { super(pId, pName); }
}
