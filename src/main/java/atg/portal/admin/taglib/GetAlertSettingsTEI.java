/*
 * Declares the single page variable that GetAlertSettingsTag stores in doStartTag: named by the
 * tag's id attribute, typed as that tag class, newly declared, and visible only inside the tag
 * body.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * The TEI for GetAlertSettingsTag
 */

public class GetAlertSettingsTEI
  extends TagExtraInfo {
  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetAlertSettingsTEI.java#2 $$Change: 651448 $";

  public VariableInfo[] getVariableInfo(TagData pData) {
    // NESTED scope matches doStartTag returning EVAL_BODY_INCLUDE.
    return new VariableInfo[] {
      new VariableInfo(pData.getId(), "atg.portal.admin.taglib.GetAlertSettingsTag", true,
                       VariableInfo.NESTED),
    };
  }
}
