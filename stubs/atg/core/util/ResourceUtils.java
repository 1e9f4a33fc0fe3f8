// Stand-in for the portal framework, which no registry serves: reads messages from a bundle.
package atg.core.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceUtils {
  /** The bundle's text for the key. */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
    return pBundle.getString(pKey);
  }

  /** The bundle's text for the key, with the arguments put in its {n} places. */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object[] pArgs) {
    return MessageFormat.format(pBundle.getString(pKey), pArgs);
  }
}
