package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * driver/registration's answer as the registration pages: one page per section, one cell per
 * field.
 */
public final class RegistrationResponseParser extends Lambda implements Function1<HttpResponse, List<RegistrationPage>> {
    public final RequestHolder holder;

    public RegistrationResponseParser(RequestHolder holder) {
        super(1);
        this.holder = holder;
    }

    public Object invoke(Object value) {
        ProjectResponse response = new ProjectResponseParser(holder).invoke((HttpResponse) value);
        List<RegistrationPage> pages = new ArrayList<>(response.sections.size());
        for (FormSection section : response.sections) {
            List<Cell<?>> cells = new ArrayList<>();
            for (FormField<?> field : section.getFields()) {
                cells.add(ProjectResultMapper.toCell(field));
            }
            pages.add(new RegistrationPage(section.getId(), section.getTitle(), cells));
        }
        return pages;
    }
}
