/*
 * Declares the one page variable exposed by GetCommunitiesHavingGearTag, named by the tag's id
 * attribute and usable only inside the tag body.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetCommunitiesHavingGearTEI
  extends TagExtraInfo {
 //-------------------------------------
 /**
  * Class version string
  */

    public static String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetCommunitiesHavingGearTEI.java#2 $$Change: 651448 $";

    public GetCommunitiesHavingGearTEI() {
        super();
    }

    public VariableInfo[] getVariableInfo(TagData data) {
      VariableInfo[] parms = new VariableInfo[1];
      // The third argument marks the variable as newly declared, so the generated page code
      // creates it rather than reusing an existing one.
      parms[0]= new VariableInfo(data.getId(),"atg.portal.admin.taglib.GetCommunitiesHavingGearTag",true,VariableInfo.NESTED);
      return parms;
    }
}
