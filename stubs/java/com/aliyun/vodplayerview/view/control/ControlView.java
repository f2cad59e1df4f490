// Stand-in for the Aliyun player demo's ControlView: a plain bar of buttons that the stand-in
// AliyunVodPlayerView fills, with the listener types the app implements.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ControlView extends LinearLayout {
    public interface OnShowMoreClickListener { void showMore(); }
    public interface OnAnthologyBtnClickListener { void onAnthologyClick(); }
    public interface OnPlayNextClickListener { void onPlayNextClick(); }
    public interface OnScreenFastClickListener { void screenFast(); }
    public interface OnBarrageClickListener { void onBarrageClick(boolean isChecked); }

    /** The app implements it under either name; the view calls onSend, which hands on to onSendBarrage. */
    public interface OnSendBarrageListener {
        default void onSend(String msg) { onSendBarrage(msg); }
        default void onSendBarrage(String msg) { }
    }

    private final List<View> parts = new ArrayList<>();

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a button; a "part" button is one that hidePartView hides. */
    public Button addButton(CharSequence text, boolean part, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
        if (part) parts.add(button);
        return button;
    }

    public void hidePartView() {
        for (View v : parts) v.setVisibility(GONE);
    }
}
