/*
 * A shared single instance that returns a newly built dependency object on every create call.
 */
package unnamed;

public class Factories {

	public final static Factories INSTANCE = new Factories();

	public PrimaryDependency createPrimaryDependency() {
		return new PrimaryDependency();
	}

	public SecondaryDependency createSecondaryDependency() {
		return new SecondaryDependency();
	}

}
