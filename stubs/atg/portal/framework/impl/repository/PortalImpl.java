// Stand-in for the portal framework, which no registry serves: a portal and the objects it
// holds; each typed set holds the added objects of that type.
package atg.portal.framework.impl.repository;

import atg.portal.framework.ColorPalette;
import atg.portal.framework.Community;
import atg.portal.framework.Gear;
import atg.portal.framework.GearDefinition;
import atg.portal.framework.GearTitleTemplate;
import atg.portal.framework.Layout;
import atg.portal.framework.Page;
import atg.portal.framework.PageTemplate;
import atg.portal.framework.PortalObject;
import atg.portal.framework.Region;
import atg.portal.framework.Style;
import atg.portal.framework.folder.CommunityFolder;
import atg.portal.framework.folder.Folder;
import atg.portal.framework.folder.GearDefinitionFolder;
import atg.portal.framework.folder.PageFolder;
import atg.userdirectory.UserDirectory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class PortalImpl {
  private String mName;
  private List<PortalObject> mObjects = new ArrayList<>();
  private UserDirectory mUserDirectory = new UserDirectory();

  public PortalImpl(String pName) {
    mName = pName;
  }

  public String getName() {
    return mName;
  }

  /** Adds an object of any of the portal's types and answers this portal. */
  public PortalImpl add(PortalObject pObject) {
    mObjects.add(pObject);
    return this;
  }

  public Set getLayoutSet(Comparator pComparator) {
    return setOf(Layout.class, pComparator);
  }

  public Set getColorPaletteSet(Comparator pComparator) {
    return setOf(ColorPalette.class, pComparator);
  }

  public Set getGearSet(Comparator pComparator) {
    return setOf(Gear.class, pComparator);
  }

  public Set getGearDefinitionSet(Comparator pComparator) {
    return setOf(GearDefinition.class, pComparator);
  }

  public Set getCommunitySet(Comparator pComparator) {
    return setOf(Community.class, pComparator);
  }

  public Set getCommunitySet() {
    return setOf(Community.class, null);
  }

  public Set getPageSet(Comparator pComparator) {
    return setOf(Page.class, pComparator);
  }

  public Set getRegionSet(Comparator pComparator) {
    return setOf(Region.class, pComparator);
  }

  public Set getGearDefinitionFolderSet(Comparator pComparator) {
    return setOf(GearDefinitionFolder.class, pComparator);
  }

  public Set getCommunityFolderSet(Comparator pComparator) {
    return setOf(CommunityFolder.class, pComparator);
  }

  public Set getPageFolderSet(Comparator pComparator) {
    return setOf(PageFolder.class, pComparator);
  }

  public Set getPageTemplateSet(Comparator pComparator) {
    return setOf(PageTemplate.class, pComparator);
  }

  public Set getGearTitleTemplateSet(Comparator pComparator) {
    return setOf(GearTitleTemplate.class, pComparator);
  }

  public Set getStyleSet(Comparator pComparator) {
    return setOf(Style.class, pComparator);
  }

  public GearDefinitionFolder getRootGearDefinitionFolder() {
    return (GearDefinitionFolder)rootOf(GearDefinitionFolder.class);
  }

  public CommunityFolder getRootCommunityFolder() {
    return (CommunityFolder)rootOf(CommunityFolder.class);
  }

  public PageFolder getRootPageFolder() {
    return (PageFolder)rootOf(PageFolder.class);
  }

  public Folder getFolderById(String pId) {
    return (Folder)byId(Folder.class, pId);
  }

  public Community getCommunityById(String pId) {
    return (Community)byId(Community.class, pId);
  }

  public Gear getGearById(String pId) {
    return (Gear)byId(Gear.class, pId);
  }

  public UserDirectory getUserDirectory() {
    return mUserDirectory;
  }

  /**
   * Each typed getter filters the objects handed to add, keeping their order of adding unless a
   * comparator is given; the ATG portal in this package reads these objects from its repository
   * instead.
   */
  private Set setOf(Class pType, Comparator pComparator) {
    List<PortalObject> ofType = new ArrayList<>();
    for (PortalObject o : mObjects)
      if (pType.isInstance(o))
        ofType.add(o);
    return PortalObject.sortedSet(ofType, pComparator);
  }

  /** The first added folder of the type that no folder holds, or null. */
  private Folder rootOf(Class pType) {
    for (PortalObject o : mObjects)
      if (pType.isInstance(o) && ((Folder)o).getParentFolder() == null)
        return (Folder)o;
    return null;
  }

  private PortalObject byId(Class pType, String pId) {
    for (PortalObject o : mObjects)
      if (pType.isInstance(o) && o.getId().equals(pId))
        return o;
    return null;
  }
}
