// Stand-in for the Aliyun player demo's AliyunVodPlayerView, as customised for this app: a plain
// FrameLayout around the stand-in AliPlayer (no picture) with a title (top centre), an error tip with a retry
// button and a ControlView bar (play/pause, seek, anthology, next, quality, bullet comments, casting,
// more, full screen). It keeps the settings the app gives it and hands the player's events and the
// bar's clicks to the listeners the app sets.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.listener.LockPortraitListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.quality.QualityView;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme { Blue }
    public enum PlayerType { local, discover }
    public enum PlayViewType { ScreenCast }

    public interface OnInfoListener { void onInfo(InfoBean infoBean); }
    public interface OnPlayerViewClickListener { void onClick(AliyunScreenMode screenMode, PlayViewType viewType); }
    public interface OnOrientationChangeListener { void orientationChange(boolean from, AliyunScreenMode currentMode); }
    public interface OnPlayStateBtnClickListener { void onPlayBtnClick(int playerState); }
    public interface OnSeekStartListener { void onSeekStart(int position); }
    public interface OnScreenBrightnessListener { void onScreenBrightness(int level); }
    public interface OnReTryListener { void onRetry(); }
    public interface NetConnectedListener extends NetWatchdog.NetConnectedListener { }

    private static final int STARTED = 3, PREPARED = 2, ERROR = 7;
    private final AliPlayer player;
    private final NetWatchdog netWatchdog;
    private final ControlView controlView;
    private final TextView title;
    private final LinearLayout tip;
    private final TextView tipText;
    private final Button playButton;
    private final SeekBar seekBar;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private int state;
    private boolean autoPlay, resumeOnResume, barrageOn = true, coverVisible;
    private int screenBrightness;
    private String quality, coverUri;
    private Theme theme;
    private PlayerType playerType;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnStoppedListener stoppedListener;
    private OnPlayerViewClickListener playerViewClickListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnPlayStateBtnClickListener playStateBtnClickListener;
    private OnSeekStartListener seekStartListener;
    private OnScreenBrightnessListener screenBrightnessListener;
    private OnReTryListener reTryListener;
    private LockPortraitListener lockPortraitListener;
    private ControlView.OnShowMoreClickListener showMoreClickListener;
    private ControlView.OnAnthologyBtnClickListener anthologyBtnClickListener;
    private ControlView.OnPlayNextClickListener playNextClickListener;
    private ControlView.OnScreenFastClickListener screenFastClickListener;
    private ControlView.OnBarrageClickListener barrageClickListener;
    private ControlView.OnSendBarrageListener sendBarrageListener;
    private QualityView.OnQualityClickListener qualityClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context);
        netWatchdog = new NetWatchdog(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tip = new LinearLayout(context);
        tip.setOrientation(LinearLayout.VERTICAL);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tip.addView(tipText);
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            if (reTryListener != null) reTryListener.onRetry();
            tip.setVisibility(GONE);
            player.prepare();
        });
        tip.addView(retry);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlView = new ControlView(context);
        playButton = controlView.addButton("播放", false, v -> {
            if (playStateBtnClickListener != null) playStateBtnClickListener.onPlayBtnClick(state);
            else if (state == STARTED) pause();
            else start();
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { }
            @Override public void onStartTrackingTouch(SeekBar s) { }
            @Override public void onStopTrackingTouch(SeekBar s) {
                if (seekStartListener != null) seekStartListener.onSeekStart(s.getProgress());
                player.seekTo(s.getProgress());
            }
        });
        controlView.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controlView.addButton("选集", true, v -> { if (anthologyBtnClickListener != null) anthologyBtnClickListener.onAnthologyClick(); });
        controlView.addButton("下一集", true, v -> { if (playNextClickListener != null) playNextClickListener.onPlayNextClick(); });
        controlView.addButton("清晰度", true, v -> {
            if (qualityClickListener != null) qualityClickListener.onQualityClick(new TrackInfo(quality));
        });
        controlView.addButton("弹幕", true, v -> {
            barrageOn = !barrageOn;
            if (barrageClickListener != null) barrageClickListener.onBarrageClick(barrageOn);
        });
        controlView.addButton("发弹幕", true, v -> { if (sendBarrageListener != null) sendBarrageListener.onSend(""); });
        controlView.addButton("投屏", true, v -> {
            if (playerViewClickListener != null) playerViewClickListener.onClick(screenMode, PlayViewType.ScreenCast);
            if (screenFastClickListener != null) screenFastClickListener.screenFast();
        });
        controlView.addButton("更多", true, v -> { if (showMoreClickListener != null) showMoreClickListener.showMore(); });
        controlView.addButton("全屏", false, v -> {
            boolean toFull = screenMode == AliyunScreenMode.Small;
            changeScreenMode(toFull ? AliyunScreenMode.Full : AliyunScreenMode.Small, false);
            if (lockPortraitListener != null) lockPortraitListener.onLockScreenMode(
                    toFull ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
        });
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        player.setOnStateChangedListener(newState -> {
            state = newState;
            playButton.setText(newState == STARTED ? "暂停" : "播放");
        });
        player.setOnPreparedListener(() -> {
            seekBar.setMax((int) player.getDuration());
            if (preparedListener != null) preparedListener.onPrepared();
        });
        player.setOnRenderingStartListener(() -> { if (renderingStartListener != null) renderingStartListener.onRenderingStart(); });
        player.setOnCompletionListener(() -> { if (completionListener != null) completionListener.onCompletion(); });
        player.setOnSeekCompleteListener(() -> { if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(); });
        player.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) seekBar.setProgress((int) info.getExtraValue());
            if (infoListener != null) infoListener.onInfo(info);
        });
        player.setOnErrorListener(error -> {
            showErrorTipView(error.getCode().getValue(), "", error.getMsg());
            if (errorListener != null) errorListener.onError(error);
        });
    }

    public void setVidSts(VidSts vidSts) {
        quality = vidSts.getQuality();
        tip.setVisibility(GONE);
        player.setDataSource(vidSts);
        player.prepare();
    }

    public void setLocalSource(UrlSource source) {
        tip.setVisibility(GONE);
        player.setDataSource(source);
        player.prepare();
    }

    /** Prepares the source again (the URL hook then asks for the new track's token), keeping the position. */
    public void selectTrack(TrackInfo trackInfo) {
        quality = trackInfo.getVodDefinition();
        player.prepare();
    }

    public void start() { player.start(); }
    public void pause() { player.pause(); }
    public boolean isPlaying() { return player.isPlaying(); }
    public void seekTo(long position) { player.seekTo(position); }
    public long getmCurrentPosition() { return player.getCurrentPosition(); }
    public MediaInfo getMediaInfo() { return player.getMediaInfo(); }
    public float getCurrentSpeed() { return player.getSpeed(); }
    public float getCurrentVolume() { return player.getVolume(); }
    public void setCurrentVolume(float volume) { player.setVolume(volume); }
    public void setCirclePlay(boolean circlePlay) { player.setLoop(circlePlay); }
    public int getScreenBrightness() { return screenBrightness; }
    public void setScreenBrightness(int level) { screenBrightness = level; }
    public ControlView getControlView() { return controlView; }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        player.setAutoPlay(autoPlay);
    }

    public void rePlay() {
        tip.setVisibility(GONE);
        player.seekTo(0);
        if (state == ERROR) player.prepare();
        player.start();
    }

    public void onResume() {
        if (resumeOnResume || (autoPlay && state == PREPARED)) player.start();
        resumeOnResume = false;
    }

    public void onStop() {
        if (player.isPlaying()) {
            player.pause();
            resumeOnResume = true;
        }
        if (stoppedListener != null) stoppedListener.onStop();
    }

    public void onDestroy() {
        player.release();
        netWatchdog.stopWatch();
    }

    /** Back in full screen goes to the small screen and answers false (handled); otherwise true. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        if (mode == screenMode) return;
        boolean fromPortrait = screenMode == AliyunScreenMode.Small;
        screenMode = mode;
        if (orientationChangeListener != null) orientationChangeListener.orientationChange(fromPortrait, mode);
    }

    /**
     * Only the message is shown in this stub; errorCode and errorEvent are ignored. The demo's
     * tips view also shows the error code and event.
     */
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        tipText.setText(errorMsg);
        tip.setVisibility(VISIBLE);
    }

    public void setRank(String rank) { title.setText(rank); }
    /**
     * The URI is only stored here and no cover image is shown. The demo's player view loads it
     * into a cover image view.
     */
    public void setCoverUri(String uri) { coverUri = uri; }
    public void setCoverVisibility(boolean visible) { coverVisible = visible; }
    /**
     * The theme is only stored here. The demo's player view applies it to its child views.
     */
    public void setTheme(Theme theme) { this.theme = theme; }
    public void setIsDetail(PlayerType type) { playerType = type; }
    /** Only playing is stood in for: the native log, the 4G-display setting and the cache are not. */
    public void enableNativeLog() { }
    public void setAllowGmsDisplay(boolean allow) { }
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) { }

    public void setNetConnectedListener(NetConnectedListener listener) {
        netWatchdog.setNetConnectedListener(listener);
        netWatchdog.startWatch();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { preparedListener = l; }
    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { completionListener = l; }
    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) { renderingStartListener = l; }
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnErrorListener(IPlayer.OnErrorListener l) { errorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    public void setOnStoppedListener(OnStoppedListener l) { stoppedListener = l; }
    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) { playerViewClickListener = l; }
    public void setOrientationChangeListener(OnOrientationChangeListener l) { orientationChangeListener = l; }
    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) { playStateBtnClickListener = l; }
    public void setOnSeekStartListener(OnSeekStartListener l) { seekStartListener = l; }
    /** Kept: the stand-in has no brightness gesture. */
    public void setOnScreenBrightness(OnScreenBrightnessListener l) { screenBrightnessListener = l; }
    public void setOnReTryListener(OnReTryListener l) { reTryListener = l; }
    public void setLockPortraitMode(LockPortraitListener l) { lockPortraitListener = l; }
    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) { showMoreClickListener = l; }
    public void setOnAnthologyBtnClickListener(ControlView.OnAnthologyBtnClickListener l) { anthologyBtnClickListener = l; }
    public void setOnPlayNextClickListener(ControlView.OnPlayNextClickListener l) { playNextClickListener = l; }
    public void setmOnScreenFastClickListener(ControlView.OnScreenFastClickListener l) { screenFastClickListener = l; }
    public void setOnBarrageClickListener(ControlView.OnBarrageClickListener l) { barrageClickListener = l; }
    public void setOnSendBarrageListener(ControlView.OnSendBarrageListener l) { sendBarrageListener = l; }
    public void setOnQualityClickListener(QualityView.OnQualityClickListener l) { qualityClickListener = l; }
}
