/*
 * Sets a TextView's text only when its content changes, skipping a redundant setText call on each
 * rebind.
 */
package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * The android:text binding adapter the generated bindings call.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Null new text and empty old text count as the same.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Compares by content, so String "a" equals SpannableString "a".
        if (text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
