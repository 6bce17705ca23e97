/*
 * Checked exception that carries a Project status value for whoever catches it.
 */
package unnamed;

public final class StatusException2 extends Exception {

	public final Project status;

	public StatusException2(Project status) {
		this.status = status;
	}

}
