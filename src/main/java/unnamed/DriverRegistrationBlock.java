/*
 * Builds the body of the driver registration request. Every cell of every registration page is
 * turned into a typed value, and each value is paired with its cell id. The pairs are then
 * serialized to JSON together with the project id and attached as a POST body. Only values held as
 * Either.Local are sent, and a cell whose value is missing or not local is left out. The lambda
 * receives the request builder and fills in its URL and body.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public final class DriverRegistrationBlock extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final RequestHolder holder;
    /**
     * Read as a list of RegistrationPage. Their cells are flattened in page order, so fields in
     * the body follow page order, then cell order.
     */
    public final List fields;
    public final int projectId;

    @Override
    public Object invoke(Object p1) {

        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) p1;

        // The URL is set before any cell is mapped, so a failure while mapping leaves the builder
        // with only its URL filled.
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("driver/registration", 3);

        RequestHolder holder = this.holder;
        List registrationPageList = this.fields;
        int projectId = this.projectId;

        // Fails early with a NullPointerException when no holder was given, because its converter
        // is needed for serialization.
        Objects.requireNonNull(holder);
        ArrayList cellList = new ArrayList();
        Iterator registrationPageIterator = registrationPageList.iterator();
        while (registrationPageIterator.hasNext()) {

            RegistrationPage registrationPage = (RegistrationPage) registrationPageIterator.next();

            List cellList2 = registrationPage.cells;
            CollectionUtils.addAll(cellList, cellList2);
        }

        ArrayList fieldValues = new ArrayList();
        Iterator cellIterator = cellList.iterator();
        while (cellIterator.hasNext()) {

            Cell cell = (Cell) cellIterator.next();

            Object value;

            // Avatar and image cells contribute only the id of a file already held in remote
            // storage. A file stored any other way yields null and is dropped from the body.
            if (cell instanceof AvatarState) {

                AvatarState fileField = (AvatarState) cell;
                Either fileStored = fileField.value;

                Either.Local fileLocal;
                fileLocal = null;

                if (fileStored instanceof Either.Local) {
                    fileLocal = (Either.Local) fileStored;
                }

                Object fileIdentifier = null;
                if (fileLocal != null) {
                    fileIdentifier = fileLocal.local;
                }

                Storage.RemoteStorage remoteFileStorage = null;
                if (fileIdentifier instanceof Storage.RemoteStorage) {
                    remoteFileStorage = (Storage.RemoteStorage) fileIdentifier;
                }

                Object remoteId = null;
                if (remoteFileStorage != null) {
                    remoteId = remoteFileStorage.id;
                }
                value = remoteId;

            } else if (cell instanceof CarNumber) {

                // Only a local value is taken, cast to String. Any other Either branch leaves the
                // value null.
                CarNumber enumFieldPlaceholder = (CarNumber) cell;
                Either enumValueEither = enumFieldPlaceholder.value;

                Either.Local enumValueLocal = null;
                if (enumValueEither instanceof Either.Local) {
                    enumValueLocal = (Either.Local) enumValueEither;
                }

                String enumString = null;
                if (enumValueLocal != null) {
                    enumString = (String) enumValueLocal.local;
                }

                value = enumString;

            } else if (cell instanceof CarValue) {

                CarValue carValue = (CarValue) cell;
                Either carPairEither = carValue.value;

                Either.Local carPairLocal = null;
                if (carPairEither instanceof Either.Local) {
                    carPairLocal = (Either.Local) carPairEither;
                }

                value = null;
                // A non-local value or a null pair leaves the cell out. Otherwise the ids of the
                // pair's first, second and third parts go into CarIdentity in that order, so parts
                // with ids 5, 12 and 40 give CarIdentity(5, 12, 40).
                if (carPairLocal != null) {

                    CarValue.CarPair carPair = (CarValue.CarPair) carPairLocal.local;
                    if (carPair != null) {

                        ColorItem color = carPair.first;
                        int colorId = color.id;

                        BrandItem model = carPair.second;
                        int modelId = model.id;

                        ModelItem manufacturer = carPair.third;
                        int manufacturerId = manufacturer.id;

                        Object carIdentity = new CarIdentity(colorId, modelId, manufacturerId);

                        value = carIdentity;
                    }

                }

            } else if (cell instanceof DateFormField) {

                DateFormField dateField = (DateFormField) cell;

                Either dateValue = dateField.value;

                Either.Local dateLocal = null;
                if (dateValue instanceof Either.Local) {
                    dateLocal = (Either.Local) dateValue;
                }

                value = null;
                if (dateLocal != null) {

                    String dateString = (String) dateLocal.local;

                    if (dateString != null) {

                        // The stored text must match dd.MM.yyyy. Text that does not parse throws
                        // from LocalDate.parse and aborts the whole request build.
                        DatePattern pattern = DatePattern.of("dd.MM.yyyy");
                        LocalDate localDate = LocalDate.parse(dateString, pattern.formatter);

                        // The date is pinned to midnight at offset UTC, so the formatted result
                        // carries no local time zone shift.
                        LocalTime midnight = LocalTime.MIDNIGHT;
                        ZoneOffset utc = ZoneOffset.UTC;
                        LocalDateTime dateAndTime = LocalDateTime.of(localDate, midnight);
                        OffsetDateTime dateTimeParts = OffsetDateTime.of(dateAndTime, utc);

                        // The date is reformatted with DatePattern.DEFAULT rather than the input
                        // pattern. The null check guards that static formatter.
                        DatePattern formatter = DatePattern.DEFAULT;
                        Preconditions.checkNotNull(formatter, "formatter");
                        Object formattedDate = formatter.format(dateTimeParts);

                        value = formattedDate;
                    }

                }

            } else if (cell instanceof ImageCell) {

                ImageCell imageCell = (ImageCell) cell;
                Either imageValueEither = imageCell.value;

                Either.Local imageLocal = null;
                if (imageValueEither instanceof Either.Local) {
                    imageLocal = (Either.Local) imageValueEither;
                }

                Object fileIdentifier = null;
                if (imageLocal != null) {
                    fileIdentifier = imageLocal.local;
                }

                Storage.RemoteStorage remoteImageStorage = null;
                if (fileIdentifier instanceof Storage.RemoteStorage) {
                    remoteImageStorage = (Storage.RemoteStorage) fileIdentifier;
                }

                Object imageRemoteId = null;
                if (remoteImageStorage != null) {
                    imageRemoteId = remoteImageStorage.id;
                }
                value = imageRemoteId;

            } else if (cell instanceof TextItem) {

                TextItem textItem = (TextItem) cell;
                Either textValueEither = textItem.value;

                Either.Local textLocal = null;
                if (textValueEither instanceof Either.Local) {
                    textLocal = (Either.Local) textValueEither;
                }

                value = null;
                if (textLocal != null) {

                    String rawText = (String) textLocal.local;
                    Object finalText = rawText;

                    if (rawText != null) {

                        // first input type keeps the text, second one sends it as a number
                        int ordinal = textItem.inputType.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // Any input type beyond the two handled ones stops the build with
                                // UnreachableStateException.
                                throw new UnreachableStateException();
                            }
                            // For example, "42" becomes Integer 42. Text that is not a whole
                            // number, such as "4.5", throws NumberFormatException out of invoke.
                            Integer numericValue = Integer.parseInt(rawText);
                            finalText = numericValue;
                        }

                        value = finalText;

                    } else {
                        value = null;
                    }
                }

            } else if (cell instanceof VehicleFieldState) {
                // Vehicle field cells never contribute a value, so they are always left out of the
                // body.
                value = null;

            } else if (cell instanceof EnumField) {

                // The local value is sent as it is, with no cast or conversion.
                EnumField enumField = (EnumField) cell;
                Either enumStateEither = enumField.value;

                Either.Local enumStateLocal = null;
                if (enumStateEither instanceof Either.Local) {
                    enumStateLocal = (Either.Local) enumStateEither;
                }

                value = null;
                if (enumStateLocal != null) {
                    value = enumStateLocal.local;
                }

            } else  {
                // A cell of any other type aborts the build rather than being skipped.
                throw new UnreachableStateException();
            }

            int cellKey = cell.getId();

            ProjectField fieldEntry = null;

            // A null value produces no entry, so the server only receives fields that have a
            // value. Each entry is keyed by the cell's id.
            if (value != null) {
                fieldEntry = new ProjectField(cellKey, value);
            }

            if (fieldEntry != null) {
                fieldValues.add(fieldEntry);
            }

        }

        // The collected entries are copied before being placed in the request object.
        List finalFieldValues = CollectionUtils.copyOf(fieldValues);
        ProjectFieldsRequest projectRequest = new ProjectFieldsRequest(finalFieldValues, projectId);

        JsonConverter converter = this.holder.listener;
        MediaType jsonMediaType = JsonBodyParser.JSON_MEDIA_TYPE;

        String projectJson = converter.toJson(projectRequest, ProjectFieldsRequest.class);

        Charset utf8 = Charsets.UTF_8;
        MediaType mediaType = jsonMediaType;

        // If the JSON media type declares a charset, that charset encodes the bytes. Without one,
        // UTF-8 is used and "; charset=utf-8" is appended to the media type, so the declared type
        // matches the encoding.
        if (mediaType != null) {
            Charset charset = mediaType.charset(null);
            if (charset != null) {
                utf8 = charset;
            } else {
                MediaType.Companion companion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            }
        }

        // The length is taken from the encoded bytes rather than the string, because multi-byte
        // characters make the two differ; é, for example, is two bytes in UTF-8.
        byte[] bytes = projectJson.getBytes(utf8);
        int length = bytes.length;
        // Offset 0 with the array's full length always fits, so this check does not throw here.
        Util.checkOffsetAndCount(bytes.length, 0, length);

        // The request goes out as a POST whose body is the whole encoded array, from offset 0 for
        // length bytes.
        httpRequestBuilder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));

        return UnitValue.INSTANCE;
    }

    /**
     * Passes 1 to LambdaBase, matching the single argument invoke receives.
     */
    public DriverRegistrationBlock(RequestHolder holder, List fields, int projectId) {
        super(1);

        this.holder = holder;
        this.fields = fields;
        this.projectId = projectId;
    }
}
