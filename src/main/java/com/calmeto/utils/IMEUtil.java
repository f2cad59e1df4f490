/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager.
 */
package com.calmeto.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IMEUtil {
    public static void openIME(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focuses first, because showSoftInput acts on the focused view.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeIME(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the keyboard of that field's window is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
