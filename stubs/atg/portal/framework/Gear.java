// Stand-in for the portal framework, which no registry serves: a gear of a portal (GearImpl).
package atg.portal.framework;

public interface Gear {
}
