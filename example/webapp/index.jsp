<%@ page contentType="text/html; charset=UTF-8"
    import="java.util.*,atg.portal.admin.*,atg.portal.framework.*,atg.portal.framework.impl.repository.*" %>
<%@ taglib uri="/adminTaglib" prefix="admin" %>
<html><head><title>Portal administration tags</title></head><body>
<h1>Portal administration tags</h1>
<% Comparator byName = Comparators.getFolderComparator(); %>

<admin:initializeAdminEnvironment id="env">
<p>initializeAdminEnvironment: portal <%= env.getPortal().getName() %></p>
</admin:initializeAdminEnvironment>
<admin:initializeUserAdminEnvironment id="userEnv">
<p>initializeUserAdminEnvironment: portal <%= userEnv.getPortal().getName() %></p>
</admin:initializeUserAdminEnvironment>

<admin:getAlertSettings id="alerts" sourceType="community">
<p>getAlertSettings (community): <%= Arrays.asList(alerts.getAlertSettings()) %></p>
</admin:getAlertSettings>

<admin:getAllOrganizations id="orgs">
<p>getAllOrganizations: <%= orgs.getOrganizations() %></p>
</admin:getAllOrganizations>

<admin:getAllItems id="all">
<h2>getAllItems, by name</h2>
<ul>
<li>layouts: <%= Arrays.asList(all.getLayouts(byName)) %></li>
<li>colour palettes: <%= Arrays.asList(all.getColors(byName)) %></li>
<li>gears: <%= Arrays.asList(all.getGears(byName)) %></li>
<li>gear definitions: <%= Arrays.asList(all.getGearDefinitions(byName)) %></li>
<li>communities: <%= Arrays.asList(all.getCommunities(byName)) %></li>
<li>pages: <%= Arrays.asList(all.getPages(byName)) %></li>
<li>regions: <%= Arrays.asList(all.getRegions(byName)) %></li>
<li>gear definition folders: <%= Arrays.asList(all.getGearDefinitionFolders(byName)) %>,
    root <%= all.getRootGearDefinitionFolder() %>,
    of Engineering <%= Arrays.asList(all.getGearDefinitionFolders(all.getCommunities(byName)[0], byName)) %></li>
<li>community folders: <%= Arrays.asList(all.getCommunityFolders(byName)) %>, root <%= all.getRootCommunityFolder() %></li>
<li>page folders: <%= Arrays.asList(all.getPageFolders(byName)) %></li>
<li>page templates: <%= Arrays.asList(all.getPageTemplates(byName)) %></li>
<li>gear title templates: <%= Arrays.asList(all.getGearTitleTemplates(byName)) %></li>
<li>styles: <%= Arrays.asList(all.getStyles(byName)) %></li>
<li>membership requests by last name: <%= Arrays.asList(all.getMembershipRequests()) %></li>
</ul>
</admin:getAllItems>

<admin:getCommunitiesHavingGear id="having" gearId="g2">
<p>getCommunitiesHavingGear (Discussion): <%= having.getCommunities(byName) %></p>
</admin:getCommunitiesHavingGear>

<admin:getCommunityLevels id="communityLevels">
<p>getCommunityLevels:
<% for (Object o : communityLevels.getItemAndLevel()) { ItemAndLevel i = (ItemAndLevel)o; %>
  <%= ((atg.repository.RepositoryItem)i.getItem()).getPropertyValue("name") %>/<%= i.getLevel() %>
<% } %></p>
</admin:getCommunityLevels>

<admin:getFolderLevels id="folderLevels" folderType="page">
<p>getFolderLevels (page):
<% for (Object o : folderLevels.getItemAndLevel()) { ItemAndLevel i = (ItemAndLevel)o; %>
  <%= i.getItem() %>/<%= i.getLevel() %>
<% } %></p>
</admin:getFolderLevels>

<admin:getMembershipRequests id="requests" communityId="c1">
<p>getMembershipRequests (Engineering): <%= requests.getMembershipRequests() %></p>
</admin:getMembershipRequests>

<admin:getProfileItemsAndLevels id="orgLevels">
<p>getProfileItemsAndLevels:
<% for (Object o : orgLevels.getItemList()) { ItemAndLevel i = (ItemAndLevel)o; %>
  <%= i.getItem() %>/<%= i.getLevel() %>
<% } %></p>
</admin:getProfileItemsAndLevels>

<admin:getUsers id="users">
<h2>getUsers</h2>
<% String[] byLastName = { "lastName", "firstName" }; %>
<ul>
<li>Acme Research has <%= users.getUsersCountForOrganization("o2") %> users:
    <%= users.getUsersForOrganization("o2") %></li>
<li>Acme Research, last name A, first 10: <%= users.getUsersForOrganizationAndAlphabet("o2", "A", 0, 10, byLastName) %></li>
<li>Engineering members: <%= users.getUsersForRoleAndAlphabet("member", "ALL", "c1", 0, 10, byLastName) %></li>
<li>Engineering leader organizations: <%= users.getOrganizationsForRole("leader", "c1") %></li>
<li>Engineering members of Acme Research, last name B:
    <%= users.getUsersForRoleAndOrganizationAndAlphabet("member", "o2", "B", "c1") %></li>
<li>Engineering members of Acme Research, first 10:
    <%= users.getUsersForRoleAndOrganizationAndAlphabet("member", "o2", "", "c1", 0, 10, byLastName) %></li>
<li>Search last name "b": <%= users.getSearchUserCount(null, null, "b", null, null) %> users,
    <%= users.getUsersForLoginAndNameAndEmailAndOrganization(null, null, "b", null, null, 0, 10, null) %></li>
</ul>
</admin:getUsers>

<%
  PortalImpl portal = Utilities.getPortal("default");
  List selections = new ArrayList();
  for (Object gear : portal.getGearSet(Collections.reverseOrder()))
    selections.add(new GearSelectedStatus((Gear)gear, gear == portal.getGearById("g2")));
  Collections.sort(selections);
%>
<h2>GearSelectedStatus, sorted</h2>
<ul>
<% for (Object o : selections) { GearSelectedStatus s = (GearSelectedStatus)o; %>
<li><%= s.getGear() %><%= s.isSelected() ? " (selected)" : "" %></li>
<% } %>
</ul>
</body></html>
