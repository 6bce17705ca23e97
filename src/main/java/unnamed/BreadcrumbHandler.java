package unnamed;

/** Receives the breadcrumbs (short notes of what the app did) that go with crash reports. */
public interface BreadcrumbHandler {
    void handleEvent(BreadcrumbEvent event);
}
