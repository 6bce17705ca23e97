/*
 * Builds the registration request without sending it: DriverRegistrationBlock is invoked on an
 * HttpRequestBuilder with two pages and project id 9, and the test parses the JSON body it wrote.
 * The six driver cells and one car cell cover each kind of value, and the five fields expected
 * show which entries are dropped. The converter is constructed directly, so the body does not
 * depend on how the app sets up its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.LongSerializationPolicy;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The registration form is sent to driver/registration v3 as the project id and each cell's
 * entered value (numbers as numbers, dates as ISO date-times, photos by their uploaded id, the car as
 * its colour/brand/model ids); cells with nothing to send are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationRequestTest {

    @Test
    public void formIsSentWithEnteredValuesOnly() {
        // The date is sent at UTC: zone rules are set up first, as AppInitProvider does, so that an
        // app started later in the same JVM finds them untaken.
        com.jakewharton.threetenabp.AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        JsonConverter converter = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
                new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        // Cell 7 already holds a Remote value, and cell 5 holds a local file with no upload id;
        // these two are left out, so five of the seven cells are sent.
        RegistrationPage driver = new RegistrationPage(1, "Driver", Arrays.asList(
                new TextItem(1, true, new Either.Local<>("Ivan"), null, TextItem.InputType.TEXT, "Name", null, 30),
                new TextItem(2, true, new Either.Local<>("42"), null, TextItem.InputType.NUMBER, "Age", null, 3),
                new TextItem(7, false, new Either.Remote<>("kept"), null, TextItem.InputType.TEXT, "Already sent", null, 30),
                new DateFormField(3, true, new Either.Local<>("05.03.2021"), null, "Licence date", "dd.MM.yyyy"),
                new ImageCell(4, true, new Either.Local<>(new Storage.RemoteStorage("f7", "http://files/f7")), null, "Licence"),
                new ImageCell(5, false, new Either.Local<>(new Storage.LocalStorage(new File("not-uploaded.jpg"))), null, "Back side")));
        RegistrationPage car = new RegistrationPage(2, "Car", Collections.singletonList(
                new CarValue(6, true, new Either.Local<>(new CarValue.CarPair(new ColorItem(2, "black", "#000000"),
                        new BrandItem(3, "Kia", "kia"), new ModelItem(4, "Rio"))), null, "Car")));

        HttpRequest.HttpRequestBuilder request = new HttpRequest.HttpRequestBuilder();
        // invoke only fills the builder, which the assertions then read; nothing goes over the
        // network.
        new DriverRegistrationBlock(new RequestHolder(null, converter), Arrays.asList(driver, car), 9).invoke(request);

        assertEquals("POST", request.method);
        assertTrue(request.url.toString(), request.url.toString().endsWith("driver/registration"));
        // The body bytes are decoded as UTF-8 and parsed, so values are checked by key rather than
        // by exact text.
        JsonObject body = JsonParser.parseString(new String(request.body.content, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(9, body.get("projectId").getAsInt());
        JsonArray fields = body.getAsJsonArray("fields");
        assertEquals(5, fields.size());
        // Only this field is compared as whole text, which fixes both the key order (id, then
        // value) and the string form of a text cell.
        assertEquals("{\"id\":1,\"value\":\"Ivan\"}", fields.get(0).toString());
        // The NUMBER cell's "42" is sent as a JSON number, not a string.
        assertEquals(42, fields.get(1).getAsJsonObject().get("value").getAsInt());
        // 05.03.2021 is sent as midnight of that day at UTC.
        assertEquals("2021-03-05T00:00:00Z", fields.get(2).getAsJsonObject().get("value").getAsString());
        // A RemoteStorage image is sent by its id, "f7", not by its URL.
        assertEquals("f7", fields.get(3).getAsJsonObject().get("value").getAsString());
        // The car goes as an object of three ids, taken from the colour (2), brand (3) and model
        // (4) items.
        JsonObject carIds = fields.get(4).getAsJsonObject().getAsJsonObject("value");
        assertEquals(6, fields.get(4).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, carIds.get("color_id").getAsInt());
        assertEquals(3, carIds.get("brand_id").getAsInt());
        assertEquals(4, carIds.get("model_id").getAsInt());
    }
}
