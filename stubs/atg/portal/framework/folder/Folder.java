// Stand-in for the portal framework, which no registry serves: a folder of a portal, which holds
// child folders.
package atg.portal.framework.folder;

import atg.portal.framework.PortalObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class Folder extends PortalObject {
  private Folder mParent;
  private List mChildFolders = new ArrayList();

  protected Folder(String pId, String pName) {
    super(pId, pName);
  }

  /** Adds a child folder and answers this folder. */
  public Folder addChildFolder(Folder pChild) {
    pChild.mParent = this;
    mChildFolders.add(pChild);
    return this;
  }

  /** The folder that holds this one, or null for a root. */
  public Folder getParentFolder() {
    return mParent;
  }

  /** The child folders in the order they were added. */
  public Set getChildFolderSet() {
    return new LinkedHashSet(mChildFolders);
  }

  public Set getChildFolderSet(Comparator pComparator) {
    return sortedSet(mChildFolders, pComparator);
  }
}
