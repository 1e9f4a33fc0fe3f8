/*
 * Lists every organization in the profile repository with its depth in the organization tree, and
 * exposes the tag to the body under its id. createItemList queries the organizations whose
 * parent-organization property, named by the PropertyManager, is null. addItemToList then adds
 * each one as an Organization taken from the portal user directory and runs a further query for
 * items whose parent equals it, recursing one level deeper. The result comes out in preorder, with
 * one repository query per organization. doEndTag drops the list, and release also clears the id.
 */
package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.admin.ItemAndLevel;
import atg.portal.framework.Utilities;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.userdirectory.Organization;
import atg.userprofiling.PropertyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

/** 
 * Used to retrieve a list of Profile repository items along with their
 * corresponding level in the hierarchy.
 **/
public class GetProfileItemsAndLevelsTag extends ProfileRepositoryTagSupport {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetProfileItemsAndLevelsTag.java#2 $$Change: 651448 $";

	/** Resource bundle name */
	static final String RESOURCE_BUNDLE_NAME =
	  "atg.portal.admin.taglib.Resources";

  /** Resource Bundle */
	static ResourceBundle sResourceBundle = 
		ResourceBundle.getBundle(
		  RESOURCE_BUNDLE_NAME
		  );

	static final String ORGANIZATION_ITEM_DESCRIPTOR_NAME="organization";

	//-------------------------------------
	// property: id
	String mId;

	/**
	 * Sets the ID used to reference the list of organizations
	 **/
	public void setId(String pId) {
	  mId = pId;
	}

	/**
	 * Returns the ID used to reference the list of organizations
	 **/
	public String getId() {
	  return mId;
	}

	//------------------------------------------------------------
	// property: itemList - Collection of ItemAndLevel
	Collection mItemList = null;

	public Collection getItemList() {
		return mItemList;
	}

	private void setItemList(Collection pItemList)
	{
	  mItemList = pItemList;
	}

	/**
	 * Builds the list of organizations, each with its level
	 * in the organization hierarchy.
	 **/
	private void createItemList()
	{
	  PropertyManager propManager = Utilities.getPropertyManager();
	  String organizationPropertyName = propManager.getOrganizationPropertyName();
	  // Set before the try, so a failing root query leaves an empty, non-null list and the body
	  // still runs.
	  mItemList = new ArrayList();
	
	  try
	  {
	    RepositoryView view = getProfileRepository().getView(ORGANIZATION_ITEM_DESCRIPTOR_NAME);
	    QueryBuilder b = view.getQueryBuilder();
	    QueryExpression parent = 
	      b.createPropertyQueryExpression(organizationPropertyName);
	    Query query = b.createIsNullQuery(parent);
	    
	    RepositoryItem[] itemArray = view.executeQuery(query);
	    // A null result, unlike an empty array, leaves the list null, so doStartTag skips the
	    // body.
	    if (itemArray == null)
	    {
	      mItemList = null;
	      return;
	    }

	    mItemList = new ArrayList(itemArray.length);
	    
	    for (int i = 0; i < itemArray.length; i++)
	    {
		  addItemToList(itemArray[i], 0);
	    }
	  }
	  catch(RepositoryException e1)
	  {
	    pageContext.getServletContext().log(
	      ResourceUtils.getMsgResource(
	        "profileQueryException",
	        RESOURCE_BUNDLE_NAME,
		    sResourceBundle),
	      e1
		);
	  }
	}

	/**
	 * Add the current item to the list and iterate for 
	 * all the children of this item
	 **/
	private void addItemToList(RepositoryItem repositoryItem, int level)
	{
	  PropertyManager propManager = Utilities.getPropertyManager();
	  String organizationPropertyName = propManager.getOrganizationPropertyName();

	  // Added before its children are searched, so each parent comes before its descendants: root
	  // R with children X and Y, and X with child Z, gives R0, X1, Z2, Y1.
	  mItemList.add(new ItemAndLevel(getOrganizationForItem(repositoryItem), level));

	  try
	  {
	    RepositoryView view = getProfileRepository().getView(ORGANIZATION_ITEM_DESCRIPTOR_NAME);
	    QueryBuilder b = view.getQueryBuilder();
	    QueryExpression parentItem = 
	      b.createPropertyQueryExpression(organizationPropertyName);
	    QueryExpression item = 
	      b.createConstantQueryExpression(repositoryItem);
	    Query query = b.createComparisonQuery(parentItem, item, QueryBuilder.EQUALS);
	    
	    RepositoryItem[] itemArray = view.executeQuery(query);
	    // An organization with no children ends the recursion here.
	    if (itemArray == null || itemArray.length == 0)
		  return;
	    // Raised once before the loop, so every child of this item shares one depth.
	    level++;
	    for (int i = 0; i < itemArray.length; i++)
	    {
	      addItemToList(itemArray[i], level);
	    }
	  }
	  catch(RepositoryException e1)
	  {
	    // A failed child query is logged and only this branch stops descending; entries already
	    // added stay in the list.
	    pageContext.getServletContext().log(
	      ResourceUtils.getMsgResource(
	        "profileQueryException",
	        RESOURCE_BUNDLE_NAME,
		    sResourceBundle),
	      e1
		);
	  }
	}

	/**
	 * Gets the Organization object for the given profile repository item
	 **/
	private Organization getOrganizationForItem(RepositoryItem pOrganizationItem)
	{
	  // A null item yields an entry holding a null Organization rather than a lookup by id.
	  if(pOrganizationItem == null)
	  	return null;
	  else
		  return Utilities.getPortal("default").getUserDirectory().findOrganizationByPrimaryKey(pOrganizationItem.getRepositoryId());
	}

	//---------------------------------------------------------------------------
	// METHOD: doStartTag()
	public int doStartTag() {
  	  createItemList();

	  if(mItemList != null)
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
	protected void cleanup()
	{
	  setId(null);
	  setItemList(null);
	}

	//---------------------------------------------------------------------------
	// METHOD: doEndTag()
	public int doEndTag() throws JspException
	{
	  int retval = super.doEndTag();
	  // Only the list is cleared, so it is rebuilt on each use; the id persists until release.
	  setItemList(null);
	  return retval;
	}
}
