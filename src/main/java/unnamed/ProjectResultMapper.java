/*
 * Maps a ProjectResponse to a RegistrationAction: invoke walks the sections in order and hands
 * each field to toCell, which first derives a display text from the raw value and then switches on
 * the field's type string to pick the cell class and build its Remote value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.threeten.bp.LocalDate;

/**
 * Turns the project's registration form into LoadPages: one RegistrationPage per section, one cell
 * per field by its type. A kept value becomes the cell's Remote value; a field's comment (the
 * server's remark on it) is shown as the cell's error. An unknown type throws.
 */
public final class ProjectResultMapper extends Lambda implements Function1<ProjectResponse, RegistrationViewModel2.RegistrationAction> {
    public final RegistrationViewModel2 viewModel;

    public ProjectResultMapper(RegistrationViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public RegistrationViewModel2.RegistrationAction invoke(ProjectResponse response) {
        // Pages keep the sections' order, and cells keep their fields' order.
        List<RegistrationPage> pages = new ArrayList<>(response.sections.size());
        for (FormSection section : response.sections) {
            List<Cell<?>> cells = new ArrayList<>();
            for (FormField<?> field : section.getFields()) {
                // An unknown type throws out of toCell, so one bad field fails the whole mapping
                // and no LoadPages is returned.
                cells.add(toCell(field));
            }
            pages.add(new RegistrationPage(section.getId(), section.getTitle(), cells));
        }
        return new RegistrationViewModel2.RegistrationAction.LoadPages(pages);
    }

    static Cell<?> toCell(FormField<?> field) {
        int id = field.getId();
        boolean required = field.isRequired();
        Object raw = field.getValue();
        UiText comment = field.getComment() != null ? new UiText.PlainText(field.getComment()) : null;
        String title = field.getTitle();
        // Numbers arrive as doubles; an integral one is shown without a fraction.
        String text = raw instanceof Double && ((Double) raw) == Math.rint((Double) raw)
                ? String.valueOf(((Double) raw).longValue()) : raw != null && !(raw instanceof Map) ? raw.toString() : null;
        // By the text derived above, 5.0 gives "5", 5.5 gives "5.5", a String stays as it is, and
        // null or a Map gives null, so such a field gets no value; only the car case reads raw
        // directly.
        switch (field.getType()) {
            case "text":
            case "int":
                // Only the type string picks NUMBER or TEXT input; the last two arguments are
                // fixed.
                return new TextItem(id, required, text != null ? new Either.Remote<>(text) : null, comment,
                        field.getType().equals("int") ? TextItem.InputType.NUMBER : TextItem.InputType.TEXT, title, null, Integer.MAX_VALUE);
            case "car_gos_number":
                // A missing placeholder becomes an empty string.
                return new CarNumber(id, required, text != null ? new Either.Remote<>(text) : null, comment, title,
                        field.getPlaceholder() != null ? field.getPlaceholder() : "");
            case "enum": {
                // LinkedHashMap keeps the server's option order, mapping title to value; a
                // repeated title keeps its first place but the last value.
                Map<String, String> options = new LinkedHashMap<>();
                if (field.getAvailableValues() != null) {
                    for (LabeledValue value : field.getAvailableValues()) {
                        options.put(value.getTitle(), value.getValue());
                    }
                }
                return new EnumField(id, required, text != null ? new Either.Remote<>(text) : null, comment, title, options);
            }
            // A text shorter than ten characters throws StringIndexOutOfBoundsException, and one
            // that isn't an ISO date fails in LocalDate.parse.
            case "date":
                // ISO dates, possibly with a time after the first ten characters.
                return new DateFormField(id, required, text != null ? new Either.Remote<>(LocalDate.parse(text.substring(0, 10))) : null,
                        comment, title, "dd.MM.yyyy");
            case "image":
            case "avatar": {
                // An image value needs both the text and the field's url.
                Either.Remote<RemoteImage> image = text != null && field.getUrl() != null
                        ? new Either.Remote<>(new RemoteImage(text, field.getUrl())) : null;
                return field.getType().equals("image") ? new ImageCell(id, required, image, comment, title)
                        : new AvatarState(id, required, image, comment, title);
            }
            case "car": {
                Either.Remote<CarValue.CarPair> car = null;
                if (raw instanceof Map) {
                    // A brand, color or model entry that isn't a Map throws ClassCastException.
                    Map<?, ?> brand = (Map<?, ?>) ((Map<?, ?>) raw).get("brand");
                    Map<?, ?> color = (Map<?, ?>) ((Map<?, ?>) raw).get("color");
                    Map<?, ?> model = (Map<?, ?>) ((Map<?, ?>) raw).get("model");
                    // Partial details give no value.
                    if (brand != null && color != null && model != null) {
                        // Ids go through intOf, so 3.0 from JSON gives 3; names, hex and logo are
                        // cast to String.
                        car = new Either.Remote<>(new CarValue.CarPair(
                                new ColorItem(intOf(color.get("id")), (String) color.get("name"), (String) color.get("hex")),
                                new BrandItem(intOf(brand.get("id")), (String) brand.get("name"), (String) brand.get("logo")),
                                new ModelItem(intOf(model.get("id")), (String) model.get("name"))));
                    }
                }
                return new CarValue(id, required, car, comment, title);
            }
            default:
                throw new IllegalStateException("Unknown type: " + field.getType());
        }
    }

    /**
     * Truncates any Number to int; anything else, null included, gives 0.
     */
    static int intOf(Object number) {
        return number instanceof Number ? ((Number) number).intValue() : 0;
    }
}
