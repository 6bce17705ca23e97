/*
 * Turns an HTTP response into a list of RegistrationPage objects, one for each section of the
 * parsed body. It first builds a new JsonConverter from the settings of the converter held in
 * settings.listener and registers a FieldValueAdapter for the PageResultList type. It then hands
 * that converter and the response to JsonBodyParser. The base converter's map and factory lists
 * are copied into fresh collections, so the registrations made here do not alter it. Each field of
 * each section is mapped by its type string to a cell class, and a field whose type matches no
 * case stops the whole conversion with IllegalStateException.
 */
package unnamed;
import kotlin.text.Regex;
import kotlin.collections.MapsKt;
import org.threeten.bp.LocalDate;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A single-argument function from an HttpResponse to pages. It keeps only the RequestHolder, whose
 * converter is read again on every call.
 */
public final class ItemListBuilder extends LambdaBase implements Function1<HttpResponse, List<? extends RegistrationPage>> {
    public final RequestHolder settings;

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        // The adapter is registered for the Type captured by a new PageResultList, so every call
        // targets that same type.
        Type fieldValueType = new PageResultList().type;
        JsonConverter baseConverter = settings.listener;
        // Fails fast with NullPointerException when the holder has no converter, before any
        // copying starts.
        Objects.requireNonNull(baseConverter);
        ClassExclusionFactory defaultExclusion = ClassExclusionFactory.instance;
        // These mutable copies are filled from the base converter below. Adding the field value
        // adapter to them therefore changes only the converter built in this call.
        HashMap adapterColl = new HashMap<>();
        ArrayList builderFactories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ClassExclusionFactory constructorConstructor = baseConverter.excluder;
        com.google.gson.FieldNamingStrategy fieldNamingPolicy = baseConverter.fieldNamingPolicy;
        adapterColl.putAll(baseConverter.instanceCreatorMap);
        boolean serializeNulls = baseConverter.serializeNulls;
        boolean complexMapKeys = baseConverter.complexMapKeySerialization;
        boolean escapeHtml = baseConverter.generateNonExecutableJson;
        boolean prettyPrinting = baseConverter.prettyPrinting;
        boolean htmlSafe = baseConverter.htmlSafe;
        boolean lenient = baseConverter.lenient;
        boolean serializeSpecialFloats = baseConverter.serializeSpecialFloatingPointValues;
        com.google.gson.LongSerializationPolicy longSerializationPolicy = baseConverter.longSerializationPolicy;
        String datePattern = baseConverter.datePattern;
        int dateStyle = baseConverter.dateStyle;
        int timeStyle = baseConverter.timeStyle;
        builderFactories.addAll(baseConverter.builderFactories);
        hierarchyFactories.addAll(baseConverter.hierarchyFactories);

        // Register the field value adapter on a copy of the base converter's settings
        FieldValueAdapter valueAdapter = new FieldValueAdapter();
        boolean isSerializer = (Object) valueAdapter instanceof JsonSerializer;
        Checks.checkArgument(true);
        // The adapter goes into the instance-creator map only when it also implements
        // InstanceFactory. Otherwise the map holds just the copied entries.
        if ((Object) valueAdapter instanceof InstanceFactory) {
            adapterColl.put(fieldValueType, (InstanceFactory) (Object) valueAdapter);
        }
        ItemListBase typeHandle = new ItemListBase<>(fieldValueType);
        // True only when the handle's type and raw type are the same object. The factory receives
        // this flag as its match-raw-type argument.
        boolean matchRawType = typeHandle.type == typeHandle.rawType;
        builderFactories.add(new ReflectiveTypeAdapter.SingleTypeAdapterFactory(valueAdapter, typeHandle, matchRawType, null));
        // An adapter that is also a TypeAdapter gets a second, direct factory for the same
        // type.
        if ((Object) valueAdapter instanceof TypeAdapter) {
            ItemListBase adapterHandle = new ItemListBase<>(fieldValueType);
            TypeAdapter typeAdapter = (TypeAdapter) (Object) valueAdapter;
            TypeAdapterFactory classAdapter = TypeAdapters.CLASS_FACTORY;
            builderFactories.add(new SingleTypeAdapterFactory(adapterHandle, typeAdapter));
        }
        int size = builderFactories.size();
        // Capacity leaves room for the three date factories added below. For example, 2 builder
        // factories and 1 hierarchy factory give 2 + 1 + 3 = 6 slots.
        int totalFactories = hierarchyFactories.size() + size + 3;
        ArrayList res = new ArrayList<>(totalFactories);
        res.addAll(builderFactories);
        // Builder factories are reversed, and hierarchy factories are reversed and appended after
        // them, so whatever was added last comes first. Builders [A, B, V] become [V, B, A], which
        // puts the field value adapter's factory ahead of the copied ones.
        Collections.reverse(res);
        ArrayList hierarchyFactoriesClone = new ArrayList<>(hierarchyFactories);
        Collections.reverse(hierarchyFactoriesClone);
        res.addAll(hierarchyFactoriesClone);

        // Date adapters are added only for a pattern or for explicit date and time styles
        dateAdapters:
        {
            DefaultDateFormat dateAdapterProvider;
            DefaultDateFormat dateTimeAdapterProvider;
            DefaultDateFormat sqlDateAdapterProvider;
            // A pattern counts only when it has non-whitespace text. A pattern made only of spaces
            // is treated as absent, and the style branch decides.
            if (datePattern != null && !"".equals(datePattern.trim())) {
                dateAdapterProvider = new DefaultDateFormat(Date.class, datePattern);
                dateTimeAdapterProvider = new DefaultDateFormat(Timestamp.class, datePattern);
                sqlDateAdapterProvider = new DefaultDateFormat(java.sql.Date.class, datePattern);
            } else {
                // With no usable pattern, all three date adapters are skipped when either style
                // equals 2. Style-based adapters are built only when both styles differ from 2.
                if (dateStyle == 2 || timeStyle == 2) {
                    break dateAdapters;
                }

                dateAdapterProvider = new DefaultDateFormat(Date.class, dateStyle, timeStyle);
                dateTimeAdapterProvider = new DefaultDateFormat(Timestamp.class, dateStyle, timeStyle);
                sqlDateAdapterProvider = new DefaultDateFormat(java.sql.Date.class, dateStyle, timeStyle);
            }
            TypeAdapterFactory classAdapter = TypeAdapters.CLASS_FACTORY;
            // The date factories go after every copied factory: one each for java.util.Date,
            // Timestamp and java.sql.Date, all built from the same pattern or styles.
            res.add(new ClassAdapterFactory(Date.class, dateAdapterProvider));
            res.add(new ClassAdapterFactory(Timestamp.class, dateTimeAdapterProvider));
            res.add(new ClassAdapterFactory(java.sql.Date.class, sqlDateAdapterProvider));
        }

        // The new converter receives the copied builder and hierarchy lists as well as the
        // assembled list res. The parse below runs with this converter, not the base one.
        JsonConverter converter = new JsonConverter(constructorConstructor, fieldNamingPolicy, adapterColl, serializeNulls, complexMapKeys, escapeHtml, htmlSafe, prettyPrinting, lenient, serializeSpecialFloats, longSerializationPolicy, datePattern, dateStyle, timeStyle, builderFactories, hierarchyFactories, res);
        Iterable sections = JsonBodyParser.parseBody(converter, response, new ServiceList(), true).getSections();

        ArrayList cellItems = new ArrayList<>(Checks.collectionSizeOrDefault(sections, 10));
        // Sections keep their parsed order. Each becomes one RegistrationPage with the section's
        // id and title and the cells built from its fields, in field order.
        for (FormSection section : (Iterable<FormSection>) sections) {
            int sectionId = section.getId();
            String sectionTitle = section.getTitle();
            Iterable sectionFields = section.getFields();
            ArrayList cells = new ArrayList<>(Checks.collectionSizeOrDefault(sectionFields, 10));
            for (FormField field : (Iterable<FormField>) sectionFields) {
                String type = field.getType();
                Cell cell;
                // Matching is exact and case-sensitive. A null type makes the string switch throw
                // NullPointerException before any case is tried.
                switch (type) {
                    case "avatar": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Either.Remote value;
                        // An avatar gets a value only when both the value and the URL are present.
                        // If either is null, the cell is still built, with a null value, instead
                        // of failing.
                        if (field.getValue() != null && field.getUrl() != null) {
                            // A present value must be a String or an Integer. It is turned into a
                            // string for RemoteImage, so Integer 42 becomes the id "42", and any
                            // other type fails the check.
                            if (!(field.getValue() instanceof String) && !(field.getValue() instanceof Integer)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            Object imageId = field.getValue();
                            String url = field.getUrl();
                            RemoteImage source = new RemoteImage(String.valueOf(imageId), url);
                            value = new Either.Remote<>(source);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        // Each case wraps a non-null comment as a PlainText hint and passes null
                        // when there is no comment.
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        cell = new AvatarState(id, required, value, hint, title);
                        cells.add(cell);
                        continue;
                    }
                    case "car": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            // A present car value must already be a CarDetails object. A value of
                            // any other type throws.
                            if (!(rawValue instanceof CarDetails)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            CarDetails details = (CarDetails) rawValue;
                            // If the brand, color or model is missing, the value becomes null
                            // instead of throwing, so a partly filled car yields a cell with no
                            // value.
                            if (details.getBrand() != null && details.getColor() != null && details.getModel() != null) {
                                int brandId = details.getBrand().getId();
                                String brandName = details.getBrand().getName();
                                String brandCode = details.getBrand().getLogo();
                                BrandItem brandItem = new BrandItem(brandId, brandName, brandCode);
                                int colorId = details.getColor().getId();
                                String colorName = details.getColor().getName();
                                String colorHex = details.getColor().getHex();
                                ColorItem colorItem = new ColorItem(colorId, colorName, colorHex);
                                int modelId = details.getModel().getId();
                                String modelName = details.getModel().getName();
                                ModelItem modelItem = new ModelItem(modelId, modelName);
                                // The pair takes color first, then brand, then model, which
                                // differs from the order in which they are read above.
                                CarValue.CarPair carPair = new CarValue.CarPair(colorItem, brandItem, modelItem);
                                value = new Either.Remote<>(carPair);
                            } else {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        cell = new CarValue(id, required, value, hint, title);
                        cells.add(cell);
                        continue;
                    }
                    case "int": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            // Even this numeric field requires a String value, and that value is
                            // stored as it is, without parsing.
                            if (!(rawValue instanceof String)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            value = new Either.Remote<>(rawValue);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        InputPattern fieldOptions = field.getPattern();
                        String pattern;
                        Regex regex;
                        // A regex is compiled only when the field has a pattern object with a
                        // non-null regex string. An invalid expression throws from the Regex
                        // constructor and aborts the conversion.
                        if (fieldOptions != null && (pattern = fieldOptions.getRegex()) != null) {
                            regex = new Regex(pattern);
                        } else {
                            regex = null;
                        }
                        String title = field.getTitle();
                        InputPattern lengthOptions = field.getPattern();
                        // Without a pattern object the length is unlimited (Integer.MAX_VALUE).
                        // With one, its max length is used exactly as given.
                        int maxLength = lengthOptions != null ? lengthOptions.getMaxLength() : Integer.MAX_VALUE;
                        // This case differs from the text case only in passing InputType.NUMBER.
                        TextItem.InputType inputType = TextItem.InputType.NUMBER;
                        cell = new TextItem(id, required, value, hint, inputType, title, regex, maxLength);
                        cells.add(cell);
                        continue;
                    }
                    case "date": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            if (!(rawValue instanceof String)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // The stored date string is parsed with DatePattern.DEFAULT's
                            // formatter, not with the field's own dateFormat. Text that does not
                            // match that formatter throws DateTimeParseException.
                            LocalDate date = LocalDate.parse((CharSequence) rawValue, DatePattern.DEFAULT.formatter);
                            value = new Either.Remote<>(date);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        InputPattern fieldOptions = field.getPattern();
                        String dateFormat;
                        if (fieldOptions != null) {
                            dateFormat = fieldOptions.getDateFormat();
                        } else {
                            dateFormat = null;
                        }
                        // The field's dateFormat is mandatory: a missing pattern object or a null
                        // format throws. This check runs only after the value has been parsed.
                        if (dateFormat == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        cell = new DateFormField(id, required, value, hint, title, dateFormat);
                        cells.add(cell);
                        continue;
                    }
                    case "enum": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            if (!(rawValue instanceof String)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            value = new Either.Remote<>(rawValue);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        Iterable labeledValues = field.getAvailableValues();
                        Map options;
                        if (labeledValues != null) {
                            ArrayList pairs = new ArrayList<>(Checks.collectionSizeOrDefault(labeledValues, 10));
                            for (LabeledValue item : (Iterable<LabeledValue>) labeledValues) {
                                String itemTitle = item.getTitle();
                                String itemValue = item.getValue();
                                pairs.add(new kotlin.Pair(itemTitle, itemValue));
                            }
                            // Each available value becomes an entry mapping its title to its
                            // value. When titles repeat, toMap keeps the last one, so [("A","1"),
                            // ("A","2")] gives {A=2} and the first option is lost.
                            options = MapsKt.toMap(pairs);
                            if (options == null) {
                                options = ImmutableEmptyMap.INSTANCE;
                            }
                        } else {
                            // With no available values, the shared empty map is used, so EnumField
                            // always receives a map.
                            options = ImmutableEmptyMap.INSTANCE;
                        }
                        cell = new EnumField(id, required, value, hint, title, options);
                        cells.add(cell);
                        continue;
                    }
                    case "text": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            if (!(rawValue instanceof String)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            value = new Either.Remote<>(rawValue);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        InputPattern fieldOptions = field.getPattern();
                        String pattern;
                        Regex regex;
                        if (fieldOptions != null && (pattern = fieldOptions.getRegex()) != null) {
                            regex = new Regex(pattern);
                        } else {
                            regex = null;
                        }
                        String title = field.getTitle();
                        InputPattern lengthOptions = field.getPattern();
                        int maxLength = lengthOptions != null ? lengthOptions.getMaxLength() : Integer.MAX_VALUE;
                        // This case is the same as the int case apart from InputType.TEXT.
                        TextItem.InputType inputType = TextItem.InputType.TEXT;
                        cell = new TextItem(id, required, value, hint, inputType, title, regex, maxLength);
                        cells.add(cell);
                        continue;
                    }
                    case "image": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Either.Remote value;
                        // Image fields follow the avatar rules exactly, including the String or
                        // Integer check, but build an ImageCell.
                        if (field.getValue() != null && field.getUrl() != null) {
                            if (!(field.getValue() instanceof String) && !(field.getValue() instanceof Integer)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            Object imageId = field.getValue();
                            String url = field.getUrl();
                            RemoteImage source = new RemoteImage(String.valueOf(imageId), url);
                            value = new Either.Remote<>(source);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        cell = new ImageCell(id, required, value, hint, title);
                        cells.add(cell);
                        continue;
                    }
                    case "car_gos_number": {
                        int id = field.getId();
                        boolean required = field.isRequired();
                        Object rawValue = field.getValue();
                        Either.Remote value;
                        if (rawValue != null) {
                            if (!(rawValue instanceof String)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            value = new Either.Remote<>(rawValue);
                        } else {
                            value = null;
                        }
                        String comment = field.getComment();
                        UiText.PlainText hint = comment != null ? new UiText.PlainText(comment) : null;
                        String title = field.getTitle();
                        String placeholder = field.getPlaceholder();
                        // An absent placeholder becomes an empty string, so CarNumber always
                        // receives a non-null placeholder.
                        String placeholderText = placeholder != null ? placeholder : "";
                        cell = new CarNumber(id, required, value, hint, title, placeholderText);
                        cells.add(cell);
                        continue;
                    }
                    default:
                        break;
                }
                // Only types that match no case reach this point, since every case ends with
                // continue. For a field of type "phone" the message reads "Unknown type: phone",
                // and no pages are returned.
                String message = StringBuilderUtils.newBuilder("Unknown type: ").append(field.getType()).toString();
                throw new IllegalStateException(message);
            }
            cellItems.add(new RegistrationPage(sectionId, sectionTitle, cells));
        }
        // One page for each parsed section, in section order, each holding one cell for each of
        // its fields.
        return cellItems;
    }

    public ItemListBuilder(RequestHolder settings) {
        super(1);
        this.settings = settings;
    }
}
