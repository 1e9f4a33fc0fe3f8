package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class provides information for the GetProfileItemsAndLevels
 **/
public class GetProfileItemsAndLevelsTEI extends TagExtraInfo {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION =
	"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetProfileItemsAndLevelsTEI.java#2 $$Change: 651448 $";

	/**
	 * Provides information for this tag.
	 **/
	public VariableInfo[] getVariableInfo(TagData pData) {
	   // Declares a new variable named by the id attribute, typed as GetProfileItemsAndLevelsTag
	   // and scoped to the tag body. This matches the object doStartTag stores.
	   return new VariableInfo[] {
	   new VariableInfo(
	      pData.getId(),
	      "atg.portal.admin.taglib.GetProfileItemsAndLevelsTag",
	      true,
	      VariableInfo.NESTED
	      )
	   };
	}
}
