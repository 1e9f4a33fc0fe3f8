// Stand-in for the portal framework, which no registry serves: a CommunityFolder of a portal.
package atg.portal.framework.folder;

public class CommunityFolder extends Folder {
  public CommunityFolder(String pId, String pName) { super(pId, pName); }
}
