/*
 * Each kit view is built straight from a Robolectric AttributeSet on a themed context, and the
 * checks read both its getters and its child views. The checks show that attribute values come
 * back through the getters. They also show how each view keeps its children in step: a stub's
 * buttons show only while they have an action, a day's texts are enabled only while it is
 * selected, and a pin code spreads its input over four boxes, cuts it to four characters and
 * reports only typed codes.
 */
package ru.syrelio.ui.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vtaxi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The kit's views read their layout attributes and keep their children in step with their state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KitViewsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Kit_Carbery);

    @Test
    public void stubShowsItsTextsAndOnlyTheActionsItHas() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stubDescription, "No orders yet")
                .addAttribute(R.attr.stubPrimaryButtonText, "Retry")
                .build();
        // No secondary text or action is given, so the secondary button has nothing to show from
        // the start.
        StubView stub = new StubView(context, attrs);
        assertEquals("No orders yet", stub.getDescription().toString());
        assertEquals("Retry", stub.getPrimaryButtonText().toString());

        // The counter is a one-element array because a lambda may only capture effectively final
        // locals.
        int[] calls = {0};
        stub.setPrimaryAction(() -> calls[0]++);
        View primary = stub.findViewById(R.id.primaryButton);
        assertEquals(View.VISIBLE, primary.getVisibility());
        primary.performClick();
        assertEquals(1, calls[0]);

        // A null action hides the primary button again, and the secondary button stays GONE
        // because it never had an action.
        stub.setPrimaryAction(null);
        assertEquals(View.GONE, primary.getVisibility());
        assertEquals(View.GONE, stub.findViewById(R.id.secondaryButton).getVisibility());
    }

    @Test
    public void dayTextsAreEnabledOnlyWhenTheDayIsSelected() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dayNumber, "14")
                .addAttribute(R.attr.dayAlphabetic, "Mo")
                .addAttribute(R.attr.daySelected, "true")
                .build();
        DayView day = new DayView(context, attrs);
        TextView number = day.findViewById(R.id.dayNumberText);
        assertEquals("14", day.getDayNumber().toString());
        assertEquals("Mo", day.getDayAlphabetic().toString());
        // The daySelected attribute alone puts the view in the selected state, and that enables
        // its number text.
        assertTrue(day.isSelected() && number.isEnabled());

        day.setSelected(false);
        assertFalse(number.isEnabled());
        assertFalse(((TextView) day.findViewById(R.id.dayAlphabeticText)).isEnabled());
    }

    @Test
    public void pinCodeFillsItsBoxesReportsTypedCodesAndCapsTheLength() {
        // With an empty attribute set, the view falls back to its defaults, which give four boxes.
        PinCodeView pin = new PinCodeView(context, Robolectric.buildAttributeSet().build());
        List<String> reported = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        pin.setPinCodeChangedListener(code -> {
            reported.add(code);
            return kotlin.Unit.INSTANCE;
        });
        EditText input = pin.findViewById(R.id.input);
        LinearLayout boxes = pin.findViewById(R.id.pinLayout);
        assertEquals(4, boxes.getChildCount());

        // Each box shows the character at its index: for "12", box 1 holds "2" and box 2 stays
        // empty.
        input.setText("12");
        assertEquals("2", ((TextView) boxes.getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) boxes.getChildAt(2)).getText().toString());
        // Six typed digits are cut to the first four, so the code is "1234", and "1234" is also
        // what gets reported.
        input.setText("123456");
        assertEquals("1234", pin.getPinCode());

        // A code set in code fills the boxes (box 1 shows "8") but is not reported, so the list
        // holds only the two typed values.
        pin.setPinCode("98");
        assertEquals("8", ((TextView) boxes.getChildAt(1)).getText().toString());
        assertEquals(List.of("12", "1234"), reported);
    }
}
