/*
 * Builds a small sample portal in memory and serves a web application from it on an embedded
 * Tomcat. `main` reads the port, calls `fillSamplePortal` and then `start`, and blocks until the
 * server stops. `fillSamplePortal` puts the profile, membership, folder and alert data into
 * repositories and builds the portal objects, then hands all of them to `Utilities` so that the
 * tags in the pages can find them. The data must be in place before the first request arrives. The
 * tests reuse `start`, `item` and `user` to build their own data on the same server.
 */
package example;

import atg.portal.alert.AlertRepositoryManager;
import atg.portal.framework.ColorPalette;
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
import atg.portal.framework.impl.repository.CommunityImpl;
import atg.portal.framework.impl.repository.GearImpl;
import atg.portal.framework.impl.repository.PortalImpl;
import atg.portal.nucleus.NucleusComponents;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.userdirectory.repository.RoleImpl;

import java.io.File;
import java.util.Arrays;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * The start: fills the portal framework's stand-in with a small sample portal and serves
 * example/webapp, whose page runs every tag, from embedded Tomcat on localhost.
 **/
public class ExampleServer {
  /** The name under which GetAlertSettingsTag looks up the alert manager. */
  public static final String ALERT_MANAGER = "dynamo:/atg/portal/alert/AlertRepositoryManager";

  /** Port: the first argument, else the system property port, else 8080. */
  public static void main(String[] pArgs) throws Exception {
    // A port that is not a number makes `parseInt` throw before anything starts; for example, no
    // argument and no property gives "8080".
    int port = Integer.parseInt(pArgs.length > 0 ? pArgs[0] : System.getProperty("port", "8080"));
    // This runs before Tomcat starts because the tags read the portal from `Utilities` on each
    // request, and a request could otherwise arrive when there is no portal yet.
    fillSamplePortal();
    // The relative path is resolved against the working directory, so the server must be launched
    // from the folder that holds `example`.
    Tomcat tomcat = start(new File("example/webapp"), port);
    // The connector's local port is the port actually bound, which differs from the requested one
    // when 0 was passed.
    System.out.println("Open http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
    // Blocks the main thread until the server is shut down; without this, `main` would return
    // right after printing.
    tomcat.getServer().await();
  }

  /** Starts Tomcat on localhost with the folder as its root web application; port 0 picks one. */
  public static Tomcat start(File pWebapp, int pPort) throws Exception {
    Tomcat tomcat = new Tomcat();
    // Tomcat keeps its work files, including compiled JSPs, under this directory, resolved against
    // the working directory.
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(pPort);
    // Binds the connector to the loopback interface only, so the pages are not reachable from
    // other hosts.
    tomcat.getConnector().setProperty("address", "localhost");
    // An empty context path makes this folder the root application, so pages are fetched as
    // "/page.jsp".
    Context context = tomcat.addWebapp("", pWebapp.getAbsolutePath());
    // Jasper finds its servlet and the TLD in target/classes only through these two
    context.setParentClassLoader(ExampleServer.class.getClassLoader());
    ((StandardJarScanner)context.getJarScanner()).setScanAllDirectories(true);
    // The caller keeps the returned instance to read the bound port and to stop it later.
    tomcat.start();
    return tomcat;
  }

  /** Adds an item with the given property names and values to the repository. */
  public static RepositoryItem item(Repository pRepository, String pDescriptor, String pId,
                                    Object... pNamesAndValues) {
    // The arguments alternate between a property name and its value, so an odd count throws on `i
    // + 1` and a non-String name throws a `ClassCastException`; for example, `("name", "leader")`
    // sets one property in a single pass with `i = 0`.
    RepositoryItem item = new RepositoryItem(pId);
    for (int i = 0; i < pNamesAndValues.length; i += 2)
      item.setPropertyValue((String)pNamesAndValues[i], pNamesAndValues[i + 1]);
    // The returned item is whatever the repository's `addItem` gives back, and callers use that
    // return value for later references.
    return pRepository.addItem(pDescriptor, item);
  }

  /**
   * Builds four repositories (profiles, memberships, community folders and alerts) and a portal
   * whose communities, gears and folders reuse the same ids, so that ids stored in the items find
   * the portal objects.
   */
  static void fillSamplePortal() {
    Repository profiles = new Repository();
    // Roles are profile items; organizations and users refer to them through their `roles` lists.
    RepositoryItem leader = item(profiles, "role", "r1", "name", "leader");
    RepositoryItem member = item(profiles, "role", "r2", "name", "member");
    RepositoryItem seller = item(profiles, "role", "r3", "name", "member");
    RepositoryItem acme = item(profiles, "organization", "o1", "name", "Acme");
    // Research and Sales both name Acme as `parentOrganization`, which gives a two-level
    // organization tree under Acme.
    RepositoryItem research = item(profiles, "organization", "o2", "name", "Acme Research",
                                   "parentOrganization", acme, "roles", Arrays.asList(leader));
    RepositoryItem sales = item(profiles, "organization", "o3", "name", "Acme Sales",
                                "parentOrganization", acme, "roles", Arrays.asList(seller));
    // The user helper derives login and email from the first name; Ann has two roles, while the
    // others have one each.
    RepositoryItem ann = user(profiles, "u1", "Ann", "Adams", acme, leader, member);
    RepositoryItem bob = user(profiles, "u2", "Bob", "Baker", research, member);
    user(profiles, "u3", "Cara", "Abbott", research, member);
    RepositoryItem dan = user(profiles, "u4", "Dan", "Brown", sales, seller);
    user(profiles, "u5", "Eve", "Bell", sales, seller);

    // Each request stores the user item itself but only the community id as a string, which must
    // match a `CommunityImpl` id below ("c1" or "c2").
    Repository memberships = new Repository();
    item(memberships, "membershipRequest", "m1", "user", bob, "community", "c1");
    item(memberships, "membershipRequest", "m2", "user", dan, "community", "c1");
    item(memberships, "membershipRequest", "m3", "user", ann, "community", "c2");

    Repository folders = new Repository();
    RepositoryItem labs = item(folders, "communityFolder", "cf3", "name", "Labs");
    RepositoryItem internal = item(folders, "communityFolder", "cf2", "name", "Internal",
                                   "childFolders", Arrays.asList(labs));
    RepositoryItem external = item(folders, "communityFolder", "cf4", "name", "External");
    RepositoryItem top = item(folders, "communityFolder", "cf1", "name", "Communities",
                              "childFolders", Arrays.asList(internal, external));
    // Parents are set after creation because each child item had to exist before its parent could
    // list it in `childFolders`.
    labs.setPropertyValue("parent", internal);
    internal.setPropertyValue("parent", top);
    external.setPropertyValue("parent", top);

    Repository alerts = new Repository();
    // Two settings share the source type "community" and one has "gear", so a lookup by type
    // returns two items or one.
    item(alerts, "alertSetting", "a1", "sourceType", "community", "name", "New member");
    item(alerts, "alertSetting", "a2", "sourceType", "community", "name", "New page");
    item(alerts, "alertSetting", "a3", "sourceType", "gear", "name", "Gear changed");
    // The descriptor passed here must equal the one used for the items above, because the manager
    // queries that descriptor by `sourceType`.
    NucleusComponents.register(ALERT_MANAGER, new AlertRepositoryManager(alerts, "alertSetting"));

    // Discussion is later added to both communities, so a lookup of the communities having gear g2
    // finds both of them.
    GearImpl calendar = new GearImpl("g1", "Calendar");
    GearImpl discussion = new GearImpl("g2", "Discussion");
    GearImpl documents = new GearImpl("g3", "Documents");
    GearDefinitionFolder productivity = new GearDefinitionFolder("gf2", "Productivity");
    GearDefinitionFolder social = new GearDefinitionFolder("gf4", "Social");
    GearDefinitionFolder gearRoot = new GearDefinitionFolder("gf1", "Gears");
    GearDefinitionFolder calendars = new GearDefinitionFolder("gf3", "Calendars");
    // Gear definition tree: Gears holds Productivity and Social, and Productivity holds Calendars.
    gearRoot.addChildFolder(productivity).addChildFolder(social);
    productivity.addChildFolder(calendars);
    PageFolder pageRoot = new PageFolder("pf1", "Pages");
    PageFolder publicPages = new PageFolder("pf2", "Public");
    PageFolder archive = new PageFolder("pf3", "Archive");
    PageFolder privatePages = new PageFolder("pf4", "Private");
    pageRoot.addChildFolder(publicPages).addChildFolder(privatePages);
    publicPages.addChildFolder(archive);
    // These folder ids match the `communityFolder` items in the folders repository.
    CommunityFolder communityRoot = new CommunityFolder("cf1", "Communities");
    CommunityFolder internalFolder = new CommunityFolder("cf2", "Internal");
    CommunityFolder labsFolder = new CommunityFolder("cf3", "Labs");
    CommunityFolder externalFolder = new CommunityFolder("cf4", "External");
    communityRoot.addChildFolder(internalFolder).addChildFolder(externalFolder);
    internalFolder.addChildFolder(labsFolder);

    // The name "default" is required, because the environment factory looks up only the portal of
    // that name.
    PortalImpl portal = new PortalImpl("default");
    portal.add(new CommunityImpl("c1", "Engineering").addGear(calendar).addGear(discussion)
                 .addGearDefinitionFolder(productivity).addGearDefinitionFolder(social)
                 .addRole("leader", new RoleImpl(leader)).addRole("member", new RoleImpl(member)))
          .add(new CommunityImpl("c2", "Sales").addGear(discussion).addGear(documents)
                 .addRole("member", new RoleImpl(seller)))
          .add(calendar).add(discussion).add(documents)
          .add(new Layout("l1", "Two columns")).add(new Layout("l2", "Three columns"))
          .add(new ColorPalette("cp1", "Ocean")).add(new ColorPalette("cp2", "Forest"))
          .add(new GearDefinition("gd1", "Calendar gear"))
          .add(new GearDefinition("gd2", "Discussion gear"))
          .add(new Page("p1", "Home")).add(new Page("p2", "News"))
          .add(new Region("rg1", "Left")).add(new Region("rg2", "Right"))
          .add(new PageTemplate("pt1", "Standard")).add(new PageTemplate("pt2", "Wide"))
          .add(new GearTitleTemplate("gt1", "Plain title"))
          .add(new GearTitleTemplate("gt2", "Boxed title"))
          .add(new Style("s1", "Light")).add(new Style("s2", "Dark"))
          .add(gearRoot).add(productivity).add(calendars).add(social)
          .add(pageRoot).add(publicPages).add(archive).add(privatePages)
          .add(communityRoot).add(internalFolder).add(labsFolder).add(externalFolder);

    // These are static setters, so a later call replaces this data for every request, which is how
    // the tests install their own portal.
    Utilities.setPortal(portal);
    Utilities.setPortalRepository(folders);
    Utilities.setMembershipRepository(memberships);
    Utilities.setProfileRepository(profiles);
  }

  /** Adds a user item whose login is the first name, in lower case. */
  public static RepositoryItem user(Repository pProfiles, String pId, String pFirstName,
                                     String pLastName, RepositoryItem pOrganization,
                                     RepositoryItem... pRoles) {
    // Login and email derive from the first name, so "Ann" gives the login "ann"; a call without
    // roles stores an empty list.
    String login = pFirstName.toLowerCase();
    return item(pProfiles, "user", pId, "login", login, "firstName", pFirstName,
                "lastName", pLastName, "email", login + "@example.org",
                "parentOrganization", pOrganization, "roles", Arrays.asList(pRoles));
  }
}
