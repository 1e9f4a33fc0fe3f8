<%@ page import="java.util.*,atg.portal.admin.GearSelectedStatus,atg.portal.framework.*" %>
<%
  List selections = new ArrayList();
  for (Object gear : atg.portal.framework.Utilities.getPortal("default").getGearSet(Collections.reverseOrder()))
    selections.add(new GearSelectedStatus((Gear)gear, selections.isEmpty()));
  Collections.sort(selections);
  for (Object s : selections) { %><%= ((GearSelectedStatus)s).getGear() %>:<%= ((GearSelectedStatus)s).isSelected() %> <% }
%>
