/*
 * Declares to the JSP translator one scripting variable for the tag, named by the tag's id
 * attribute and typed as atg.portal.framework.UserAdminEnvironment.
 */
package atg.portal.admin.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

//--------------------------------------------------------------------------
/**
 * A <code>TagExtraInfo</code> class to tell the parser about scripting
 * variables defined by the <code>InitializeUserAdminEnvironmentTag</code>
 * tag.
 *
 **/
public class InitializeUserAdminEnvironmentTEI extends TagExtraInfo
{

  public static String CLASS_VERSION =             "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/InitializeUserAdminEnvironmentTEI.java#2 $$Change: 651448 $";
  public VariableInfo[] getVariableInfo(TagData pData)
  {
    // The variable is declared here (true) and NESTED, so it exists only between the tag's start
    // and end; if no id attribute is given, getId() returns null.
    return new VariableInfo[]{new VariableInfo(pData.getId(),
                                               "atg.portal.framework.UserAdminEnvironment",
                                               true,
                                               VariableInfo.NESTED)};
  }

}   // InitializeUserAdminEnvironmentTEI
