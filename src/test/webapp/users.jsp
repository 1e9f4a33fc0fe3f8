<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getUsers id="users"><%
  String org = request.getParameter("org"), letter = request.getParameter("letter"), role = request.getParameter("role");
  String[] sort = { "lastName", "firstName" };
%>
count=<%= users.getUsersCountForOrganization(org) %>
ofOrganization=<%= users.getUsersForOrganization(org) %>
byLetter=<%= users.getUsersForOrganizationAndAlphabet(org, letter, 0, 2, sort) %>
ofRole=<%= users.getUsersForRoleAndAlphabet(role, letter, "c1", 0, 2, sort) %>
organizationsOfRole=<%= users.getOrganizationsForRole(role, "c1") %>
ofRoleInOrganization=<%= users.getUsersForRoleAndOrganizationAndAlphabet(role, org, letter, "c1") %>
pageOfRoleInOrganization=<%= users.getUsersForRoleAndOrganizationAndAlphabet(role, org, letter, "c1", 1, 3, sort) %>
</admin:getUsers>
