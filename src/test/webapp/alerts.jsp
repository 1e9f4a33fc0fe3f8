<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:getAlertSettings id="alerts" sourceType='<%= request.getParameter("sourceType") %>'>
settings=<%= java.util.Arrays.asList(alerts.getAlertSettings()) %></admin:getAlertSettings>
<admin:getAllOrganizations id="orgs">organizations=<%= orgs.getOrganizations() %></admin:getAllOrganizations>
