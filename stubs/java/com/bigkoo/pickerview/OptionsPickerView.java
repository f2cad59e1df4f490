// Stand-in for Android-PickerView 3.x's OptionsPickerView: a one-column picker shown as an
// AlertDialog list; the submit button reports the chosen position to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one column as a dialog list. The divider colour, centre text colour and content text size
 * are stored but never applied, whereas the library draws all three on its wheel.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定", cancelText = "取消";
        private int selected, dividerColor, textColorCenter, contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int color) { dividerColor = color; return this; }
        public Builder setSubmitText(String text) { submitText = text; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSelectOptions(int option) { selected = option; return this; }
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }
        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private final List<T> items = new ArrayList<>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        selected = builder.selected;
    }

    public void setPicker(List<T> options) {
        items.clear();
        items.addAll(options);
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        int checked = selected >= 0 && selected < labels.length ? selected : 0;
        selected = checked;
        new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> selected = which)
                .setPositiveButton(builder.submitText, (dialog, which) ->
                        builder.listener.onOptionsSelect(selected, 0, 0, null))
                .setNegativeButton(builder.cancelText, null)
                .show();
    }
}
