<%@ taglib uri="/adminTaglib" prefix="admin" %>
<admin:initializeAdminEnvironment id="env">admin=<%= env.getPortal().getName() %></admin:initializeAdminEnvironment>
<admin:initializeUserAdminEnvironment id="userEnv">user=<%= userEnv.getPortal().getName() %></admin:initializeUserAdminEnvironment>
