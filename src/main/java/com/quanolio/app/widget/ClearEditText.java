package com.quanolio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The login screens' text field; the code uses it as a plain EditText.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Only the XML-inflation constructor exists.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
