<%@ page import="atg.portal.admin.ItemAndLevel,atg.repository.RepositoryItem" %>
<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getCommunityLevels id="communities">communityLevels=<% for (Object o : communities.getItemAndLevel()) { %><%= ((RepositoryItem)((ItemAndLevel)o).getItem()).getPropertyValue("name") %>/<%= ((ItemAndLevel)o).getLevel() %> <% } %>
</admin:getCommunityLevels>
<admin:getFolderLevels id="folders" folderType='<%= request.getParameter("folderType") %>' folderId='<%= request.getParameter("folderId") %>'>folderLevels=<% for (Object o : folders.getItemAndLevel()) { %><%= ((ItemAndLevel)o).getItem() %>/<%= ((ItemAndLevel)o).getLevel() %> <% } %>
</admin:getFolderLevels>
<admin:getProfileItemsAndLevels id="orgs">organizationLevels=<% for (Object o : orgs.getItemList()) { %><%= ((ItemAndLevel)o).getItem() %>/<%= ((ItemAndLevel)o).getLevel() %> <% } %>
</admin:getProfileItemsAndLevels>
