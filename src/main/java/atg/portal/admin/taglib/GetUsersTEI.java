/*
 * Maps the tag's id attribute to a scripting variable of type GetUsersTag for the JSP compiler.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class provides information for the GetUsersTag
 **/
public class GetUsersTEI extends TagExtraInfo {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetUsersTEI.java#2 $$Change: 651448 $";

    /**
     * Provides information for this tag.
     **/
    public VariableInfo[] getVariableInfo(TagData pData) {
        // The variable is newly declared and NESTED, so it can be used only inside the tag body
        // and not after the end tag.
        return new VariableInfo[] {
            new VariableInfo(
                pData.getId(),
                "atg.portal.admin.taglib.GetUsersTag",
                true,
                VariableInfo.NESTED
                )
            };
    }
}
