package unnamed;

import java.util.Map;

/*
 * Stand-in for the Facebook SDK's codeless event mapping: the app event that a touch or click on
 * a mapped view logs, and the parameters it carries (a parameter with no value takes the text of
 * the view that was clicked); only what the project's copies call.
 */
public final class EventMapping {
    public final String eventName;
    public final Map<String, String> parameters;

    public EventMapping(String eventName, Map<String, String> parameters) {
        this.eventName = eventName;
        this.parameters = parameters;
    }
}
