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
public abstract class ProfileRepositoryTagSupport extends TagSupport
{

  public static String CLASS_VERSION =             "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/ProfileRepositoryTagSupport.java#2 $$Change: 651448 $";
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

  private static Repository sProfileRepository;   // reused

  //---------------------------------------------------------------------------
  // Utility methods
  //---------------------------------------------------------------------------

  // Helper method to return the profile repository

  protected Repository getProfileRepository() {
    // Cached statically across all instances and requests once a lookup returns non-null. While
    // the lookup keeps returning null, every call retries it and logs again.
    if (sProfileRepository == null) {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      // The standard attributes must be on the request before it is passed to the repository
      // lookup below.
      Utilities.setStandardAttributes(request);
      sProfileRepository = Utilities.getProfileRepository(request);
      // The request proceeds without throwing. Callers receive null and must check for it.
      if (sProfileRepository == null) {
      	// something's wrong, log error, but allow request to proceed
      	pageContext.getServletContext().
          log(ResourceUtils.getMsgResource("profileRepositoryError", RESOURCE_BUNDLE_NAME,
                                           sResourceBundle));
      }
    }
    return sProfileRepository;
  }

}   // ProfileRepositoryTagSupport
