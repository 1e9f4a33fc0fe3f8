// Stand-in for the portal framework, which no registry serves: a PageFolder of a portal.
package atg.portal.framework.folder;

public class PageFolder extends Folder {
  public PageFolder(String pId, String pName) { super(pId, pName); }
}
