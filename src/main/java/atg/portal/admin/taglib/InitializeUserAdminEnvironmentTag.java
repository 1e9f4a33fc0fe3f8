/*
 * Looks up a UserAdminEnvironment for the current request and response through EnvironmentFactory
 * and stores it as a page attribute named by the id property, matching the nested scripting
 * variable declared for the tag. On success the body is evaluated; on EnvironmentException a
 * localized message and the exception go to the servlet context log and the body is skipped. The
 * id stays set until release() calls cleanup().
 */
package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.EnvironmentException;
import atg.portal.framework.EnvironmentFactory;
import atg.portal.framework.UserAdminEnvironment;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

//-----------------------------------------------------------------------------
public class InitializeUserAdminEnvironmentTag extends TagSupport {

  public static String CLASS_VERSION =             "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/InitializeUserAdminEnvironmentTag.java#2 $$Change: 651448 $";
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

  /**
   * Name of scripting variable in which the <code>UserAdminEnvironment</code>
   * will be stored.
   **/
  String mId;

  //---------------------------------------------------------------------------
  // Property: id
  //---------------------------------------------------------------------------

  public void setId(String pId) {
    mId = pId;
  }

  public String getId() {
    return mId;
  }

  //---------------------------------------------------------------------------

  public int doStartTag() {
    try {
      // Cast request and response
      HttpServletRequest request =
        (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response =
        (HttpServletResponse)pageContext.getResponse();
      // get UserAdminEnvironment instance from environment factory
      UserAdminEnvironment env =
        EnvironmentFactory.getUserAdminEnvironment(request, response);
      // The attribute goes in page scope; a null id makes setAttribute throw NullPointerException,
      // which this catch does not handle.
      pageContext.setAttribute(getId(), env);
    }
    catch (EnvironmentException e) {
      // The message text is looked up by key in the bundle loaded once when the class is
      // initialized.
      pageContext.getServletContext().
        log(ResourceUtils.getMsgResource("environmentException", RESOURCE_BUNDLE_NAME,
                                         sResourceBundle),
            e);
      // Skipping the body keeps it from reading a scripting variable that was never set.
      return SKIP_BODY;
    }

    // The body is written straight to the current output, with no buffering by this tag.
    return EVAL_BODY_INCLUDE;
  }

  //---------------------------------------------------------------------------

  public void release() {
    super.release();
    // The id is reset after the superclass release, and subclasses can override cleanup() to add
    // their own resets.
    cleanup();
  }

  //---------------------------------------------------------------------------

  protected void cleanup() {
    setId(null);
  }

  //---------------------------------------------------------------------------

  public int doEndTag() throws JspException {
    // The id is kept until release(): a container may reuse the handler for a tag with the same
    // id without calling setId again.
    return super.doEndTag();
  }

}   // InitializeUserAdminEnvironmentTag
