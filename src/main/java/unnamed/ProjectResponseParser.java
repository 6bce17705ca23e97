package unnamed;

import java.util.List;

/**
 * Reads driver/registration's answer with the holder's converter; a failed status throws
 * AuthException (JsonBodyParser).
 */
public final class ProjectResponseParser extends Lambda implements Function1<HttpResponse, ProjectResponse> {
    public final RequestHolder holder;

    public ProjectResponseParser(RequestHolder holder) {
        super(1);
        this.holder = holder;
    }

    public ProjectResponse invoke(HttpResponse response) {
        List<FormSection> sections = JsonBodyParser.parseBody(holder.listener, response, new ServiceList(), true).getSections();
        return new ProjectResponse(sections);
    }
}
