// Stand-in for the portal framework, which no registry serves: a ColorPalette of a portal.
package atg.portal.framework;

public class ColorPalette extends PortalObject {
  public ColorPalette(String pId, String pName) { super(pId, pName); }
}
