// Stand-in for the portal framework, which no registry serves: a role of a community (RoleImpl).
package atg.userdirectory;

public interface Role {
}
