/*
 * Declares one page variable for GetAllOrganizationsTag, named by the tag's id attribute and typed
 * as that tag, so page code can call getOrganizations on it.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetAllOrganizationsTEI
  extends TagExtraInfo {

  //------ static variables -------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetAllOrganizationsTEI.java#2 $$Change: 651448 $";

  //------ instance methods -------------------------------

  public GetAllOrganizationsTEI() {
    super();
  }

  public VariableInfo[] getVariableInfo(TagData data) {
    VariableInfo[] parms = new VariableInfo[1];
    // The tag keeps the id in its own mId field and stores itself under getId() in doStartTag, so
    // this name and that key agree; NESTED fits the body-only use.
    parms[0] = new VariableInfo(data.getId(),
                                "atg.portal.admin.taglib.GetAllOrganizationsTag", true,
                                VariableInfo.NESTED);
    return parms;
  }
}
