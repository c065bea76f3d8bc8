/*
 * Runs the Validator form checks against real EditText views under Robolectric and reads back the
 * error each check sets. Each case asserts both the boolean result and which fields carry an
 * error, because the checks report through setError as well as through their return value.
 */
package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calvotix.utils.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The form checks: each flags the first failing field and says whether the form passed. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private static EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    /**
     * getError gives a CharSequence or null; converting to String lets assertEquals compare the
     * text, and null means no error is shown.
     */
    private static String error(EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void requiredFieldFlagsTheFirstBlankField() {
        // The middle field holds only spaces, so it counts as blank even though it is not empty.
        EditText name = field("Ann"), blank = field("   "), empty = field("");
        assertFalse(Validator.requiredField(name, blank, empty));
        assertNull(error(name));
        assertEquals("This field is required", error(blank));
        // The empty third field gets no error, which shows that checking stops at the first blank
        // field.
        assertNull(error(empty));

        // " x " passes, so only whitespace-only text is treated as missing.
        EditText a = field("Ann"), b = field(" x ");
        assertTrue(Validator.requiredField(a, b));
        assertNull(error(a));
        assertNull(error(b));
    }

    @Test
    public void emailMustBeGivenAndWellFormed() {
        EditText empty = field("");
        assertFalse(Validator.requiredAndValidEmail(empty));
        assertEquals("This field is required", error(empty));

        EditText bad = field("ann@");
        assertFalse(Validator.requiredAndValidEmail(bad));
        assertEquals("Please enter a valid email", error(bad));

        // The surrounding spaces are accepted, so the address is trimmed before it is matched.
        EditText good = field(" ann@mail.test ");
        assertTrue(Validator.requiredAndValidEmail(good));
        assertNull(error(good));
    }

    @Test
    public void passwordsMustBeGivenAndMatch() {
        EditText password = field("secret1"), emptyConfirm = field("");
        // An empty confirmation is reported as required before any match is tried.
        assertFalse(Validator.requiredAndMatchPassword(password, emptyConfirm));
        assertEquals("This field is required", error(emptyConfirm));

        EditText other = field("secret2");
        // On a mismatch the error goes on the confirmation field; the first field is a fresh view
        // whose error is not checked.
        assertFalse(Validator.requiredAndMatchPassword(field("secret1"), other));
        assertEquals("Passwords do not match", error(other));

        EditText same = field("secret1");
        assertTrue(Validator.requiredAndMatchPassword(field("secret1"), same));
        assertNull(error(same));
    }
}
