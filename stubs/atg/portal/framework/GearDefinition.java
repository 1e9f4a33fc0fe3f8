// Stand-in for the portal framework, which no registry serves: a GearDefinition of a portal.
package atg.portal.framework;

public class GearDefinition extends PortalObject {
  public GearDefinition(String pId, String pName) { super(pId, pName); }
}
