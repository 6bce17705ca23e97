/*
 * Builds single registration cells directly and checks two behaviours: validate() returns the same
 * cell when the entry is acceptable and a copy carrying a resource-text error when it is not, and
 * toRemote() wraps the entered value as Either.Remote while keeping the cell's other fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vtaxi.app.R;
import java.io.File;
import org.junit.Test;
import org.threeten.bp.LocalDate;

/**
 * The driver registration's cells check what the driver entered (validate) and keep what
 * the backend accepted as remote values (toRemote).
 */
public class RegistrationCellsTest {

    @Test
    public void requiredTextCellRejectsEmptyEntryAndKeepsAcceptedValueAsRemote() {
        // An empty string in a required cell fails; the copy keeps the entered value, so the
        // driver's input is not lost.
        TextItem empty = new TextItem(7, true, new Either.Local<>(""), null, TextItem.InputType.TEXT, "Name", null, 20);
        Cell checked = empty.validate();
        assertEquals(new UiText.ResourceText(R.string.registration_cell_text_required_error), checked.getError());
        assertEquals(empty.getValue(), checked.getValue());

        TextItem filled = new TextItem(7, true, new Either.Local<>("Ivan"), null, TextItem.InputType.TEXT, "Name", null, 20);
        assertSame(filled, filled.validate());
        TextItem remote = (TextItem) (Cell) filled.toRemote();
        assertEquals(new Either.Remote<>("Ivan"), remote.getValue());
        assertEquals("Name", remote.title);
        assertEquals(20, remote.maxLength);
    }

    @Test
    public void dateCellRejectsWrongDateAndParsesGoodOne() {
        // "31.02.20" cannot be read as a real date with the pattern dd.MM.yyyy, so the cell
        // reports the incorrect-date error.
        DateFormField wrong = new DateFormField(3, true, new Either.Local<>("31.02.20"), null, "Licence", "dd.MM.yyyy");
        assertEquals(new UiText.ResourceText(R.string.registration_cell_date_incorrect_error), wrong.validate().getError());

        DateFormField good = new DateFormField(3, true, new Either.Local<>("05.03.2021"), null, "Licence", "dd.MM.yyyy");
        assertSame(good, good.validate());
        // toRemote parses the text with the cell's pattern into a LocalDate: "05.03.2021" becomes
        // 5 March 2021.
        assertEquals(new Either.Remote<>(LocalDate.of(2021, 3, 5)), good.toRemote().getValue());
    }

    @Test
    public void imageCellNamesPickedFileAndRequiresOne() {
        File photo = new File("licence.jpg");
        ImageCell picked = new ImageCell(5, true, new Either.Local<>(new Storage.LocalStorage(photo)), null, "Licence photo");
        assertEquals(photo, picked.getFile());

        // cleared() drops the file, so the required image cell now fails validation.
        Cell cleared = picked.cleared();
        assertNull(cleared.getFile());
        assertEquals(new UiText.ResourceText(R.string.registration_cell_image_required_error), cleared.validate().getError());
    }
}
