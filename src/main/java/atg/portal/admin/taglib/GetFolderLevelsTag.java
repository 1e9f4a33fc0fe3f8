package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.admin.ItemAndLevel;
import atg.portal.framework.Comparators;
import atg.portal.framework.Utilities;
import atg.portal.framework.folder.Folder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.jsp.JspException;

/**
 * This tag is used to provide a list of folders with the depth of each folder in the PortalRepository.
 **/

public class GetFolderLevelsTag extends PortalRepositoryTagSupport {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetFolderLevelsTag.java#2 $$Change: 651448 $";

    /** Resource bundle name */
    static final String RESOURCE_BUNDLE_NAME =
        "atg.portal.admin.taglib.Resources";

    /** Resource Bundle */
    static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(
            RESOURCE_BUNDLE_NAME
            );

    //---------------------------------------------------------------------------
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
        mItemAndLevel.add(pItemAndLevel);
    }

    // folderType
    String mFolderType;

    /**
     * Return the folder type of the folders to retrieve.
     **/
    public String getFolderType() {
        return mFolderType;
    }

    public void setFolderType(String pFolderType ) {
        mFolderType = pFolderType;
    }

    // folderId
    String mFolderId;

    /**
     * Return the folder id of the folders to retrieve.
     **/
    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String pFolderId ) {
        mFolderId = pFolderId;
    }

    /**
     * This call gets the folders with folderType, folderId
     **/
    private void createFolders() {
        // Assigned first so that every exit, including the log-and-return paths, leaves a non-null
        // list and the body runs.
        mItemAndLevel = new ArrayList();
        try {
            Object startingFolder = null;
            String folderType = getFolderType();

            // folderId, when given, wins over folderType. Type names match case-insensitively. An
            // unknown type without an id leaves startingFolder null.
            if( getFolderId() == null ) {
                if( "community".equalsIgnoreCase(folderType) ) {
                    startingFolder = Utilities.getPortal(
                        "default").getRootCommunityFolder();

                    // Since this is basically a community, we'll go ahead and put it on
                    // the community list as the "root" folder.
                    ItemAndLevel itemAndLevel = new ItemAndLevel(startingFolder, 0);
                    // Only the community root is listed itself; page and gear definition roots are
                    // not. The root's children then also start at level 0, so the root and its
                    // top-level children share a level.
                    addItemAndLevel(itemAndLevel);
                } else if( "page".equalsIgnoreCase(folderType) ) {
                    startingFolder =
                        Utilities.getPortal("default")
                            .getRootPageFolder();
                } else if( "gearDefinition".equalsIgnoreCase(folderType) ) {
                    startingFolder =
                        Utilities.getPortal(
                            "default"
                        ).getRootGearDefinitionFolder();
                }
            } else {
                startingFolder =
                    Utilities.getPortal("default")
                            .getFolderById(getFolderId());
            }

            // A missing folder is logged and yields an empty list rather than an exception.
            if( startingFolder == null ) {
                pageContext.getServletContext().log(
                    "Cannot find folder with type: "+getFolderType()+" id: "+getFolderId());
                return;
            }

            // The cast requires the starting object to be a Folder; otherwise the exception is
            // caught below and logged. Only this top level is sorted by the folder comparator.
            Set childFolders =
                ((Folder)startingFolder).getChildFolderSet(
                    Comparators.getFolderComparator());

            // Place the folders in the set into the itemAndLevel List
            Iterator iter = childFolders.iterator();
            while( iter.hasNext() ) {
                Folder childFolder = (Folder)iter.next();
                addFolderToList(childFolder, 0);
            }
        } catch (Exception e1) {
            pageContext.getServletContext().log(
            ResourceUtils.getMsgResource(
                "portalQueryException",
            RESOURCE_BUNDLE_NAME,
                sResourceBundle),
            e1);
        }
    }

    /**
     * Add a folder to the list
     **/
    private void addFolderToList(Folder pFolder, int level) {
        // Preorder: each folder precedes its descendants, which sit one level deeper. Example with
        // folderType page: root children X and Y, with X holding Z, gives (X,0), (Z,1), (Y,0).
        ItemAndLevel itemAndLevel = new ItemAndLevel(pFolder, level);
        addItemAndLevel(itemAndLevel);

        // Deeper levels keep the set's own order, not the folder comparator.
        Set childFolders = pFolder.getChildFolderSet();
        if( childFolders != null ) {
            Iterator folderItr = childFolders.iterator();
            level++;

            while( folderItr.hasNext()) {
                Folder childfolder = (Folder)folderItr.next();
                addFolderToList(childfolder, level);
            }
        }
    }

    //---------------------------------------------------------------------------
    // METHOD: doStartTag()
    public int doStartTag() {
        createFolders();
        if( mItemAndLevel != null ) {
            pageContext.setAttribute(getId(), this);
            return EVAL_BODY_INCLUDE;
        } else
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
        // Clears every attribute, including folderType and folderId, on release. doEndTag keeps
        // them: a pooled handler may be reused with the same attributes without their setters
        // being called again.
        setId( null );
        setItemAndLevel( null );
        setFolderType(null);
        setFolderId(null);
    }

    //---------------------------------------------------------------------------
    // METHOD: doEndTag()
    public int doEndTag() throws JspException {
        int retval = super.doEndTag();
        setItemAndLevel( null );
        return retval;
    }
}
