/*
 * Startable job element that also exposes a PagingViewModel through getDispatcher.
 */
package unnamed;

public interface JobHandle extends Startable, JobElement {
    PagingViewModel getDispatcher();
}
