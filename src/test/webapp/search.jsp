<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getUsers id="users"><%
  String org = request.getParameter("org"), first = request.getParameter("first"), last = request.getParameter("last"),
    login = request.getParameter("login"), email = request.getParameter("email");
%>
count=<%= users.getSearchUserCount(org, first, last, login, email) %>
found=<%= users.getUsersForLoginAndNameAndEmailAndOrganization(org, first, last, login, email, 0, 3, null) %>
</admin:getUsers>
