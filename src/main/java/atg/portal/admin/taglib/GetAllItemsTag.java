package atg.portal.admin.taglib;

import atg.portal.framework.ColorPalette;
import atg.portal.framework.Community;
import atg.portal.framework.Comparators;
import atg.portal.framework.Gear;
import atg.portal.framework.GearDefinition;
import atg.portal.framework.GearTitleTemplate;
import atg.portal.framework.Layout;
import atg.portal.framework.Page;
import atg.portal.framework.PageTemplate;
import atg.portal.framework.Region;
import atg.portal.framework.Style;
import atg.portal.framework.Utilities;
import atg.portal.framework.folder.CommunityFolder;
import atg.portal.framework.folder.GearDefinitionFolder;
import atg.portal.framework.folder.PageFolder;
import atg.repository.Query;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;

import java.util.Collection;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

/**
 * A  PortalRepositoryTagSupport that exposes the following methods, each
 * array ordered by the given Comparator:
 *
 * getLayouts(): Returns an array of all of the layouts in the Portal
 * getColors(): Returns an array of all of the color palettes in
 *               in the Portal
 * getGears(): Returns an array of all the gears in the Portal
 * getGearDefinitions(): Returns an array of all of the gear definitions
 *                       in the Portal
 * getCommunities(): Returns an array of all of the communities in the
 *                   Portal
 * getPages(): Returns an array of all of the pages in the portal
 * getRegions(): Returns an array of all of the regions in the portal
 * getGearDefinitionFolders( Comparator ): Returns an array of the gear
 *                             definition folders in the portal
 * getGearDefinitionFolders( Community, Comparator ): Returns the gear
 *                           definition folders of a given community, or all
 *                           of the portal's if the community has none
 * getRootGearDefinitionFolder(): Returns the root gear definition folder
 * getCommunityFolders(): Returns an array of all of the community folders
 *                        in the portal
 * getRootCommunityFolder(): Returns the root community folder
 * getPageFolders(): Returns an array of all of the page folders in the portal
 * getPageTemplates(): Returns an array of all of the page templates in the
 *                     portal
 * getGearTitleTemplates(); Returns an array of all of the gear title templates
 *                          in the portal
 * getStyles(): Returns an array of all of the styles in the portal
 * getMembershipRequests(): Returns the MembershipRequests in the Portal,
 *                          sorted by the user's last name
 *
 **/
public class GetAllItemsTag
  extends PortalRepositoryTagSupport{


  //------ static variables ------------------
 /**
  * Class version string
  */

  public static String CLASS_VERSION =
"$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetAllItemsTag.java#2 $$Change: 651448 $";

  //The place where our resources are
  static final String RESOURCE_BUNDLE_NAME = "atg.portal.admin.taglib.Resources";

  //get the resource bundle
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

  //------ Custom methods -----------------------------

  Layout[] mLayouts = null;

  /**
   * Returns the layouts.
   *
   * @return Layout[]
   */
  public Layout[] getLayouts( java.util.Comparator pComparator ) {
    // Lazy cache. The comparator only counts on the first call in a tag use; later calls return
    // that first array, whatever comparator is passed, until cleanup.
    if( mLayouts == null ){
      // Every lookup in this tag reads the portal named "default".
      java.util.Set layoutSet = Utilities.getPortal("default").getLayoutSet( pComparator );
      // The array is sized from the set and filled in its iteration order, so it keeps the
      // comparator's order. A set of 3 layouts gives indexes 0 to 2.
      mLayouts = new Layout[layoutSet.size()];
      java.util.Iterator layoutIter = layoutSet.iterator();

      int i = 0;
      while( layoutIter.hasNext() ) {
        mLayouts[i] = (Layout)layoutIter.next();
        i++;
      }
    }
    return mLayouts;
  }
  //------------------------

  ColorPalette[] mColors = null;

  /**
   * Returns the colors.
   *
   * @return ColorPalette[]
   */
  public ColorPalette[] getColors( java.util.Comparator pComparator ) {
    // Cached like the layouts; a second call with another comparator returns the first order.
    if( mColors == null ){
      java.util.Set colorSet = Utilities.getPortal("default").getColorPaletteSet( pComparator );
      mColors = new ColorPalette[colorSet.size()];
      int i = 0;
      java.util.Iterator colorIter = colorSet.iterator();

      while( colorIter.hasNext() ) {
        mColors[i] = (ColorPalette)colorIter.next();
        i++;
      }

    }
    return mColors;
  }
  //------------------------

  Gear[] mGears = null;

  /**
   * Returns the Gears.
   *
   * @return Gear[]
   */
  public Gear[] getGears( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mGears == null ){
      java.util.Set gearSet = Utilities.getPortal("default").getGearSet( pComparator );
      mGears = new Gear[gearSet.size()];
      int i = 0;
      java.util.Iterator gearIter = gearSet.iterator();

      while( gearIter.hasNext() ) {
        mGears[i] = (Gear)gearIter.next();
        i++;
      }
    }
    return mGears;
  }
  //------------------

  GearDefinition[] mGearDefinitions = null;

  /**
   * Returns the GearDefinitions.
   *
   * @return GearDefinition[]
   */
  public GearDefinition[] getGearDefinitions( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mGearDefinitions == null ){
      java.util.Set gdSet = Utilities.getPortal("default").getGearDefinitionSet( pComparator );
      mGearDefinitions = new GearDefinition[gdSet.size()];
      int i = 0;
      java.util.Iterator gdIter = gdSet.iterator();

      while( gdIter.hasNext() ) {
        mGearDefinitions[i] = (GearDefinition)gdIter.next();
        i++;
      }
    }
    return mGearDefinitions;
  }
  //------------------------

  Community[] mCommunities = null;

  /**
   * Returns the Communities.
   * @return Community[]
   */
  public Community[] getCommunities( java.util.Comparator pComparator ) {

    // Cached like the layouts; the comparator counts only on the first call.
    if( mCommunities == null ){
      java.util.Set communitySet = Utilities.getPortal("default").getCommunitySet( pComparator );
      mCommunities = new Community[communitySet.size()];
      int i = 0;
      java.util.Iterator communityIter = communitySet.iterator();

      while( communityIter.hasNext() ) {
        mCommunities[i] = (Community)communityIter.next();
        i++;
      }
    }
    return mCommunities;
  }
  //------------------------------------

  Page[] mPages = null;

  /**
   * Returns the Pages.
   * @return Page[]
   */
  public Page[] getPages( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mPages == null ){
      java.util.Set pageSet = Utilities.getPortal("default").getPageSet( pComparator );
      mPages = new Page[pageSet.size()];
      int i = 0;
      java.util.Iterator pageIter = pageSet.iterator();

      while( pageIter.hasNext() ) {
        mPages[i] = (Page)pageIter.next();
        i++;
      }
    }
    return mPages;
  }
  //------------------------------------

  Region[] mRegions = null;

  /**
   * Returns the Regions.
   * @return Region[]
   */
  public Region[] getRegions( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mRegions == null ){
      java.util.Set regionSet = Utilities.getPortal("default").getRegionSet( pComparator );
      mRegions = new Region[regionSet.size()];
      int i = 0;
      java.util.Iterator regionIter = regionSet.iterator();

      while( regionIter.hasNext() ) {
        mRegions[i] = (Region)regionIter.next();
        i++;
      }
    }
    return mRegions;
  }
  //------------------------------------

  GearDefinitionFolder [] mGearDefinitionFolders = null;

  /**
   * Returns the GearDefinitionFolders.
   * @return GearDefinitionFolder[]
   */
  public GearDefinitionFolder[] getGearDefinitionFolders( java.util.Comparator pComparator ) {

    // Cached like the layouts. This cache is shared with the community overload's fallback, so
    // whichever call comes first fixes the order.
    if( mGearDefinitionFolders == null ){
      java.util.Set gdfSet = Utilities.getPortal("default").getGearDefinitionFolderSet( pComparator );
      mGearDefinitionFolders = new GearDefinitionFolder[gdfSet.size()];
      int i = 0;
      java.util.Iterator gdfIter = gdfSet.iterator();

      while( gdfIter.hasNext() ) {
        mGearDefinitionFolders[i] = (GearDefinitionFolder)gdfIter.next();
        i++;
      }
    }
    return mGearDefinitionFolders;
  }

  public GearDefinitionFolder getRootGearDefinitionFolder(  ) {
    // Not cached; the portal is asked again on every call.
    return Utilities.getPortal("default").getRootGearDefinitionFolder();
  }

  //------------------------------------

  CommunityFolder[] mCommunityFolders = null;

  /**
   * Returns the CommunityFolders.
   * @return CommunityFolder[]
   */
  public CommunityFolder[] getCommunityFolders( java.util.Comparator pComparator ) {

    // Cached like the layouts; the comparator counts only on the first call.
    if( mCommunityFolders == null ){
      java.util.Set cfSet = Utilities.getPortal("default").getCommunityFolderSet( pComparator );
      mCommunityFolders = new CommunityFolder[cfSet.size()];
      int i = 0;
      java.util.Iterator cfIter = cfSet.iterator();

      while( cfIter.hasNext() ) {
        mCommunityFolders[i] = (CommunityFolder)cfIter.next();
        i++;
      }
    }
    return mCommunityFolders;
  }

  public CommunityFolder getRootCommunityFolder( ){
    // Not cached; the portal is asked again on every call.
    return Utilities.getPortal("default").getRootCommunityFolder();
  }
  //------------------------------------

  PageFolder[] mPageFolders = null;

  /**
   * Returns the PageFolders.
   *
   * @return PageFolder[]
   */
  public PageFolder[] getPageFolders( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mPageFolders == null ){
      java.util.Set pfSet = Utilities.getPortal("default").getPageFolderSet( pComparator );
      mPageFolders = new PageFolder[pfSet.size()];
      int i = 0;
      java.util.Iterator pfIter = pfSet.iterator();

      while( pfIter.hasNext() ) {
        mPageFolders[i] = (PageFolder)pfIter.next();
        i++;
      }
    }
    return mPageFolders;
  }
  //------------------------------------

  PageTemplate[] mPageTemplates = null;

  /**
   * Returns the PageTemplates.
   *
   * @return PageTemplate[]
   */
  public PageTemplate[] getPageTemplates( java.util.Comparator pComparator ) {
    // Cached like the layouts; the comparator counts only on the first call.
    if( mPageTemplates == null ){
      java.util.Set ptSet = Utilities.getPortal("default").getPageTemplateSet( pComparator );
      mPageTemplates = new PageTemplate[ptSet.size()];
      int i = 0;
      java.util.Iterator ptIter = ptSet.iterator();

      while( ptIter.hasNext() ) {
        mPageTemplates[i] = (PageTemplate)ptIter.next();
        i++;
      }
    }
    return mPageTemplates;
  }
  //------------------------------------

  GearTitleTemplate[] mGearTitleTemplates = null;

  /**
   * Returns the GearTitleTemplates.
   *
   * @return GearTitleTemplate[]
   */
  public GearTitleTemplate[] getGearTitleTemplates( java.util.Comparator pComparator ) {

    // Cached like the layouts; the comparator counts only on the first call.
    if( mGearTitleTemplates == null ){
      java.util.Set gttSet = Utilities.getPortal("default").getGearTitleTemplateSet( pComparator );
      mGearTitleTemplates = new GearTitleTemplate[gttSet.size()];
      int i = 0;
      java.util.Iterator gttIter = gttSet.iterator();

      while( gttIter.hasNext() ) {
        mGearTitleTemplates[i] = (GearTitleTemplate)gttIter.next();
        i++;
      }
    }
    return mGearTitleTemplates;
  }
  //------------------------------------

  Style[] mStyles = null;

  /**
   * Returns the Styles.
   * @return Style[]
   */
  public Style[] getStyles( java.util.Comparator pComparator ) {

    // Cached like the layouts; the comparator counts only on the first call.
    if( mStyles == null ){
      java.util.Set styleSet = Utilities.getPortal("default").getStyleSet( pComparator );
      mStyles = new Style[styleSet.size()];
      int i = 0;
      java.util.Iterator styleIter = styleSet.iterator();

      while( styleIter.hasNext() ) {
        mStyles[i] = (Style)styleIter.next();
        i++;
      }
    }
    return mStyles;
  }
  //------------------------------------

  RepositoryItem[] mMembershipRequests = null;

  /**
   * We can set the membership requests.
   *
   * @param pMembershipRequests The mMembershipRequests to set
   */
  public void setMembershipRequests(RepositoryItem[] pMembershipRequests) {
    // A value set here is returned as is, without querying. Setting null makes the next get query
    // again.
    mMembershipRequests = pMembershipRequests;
  }
  /**
   * Returns the MembershipRequests, sorted by the user's last name.
   * @return RepositoryItem[]
   */
  public RepositoryItem[] getMembershipRequests( ) {
    // Cached only on success. On RepositoryException the error is logged, null is returned, and
    // the next call queries again.
    if( mMembershipRequests == null ){
      try{
        RepositoryView view =  getMembershipRepository().getView( "membershipRequest" );
        Query query = view.getQueryBuilder().createUnconstrainedQuery();
        SortDirectives sds = new SortDirectives();
        // The sort key is the lastName of the user the request refers to.
        SortDirective sd = new SortDirective( "user.lastName", SortDirective.DIR_ASCENDING );
        sds.addDirective(sd);
        mMembershipRequests = view.executeQuery( query, sds );
      } catch( RepositoryException e ){
        this.pageContext.getServletContext().log(
          atg.core.util.ResourceUtils.getMsgResource( "portalQueryException",
                                                      RESOURCE_BUNDLE_NAME,
                                                      sResourceBundle), e);
      }
    }
    return mMembershipRequests;
 }

 public GearDefinitionFolder[] getGearDefinitionFolders(
                                Community pCommunity,
                                java.util.Comparator pComparator ){
  // pCommunity must not be null. The community's folders are always ordered by the folder
  // comparator; pComparator applies only to the fallback.
  Collection allFoldersSet = pCommunity.getGearDefinitionFolderSet( Comparators.getFolderComparator() );
  GearDefinitionFolder[] allFolders = null;
  if( allFoldersSet != null ){
    // A zero-length typed array makes toArray return a GearDefinitionFolder array of the
    // collection's own size.
    allFolders = (GearDefinitionFolder[])allFoldersSet.toArray( new GearDefinitionFolder[0] );
  }
  // A community with no folders, or a null set, falls back to every folder in the portal.
  if( allFolders == null ||
      allFolders.length <= 0 ){
    allFolders = this.getGearDefinitionFolders( pComparator );
  }

  return allFolders;
 }

 //------------------------------------

  /**
   * Puts this tag on the pageContext under its id
   **/

  public int doStartTag(){

    // With no portal repository the body is skipped and the tag is not published under its id.
    if( this.getPortalRepository() != null ){
      pageContext.setAttribute(getId(), this);
      return(EVAL_BODY_INCLUDE);
    }
    return(SKIP_BODY);
  }

  public void release(){
    super.release();
    this.cleanup();
  }

  /**
   * Every cached array must be cleared here, or a reused tag instance would serve the previous
   * use's results. A new cache needs a line here too.
   */
  protected void cleanup(){
    mLayouts = null;
    mColors = null;
    mGears = null;
    mGearDefinitions = null;
    mCommunities = null;
    mPages = null;
    mRegions = null;
    mGearDefinitionFolders = null;
    mCommunityFolders = null;
    mPageFolders = null;
    mPageTemplates = null;
    mGearTitleTemplates = null;
    mStyles = null;
    mMembershipRequests = null;
  }
  public int doEndTag()
      throws JspException {

      // The parent's end handling runs before the caches are cleared.
      int retval = super.doEndTag();
      this.cleanup();

      return(retval);
  }

}
