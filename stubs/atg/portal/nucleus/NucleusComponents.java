// Stand-in for the portal framework, which no registry serves: a registry of named components.
package atg.portal.nucleus;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

public class NucleusComponents {
  private static Map<String, Object> sComponents = new HashMap<>();

  public static void register(String pName, Object pComponent) {
    sComponents.put(pName, pComponent);
  }

  /** The component registered under the name; NamingException when there is none. */
  public static Object lookup(String pName) throws NamingException {
    Object component = sComponents.get(pName);
    if (component == null)
      throw new NamingException("Nothing is registered as " + pName);
    return component;
  }
}
