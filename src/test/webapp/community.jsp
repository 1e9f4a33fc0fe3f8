<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getCommunitiesHavingGear id="having" gearId='<%= request.getParameter("gearId") %>'>
having=<%= having.getCommunities(null) %></admin:getCommunitiesHavingGear>
<admin:getMembershipRequests id="requests" communityId='<%= request.getParameter("communityId") %>'>
requests=<%= requests.getMembershipRequests() %></admin:getMembershipRequests>
