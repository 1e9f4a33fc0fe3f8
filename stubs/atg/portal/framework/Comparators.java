// Stand-in for the portal framework, which no registry serves: the portal's orders.
package atg.portal.framework;

import java.util.Comparator;

public class Comparators {
  /** Orders folders by name. */
  public static Comparator getFolderComparator() {
    return Comparator.naturalOrder();
  }
}
