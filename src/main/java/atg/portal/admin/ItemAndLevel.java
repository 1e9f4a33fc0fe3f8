package atg.portal.admin;

/**
 * This is a bean that is used to help us keep track of levels while traversing
 * a hierarchy.
 **/
public class ItemAndLevel {
  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/ItemAndLevel.java#2 $$Change: 651448 $";

  /**
   * -1 marks a level that was never given. setLevel is private, so only the two-argument
   * constructor can change it.
   */
  private int mLevel = -1;

  /**
   * @return Returns the mLevel.
   */
  public int getLevel() {
    return mLevel;
  }
  /**
   * @param pLevel The mLevel to set.
   */
  private void setLevel(int pLevel) {
    mLevel = pLevel;
  }
  //-----------------------------------------
  /**
   * Holds a pointer to the Object we are working with
   **/
  private Object mItem = null;

  /**
   * @return Returns the mItem.
   */
  public Object getItem() {
    return mItem;
  }
  /**
   * @param pItem The mItem to set.
   */
  public void setItem(Object pItem) {
    mItem = pItem;
  }
  //-----------------------------------------
  public ItemAndLevel(Object pItem,int pLevel) {
    this.setItem(pItem);
    this.setLevel(pLevel);
  }
  public ItemAndLevel(){
  }
}
