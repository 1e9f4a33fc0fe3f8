<%@ page import="java.util.*,atg.portal.framework.Community" %>
<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getAllItems id="all"><% Comparator c = Collections.reverseOrder(); Community[] communities = all.getCommunities(c); %>
layouts=<%= Arrays.asList(all.getLayouts(c)) %>
colors=<%= Arrays.asList(all.getColors(c)) %>
gears=<%= Arrays.asList(all.getGears(c)) %>
gearDefinitions=<%= Arrays.asList(all.getGearDefinitions(c)) %>
communities=<%= Arrays.asList(communities) %>
pages=<%= Arrays.asList(all.getPages(c)) %>
regions=<%= Arrays.asList(all.getRegions(c)) %>
gearDefinitionFolders=<%= Arrays.asList(all.getGearDefinitionFolders(c)) %> root <%= all.getRootGearDefinitionFolder() %>
communityFolders=<%= Arrays.asList(all.getCommunityFolders(c)) %> root <%= all.getRootCommunityFolder() %>
pageFolders=<%= Arrays.asList(all.getPageFolders(c)) %>
pageTemplates=<%= Arrays.asList(all.getPageTemplates(c)) %>
gearTitleTemplates=<%= Arrays.asList(all.getGearTitleTemplates(c)) %>
styles=<%= Arrays.asList(all.getStyles(c)) %>
ofCommunities=<%= Arrays.asList(all.getGearDefinitionFolders(communities[1], c)) %> <%= Arrays.asList(all.getGearDefinitionFolders(communities[0], c)) %>
requests=<%= Arrays.asList(all.getMembershipRequests()) %>
</admin:getAllItems>
