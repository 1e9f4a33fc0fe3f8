package atg.portal.admin.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Community;
import atg.portal.framework.Utilities;
import atg.portal.framework.impl.repository.CommunityImpl;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.QueryOptions;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.userdirectory.Organization;
import atg.userdirectory.Role;
import atg.userdirectory.User;
import atg.userdirectory.UserDirectory;
import atg.userdirectory.repository.RoleImpl;
import atg.userprofiling.PropertyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;

//------------------------------------------------------------------------------
// Custom tag implementation
//------------------------------------------------------------------------------

/**
 * 
 * This class will have the different versions of calls to get the users/organizations for role/organization/alphabet
 * 
 * This will delegate some of the calls either to the repository or to the LDAP userdirectory depending on the flag given in the portal configuration
 * 
 *
 */
public class GetUsersTag extends ProfileRepositoryTagSupport
{
	public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/adminTaglib.jar/src/atg/portal/admin/taglib/GetUsersTag.java#2 $$Change: 651448 $";

	/*
	 * The resource bundle name of strings to display
	 */
	static final String RESOURCE_BUNDLE_NAME = "atg.portal.admin.taglib.Resources";
	/**
	 * The bundle is loaded when the class initializes. A missing bundle throws
	 * MissingResourceException and the class fails to load. The property-name array below is also
	 * built at class initialization from the property manager.
	 */
	static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	
	// Login, first name and last name properties of the users. 
	private static final String[] PRECACHED_PROPERTIES =
	{ Utilities.getPropertyManager().getLoginPropertyName(), Utilities.getPropertyManager().getFirstNamePropertyName(), Utilities.getPropertyManager().getLastNamePropertyName()};

	/**
	 * This flag is static and public, so setting it enables debug logging for every instance of
	 * this tag at once.
	 */
	public static boolean kDebug = false;
	String mId;

	public void setId(String pId)
	{
		this.mId = pId;
	}

	public String getId()
	{
		return mId;
	}

	/**
	 * Returns the Repository item for the role name given in the given community. 
	 * @param pCommunityId
	 * @param pRoleName
	 * @return RepositoryItem of type role with name as pRoleName
	 */
	private RepositoryItem getRoleItem(String pCommunityId, String pRoleName)
	{
		try
		{
			// This always looks up the portal named "default". Every user and organization lookup
			// in this class does the same.
			Community community = Utilities.getPortal("default").getCommunityById(pCommunityId);
			Role role = community.getRole(pRoleName);
			if (kDebug)
				pageContext.getServletContext()
						.log("Community Role : " + role + " found for role name : " + pRoleName);
			if (role == null)
				return null;
			// This assumes every Role from the community is a RoleImpl. Any other implementation
			// throws ClassCastException, which the catch below does not handle.
			RoleImpl roleImpl = (RoleImpl) role;
			return roleImpl.getRepositoryItem();
		}
		catch (atg.security.SecurityException e)
		{
			// A SecurityException is treated like a missing role, and the caller gets null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The organization is matched by its id string. A null id returns 0 without querying, and a
	 * RepositoryException is logged and also yields 0.
	 */
	public int getUsersCountForOrganization(String pOrganizationID)
	{
		// Check for nuls parameters
		if (pOrganizationID == null)
			return 0;

		// Get all the users for an organization
		int numberOfUsers = 0;
		try
		{
			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();
			QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
			QueryExpression organization = b.createConstantQueryExpression(pOrganizationID);
			Query organizationQuery = b.createComparisonQuery(parentOrganization, organization, QueryBuilder.EQUALS);
			numberOfUsers = view.executeCountQuery(organizationQuery);
		}
		catch (RepositoryException e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		return numberOfUsers;
	}

	public Organization getOrganizationForId(String pOrganizationId)
	{
		Organization organization = null;

		try
		{
			if (kDebug)
				pageContext.getServletContext().log("OrganizationID given : " + pOrganizationId);
			// Any exception here is logged, and the method returns null.
			organization = Utilities.getPortal("default").getUserDirectory()
					.findOrganizationByPrimaryKey(pOrganizationId);

		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("organizationNotFoundException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		if (kDebug)
			pageContext.getServletContext().log("Organization returning  : " + organization);
		return organization;
	}

	/*
	 * Returns a collection of all users for a given organization id
	 */
	public Collection getUsersForOrganization(String pOrganizationId)
	{
		// Check for nuls parameters
		if (pOrganizationId == null)
			return new ArrayList(1);

		// Get all the users for an organization
		try
		{
			Collection childUsers = null;

			if (kDebug)
				pageContext.getServletContext().log("OrganizationId passed  : " + pOrganizationId);
			// A null id, an unknown organization or any exception all give an empty list.
			Organization org = Utilities.getPortal("default").getUserDirectory()
					.findOrganizationByPrimaryKey(pOrganizationId);
			if (org == null)
				return new ArrayList(1);
			childUsers = org.getChildUsers();
			if (kDebug)
				pageContext.getServletContext().log("Child users found  : " + childUsers);
			return childUsers;
		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		return new ArrayList(1);
	}

	public Collection getUsersForOrganizationAndAlphabet(String pOrganizationId, String pAlphabet, int pStartIndex, int pEndIndex, String[] pSortBy)
	{
		// pOrganizationId must name an existing organization. The LDAP branch and the fallback
		// after a RepositoryException both call methods on the result without a null check. That
		// fallback pages members by name and ignores pAlphabet and pSortBy.
		UserDirectory ud = Utilities.getPortal("default").getUserDirectory();
		Organization organization = ud.findOrganizationByPrimaryKey(pOrganizationId);

		// If it is LDAP, let the organization page its members
		if (Utilities.isLDAP())
			return organization.getOrganizationMembersSortOnName(pStartIndex, pEndIndex, SortDirective.DIR_ASCENDING);

		// else continue to set up the repository query and call the repository
		try
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getUsersForOrganizationAndAlphabet method.");
			if (kDebug)
				pageContext.getServletContext().log("Not an LDAP repository");
			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "pOrganizationID : " + pOrganizationId + " pAlphabet : " + pAlphabet + " pStartIndex : "
								+ pStartIndex + " pEndIndxed : " + pEndIndex + " pSortBy : " + pSortBy + "-----");
			// This query compares parentOrganization with the organization item itself. The count
			// and search methods compare it with the id string instead.
			RepositoryItem organizationItem = getProfileRepository().getItem(pOrganizationId, "organization");
			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();

			// Create The Query for the Organization
			QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
			QueryExpression organizationExpression = b.createConstantQueryExpression(organizationItem);
			PropertyManager pmgr = Utilities.getPropertyManager();

			Query organizationQuery = b.createComparisonQuery(parentOrganization, organizationExpression, QueryBuilder.EQUALS);

			// Create the Query For the Alphabet
			QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
			QueryExpression alphabet = b.createConstantQueryExpression(pAlphabet);
			Query startsWithQuery = b.createPatternMatchQuery(lastName, alphabet, QueryBuilder.STARTS_WITH, true);

			//Sorting the users before paging them. 
			//The following code will take care of sorting the users according to the given properties.
			SortDirectives sortDirectives = new SortDirectives();
			if (pSortBy != null)
			{
				// Add the desired sort properties to the directive list.
				for (int i = 0; i < pSortBy.length; i++)
					sortDirectives.addDirective(new SortDirective(pSortBy[i], SortDirective.DIR_ASCENDING));
			}
			String[] precachedPropertyNames =
			{ pmgr.getFirstNamePropertyName(), pmgr.getLastNamePropertyName() };

			RepositoryItem[] alphaUsers;
			// pAlphabet must not be null. "ALL" and the empty string both drop the last-name
			// filter and page the whole organization. A NullPointerException is not a
			// RepositoryException, so it leaves this method uncaught.
			if (!pAlphabet.equals("ALL") && !pAlphabet.equals(""))
			{
				Query[] pieces =
				{ organizationQuery, startsWithQuery };
				Query andQuery = b.createAndQuery(pieces);
				alphaUsers =
						view.executeQuery(andQuery, new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));
			}// if
			else
			{
				alphaUsers =
						view.executeQuery(organizationQuery,
								new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));
			}// else
			return convertRepositoryItemsToCollectionOfUser(alphaUsers);
		}
		catch (RepositoryException e)
		{
			Utilities.logError(e);
		}
		// On a repository failure fall back to the organization's own member paging
		return organization.getOrganizationMembersSortOnName(pStartIndex, pEndIndex, SortDirective.DIR_ASCENDING);
	}

	/*
	 * Returns a collection of all users for a given role Alphabet.
	 * One of the following is a valid call - using a Community ID to find those users
	 * with a particular UserType (role) - 
	 * String pUserType, String CommunityID
	 */
	public Collection getUsersForRoleAndAlphabet(String pRoleName, String pAlphabet, String pCommunityId, int pStartIndex, int pEndIndex,
			String[] pSortBy)
	{
		// Check if it is an LDAp repository
		if (!Utilities.isLDAP())
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getUsersForRoleAndAlphabet method.");

			if (kDebug)
				pageContext.getServletContext().log("Not an LDAP repository.");
			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "pRoleName : " + pRoleName + " pAlphabet : " + pAlphabet + " pCommunityId : "
								+ pCommunityId + " pStartIndex : " + pStartIndex + " pEndIndxed : " + pEndIndex + " pSortBy : " + pSortBy
								+ "-----");

			RepositoryItem[] alphaUsers = null;

			try
			{
				RepositoryView view = getProfileRepository().getView("user");
				QueryBuilder b = view.getQueryBuilder();

				PropertyManager pmgr = Utilities.getPropertyManager();
				QueryExpression roles = b.createPropertyQueryExpression(pmgr.getRolesPropertyName());
				RepositoryItem roleItem = getRoleItem(pCommunityId, pRoleName);
				// If Role ID not found for the Community returning an empty set
				if (roleItem == null)
					return new HashSet(1);

				QueryExpression roleItemQuery = b.createConstantQueryExpression(roleItem);
				Query roleQuery = b.createIncludesQuery(roles, roleItemQuery);

				// Create the query for Last Name starting with the specified letter
				QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
				QueryExpression alphabet = b.createConstantQueryExpression(pAlphabet);
				Query startsWithQuery = b.createPatternMatchQuery(lastName, alphabet, QueryBuilder.STARTS_WITH, true);

				//Sorting the users before paging them. 
				//The following code will take care of sorting the users according to the given properties.
				SortDirectives sortDirectives = new SortDirectives();
				if (pSortBy != null)
				{
					// Add the desired sort properties to the directive list.
					for (int i = 0; i < pSortBy.length; i++)
						sortDirectives.addDirective(new SortDirective(pSortBy[i], SortDirective.DIR_ASCENDING));
				}
				String[] precachedPropertyNames =
				{ pmgr.getFirstNamePropertyName(), pmgr.getLastNamePropertyName() };

				// The same pAlphabet rule applies here. A NullPointerException is not caught by
				// the RepositoryException handler, so it never reaches the community fallback.
				if (!pAlphabet.equals("ALL") && !pAlphabet.equals(""))
				{
					Query[] pieces =
					{ roleQuery, startsWithQuery };
					Query andQuery = b.createAndQuery(pieces);
					alphaUsers =
							view.executeQuery(andQuery, new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));
				}// if
				else
				{
					if (kDebug)
						pageContext.getServletContext().log("REPOSITORY QUERY:" + roleQuery);
					alphaUsers =
							view.executeQuery(roleQuery, new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));
				}// else

				return convertRepositoryItemsToCollectionOfUser(alphaUsers);
			}
			catch (RepositoryException e)
			{
				pageContext.getServletContext()
						.log(ResourceUtils.getMsgResource("communityNotFound", RESOURCE_BUNDLE_NAME, sResourceBundle), e);
			}
		}
		// This path runs directly when the user directory is LDAP. It also runs when the
		// repository query above throws a RepositoryException. It filters only by role and ignores
		// pAlphabet.
		try
		{
			Community community = Utilities.getPortal("default").getCommunityById(pCommunityId);
			RepositoryItem[] users =
					((CommunityImpl)community).getUsersForRole(pStartIndex, pEndIndex - pStartIndex, pSortBy, SortDirective.DIR_ASCENDING, pRoleName);
			return convertRepositoryItemsToCollectionOfUser(users);
		}
		catch (atg.security.SecurityException e)
		{
			Utilities.logError(e);
		}
		// Callers must handle null here. A SecurityException from the community lookup yields
		// null, while every other empty outcome of this method is an empty collection.
		return null;
	}

	/*
	 * Returns a collection of all organizations for a given role in a community
	 */
	public Collection getOrganizationsForRole(String pRoleName, String pCommunityId)
	{
		if (kDebug)
			pageContext.getServletContext().log("Called getOrganizationsForRole method.");

		if (kDebug)
			pageContext.getServletContext().log(
					"Search Criteria ----- " + "pRoleName : " + pRoleName + " pCommunityId : " + pCommunityId + "-----");

		RepositoryItem[] organizations = null;

		try
		{
			RepositoryView view = getProfileRepository().getView("organization");
			QueryBuilder b = view.getQueryBuilder();

			// Get the role item of the community
			QueryExpression roles = b.createPropertyQueryExpression("roles");
			RepositoryItem roleItem = getRoleItem(pCommunityId, pRoleName);
			QueryExpression roleItemQuery = b.createConstantQueryExpression(roleItem);
			Query roleQuery = b.createIncludesQuery(roles, roleItemQuery);

			organizations = view.executeQuery(roleQuery);
		}
		catch (RepositoryException e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		// On error organizations is still null, which the converter turns into an empty list.
		return convertRepositoryItemsToCollectionOfOrganization(organizations);
	}

	public Collection getUsersForRoleAndOrganizationAndAlphabet(String pRoleName, String pOrganizationId, String pAlphabet,
			String pCommunityId, int pStartIndex, int pEndIndex, String[] pSortBy)
	{
		RepositoryItem[] users = null;
		try
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getUsersForRoleAndOrganizationAndAlphabet method.");

			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "pRoleName : " + pRoleName + " pOrganizationId : " + pOrganizationId + " pAlphabet : "
								+ pAlphabet + " pCommunityId : " + pCommunityId + "-----");
			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();

			//Sorting the users before paging them. 
			//The following code will take care of sorting the users according to the given properties.
			SortDirectives sortDirectives = new SortDirectives();
			if (pSortBy != null)
			{
				// Add the desired sort properties to the directive list.
				for (int i = 0; i < pSortBy.length; i++)
					sortDirectives.addDirective(new SortDirective(pSortBy[i], SortDirective.DIR_ASCENDING));
			}

			// Role Query
			QueryExpression roles = b.createPropertyQueryExpression("roles");
			RepositoryItem roleItem = getRoleItem(pCommunityId, pRoleName);
			QueryExpression roleItemQuery = b.createConstantQueryExpression(roleItem);
			Query roleQuery = b.createIncludesQuery(roles, roleItemQuery);

			// Organization Query
			QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
			QueryExpression organization = b.createConstantQueryExpression(pOrganizationId);
			PropertyManager pmgr = Utilities.getPropertyManager();

			Query organizationQuery = b.createComparisonQuery(parentOrganization, organization, QueryBuilder.EQUALS);

			// Create the query for Last Name starting with the specified letter
			QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
			QueryExpression alphabet = b.createConstantQueryExpression(pAlphabet);
			Query startsWithQuery = b.createPatternMatchQuery(lastName, alphabet, QueryBuilder.STARTS_WITH, true);
			String[] precachedPropertyNames =
			{ pmgr.getFirstNamePropertyName(), pmgr.getLastNamePropertyName() };

			Query andQuery;
			// In this method the general handler catches a null pAlphabet, so the method logs the
			// error and returns an empty collection.
			if (!pAlphabet.equals("ALL") && !pAlphabet.equals(""))
			{
				// Execute the Query with the Alphabet Query
				Query[] pieces =
				{ roleQuery, organizationQuery, startsWithQuery };
				andQuery = b.createAndQuery(pieces);
			}
			else
			{
				// Execute the Query Without the Alphabet Query
				Query[] pieces =
				{ roleQuery, organizationQuery };
				andQuery = b.createAndQuery(pieces);
			}
			users = view.executeQuery(andQuery, new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));
		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		return convertRepositoryItemsToCollectionOfUser(users);
	}

	/**
	 * This is the unpaged variant. It returns every matching user, and this code applies no sort
	 * directives.
	 */
	public Collection getUsersForRoleAndOrganizationAndAlphabet(String pRoleName, String pOrganizationId, String pAlphabet,
			String pCommunityId)
	{
		RepositoryItem[] users = null;
		try
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getUsersForRoleAndOrganizationAndAlphabet method.");

			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "pRoleName : " + pRoleName + " pOrganizationId : " + pOrganizationId + " pAlphabet : "
								+ pAlphabet + " pCommunityId : " + pCommunityId + "-----");
			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();

			// Role Query
			QueryExpression roles = b.createPropertyQueryExpression("roles");
			RepositoryItem roleItem = getRoleItem(pCommunityId, pRoleName);
			QueryExpression roleItemQuery = b.createConstantQueryExpression(roleItem);
			Query roleQuery = b.createIncludesQuery(roles, roleItemQuery);

			// Organization Query
			QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
			QueryExpression organization = b.createConstantQueryExpression(pOrganizationId);
			PropertyManager pmgr = Utilities.getPropertyManager();

			Query organizationQuery = b.createComparisonQuery(parentOrganization, organization, QueryBuilder.EQUALS);

			// Create the query for Last Name starting with the specified letter
			QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
			QueryExpression alphabet = b.createConstantQueryExpression(pAlphabet);
			Query startsWithQuery = b.createPatternMatchQuery(lastName, alphabet, QueryBuilder.STARTS_WITH, true);
			Query andQuery;
			if (!pAlphabet.equals("ALL") && !pAlphabet.equals(""))
			{
				// Execute the Query with the Alphabet Query
				Query[] pieces =
				{ roleQuery, organizationQuery, startsWithQuery };
				andQuery = b.createAndQuery(pieces);
			}
			else
			{
				// Execute the Query Without the Alphabet Query
				Query[] pieces =
				{ roleQuery, organizationQuery };
				andQuery = b.createAndQuery(pieces);
			}

			users = view.executeQuery(andQuery);
		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		return convertRepositoryItemsToCollectionOfUser(users);
	}

	public int getSearchUserCount(String pOrganizationId, String pFirstName, String pLastName, String pLoginName, String pEmail)
	{
		int userCount = 0;
		try
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getSearchUserCount method.");

			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "\n pFirstName : " + pFirstName + "\n pLast : " + pLastName + "\n pLoginName : "
								+ pLoginName + "\n pOrganizationId : " + pOrganizationId + "\n pEmail : " + pEmail + "\n-----");

			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();

			// isUnRestrained stays true only when every criterion is null or empty. In that case
			// all users are counted rather than building an AND of zero parts. These filters must
			// stay identical to getUsersForLoginAndNameAndEmailAndOrganization so the count
			// matches the rows that method pages.
			boolean isUnRestrained = true;

			ArrayList QueryParts = new ArrayList();

			PropertyManager pmgr = Utilities.getPropertyManager();

			if (pOrganizationId != null && !pOrganizationId.equals(""))
			{
				QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
				QueryExpression organization = b.createConstantQueryExpression(pOrganizationId);
				Query organizationQuery = b.createComparisonQuery(parentOrganization, organization, QueryBuilder.EQUALS);
				QueryParts.add(organizationQuery);
				isUnRestrained = false;
			}

			if (pFirstName != null && !pFirstName.equals(""))
			{
				// Create the query for First Name starting with the specified text
				QueryExpression firstName = b.createPropertyQueryExpression(pmgr.getFirstNamePropertyName());
				QueryExpression firstNameV = b.createConstantQueryExpression(pFirstName);
				Query startsWithQueryB = b.createPatternMatchQuery(firstName, firstNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryB);
				isUnRestrained = false;
			}
			if (pLastName != null && !pLastName.equals(""))
			{
				QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
				QueryExpression lastNameV = b.createConstantQueryExpression(pLastName);
				Query startsWithQueryA = b.createPatternMatchQuery(lastName, lastNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryA);
				isUnRestrained = false;
			}
			if (pLoginName != null && !pLoginName.equals(""))
			{
				// Create the query for Login Name starting with the specified text
				QueryExpression loginName = b.createPropertyQueryExpression(pmgr.getLoginPropertyName());
				QueryExpression loginNameV = b.createConstantQueryExpression(pLoginName);
				Query startsWithQueryC = b.createPatternMatchQuery(loginName, loginNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryC);
				isUnRestrained = false;
			}
			if (pEmail != null && !pEmail.equals(""))
			{
				// Create the query for Email starting with the specified text
				QueryExpression email = b.createPropertyQueryExpression(pmgr.getEmailAddressPropertyName());
				QueryExpression emailV = b.createConstantQueryExpression(pEmail);
				Query startsWithQueryD = b.createPatternMatchQuery(email, emailV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryD);
				isUnRestrained = false;
			}

			Query[] pieces = (Query[]) QueryParts.toArray(new Query[0]);

			Query andQuery;
			// If no search parameters were specified then we create an unconstrained query
			if (isUnRestrained)
			{
				andQuery = b.createUnconstrainedQuery();
			}
			else
				// Otherwise we create the query as specified above.
				andQuery = b.createAndQuery(pieces);
			// Any exception leaves userCount at 0 after logging.
			userCount = view.executeCountQuery(andQuery);
		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}

		return userCount;
	}

	public Collection getUsersForLoginAndNameAndEmailAndOrganization(String pOrganizationId, String pFirstName, String pLastName,
			String pLoginName, String pEmail, int pStartIndex, int pEndIndex, String[] pSortBy)
	{
		RepositoryItem[] users = null;
		try
		{
			if (kDebug)
				pageContext.getServletContext().log("Called getUsersForLoginAndNameAndEmailAndOrganization method.");

			if (kDebug)
				pageContext.getServletContext().log(
						"Search Criteria ----- " + "\n pFirstName : " + pFirstName + "\n pLast : " + pLastName + "\n pLoginName : "
								+ pLoginName + "\n pOrganizationId : " + pOrganizationId + "\n pEmail : " + pEmail + "\n-----");

			RepositoryView view = getProfileRepository().getView("user");
			QueryBuilder b = view.getQueryBuilder();

			boolean isUnRestrained = true;

			ArrayList QueryParts = new ArrayList();

			PropertyManager pmgr = Utilities.getPropertyManager();

			//Sorting the users before paging them. 
			//By default the users are sorted by the searched properties.
			SortDirectives sortDirectives = new SortDirectives();

			if (pOrganizationId != null && !pOrganizationId.equals(""))
			{
				QueryExpression parentOrganization = b.createPropertyQueryExpression("parentOrganization");
				QueryExpression organization = b.createConstantQueryExpression(pOrganizationId);
				Query organizationQuery = b.createComparisonQuery(parentOrganization, organization, QueryBuilder.EQUALS);
				QueryParts.add(organizationQuery);
				isUnRestrained = false;
			}

			// Each supplied criterion also adds its property to the default sort. The criteria are
			// checked in a fixed order, so sort priority follows it: first name, last name, login,
			// email.
			if (pFirstName != null && !pFirstName.equals(""))
			{
				// Create the query for First Name starting with the specified text
				QueryExpression firstName = b.createPropertyQueryExpression(pmgr.getFirstNamePropertyName());
				QueryExpression firstNameV = b.createConstantQueryExpression(pFirstName);
				Query startsWithQueryB = b.createPatternMatchQuery(firstName, firstNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryB);
				// Sort the search result by the searched property
				sortDirectives.addDirective(new SortDirective(pmgr.getFirstNamePropertyName(), SortDirective.DIR_ASCENDING));
				isUnRestrained = false;
			}
			if (pLastName != null && !pLastName.equals(""))
			{
				QueryExpression lastName = b.createPropertyQueryExpression(pmgr.getLastNamePropertyName());
				QueryExpression lastNameV = b.createConstantQueryExpression(pLastName);
				Query startsWithQueryA = b.createPatternMatchQuery(lastName, lastNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryA);
				// Sort the search result by the searched property
				sortDirectives.addDirective(new SortDirective(pmgr.getLastNamePropertyName(), SortDirective.DIR_ASCENDING));
				isUnRestrained = false;
			}
			if (pLoginName != null && !pLoginName.equals(""))
			{
				// Create the query for Login Name starting with the specified text
				QueryExpression loginName = b.createPropertyQueryExpression(pmgr.getLoginPropertyName());
				QueryExpression loginNameV = b.createConstantQueryExpression(pLoginName);
				Query startsWithQueryC = b.createPatternMatchQuery(loginName, loginNameV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryC);
				// Sort the search result by the searched property
				sortDirectives.addDirective(new SortDirective(pmgr.getLoginPropertyName(), SortDirective.DIR_ASCENDING));
				isUnRestrained = false;
			}
			if (pEmail != null && !pEmail.equals(""))
			{
				// Create the query for Email starting with the specified text
				QueryExpression email = b.createPropertyQueryExpression(pmgr.getEmailAddressPropertyName());
				QueryExpression emailV = b.createConstantQueryExpression(pEmail);
				Query startsWithQueryD = b.createPatternMatchQuery(email, emailV, QueryBuilder.STARTS_WITH, true);
				QueryParts.add(startsWithQueryD);
				// Sort the search result by the searched property
				sortDirectives.addDirective(new SortDirective(pmgr.getEmailAddressPropertyName(), SortDirective.DIR_ASCENDING));
				isUnRestrained = false;
			}

			String[] precachedPropertyNames =
			{ pmgr.getFirstNamePropertyName(), pmgr.getLastNamePropertyName() };

			// If the sort by parameter was specified then create a sort directives using that instead of the default defined above.
			if (pSortBy != null)
			{
				// A non-null pSortBy replaces the default directives entirely. An empty array
				// therefore leaves no sort directives at all.
				sortDirectives = new SortDirectives();
				// Add the desired sort properties to the directive list.
				for (int i = 0; i < pSortBy.length; i++)
					sortDirectives.addDirective(new SortDirective(pSortBy[i], SortDirective.DIR_ASCENDING));
			}

			Query[] pieces = (Query[]) QueryParts.toArray(new Query[0]);

			Query andQuery;

			// If no search parameters were specified then we create an unconstrained query
			if (isUnRestrained)
			{
				// With no criteria, the whole user view is paged and sorted.
				andQuery = b.createUnconstrainedQuery();
			}
			else
				// Otherwise we create the query as specified above.
				andQuery = b.createAndQuery(pieces);

			users = view.executeQuery(andQuery, new QueryOptions(pStartIndex, pEndIndex, sortDirectives, precachedPropertyNames));

		}
		catch (Exception e1)
		{
			pageContext.getServletContext()
					.log(ResourceUtils.getMsgResource("profileQueryException", RESOURCE_BUNDLE_NAME, sResourceBundle), e1);
		}
		return convertRepositoryItemsToCollectionOfUser(users);
	}

	/*
	 * Returns a collection of users from the RepositoryItem array
	 */
	private Collection convertRepositoryItemsToCollectionOfUser(RepositoryItem[] pItems)
	{
		if (pItems == null && kDebug)
			pageContext.getServletContext().log("No users found.");

		// Failed queries leave their result array null, and it becomes an empty list here. So the
		// search methods return an empty collection rather than null on repository errors.
		if (pItems == null)
			return new ArrayList(1);

		Collection users = new ArrayList(pItems.length);
		for (int i = 0; i < pItems.length; i++)
		{
			// Each item is resolved again through the user directory by repository id. Items with
			// no matching User are dropped, so a page can hold fewer users than requested.
			User user = Utilities.getPortal("default").getUserDirectory()
					.findUserByPrimaryKey(pItems[i].getRepositoryId());
			if (user != null)
				users.add(user);
		}

		if (kDebug)
			pageContext.getServletContext().log("Users Found : " + users);
		return users;
	}

	/*
	 * Returns a collection of organizations from the RepositoryItem array
	 */
	private Collection convertRepositoryItemsToCollectionOfOrganization(RepositoryItem[] pItems)
	{
		if (pItems == null && kDebug)
			pageContext.getServletContext().log("No organizations found.");

		if (pItems == null)
			return new ArrayList(1);

		Collection orgs = new ArrayList(pItems.length);
		for (int i = 0; i < pItems.length; i++)
		{
			// Items with no matching Organization are dropped, so the result can be shorter than
			// the query result.
			Organization org = Utilities.getPortal("default").getUserDirectory()
					.findOrganizationByPrimaryKey(pItems[i].getRepositoryId());
			if (org != null)
				orgs.add(org);
		}

		if (kDebug)
			pageContext.getServletContext().log("Organizations Found : " + orgs);

		return orgs;
	}

	@Override
	public int doStartTag()
	{
		if (getProfileRepository() != null)
		{
			// This publishes the tag under its id so the body can call the lookup methods. The id
			// must be set, because the JSP page context rejects a null attribute name.
			pageContext.setAttribute(getId(), this);
			return EVAL_BODY_INCLUDE;
		}
		// Without a profile repository every query method would fail, so only an error is logged
		// and the body is skipped.
		pageContext.getServletContext()
				.log(ResourceUtils.getMsgResource("profileRepositoryError", RESOURCE_BUNDLE_NAME, sResourceBundle));
		return SKIP_BODY;
	}
}
