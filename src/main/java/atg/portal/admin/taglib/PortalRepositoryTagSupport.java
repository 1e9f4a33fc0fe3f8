package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Utilities;
import atg.repository.Repository;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

//-----------------------------------------------------------------------------
/**
 *  MultiRequest paf utilities are buried beyond a context utility call
 *  in paf.  When jsps invoke a tag extending this class, they'll
 *  help set context supporting meta-information for paf.
 **/
public abstract class PortalRepositoryTagSupport extends TagSupport
{

  public static String CLASS_VERSION =             "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/PortalRepositoryTagSupport.java#2 $$Change: 651448 $";
  /**
   * ResourceBundle name
   **/
  final static String RESOURCE_BUNDLE_NAME = "atg.portal.admin.taglib.Resources";

  /**
   * ResourceBundle containing messages.
   **/
  static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

  //---------------------------------------------------------------------------
  // Member variables
  //---------------------------------------------------------------------------

  private static Repository sPortalRepository;
  private static Repository sMembershipRepository;

  //---------------------------------------------------------------------------
  // Utility methods
  //---------------------------------------------------------------------------

  // Helper method to return the portal repository

  protected Repository getPortalRepository() {
    // The repository is cached in a static field, shared by every tag instance and request. The
    // first non-null lookup is kept for the life of the class. A null result is not cached, so the
    // lookup and the error log repeat on each call until one succeeds.
    if (sPortalRepository == null) {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      // The standard attributes are set on the request before the lookup that is given that same
      // request.
      Utilities.setStandardAttributes(request);
      sPortalRepository = Utilities.getPortalRepository(request);
      // A missing repository is logged, not thrown, and null goes back to the caller. Subclasses
      // must handle a null return.
      if (sPortalRepository == null) {
      	// something's wrong, log error, but allow request to proceed
      	pageContext.getServletContext().
          log(ResourceUtils.getMsgResource("portalRepositoryError", RESOURCE_BUNDLE_NAME,
                                           sResourceBundle));
      }
    }
    return sPortalRepository;
  }

  //---------------------------------------------------------------------------

  // Helper method to return the membership repository

  protected Repository getMembershipRepository() {
   // Cached and retried the same way as the portal repository, in its own static field.
   if (sMembershipRepository == null) {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      Utilities.setStandardAttributes(
        request);
      sMembershipRepository = Utilities.getMembershipRepository(request);
      if (sMembershipRepository == null) {
        // something's wrong, log error, but allow request to proceed
        pageContext.getServletContext().
          log(ResourceUtils.getMsgResource("membershipRepositoryError", RESOURCE_BUNDLE_NAME,
                                           sResourceBundle));
      }
    }
    return sMembershipRepository;
  }
}   // PortalRepositoryTagSupport
