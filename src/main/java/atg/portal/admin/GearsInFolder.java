package atg.portal.admin;

import atg.portal.framework.folder.GearDefinitionFolder;

import java.util.Collection;

/**
 * This bean holds data that is used to determine if Gears are selected in a
 * given community
 **/
public class GearsInFolder {
 //-------------------------------------
 /**
  * Class version string
  */

  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/GearsInFolder.java#2 $$Change: 651448 $";

 //-------------------------------------
 /**
  * The gears found that belong to the community.
  **/
  private Collection mSelectedGears = null;

  /**
   * Returns the mSelectedGears.
   * @return Collection
   */
  public Collection getSelectedGears() {
    // Getters return the stored reference as set, or null if the matching setter or constructor
    // never assigned it.
    return mSelectedGears;
  }

  /**
   * Sets the mSelectedGears.
   * @param pSelectedGears The mSelectedGears to set
   */
  public void setSelectedGears(Collection pSelectedGears) {
    // The setters keep the caller's collection itself, so later changes the caller makes to it
    // show through here.
    mSelectedGears = pSelectedGears;
  }

 //-------------------------------------
 /**
 * The gears found that belong to the community that have been restricted.
 **/
  private Collection mRestrictedSelectedGears = null;

  /**
   * Returns the mRestrictedSelectedGears.
   * @return Collection
   */
  public Collection getRestrictedSelectedGears() {
    return mRestrictedSelectedGears;
  }

  /**
   * Sets the mRestrictedSelectedGears.
   * @param pRestrictedSelectedGears The mRestrictedSelectedGears to set
   */
  public void setRestrictedSelectedGears(Collection pRestrictedSelectedGears) {
    mRestrictedSelectedGears = pRestrictedSelectedGears;
  }

 //-------------------------------------
 /**
  * The gears that did not belong to the community.
  **/
  private Collection mUnSelectedGears = null;

  /**
   * Returns the mUnSelectedGears.
   * @return Collection
   */
  public Collection getUnSelectedGears() {
    return mUnSelectedGears;
  }

  /**
   * Sets the mUnSelectedGears.
   * @param pUnSelectedGears The mUnSelectedGears to set
   */
  public void setUnSelectedGears(Collection pUnSelectedGears) {
    mUnSelectedGears = pUnSelectedGears;
  }

 //-------------------------------------

  /**
   * The restricted gears that did not belong to the community.
   */
  private Collection mRestrictedUnSelectedGears = null;

  /**
   * Returns the mRestrictedUnSelectedGears.
   *
   * @return Collection
   */
  public Collection getRestrictedUnSelectedGears() {
    return mRestrictedUnSelectedGears;
  }

  /**
   * Sets the mRestrictedUnSelectedGears.
   *
   * @param pRestrictedUnSelectedGears The mRestrictedUnSelectedGears to set
   */
  public void setRestrictedUnSelectedGears(Collection pRestrictedUnSelectedGears) {
    mRestrictedUnSelectedGears = pRestrictedUnSelectedGears;
  }

 // -------------------------------------

  /**
   * All gears
   */
  private Collection mAllGears = null;

  /**
   * Returns the mAllGears.
   *
   * @return Collection
   */
  public Collection getAllGears() {
    return mAllGears;
  }

  /**
   * Sets the mAllGears.
   * @param pAllGears The mAllGears to set
   */
  public void setAllGears(Collection pAllGears) {
    mAllGears = pAllGears;
  }

 // -------------------------------------

  /**
   * All restricted gears, sorted
   */
  private Collection mAllRestrictedSortedGears = null;

  /**
   * Returns the mAllRestrictedSortedGears.
   *
   * @return Collection
   */
  public Collection getAllRestrictedSortedGears() {
    // The setter does not sort; the order is whatever the caller's collection already has.
    return mAllRestrictedSortedGears;
  }

  /**
   * Sets the mAllRestrictedSortedGears.
   * @param pAllRestrictedSortedGears The mAllRestrictedSortedGears to set
   */
  public void setAllRestrictedSortedGears(Collection pAllRestrictedSortedGears) {
    mAllRestrictedSortedGears = pAllRestrictedSortedGears;
  }

 //-------------------------------------

  /**
   * The gear definition folder whose gears we are finding
   **/
  private GearDefinitionFolder mGearDefinitionFolder = null;

  /**
   * Returns the mGearDefinitionFolder.
   * @return GearDefinitionFolder
   */
  public GearDefinitionFolder getGearDefinitionFolder() {
    return mGearDefinitionFolder;
  }

  /**
   * Sets the mGearDefinitionFolder.
   * @param pGearDefinitionFolder The mGearDefinitionFolder to set
   */
  public void setGearDefinitionFolder(GearDefinitionFolder pGearDefinitionFolder) {
    mGearDefinitionFolder = pGearDefinitionFolder;
  }

 //-------------------------------------

  /**
   * Creates a legal object for gears in folder
   *
   * @param pGearDefinitionFolder the gear definition folder whose gears we are
   *                              finding
   * @param pSelectedGears the selected gears in the gear definition folder
   * @param pUnSelectedGears the unselected gears in the gear definition folder
   */
  public GearsInFolder(GearDefinitionFolder pGearDefinitionFolder,
                       Collection pSelectedGears,
                       Collection pUnSelectedGears){

    // Only the folder and the selected and unselected collections are set here. The restricted and
    // all-gear collections stay null until their setters are called.
    setSelectedGears(pSelectedGears);
    setUnSelectedGears(pUnSelectedGears);
    setGearDefinitionFolder(pGearDefinitionFolder);
  }
  /**
   * Leaves every field null; callers must set what they read.
   */
  public GearsInFolder(){}

}
