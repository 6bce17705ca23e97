package unnamed;

/* Stand-in for Play Core's asset-pack service task: work run on the service's thread, giving a result. */
public interface BackgroundTask {
    Object run();
}
