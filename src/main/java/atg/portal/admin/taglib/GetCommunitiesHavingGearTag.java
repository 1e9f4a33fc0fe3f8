package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Community;
import atg.portal.framework.Gear;
import atg.portal.framework.Utilities;
import atg.portal.framework.impl.repository.PortalImpl;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Exposes itself under the id attribute so the body can ask for the communities that contain the
 * gear named by gearId.
 */
public class GetCommunitiesHavingGearTag extends TagSupport {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetCommunitiesHavingGearTag.java#2 $$Change: 651448 $";


    //-------------------------------------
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

    /**
     * Sets the ID under which this tag is placed in the page context
     **/
    public void setId(String pId) {
        mId = pId;
    }

    /**
     * Returns the ID under which this tag is placed in the page context
     **/
    public String getId() {
        return mId;
    }

    //---------------------------------------------------------------------------
    // property: gearId
    String mGearId;

    /**
     * Sets the ID used to reference the gear
     **/
    public void setGearId(String pGearId) {
        mGearId = pGearId;
    }

    /**
     * Returns the ID used to reference the gear
     **/
    public String getGearId() {
        return mGearId;
    }

    //---------------------------------------------------------------------------
    // property: communities
    Collection mCommunities;

    /**
     * The comparator only takes effect on the first call in each use. Later calls return the
     * cached collection whatever comparator is passed.
     */
    public Collection getCommunities(
          Comparator pComparator
          ) {
        retrieveCommunities(pComparator);
        return mCommunities;
    }

    public void setCommunities(
          Collection pCommunities
          ) {
        mCommunities = pCommunities;
    }

    /**
     * Filled once per tag use. An unknown gear caches an empty, unordered set. A failure while
     * scanning leaves mCommunities null, so the next call queries again.
     */
    protected void retrieveCommunities(
          Comparator pComparator
          ) {
        if( mCommunities == null ) {
            Collection communitiesHavingGear = null;
            try {
               Gear gear =
                   ((PortalImpl)Utilities.getPortal(
                     "default"
                     )).getGearById(
                       mGearId
                       );
               if( gear == null ) {
                   mCommunities = new HashSet();
                   return;
               }
               Collection allCommunities =
                   Utilities.getPortal("default").getCommunitySet();

               // TreeSet drops communities that the comparator reports as equal. With a null
               // comparator the communities must be mutually comparable.
               communitiesHavingGear = new TreeSet(pComparator);

               Iterator iter = allCommunities.iterator();

               while(iter.hasNext()) {
                   Community community = (Community)iter.next();
                   // Every community in the default portal is scanned, so cost grows with the
                   // total number of communities, not with the number of matches.
                   if( community.getGearSet().contains(gear) )
                       communitiesHavingGear.add( community );
               }
            } catch (Exception e1) {
                Object[] args = {mGearId};
                pageContext.getServletContext().log(
                    ResourceUtils.getMsgResource(
                "errorGetCommunitiesHavingGear",
                RESOURCE_BUNDLE_NAME,
                    sResourceBundle,
                    args),
                    e1);
                communitiesHavingGear = null;
            }

            mCommunities = communitiesHavingGear;
        }
    }

    //---------------------------------------------------------------------------
    // METHOD: doStartTag()
    public int doStartTag()
    {
        // The body sees this tag, not the collection, so getCommunities must be called from the
        // body.
        pageContext.setAttribute(getId(), this);
        return EVAL_BODY_INCLUDE;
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
        // Tag handlers may be pooled and reused with the same attributes, without their setters
        // being called again, so the attributes are cleared on release only.
        mId = null;
        mCommunities = null;
        mGearId = null;
    }

    //---------------------------------------------------------------------------
	// METHOD: doEndTag()
    public int doEndTag()
    throws JspException {
        int retval = super.doEndTag();
        mCommunities = null;
        return retval;
    }
}
