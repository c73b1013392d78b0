/*
 * Runs each of the four field filters on a real EditText: keys typed one at a time, then a pasted
 * block, comparing what the field ends with. Each paste holds one refused character, so the whole
 * paste is dropped.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field-type filters that DynamicCanvas puts on its fields (N, ND, AN, ANW). */
@RunWith(RobolectricTestRunner.class)
public class InputFilterTest {

    /** A bad character is refused (a pasted text with one is refused whole); no field starts with a space. */
    @Test
    public void eachFilterKeepsOnlyItsCharacters() {
        // Worked: from "1a2.3" the digits 1, 2 and 3 are kept. "45x" holds an 'x', so none of it
        // is added, leaving "123".
        assertEquals("123", type(new DigitsOnlyInputFilter(null), "1a2.3", "45x"));
        assertEquals("12.5", type(new DecimalInputFilter(null), "1a2.-5", "6 "));
        // The leading space is refused because the field is still empty, and '$' is refused; the
        // later space stays. The paste "e!" is refused for its '!'.
        assertEquals("a.b@c d", type(new AlphanumericInputFilter(null), " a.b@c$ d", "e!"));
        assertEquals("a bc", type(new LetterOrDigitInputFilter(null), " a b-c", "d."));
    }

    /** Types the text a key at a time, as a user does, then pastes the paste; returns what the field shows. */
    private static String type(InputFilter filter, String keys, String paste) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Replaces any filters on the field with the single one under test.
        field.setFilters(new InputFilter[] {filter});
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
        field.append(paste);
        return field.getText().toString();
    }
}
