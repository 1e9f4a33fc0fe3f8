/*
 * Builds a depth-first list of every community folder in the portal repository, each paired with
 * its nesting depth, and exposes the tag itself to the body so the page can read that list.
 * doStartTag calls createCommunityFolders, which queries the top-level folders and passes each one
 * to addFolderToList. That method appends the folder and then recurses through its childFolders
 * property, so each parent comes before its descendants. doEndTag drops the list so the next use
 * rebuilds it, and release also clears the id.
 */
package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.admin.ItemAndLevel;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

public class GetCommunityLevelsTag extends PortalRepositoryTagSupport {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetCommunityLevelsTag.java#2 $$Change: 651448 $";

	/** Resource bundle name */
	static final String RESOURCE_BUNDLE_NAME =
	  "atg.portal.admin.taglib.Resources";

  /** Resource Bundle */
	static ResourceBundle sResourceBundle = 
		ResourceBundle.getBundle(
		  RESOURCE_BUNDLE_NAME
		  );

  //-------------------------------------
  // property: id
  String mId;

  public void setId(String pId) {
    mId = pId;
  }

  public String getId() {
    return mId;
  }

  //---------------------------------------------------------------------------
  // property: itemAndLevel
  List mItemAndLevel;

  public List getItemAndLevel() {
	return mItemAndLevel;
  }

  private void setItemAndLevel(List pItemAndLevel) {
	mItemAndLevel = pItemAndLevel;
  }

  private void addItemAndLevel(ItemAndLevel pItemAndLevel) {
	// Relies on createCommunityFolders having set the list first; before that call the field is
	// null.
	mItemAndLevel.add(pItemAndLevel);
  }

  private void createCommunityFolders() {
	mItemAndLevel = new ArrayList();
	try
	{
	  RepositoryView view = getPortalRepository().getView("communityFolder");
	  QueryBuilder b = view.getQueryBuilder();
	  QueryExpression parent = 
		b.createPropertyQueryExpression("parent");
	  // Folders with no parent are the roots; their children are reached by recursion, not by this
	  // query.
	  Query query = b.createIsNullQuery(parent);
		
	  RepositoryItem[] folderArray = view.executeQuery(query);
	  if (folderArray != null)
	  {
	    for (int i = 0; i < folderArray.length; i++)
	    {
		  addFolderToList(folderArray[i], 0);
	    }
	  }
	}
	catch(RepositoryException e1)
	{
	  pageContext.getServletContext().log(
	    ResourceUtils.getMsgResource(
          "portalQueryException",
		  RESOURCE_BUNDLE_NAME,
		  sResourceBundle),
		  e1
		);
	}
  }

  private void addFolderToList(RepositoryItem folderItem, int level)
  {
	ItemAndLevel itemAndLevel = new ItemAndLevel(folderItem, level);
	addItemAndLevel(itemAndLevel);
	  
	List childFolders = (List)folderItem.getPropertyValue("childFolders");
	if (childFolders != null)
	{
	  Iterator folderItr = childFolders.iterator();
	  // Raised once before the loop so all siblings share one depth: root A with children B and C,
	  // and B with child D, yields A0, B1, D2, C1.
	  level++;
	  while (folderItr.hasNext())
	  {
	    RepositoryItem childfolder = (RepositoryItem)folderItr.next();
        addFolderToList(childfolder, level);
	  }
	}
  }
    
  //---------------------------------------------------------------------------
  // METHOD: doStartTag()
  public int doStartTag() {
	getPortalRepository();

    createCommunityFolders();
	// The list is assigned before the query runs, so it is non-null here even after a logged
	// failure, and the body then sees an empty list.
	if (mItemAndLevel != null)
	{
	  pageContext.setAttribute(getId(), this);
	  return EVAL_BODY_INCLUDE;
	}
	else
	  return SKIP_BODY;
  }

  //---------------------------------------------------------------------------
  // METHOD: release()
  public void release() {
    super.release();
    cleanup();
  }

  //---------------------------------------------------------------------------
  // METHOD: cleanup()
  protected void cleanup() {
    setId( null );
	setItemAndLevel( null );
  }

  //---------------------------------------------------------------------------
  // METHOD: doEndTag()
  public int doEndTag() throws JspException {
    int retval = super.doEndTag();
    // Only the list is cleared, so a reused handler keeps its id for the next page.
    setItemAndLevel( null );
    return retval;
  }
}
