/*
 * Declares for the JSP container that the folder-levels tag's id attribute names a new variable of
 * type GetFolderLevelsTag, letting code in the body call the tag's getters.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class provides information for the GetFolderLevelsTag
 **/
public class GetFolderLevelsTEI extends TagExtraInfo {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetFolderLevelsTEI.java#2 $$Change: 651448 $";

    /**
     * Provides information for this tag.
     **/
    public VariableInfo[] getVariableInfo(TagData pData) {
        // The true flag declares a fresh variable, and NESTED keeps it in scope only inside the
        // tag body, where the handler has put itself.
        return new VariableInfo[] {
            new VariableInfo(
                pData.getId(),
                "atg.portal.admin.taglib.GetFolderLevelsTag",
                true,
                VariableInfo.NESTED
                )
            };
    }

}
