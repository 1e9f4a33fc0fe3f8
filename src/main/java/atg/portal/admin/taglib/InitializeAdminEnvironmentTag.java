package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.AdminEnvironment;
import atg.portal.framework.EnvironmentException;
import atg.portal.framework.EnvironmentFactory;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The tag places an AdminEnvironment object into the page context under the
 * identifier which has been passed in.  If an exception is thrown, the tag
 * context writes a message to the server log file.
 **/
public class InitializeAdminEnvironmentTag extends TagSupport {
	/**
	 * Class version string
	 **/

  public static String CLASS_VERSION =
	"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/InitializeAdminEnvironmentTag.java#2 $$Change: 651448 $";

	/**
	 * Resource bundle name
	 **/

	static final String RESOURCE_BUNDLE_NAME =
	"atg.portal.admin.taglib.Resources";

	/**
	 * Resource Bundle
	 **/

	static ResourceBundle sResourceBundle =
	ResourceBundle.getBundle(
	  RESOURCE_BUNDLE_NAME
	  );

	//-------------------------------------
	// property: id

	String mId;

	/**
	 * Sets the ID under which the AdminEnvironment is placed
	 **/
	public void setId(String pId)
	{
		mId = pId;
	}

	/**
	 * Returns the ID under which the AdminEnvironment is placed
	 **/
	public String getId()
	{
		return mId;
	}

	/**
	 * Place AdminEnvironment instance into the page context.
	 **/
	public int doStartTag()
	{
		try
		{
			// The casts assume an HTTP request and response. Any other kind raises
			// ClassCastException, which this catch does not handle.
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
			
			AdminEnvironment env =
			EnvironmentFactory.getAdminEnvironment(request, response);

			// Set only on success, so the variable exists in the body only when the environment
			// was created.
			pageContext.setAttribute(getId(), env);
		}
		catch(EnvironmentException e)
        {
          pageContext.getServletContext().log(
            ResourceUtils.getMsgResource(
			  "environmentException",
				RESOURCE_BUNDLE_NAME,
				sResourceBundle),
            e
          	);

		  // Skipping the body keeps it from running without the environment variable.
		  return SKIP_BODY;
        }

		return EVAL_BODY_INCLUDE;
	}

	public void release()
	{
		super.release();
		cleanup();
	}

	protected void cleanup()
	{
		// Called on release only: a pooled handler may be reused with the same id without setId
		// being called again.
		setId( null );
	}

	public int doEndTag()
	throws JspException
	{
		return super.doEndTag();
	}
}
