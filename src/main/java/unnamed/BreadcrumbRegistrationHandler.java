/*
 * Handles every breadcrumb event by ignoring it and logging one fixed debug message.
 */
package unnamed;

public class BreadcrumbRegistrationHandler implements BreadcrumbHandler {

    @Override
    public void handleEvent(BreadcrumbEvent event) {
        CrashlyticsLogger.DEFAULT.debug("Could not register handler for breadcrumbs events.");
    }
}
