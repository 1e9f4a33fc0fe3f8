package atg.portal.admin;

import atg.portal.framework.Gear;
import atg.portal.framework.impl.repository.GearImpl;

/**
 *A simple little class that holds a gear and whether or not it is selected.
 **/
public class GearSelectedStatus
  implements Comparable {
 //-------------------------------------
 /**
  * Class version string
  */

  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/GearSelectedStatus.java#2 $$Change: 651448 $";

 //-------------------------------------
 /**
  * The gear.
  */
  private Gear mGear;

  /**
   * @return Returns the mGear.
   */
  public Gear getGear() {
    return mGear;
  }
  /**
   * @param pGear The gear to set.
   */
  public void setGear(Gear pGear) {
    mGear = pGear;
  }

 //-------------------------------------
 /**
  * True if the gear has been selected.
  */
  private boolean mSelected;

  /**
   * @return Returns the mSelected.
   */
  public boolean isSelected() {
    return mSelected;
  }
  /**
   * @param pSelected The mSelected to set.
   */
  public void setSelected(boolean pSelected) {
    mSelected = pSelected;
  }

 //-------------------------------------

  public GearSelectedStatus() {
  }
  public GearSelectedStatus(Gear pGear, boolean pSelected){
    setGear(pGear);
    setSelected(pSelected);
  }

  /**
   * Comparable implementation
   * Just delegates the call to GearImpl.compareTo()
   */
  public int compareTo(Object pOther){
    // Only another GearSelectedStatus can be compared; any other argument, null included, throws
    // ClassCastException.
    if(!(pOther instanceof GearSelectedStatus))
      throw new ClassCastException();

    // Both gears must be GearImpl instances or the cast throws. Ordering comes only from the
    // gears; the selected flag plays no part in it.
    GearImpl that = (GearImpl)((GearSelectedStatus)pOther).getGear();
    GearImpl me = (GearImpl)this.getGear();

    // A null gear on this side throws NullPointerException here.
    return me.compareTo(that);
  }


}
