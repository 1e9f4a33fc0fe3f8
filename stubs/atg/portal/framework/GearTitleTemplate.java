// Stand-in for the portal framework, which no registry serves: a GearTitleTemplate of a portal.
package atg.portal.framework;

public class GearTitleTemplate extends PortalObject {
  public GearTitleTemplate(String pId, String pName) { super(pId, pName); }
}
