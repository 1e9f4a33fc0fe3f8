<%@ page import="atg.portal.admin.taglib.*,java.util.Arrays,javax.servlet.jsp.tagext.Tag" %>
<%-- Reuses each handler as a container may: its attributes are set once, for two uses. --%>
<%
InitializeAdminEnvironmentTag env = new InitializeAdminEnvironmentTag();
env.setId("env");
InitializeUserAdminEnvironmentTag userEnv = new InitializeUserAdminEnvironmentTag();
userEnv.setId("userEnv");
GetAlertSettingsTag alerts = new GetAlertSettingsTag();
alerts.setId("alerts");
alerts.setSourceType("news");
GetCommunitiesHavingGearTag having = new GetCommunitiesHavingGearTag();
having.setId("having");
having.setGearId("g1");
GetMembershipRequestsTag requests = new GetMembershipRequestsTag();
requests.setId("requests");
requests.setCommunityId("c1");
GetCommunityLevelsTag communities = new GetCommunityLevelsTag();
communities.setId("communities");
GetFolderLevelsTag folders = new GetFolderLevelsTag();
folders.setId("folders");
folders.setFolderType("community");
GetProfileItemsAndLevelsTag orgs = new GetProfileItemsAndLevelsTag();
orgs.setId("orgs");
Tag[] tags = { env, userEnv, alerts, having, requests, communities, folders, orgs };
for (int i = 0; i < 2; i++) {
  pageContext.removeAttribute("env");
  pageContext.removeAttribute("userEnv");
  for (Tag tag : tags) {
    tag.setPageContext(pageContext);
    tag.doStartTag();
  }
%>use=<%= pageContext.getAttribute("env") != null %> <%= pageContext.getAttribute("userEnv") != null %> <%= Arrays.asList(alerts.getAlertSettings()) %> <%= having.getCommunities(null) %> <%= requests.getMembershipRequests() %> <%= communities.getItemAndLevel().size() %> <%= folders.getItemAndLevel().size() %> <%= orgs.getItemList().size() %>
<%
  for (Tag tag : tags)
    tag.doEndTag();
}
%>
