package atg.portal.admin.taglib;

import atg.portal.alert.AlertRepositoryManager;
import atg.portal.nucleus.NucleusComponents;
import atg.repository.RepositoryItem;

import javax.naming.NamingException;
import javax.servlet.jsp.JspException;

/**
 * A class to represent the gettAlertSettings tag
 **/

public class GetAlertSettingsTag
  extends ProfileRepositoryTagSupport {


  //------ static variables ------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetAlertSettingsTag.java#2 $$Change: 651448 $";

  private static AlertRepositoryManager sAlertRepositoryManager;

  //------ instance variables -----------------------------
  private String mSourceType;
  private RepositoryItem[] mAlertSettings;

  //------ Initialization of the static variables -------------------------

  /**
   * this static block gets the static variables used extensively
   */
  static {
    try {
      // Looked up once, when the class loads. A failed or null lookup is only printed and leaves
      // the manager null for every later use of the tag.
      sAlertRepositoryManager =
        (AlertRepositoryManager)
        NucleusComponents.lookup("dynamo:/atg/portal/alert/AlertRepositoryManager");

      if (sAlertRepositoryManager == null) {
        System.out.println("Did not get the AlertRepsitoryManager");
      }
    } catch (NamingException e) {
      System.out.println("Did not get the AlertRepsitoryManager");
    }
  }

  /**
   * Sets the mSourceType.
   *
   * @param pSourceType The mSourceType to set
   */
  public void setSourceType(String pSourceType) {
    mSourceType = pSourceType;
  }

  /**
   * Returns the mSourceType.
   *
   * @return String
   */
  public String getSourceType() {
    return mSourceType;
  }

  /**
   * Sets the mAlertSettings.
   * @param pAlertSettings The mAlertSettings to set
   */
  public void setAlertSettings(RepositoryItem[] pAlertSettings) {
    mAlertSettings = pAlertSettings;
  }

  /**
   * Returns the mAlertSettings.
   * @return RepositoryItem[]
   */
  public RepositoryItem[] getAlertSettings() {
    return mAlertSettings;
  }

  //------ Overriden methods ---------------------------

  public int doStartTag() {
    // Requires the manager found at class load. The source type may still be null if the attribute
    // was not set.
    RepositoryItem[] settings = sAlertRepositoryManager.getAlertSettings(getSourceType());
    setAlertSettings(settings);
    // Publishes this tag under its id so the body can read alertSettings, matching the nested
    // variable declared by GetAlertSettingsTEI.
    pageContext.setAttribute(getId(), this);

    return EVAL_BODY_INCLUDE;
  }

  public void release() {
    super.release();
    // Clears the settings, as doEndTag does, and the source type, so a released instance holds
    // neither.
    this.cleanup();
  }

  protected void cleanup() {
    setAlertSettings(null);
    setSourceType(null);
  }

  public int doEndTag()
    throws JspException {

    // The parent's end handling runs first, then the settings are cleared so a reused tag
    // instance starts empty. The source type is kept: a container may reuse the tag with the
    // same source type without setting it again.
    int retval = super.doEndTag();
    setAlertSettings(null);

    return retval;
  }
}
