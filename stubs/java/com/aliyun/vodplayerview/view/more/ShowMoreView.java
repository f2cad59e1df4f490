// Stand-in for the Aliyun player demo's "more" panel (ShowMoreView): plain controls for download,
// casting, bullet comments, auto-jump, the close timer (radio ids looked up by the names the app's
// R uses), brightness and volume, each reporting to the listener the app sets.
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

public class ShowMoreView extends LinearLayout {
    public interface OnDownloadButtonClickListener { void onDownloadClick(); }
    public interface OnScreenCastButtonClickListener { void onScreenCastClick(); }
    public interface OnBarrageButtonClickListener { void onBarrageClick(boolean isChecked); }
    public interface OnAutoJumpCheckedChangeListener { void onChange(boolean autoJump); }
    public interface OnSpeedCheckedChangedListener { void onSpeedChanged(RadioGroup group, int checkedId); }
    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);
        void onStop(SeekBar seekBar);
    }
    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);
        void onStop(SeekBar seekBar);
    }

    private OnDownloadButtonClickListener downloadListener;
    private OnScreenCastButtonClickListener castListener;
    private OnBarrageButtonClickListener barrageListener;
    private OnAutoJumpCheckedChangeListener autoJumpListener;
    private OnSpeedCheckedChangedListener timerListener;
    private OnLightSeekChangeListener lightListener;
    private OnVoiceSeekChangeListener voiceListener;
    private final SeekBar brightness;
    private final SeekBar volume;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        button("下载", v -> { if (downloadListener != null) downloadListener.onDownloadClick(); });
        button("投屏", v -> { if (castListener != null) castListener.onScreenCastClick(); });
        CheckBox barrage = check("弹幕", true);
        barrage.setOnCheckedChangeListener((b, on) -> { if (barrageListener != null) barrageListener.onBarrageClick(on); });
        CheckBox autoJump = check("自动跳过片头片尾", value.isAuto_jump());
        autoJump.setOnCheckedChangeListener((b, on) -> { if (autoJumpListener != null) autoJumpListener.onChange(on); });
        RadioGroup timer = new RadioGroup(context);
        String[][] radios = {{"rb_no_close", "不开启"}, {"rb_finish_now", "播完当前"}, {"rb_15_after", "15分钟"},
                {"rb_30_after", "30分钟"}, {"rb_60_after", "60分钟"}};
        for (String[] radio : radios) {
            RadioButton rb = new RadioButton(context);
            int id = getResources().getIdentifier(radio[0], "id", context.getPackageName());
            rb.setId(id != 0 ? id : View.generateViewId());
            rb.setText(radio[1]);
            timer.addView(rb);
        }
        if (value.getCloseTime() != 0 && timer.findViewById(value.getCloseTime()) != null) timer.check(value.getCloseTime());
        timer.setOnCheckedChangeListener((group, id) -> { if (timerListener != null) timerListener.onSpeedChanged(group, id); });
        addView(timer);
        brightness = seek(255, new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int p, boolean u) { if (lightListener != null) lightListener.onProgress(s, p, u); }
            @Override public void onStartTrackingTouch(SeekBar s) { if (lightListener != null) lightListener.onStart(s); }
            @Override public void onStopTrackingTouch(SeekBar s) { if (lightListener != null) lightListener.onStop(s); }
        });
        volume = seek(100, new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int p, boolean u) { if (voiceListener != null) voiceListener.onProgress(s, p, u); }
            @Override public void onStartTrackingTouch(SeekBar s) { if (voiceListener != null) voiceListener.onStart(s); }
            @Override public void onStopTrackingTouch(SeekBar s) { if (voiceListener != null) voiceListener.onStop(s); }
        });
    }

    private void button(String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        addView(b);
    }

    private CheckBox check(String text, boolean checked) {
        CheckBox c = new CheckBox(getContext());
        c.setText(text);
        c.setChecked(checked);
        addView(c);
        return c;
    }

    private SeekBar seek(int max, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar s = new SeekBar(getContext());
        s.setMax(max);
        s.setOnSeekBarChangeListener(listener);
        addView(s);
        return s;
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener l) { downloadListener = l; }
    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) { castListener = l; }
    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener l) { barrageListener = l; }
    public void setOnAutoJumpCheckedChangeListener(OnAutoJumpCheckedChangeListener l) { autoJumpListener = l; }
    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) { timerListener = l; }
    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) { lightListener = l; }
    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) { voiceListener = l; }

    public void setBrightness(int level) { brightness.setProgress(level); }

    public void setVoiceVolume(float level) { volume.setProgress((int) (level * 100)); }
}
