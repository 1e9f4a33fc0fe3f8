// Stand-in for the portal framework, which no registry serves: a GearDefinitionFolder of a portal.
package atg.portal.framework.folder;

public class GearDefinitionFolder extends Folder {
  public GearDefinitionFolder(String pId, String pName) { super(pId, pName); }
}
