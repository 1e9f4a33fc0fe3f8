package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Community;
import atg.portal.framework.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

/**
 * Exposes itself so the body can read the membership requests of the community named by
 * communityId.
 */
public class GetMembershipRequestsTag extends PortalRepositoryTagSupport {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetMembershipRequestsTag.java#2 $$Change: 651448 $";

	/** Resource bundle name */
	static final String RESOURCE_BUNDLE_NAME =
	  "atg.portal.admin.taglib.Resources";

  /** Resource Bundle */
	static ResourceBundle sResourceBundle = 
		ResourceBundle.getBundle(
		  RESOURCE_BUNDLE_NAME
		  );

  //---------------------------------------------------------------------------
  // property: communityId
  String mCommunityId;

  public void setCommunityId(String pCommunityId) {
    mCommunityId = pCommunityId;
  }

  public String getCommunityId() {
    return mCommunityId;
  }

  //---------------------------------------------------------------------------
  // property: membershipRequests
  public Collection getMembershipRequests() {
  	// Get the community's membership requests.
	try
	{
      // Looked up on every call. Nothing is cached, so repeated reads query the portal again.
      Community community = Utilities.getPortal("default")
            .getCommunityById(getCommunityId());
		
      // If the community doesn't exist just return
	  if (community == null)
	  {
	    // A missing community or any exception is logged and answered with a new empty list, so
	    // these paths never return null.
	    Object[] args = {getCommunityId()};
	    pageContext.getServletContext().log(
	      ResourceUtils.getMsgResource(
	  	    "communityNotFound",
		    RESOURCE_BUNDLE_NAME,
		    sResourceBundle,
		    args)
	      );
		  // Return an empty collection
        return new ArrayList();
      }

      return community.getMembershipRequestSet();
	}
	catch(Exception e1)
	{
      Object[] args = {getCommunityId()};
      pageContext.getServletContext().log(
      ResourceUtils.getMsgResource(
        "errorRetrievingMembershipRequests",
        RESOURCE_BUNDLE_NAME,
        sResourceBundle,
        args),
        e1
        );
	  // Return an empty collection
	  return new ArrayList();
	}
  }

  //---------------------------------------------------------------------------
  // METHOD: doStartTag()
  public int doStartTag() {

	// The body runs only when a portal repository is available. The requests themselves are
	// fetched lazily from the body.
	if(getPortalRepository() != null)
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
	// communityId is the only attribute held here. It is cleared on release only, since a
	// container may reuse the tag with the same communityId without setting it again.
	setCommunityId(null);
  }

  //---------------------------------------------------------------------------
  // METHOD: doEndTag()
  public int doEndTag() throws JspException {
    return super.doEndTag();
  }
}
