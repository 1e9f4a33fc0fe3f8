package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

/**
 * A JSP tag that retrieves all the organizations belonging to a portal
 */

public class GetAllOrganizationsTag
  extends ProfileRepositoryTagSupport {

  //------ static variables -------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetAllOrganizationsTag.java#2 $$Change: 651448 $";

  //The place where our resources are
  static final String RESOURCE_BUNDLE_NAME =
    "atg.portal.admin.taglib.Resources";

  //get the resource bundle
  static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

  //------ instance variables -----------------------------

  String mId;

  //------ methods ----------------------------------------

  public void setId(String pId) {
    // This class keeps its own id; doStartTag publishes the tag under the value stored here.
    mId = pId;
  }

  public String getId() {
    return mId;
  }

  //------ Custom methods -----------------------------
 /**
  * Returns a Collection of all of the organization items associated with this
  * portal.
  *
  * @return a Collection of all of the organization items associated with this
  * portal
  **/
  public Collection getOrganizations() {
    try {
      // Any exception is logged and an empty list is returned instead, so a failed lookup never
      // reaches the page as an error.
      return Utilities.getPortalUserDirectoryTools(null).getOrganizationItems();
    } catch (Exception e1) {
      pageContext.getServletContext().log(
                      ResourceUtils.getMsgResource(
                              "profileQueryException",
                              RESOURCE_BUNDLE_NAME,
                              sResourceBundle), e1);
    }
    return new ArrayList(1);
  }

  /**
   * Puts this tag on the pageContext under its id
   **/

  public int doStartTag() {

    // With no profile repository the body is skipped and nothing is put on the page.
    if (this.getProfileRepository() != null) {
      pageContext.setAttribute(getId(), this);
      return (EVAL_BODY_INCLUDE);
    }
    return (SKIP_BODY);
  }
}
