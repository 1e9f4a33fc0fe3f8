/*
 * Tests the admin tags end to end by building a small portal in `@BeforeAll`, installing it in
 * `Utilities` and the component registry, and serving src/test/webapp from the example's Tomcat on
 * a free port. Each test fetches one JSP through `get` and checks substrings of the rendered text.
 * All tests share the static portal, repositories and log buffer, so a test that changes
 * `Utilities` (no portal, or LDAP) restores it in a `finally` block. The log buffer is never
 * cleared, which means a log assertion only shows that a message appeared at some point during the
 * run.
 */
package atg.portal.admin;

import static example.ExampleServer.item;
import static example.ExampleServer.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

import example.ExampleServer;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the tags from the pages in src/test/webapp, served by the example's Tomcat, on a small
 * portal that the tests put in the stand-in.
 */
class AdminTagsTest {
  static Tomcat sTomcat;
  /**
   * Kept so that the test that removes the portal can put the same instance back.
   */
  static PortalImpl sPortal;
  /**
   * A `StringBuffer` because the log handler is called from Tomcat's request threads while the
   * test thread reads the buffer, and `StringBuffer`'s methods are synchronized.
   */
  static final StringBuffer sLog = new StringBuffer();

  @BeforeAll
  static void start() throws Exception {
    Repository profiles = new Repository();
    // Editor and reader are profile roles; Left carries editor and Right carries reader, which is
    // what `organizationsOfRole=[Right]` checks for reader.
    RepositoryItem editor = item(profiles, "role", "r1", "name", "editor");
    RepositoryItem reader = item(profiles, "role", "r2", "name", "reader");
    RepositoryItem root = item(profiles, "organization", "o1", "name", "Root");
    RepositoryItem left = item(profiles, "organization", "o2", "name", "Left",
                               "parentOrganization", root, "roles", Arrays.asList(editor));
    RepositoryItem right = item(profiles, "organization", "o3", "name", "Right",
                                "parentOrganization", root, "roles", Arrays.asList(reader));
    // Deep sits under Left, giving the organization tree Root, Left, Deep, Right that the
    // depth-first level test expects.
    item(profiles, "organization", "o4", "name", "Deep", "parentOrganization", left);
    // Four users sit in Left (o2): Abe Archer, Amy Archer, Al Avery and Ben Bishop. Sorted by last
    // name and then first name, they give the `ofOrganization` order, with Abe before Amy because
    // both are Archers.
    RepositoryItem amy = user(profiles, "u1", "Amy", "Archer", left, editor, reader);
    RepositoryItem al = user(profiles, "u2", "Al", "Avery", left, reader);
    RepositoryItem ben = user(profiles, "u3", "Ben", "Bishop", left, reader);
    user(profiles, "u4", "Cy", "Carter", right, editor);
    // Abe and Ann have no roles, so they count in organization and search results but never in
    // role results.
    user(profiles, "u5", "Abe", "Archer", left);
    user(profiles, "u6", "Ann", "Arden", right);

    Repository memberships = new Repository();
    // Ben, Amy and Al have last names Bishop, Archer and Avery, so ordering by last name gives m2,
    // m3, m1, which is what items.jsp expects.
    item(memberships, "membershipRequest", "m1", "user", ben, "community", "c1");
    item(memberships, "membershipRequest", "m2", "user", amy, "community", "c1");
    item(memberships, "membershipRequest", "m3", "user", al, "community", "c2");

    Repository folders = new Repository();
    RepositoryItem top = item(folders, "communityFolder", "f1", "name", "Top");
    // Here the parent is set at creation because it already exists, while `childFolders` is filled
    // below after the children exist; Other has neither, so it becomes a second top-level folder
    // at level 0.
    RepositoryItem mid = item(folders, "communityFolder", "f2", "name", "Mid", "parent", top);
    RepositoryItem low = item(folders, "communityFolder", "f3", "name", "Low", "parent", mid);
    item(folders, "communityFolder", "f4", "name", "Other");
    top.setPropertyValue("childFolders", Arrays.asList(mid));
    mid.setPropertyValue("childFolders", Arrays.asList(low));

    Repository alerts = new Repository();
    // The descriptor "setting" differs from the example's, which shows the manager queries
    // whatever descriptor it was given; two items share "news", so `sourceType=news` gives [a1,
    // a2].
    item(alerts, "setting", "a1", "sourceType", "news");
    item(alerts, "setting", "a2", "sourceType", "news");
    item(alerts, "setting", "a3", "sourceType", "gear");
    NucleusComponents.register(ExampleServer.ALERT_MANAGER,
                               new AlertRepositoryManager(alerts, "setting"));

    // gearA belongs only to community A, while gearB belongs to both A and B, so the gear lookups
    // give [A] and [A, B].
    GearImpl gearA = new GearImpl("g1", "A");
    GearImpl gearB = new GearImpl("g2", "B");
    GearDefinitionFolder gears = new GearDefinitionFolder("gf1", "Gears");
    GearDefinitionFolder g1 = new GearDefinitionFolder("gf2", "G1");
    // Only community A gets a gear definition folder; B has none, which the items test uses for
    // the fallback to all of the portal's folders.
    gears.addChildFolder(g1);
    CommunityFolder rootFolder = new CommunityFolder("cr", "Root");
    CommunityFolder alpha = new CommunityFolder("ca", "Alpha");
    CommunityFolder child = new CommunityFolder("cc", "Child");
    CommunityFolder beta = new CommunityFolder("cb", "Beta");
    // The chain makes both Beta and Alpha children of Root, as the expected levels Alpha/0 and
    // Beta/0 show; Child is one level deeper, under Alpha.
    rootFolder.addChildFolder(beta).addChildFolder(alpha);
    alpha.addChildFolder(child);
    PageFolder pages = new PageFolder("pr", "Pages");
    PageFolder p2 = new PageFolder("p2", "P2");
    PageFolder p1 = new PageFolder("p1", "P1");
    pages.addChildFolder(p2).addChildFolder(p1);

    // Each kind of object comes in a pair named A and B and added in that order, so the `[B, A]`
    // expected in items.jsp shows the tags' order rather than insertion order.
    sPortal = new PortalImpl("default")
      .add(new CommunityImpl("c1", "A").addGear(gearA).addGear(gearB).addGearDefinitionFolder(g1)
             .addRole("editor", new RoleImpl(editor)).addRole("reader", new RoleImpl(reader)))
      .add(new CommunityImpl("c2", "B").addGear(gearB)).add(gearA).add(gearB)
      .add(new Layout("l1", "A")).add(new Layout("l2", "B"))
      .add(new ColorPalette("cp1", "A")).add(new ColorPalette("cp2", "B"))
      .add(new GearDefinition("gd1", "A")).add(new GearDefinition("gd2", "B"))
      .add(new Page("pg1", "A")).add(new Page("pg2", "B"))
      .add(new Region("rg1", "A")).add(new Region("rg2", "B"))
      .add(new PageTemplate("pt1", "A")).add(new PageTemplate("pt2", "B"))
      .add(new GearTitleTemplate("gt1", "A")).add(new GearTitleTemplate("gt2", "B"))
      .add(new Style("s1", "A")).add(new Style("s2", "B"))
      .add(gears).add(g1).add(rootFolder).add(alpha).add(child).add(beta)
      .add(pages).add(p2).add(p1);
    Utilities.setPortal(sPortal);
    Utilities.setPortalRepository(folders);
    Utilities.setMembershipRepository(memberships);
    Utilities.setProfileRepository(profiles);

    // The handler goes on the root logger so that it receives messages from any logger that
    // propagates there, including the tags' error messages. `getMessage` is the raw message,
    // without parameters substituted.
    Logger.getLogger("").addHandler(new Handler() {
      public void publish(LogRecord pRecord) {
        sLog.append(pRecord.getMessage()).append('\n');
      }
      // Nothing is buffered outside `sLog`, so there is nothing to flush or close.
      public void flush() {
      }
      public void close() {
      }
    });
    // Port 0 lets the system pick a free port, and `get` reads the bound port back from the
    // connector.
    sTomcat = ExampleServer.start(new File("src/test/webapp"), 0);
  }

  @AfterAll
  static void stop() throws Exception {
    // `stop` ends request handling and `destroy` releases the connector and other components so
    // that the port is freed.
    sTomcat.stop();
    sTomcat.destroy();
  }

  static String get(String pPath) throws Exception {
    // The URL is built on the port Tomcat actually bound; an error status makes `openStream`
    // throw, which fails the calling test.
    URL url = new URL("http://localhost:" + sTomcat.getConnector().getLocalPort() + "/" + pPath);
    try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
      // The delimiter `\A` matches only at the start of input, so `next` returns the whole body;
      // an empty body gives "" instead of throwing.
      return in.useDelimiter("\\A").hasNext() ? in.next() : "";
    }
  }

  @Test
  void environmentTagsPutTheEnvironmentOfTheDefaultPortal() throws Exception {
    String page = get("env.jsp");
    assertTrue(page.contains("admin=default"), page);
    assertTrue(page.contains("user=default"), page);
  }

  @Test
  void environmentTagsLogAndSkipTheirBodyWithoutAPortal() throws Exception {
    // With no portal, `getPortal("default")` returns null and the environment factory throws,
    // which the tags log before skipping their bodies.
    Utilities.setPortal(null);
    try {
      String page = get("env.jsp");
      assertFalse(page.contains("admin="), page);
      assertFalse(page.contains("user="), page);
      assertTrue(sLog.toString().contains("Could not create the administration environment."));
    }
    finally {
      // Restored here because the test order is not fixed and every other test needs the portal.
      Utilities.setPortal(sPortal);
    }
  }

  @Test
  void handlersReusedWithTheirAttributesKeptGiveTheSameResults() throws Exception {
    String use = "use=true true [a1, a2] [A] [m1, m2] 4 4 4\n";
    // `trim` drops the final newline, so one is added back; the page must print the same line
    // twice with nothing between the two copies.
    assertEquals(use + use, get("reuse.jsp").trim() + "\n");
  }

  @Test
  void alertSettingsOfASourceTypeAndAllOrganizations() throws Exception {
    String page = get("alerts.jsp?sourceType=news");
    // a3 has sourceType "gear" and is left out, while the organization list includes all four,
    // nested ones too.
    assertTrue(page.contains("settings=[a1, a2]"), page);
    assertTrue(page.contains("organizations=[o1, o2, o3, o4]"), page);
  }

  @Test
  void allItemsComeInTheComparatorsOrder() throws Exception {
    String page = get("items.jsp");
    // All ten kinds hold a pair named A and B, so each is checked for the same order.
    for (String kind : new String[] { "layouts", "colors", "gears", "gearDefinitions",
                                      "communities", "pages", "regions", "pageTemplates",
                                      "gearTitleTemplates", "styles" })
      assertTrue(page.contains(kind + "=[B, A]"), page);
    assertTrue(page.contains("gearDefinitionFolders=[Gears, G1] root Gears"), page);
    assertTrue(page.contains("communityFolders=[Root, Child, Beta, Alpha] root Root"), page);
    assertTrue(page.contains("pageFolders=[Pages, P2, P1]"), page);
    // a community without gear definition folders gets all of the portal's
    assertTrue(page.contains("ofCommunities=[G1] [Gears, G1]"), page);
    // membership requests sorted by the user's last name
    assertTrue(page.contains("requests=[m2, m3, m1]"), page);
  }

  @Test
  void communitiesHavingAGear() throws Exception {
    // An unknown gear id gives an empty list rather than an error.
    assertTrue(get("community.jsp?gearId=g2").contains("having=[A, B]"));
    assertTrue(get("community.jsp?gearId=g1").contains("having=[A]"));
    assertTrue(get("community.jsp?gearId=unknown").contains("having=[]"));
  }

  @Test
  void membershipRequestsOfACommunity() throws Exception {
    assertTrue(get("community.jsp?communityId=c1").contains("requests=[m1, m2]"));
    // An unknown community gives an empty list and logs a message that names the id.
    assertTrue(get("community.jsp?communityId=zz").contains("requests=[]"));
    assertTrue(sLog.toString().contains("Could not find community zz."));
  }

  @Test
  void communityAndOrganizationLevelsDepthFirst() throws Exception {
    String page = get("levels.jsp?folderType=community");
    // Depth-first means each folder's subtree comes before its next sibling: Mid and Low follow
    // Top before Other, and Deep follows Left before Right.
    assertTrue(page.contains("communityLevels=Top/0 Mid/1 Low/2 Other/0 "), page);
    assertTrue(page.contains("organizationLevels=Root/0 Left/1 Deep/2 Right/1 "), page);
  }

  @Test
  void folderLevelsByTypeAndById() throws Exception {
    // only the community root is listed itself, at the level of its children
    assertTrue(get("levels.jsp?folderType=community").contains(
      "folderLevels=Root/0 Alpha/0 Child/1 Beta/0 \n"));
    // "PAGE" selects the page folders, so the type is matched regardless of case; P1 comes before
    // P2 even though P2 was added first.
    assertTrue(get("levels.jsp?folderType=PAGE").contains("folderLevels=P1/0 P2/0 \n"));
    assertTrue(get("levels.jsp?folderType=gearDefinition").contains("folderLevels=G1/0 \n"));
    // With `folderId=ca`, the children of Alpha are listed from level 0 even though the type says
    // page.
    assertTrue(get("levels.jsp?folderType=page&folderId=ca").contains("folderLevels=Child/0 \n"));
    // An unknown id with no type gives an empty list and a log entry that shows the type as null.
    assertTrue(get("levels.jsp?folderId=zz").contains("folderLevels=\n"));
    assertTrue(sLog.toString().contains("Cannot find folder with type: null id: zz"));
  }

  @Test
  void usersOfAnOrganizationByLetterAndPage() throws Exception {
    // Letter "b" keeps only users whose last name starts with B, here Ben Bishop, while the count
    // still covers all four users of o2.
    String page = get("users.jsp?org=o2&letter=b&role=reader");
    assertTrue(page.contains("count=4"), page);
    assertTrue(page.contains("ofOrganization=[Abe Archer, Amy Archer, Al Avery, Ben Bishop]"), page);
    assertTrue(page.contains("byLetter=[Ben Bishop]"), page);
    // "ALL" and an empty letter give the same result, the first two users in last-name order.
    assertTrue(get("users.jsp?org=o2&letter=ALL&role=reader").contains(
      "byLetter=[Abe Archer, Amy Archer]"));
    assertTrue(get("users.jsp?org=o2&letter=&role=reader").contains(
      "byLetter=[Abe Archer, Amy Archer]"));
  }

  @Test
  void usersAndOrganizationsOfACommunityRole() throws Exception {
    String page = get("users.jsp?org=o2&letter=ALL&role=reader");
    // The reader role of community A gives Amy and Al here, and three users when limited to
    // organization o2; `pageOfRoleInOrganization` holds a different slice of those three.
    assertTrue(page.contains("ofRole=[Amy Archer, Al Avery]"), page);
    assertTrue(page.contains("organizationsOfRole=[Right]"), page);
    assertTrue(page.contains("ofRoleInOrganization=[Amy Archer, Al Avery, Ben Bishop]"), page);
    assertTrue(page.contains("pageOfRoleInOrganization=[Al Avery, Ben Bishop]"), page);
    page = get("users.jsp?org=o2&letter=b&role=reader");
    assertTrue(page.contains("ofRole=[Ben Bishop]"), page);
    assertTrue(page.contains("ofRoleInOrganization=[Ben Bishop]"), page);
    // A role the community does not have gives empty lists rather than an error.
    page = get("users.jsp?org=o2&letter=ALL&role=nobody");
    assertTrue(page.contains("ofRole=[]"), page);
    assertTrue(page.contains("organizationsOfRole=[]"), page);
  }

  @Test
  void anLDAPDirectoryPagesMembersWithoutTheLetter() throws Exception {
    // Restored in `finally` because the LDAP flag is static and would change the letter results of
    // the other tests.
    Utilities.setLDAP(true);
    try {
      String page = get("users.jsp?org=o2&letter=b&role=reader");
      // Under LDAP the letter "b" is ignored, so the results match those for "ALL".
      assertTrue(page.contains("byLetter=[Abe Archer, Amy Archer]"), page);
      assertTrue(page.contains("ofRole=[Amy Archer, Al Avery]"), page);
    }
    finally {
      Utilities.setLDAP(false);
    }
  }

  @Test
  void userSearchCountsAndPages() throws Exception {
    String page = get("search.jsp");
    // With no criteria, the count covers all six users.
    assertTrue(page.contains("count=6"), page);
    assertTrue(page.contains("found=[Amy Archer, Al Avery, Ben Bishop]"), page);
    // The lower-case "ar" matches Archer, so the last-name match ignores case; Ann Arden also fits
    // the names but is in o3, so the organization filter drops her.
    page = get("search.jsp?org=o2&first=A&last=ar");
    assertTrue(page.contains("count=2"), page);
    assertTrue(page.contains("found=[Abe Archer, Amy Archer]"), page);
    // Only the login "amy" starts with "am"; "abe" and "al" do not.
    page = get("search.jsp?login=am&email=a");
    assertTrue(page.contains("count=1"), page);
    assertTrue(page.contains("found=[Amy Archer]"), page);
  }

  @Test
  void gearSelectionsSortByTheirGears() throws Exception {
    // The whole page is compared, so any extra output around the two gear selections fails this
    // test.
    assertEquals("A:false B:true", get("gears.jsp").trim());
  }
}
