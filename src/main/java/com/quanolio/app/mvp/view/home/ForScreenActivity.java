/*
 * Casts a video from the phone to a DLNA renderer on the local network and then works as its
 * remote control. On start it asks the presenter for the video URL, which comes back encrypted
 * through getProjectionSuccess. Once storage and fine location permissions are granted it starts
 * the DLNA manager, lists found devices, and connects when one is tapped. On a successful connect
 * the playback panel replaces the search panel, and startPlay sends the URL. The first successful
 * control callback starts a one-second position poll that keeps mCurrentPosition current for the
 * seek and resume buttons. Volume is tracked in mVolume and copied to the phone's music stream,
 * and onDestroy releases the player, the watcher and mHandler's pending work.
 */
package com.quanolio.app.mvp.view.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.aliyun.vodplayerview.utils.TimeFormater;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.AesUtils;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.adapter.ForScreenAdapter;
import com.quanolio.app.databinding.ActivityForScreenBinding;
import com.quanolio.app.mvp.presenter.ForScreenPresenter;
import com.quanolio.app.mvp.view.interfaces.ForScreenView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.ykbjson.lib.screening.DLNAManager;
import com.ykbjson.lib.screening.DLNAPlayer;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;
import com.ykbjson.lib.screening.listener.DLNAPositionCallback;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.List;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

public class ForScreenActivity extends BaseActivity<ForScreenView, ForScreenPresenter, ActivityForScreenBinding> implements DLNADeviceConnectListener, ForScreenView {
    /**
     * Intent extra keys written by getLaunchIntent and read back in init, so both sides must use
     * these constants.
     */
    private static final String VIDEOID = "videoId";
    private static final String CURRENTPOSITION = "currentPosition";

    /**
     * Builds the intent that opens this screen, carrying the video id used for the URL request and
     * a millisecond position to resume from; init reads the position with a default of 0.
     */
    public static Intent getLaunchIntent(Context context, String videoId,
                                         long position) {
        Intent intent = new Intent();
        intent.putExtra(VIDEOID, videoId);
        intent.putExtra(CURRENTPOSITION, position);
        intent.setClass(context, ForScreenActivity.class);
        return intent;
    }
    private ForScreenAdapter forScreenAdapter;
    private AudioManager mAudioManager;
    private DLNAPlayer mDLNAPlayer;
    private DeviceInfo mDeviceInfo;
    /**
     * Decrypted playback URL, set only in getProjectionSuccess; while it is still empty, startPlay
     * sends a MediaInfo with no id or URI.
     */
    private String mMediaPath;
    /**
     * Read by MyDLNAControlCallback: only a success seen while this is IDLE acts, so position
     * polling starts once for each reset to IDLE.
     */
    private operationType mOperationType = operationType.IDLE;
    /**
     * Read by VolumeRunnable on every tick; long clicks set LARGEVOLUME or SMALLVOLUME, and any
     * touch on either volume button sets VOLUMEOVER, which ends the repeat.
     */
    private operationType mVolumeType = operationType.VOLUMEOVER;
    /**
     * Media type handed to MediaInfo in startPlay; nothing in this class changes it.
     */
    private int curItemType = 2;
    /**
     * Renderer volume on a 0..mMaxVolume scale, starting at 30; every path that changes it checks
     * the limits before calling setVolume, and startPlay resends it after start.
     */
    private int mVolume = 30;
    private int mMaxVolume = 100;
    private NetWatchdog mNetWatchdog;
    private int CODE_REQUEST_PERMISSION = 1010;
    /**
     * Main-thread handler shared by PositionRunnable and TimeRunnable; onDestroy removes all of
     * its pending callbacks at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept apart from mHandler so the long-press volume repeat has its own queue.
     */
    private Handler mVolumeHandler = new Handler();
    private MyDLNAControlCallback myDLNAControlCallback;
    /**
     * Position in milliseconds: it starts from the launch extra, then each poll replaces it with
     * elapsed seconds times 1000, and the seek and resume buttons offset from it.
     */
    private long mCurrentPosition;
    private String videoId;
    /**
     * Seconds left before the "not found" message; TimeRunnable counts it down and sets it back to
     * 15 after the message is shown.
     */
    private int time = 15;
    /**
     * Set by each device-list update and checked by TimeRunnable when the countdown reaches -1.
     */
    private boolean isDeviceFound = false;

    /**
     * Reads the launch extras, asks for the URL, shows the search panel and starts network and
     * volume handling. DLNA is started only after both permissions are granted, so after a denial
     * mDLNAPlayer stays null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(true)
                .applyStatusBar();
        myDLNAControlCallback = new MyDLNAControlCallback();
        videoId = getIntent().getStringExtra(VIDEOID);
        mCurrentPosition = getIntent().getLongExtra(CURRENTPOSITION, 0);
        // The URL arrives later through getProjectionSuccess; a device connected before then is
        // started with no URI.
        presenter.getVideoUrl(videoId);
        //关闭DLNA调试日志
        DLNAManager.setIsDebugMode(false);
        binding.rvForScreen.setLayoutManager(new LinearLayoutManager(this));
        forScreenAdapter = new ForScreenAdapter(this);
        binding.rvForScreen.setAdapter(forScreenAdapter);
        binding.flScreenPlay.setVisibility(View.GONE);
        binding.llSearchScreen.setVisibility(View.VISIBLE);
        initNetWatchdog();
        initVolume();
        // Both permissions must be granted; with any denial the callback does nothing and no
        // search runs.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    // onConnected creates the player and the device listener; onDisconnected only
                    // switches the search panel to the not-found state.
                    DLNAManager.getInstance().init(ForScreenActivity.this, new DLNAStateCallback() {
                        @Override
                        public void onConnected() {
                            initDlna();
                        }

                        @Override
                        public void onDisconnected() {
                            binding.tvSearchScreenState.setText(getResString(R.string.no_projection_device_found));
                            binding.tvScreenUnfind.setVisibility(View.VISIBLE);
                            Glide.with(ForScreenActivity.this).load(R.drawable.unsearched).into(binding.ivSearchState);
                        }
                    });
                }
            }
        });
        binding.ivClose.setOnClickListener((view) -> {
            // There is no player before the DLNA service has bound, or when permissions were denied.
            if (mDLNAPlayer != null && mDLNAPlayer.getCurrentState() >= 1) {
                mDLNAPlayer.stop(myDLNAControlCallback);
            }
            onBackPressed();
        });
        // Restarts device discovery; results come in through the registry listener registered in
        // initDlna.
        binding.ivScreenRefresh.setOnClickListener((view) -> DLNAManager.getInstance().startBrowser());
        binding.ivScreenExit.setOnClickListener((view) -> {
            // Stops the renderer only when the player state is 1 or higher, as the close button
            // does.
            if (mDLNAPlayer.getCurrentState() >= 1) {
                mDLNAPlayer.stop(myDLNAControlCallback);
            }
            onBackPressed();
        });
        // Player state 1 pauses. State 2 plays on, then seeks to the last polled position. Any
        // other state starts playback from scratch and resets mOperationType to IDLE,
        // so the next success restarts polling.
        binding.flPlayPause.setOnClickListener((view) -> {
            switch (mDLNAPlayer.getCurrentState()) {
                case 1:
                    mDLNAPlayer.pause(myDLNAControlCallback);
                    mOperationType = operationType.PAUSE;
                    Glide.with(ForScreenActivity.this).load(R.drawable.play_btn).into(binding.ivPlayPause);
                    break;
                case 2:
                    mDLNAPlayer.play(myDLNAControlCallback);
                    // Resumes, then seeks to the last polled position; formatMs turns the
                    // millisecond value into the time text that seekTo sends.
                    mDLNAPlayer.seekTo(TimeFormater.formatMs(mCurrentPosition), myDLNAControlCallback);
                    mOperationType = operationType.PLAY;
                    Glide.with(ForScreenActivity.this).load(R.drawable.pause_btn).into(binding.ivPlayPause);
                    break;
                default:
                    mOperationType = operationType.IDLE;
                    mDLNAPlayer.start(myDLNAControlCallback);
                    Glide.with(ForScreenActivity.this).load(R.drawable.play_btn).into(binding.ivPlayPause);
                    break;
            }

        });
        // Seeks 10000 ms past the last polled position, e.g. from 65000 to 75000; the new position
        // shows on the next poll.
        binding.ivFastForward.setOnClickListener((view) -> mDLNAPlayer.seekTo(TimeFormater.formatMs(mCurrentPosition + 10000), myDLNAControlCallback));
        // Seeks 10000 ms back from the last polled position, e.g. from 65000 to 55000.
        binding.ivFastRetreat.setOnClickListener((view) -> mDLNAPlayer.seekTo(TimeFormater.formatMs(mCurrentPosition - 10000), myDLNAControlCallback));
    }

    /**
     * Runs once the DLNA manager has connected: creates the player, registers this activity for
     * connect results through onConnect, and copies every device-list change into the adapter.
     */
    private void initDlna() {
        binding.tvSearchScreenState.setText(getResString(R.string.searching_for_device));
        Glide.with(this).asGif().load(R.drawable.xunzhaoshebei).into(binding.ivSearchState);
        mDLNAPlayer = new DLNAPlayer(this);
        mDLNAPlayer.setConnectListener(this);
        //监听设备列表变化
        DLNAManager.getInstance().registerListener(new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceInfoList) {
                // An empty or null list starts a one-second countdown tick. A non-empty list sets
                // isDeviceFound, which suppresses the "not found" message when the countdown ends.
                if (deviceInfoList == null || deviceInfoList.size() == 0) {
                    isDeviceFound = false;
                    // Each empty update posts another TimeRunnable, and all of them count down the
                    // same shared time field.
                    mHandler.postDelayed(new TimeRunnable(), 1000);
                } else {
                    isDeviceFound = true;
                    binding.tvSearchScreenState.setText(getResString(R.string.device_found));
                    binding.tvScreenUnfind.setVisibility(View.GONE);
                    Glide.with(ForScreenActivity.this).load(R.drawable.yizhaodaoshebei).into(binding.ivSearchState);
                }
                // The adapter is refilled on every change, including when the list is empty or
                // null.
                forScreenAdapter.replaceAll(deviceInfoList);
            }
        });
    }

    /**
     * Wires the volume buttons, where a tap moves one step and a long press starts VolumeRunnable.
     * It also attaches the device-list click handler, so it needs forScreenAdapter to be created
     * first, as init does.
     */
    private void initVolume() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A single tap moves the volume one step, limited to 0..mMaxVolume. The phone's music
        // stream is set to the same level on its own scale.
        binding.ivLargeVolume.setOnClickListener((view) -> {
            if (mVolume < mMaxVolume) {
                mDLNAPlayer.setVolume(++mVolume, myDLNAControlCallback);
                // The phone level uses integer scaling, e.g. mVolume 31 with a stream maximum of
                // 15 gives 31*15/100 = 4.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / mMaxVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        });
        binding.ivLargeVolume.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mVolumeType = operationType.LARGEVOLUME;
                mVolumeHandler.post(new VolumeRunnable());
                return true;
            }
        });
        binding.ivSmallVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVolume > 0) {
                    // Same scaling as the up button, e.g. mVolume 29 with a stream maximum of 15
                    // gives 435/100 = 4.
                    mDLNAPlayer.setVolume(--mVolume, myDLNAControlCallback);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / mMaxVolume, AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });
        binding.ivSmallVolume.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mVolumeType = operationType.SMALLVOLUME;
                mVolumeHandler.post(new VolumeRunnable());
                return true;
            }
        });
        // Returns false so the click and long-click listeners still get the event; every touch
        // event resets the mode, so lifting the finger after a long press stops the repeat at its
        // next tick.
        binding.ivLargeVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mVolumeType = operationType.VOLUMEOVER;
                return false;
            }
        });
        binding.ivSmallVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mVolumeType = operationType.VOLUMEOVER;
                return false;
            }
        });
        //列表点击
        forScreenAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<DeviceInfo>() {
            @Override
            public void onClickItem(DeviceInfo deviceInfo, int i) {
                mDeviceInfo = deviceInfo;
                // The outcome comes back through onConnect, which sets mDeviceInfo again on
                // success.
                mDLNAPlayer.connect(deviceInfo);
            }
        });
    }

    /**
     * Watches network changes: a switch to mobile data or a lost network updates the status text
     * and icon, and a switch to Wi-Fi shows the network name. The watch runs until onDestroy calls
     * stopWatch.
     */
    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(
                new NetWatchdog.NetChangeListener() {
                    @Override
                    public void onWifiTo4G() {
                        binding.tvSearchScreenState.setText(getResString(R.string.wifi_not_connect));
                        binding.tvWifiName.setText(getResString(R.string.current_mobile_network));
                    }

                    @Override
                    public void on4GToWifi() {
                        String connectWifiSsid = NetWatchdog.getConnectWifiSsid(ForScreenActivity.this);
                        binding.tvWifiName.setText(getResString(R.string.current_wifi) + connectWifiSsid);
                        Glide.with(ForScreenActivity.this).load(R.drawable.weilianjiewuxian).into(binding.ivSearchState);
                    }

                    @Override
                    public void onNetDisconnected() {
                    }
                });
        mNetWatchdog.setNetConnectedListener(
                new NetWatchdog.NetConnectedListener() {
                    @Override
                    public void onReNetConnected(boolean isReconnect) {
                    }

                    @Override
                    public void onNetUnConnected() {
                        binding.tvSearchScreenState.setText(getResString(R.string.network_not_connect));
                        Glide.with(ForScreenActivity.this).load(R.drawable.weilianjiewuxian).into(binding.ivSearchState);
                    }
                });
        mNetWatchdog.startWatch();
    }

    /**
     * On success it swaps the search panel for the playback panel and starts casting; any other
     * error code changes nothing.
     */
    @Override
    public void onConnect(DeviceInfo deviceInfo, int errorCode) {
        // 100000: connection succeeded
        if (errorCode == 100000) {
            mDeviceInfo = deviceInfo;
            binding.llSearchScreen.setVisibility(View.GONE);
            binding.flScreenPlay.setVisibility(View.VISIBLE);
            binding.tvScreenName.setText(deviceInfo.getName());
            startPlay();
        }
    }

    /**
     * Any disconnect only shows a toast and status text; the playback panel stays as it is.
     */
    @Override
    public void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode) {
        ToastMgr.show(getResString(R.string.not_connected_wifi));
        binding.tvSearchScreenState.setText(getResString(R.string.not_connected_wifi));
    }

    /**
     * Sets the decrypted URL and media type as the player's data source, starts playback and
     * resends mVolume. With mOperationType still IDLE, the first successful callback from these
     * calls starts position polling.
     */
    private void startPlay() {
        String mediaPath = mMediaPath;
        MediaInfo mediaInfo = new MediaInfo();
        if (!TextUtils.isEmpty(mediaPath)) {
            // NO_WRAP keeps line breaks out of the id. The id is derived from the
            // path, so the same URL always gets the same id.
            mediaInfo.setMediaId(Base64.encodeToString(mediaPath.getBytes(), Base64.NO_WRAP));
            mediaInfo.setUri(mediaPath);
        }
        mediaInfo.setMediaType(curItemType);
        mDLNAPlayer.setDataSource(mediaInfo);
        mDLNAPlayer.start(myDLNAControlCallback);
        mDLNAPlayer.setVolume(mVolume, myDLNAControlCallback);
    }

    @Override
    public void getProjectionSuccess(String sourceData) {
        // Stores the decrypted URL for startPlay without starting playback itself.
        mMediaPath = AesUtils.aesDecrypt(sourceData);
    }

    /**
     * Volume keys move mVolume one step within 0..mMaxVolume and send it to the renderer. At a
     * limit the key is consumed, so the phone's own volume stays unchanged; otherwise super also
     * adjusts the phone's volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a player (still searching, or permissions denied) the keys only change the
        // phone's volume.
        if (mDLNAPlayer == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {// 音量减小
            if (mVolume == 0)
                return true;
            else
                mVolume--;
            mDLNAPlayer.setVolume(mVolume, myDLNAControlCallback);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {// 音量增大
            if (mVolume >= mMaxVolume)
                return true;
            else
                mVolume++;
            mDLNAPlayer.setVolume(mVolume, myDLNAControlCallback);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the player and the network watcher, removes pending poll and countdown callbacks so
     * none run after the views are gone, then shuts down the DLNA manager.
     */
    @Override
    protected void onDestroy() {
        if (mDLNAPlayer != null)
            mDLNAPlayer.destroy();
        if (mNetWatchdog != null)
            mNetWatchdog.stopWatch();
        if ((mDLNAPlayer != null) && (mOperationType == operationType.PLAY))
            mDLNAPlayer.stop(myDLNAControlCallback);
        // the position polling and the search countdown
        mHandler.removeCallbacksAndMessages(null);
        DLNAManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Polls the renderer's position once a second and reposts itself until onDestroy clears
     * mHandler. Each reply sets the position text, mCurrentPosition and the seek bar, while
     * failures are ignored and polling goes on.
     */
    class PositionRunnable implements Runnable {


        @Override
        public void run() {
            mDLNAPlayer.getPositionInfo(new DLNAPositionCallback() {
                @Override
                public void onSuccess(ActionInvocation actionInvocation) {
                    // Replies given only as an invocation are turned into PositionInfo from the
                    // raw output map.
                    PositionInfo positionInfo = new PositionInfo(actionInvocation.getOutputMap());
                    binding.tvPosition.setText(positionInfo.getRelTime());
                    mCurrentPosition = positionInfo.getTrackElapsedSeconds() * 1000;
                    // The cast applies to the seconds before the multiply, e.g. 65 s gives a
                    // progress of 65000.
                    binding.seekScreen.setProgress((int) positionInfo.getTrackElapsedSeconds() * 1000);
                }

                @Override
                public void onReceived(ActionInvocation actionInvocation, PositionInfo positionInfo) {
                    binding.tvPosition.setText(positionInfo.getRelTime());
                    mCurrentPosition = positionInfo.getTrackElapsedSeconds() * 1000;
                    binding.seekScreen.setProgress((int) positionInfo.getTrackElapsedSeconds() * 1000);
                }

                @Override
                public void onFailure(ActionInvocation actionInvocation, int i, String s) {

                }
            });
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * One callback instance is shared by every control call. Only a success while mOperationType
     * is IDLE acts, by switching to PLAY and scheduling the first poll 2000 ms later; other
     * successes, received payloads and failures change nothing.
     */
    private class MyDLNAControlCallback implements DLNAControlCallback {

        @Override
        public void onSuccess(ActionInvocation actionInvocation) {
            switch (mOperationType) {
                case IDLE:
                    mOperationType = operationType.PLAY;
                    TimeRunnable timeRunnable = new TimeRunnable();
                    if (mHandler.hasCallbacks(timeRunnable))
                        mHandler.removeCallbacks(timeRunnable);
                    mHandler.postDelayed(new PositionRunnable(), 2000);
                    break;
            }
        }

        @Override
        public void onReceived(ActionInvocation invocation, Object... objects) {
        }

        @Override
        public void onFailure(ActionInvocation actionInvocation, int i, String s) {

        }
    }

    /**
     * Moves one volume step every 200 ms while mVolumeType stays LARGEVOLUME or SMALLVOLUME. It
     * stops posting at 0, at mMaxVolume or on VOLUMEOVER; e.g. holding up from 30 reaches 100
     * after 70 ticks, about 14 seconds.
     */
    private class VolumeRunnable implements Runnable {


        @Override
        public void run() {
            switch (mVolumeType) {

                case VOLUMEOVER:
                    mVolumeHandler.removeCallbacks(this);
                    break;
                case LARGEVOLUME:
                    if (mVolume < mMaxVolume) {
                        mDLNAPlayer.setVolume(++mVolume, myDLNAControlCallback);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / mMaxVolume, AudioManager.FLAG_PLAY_SOUND);
                        mVolumeHandler.postDelayed(this, 200);
                    }

                    break;
                case SMALLVOLUME:
                    if (mVolume > 0) {
                        mDLNAPlayer.setVolume(--mVolume, myDLNAControlCallback);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / mMaxVolume, AudioManager.FLAG_PLAY_SOUND);
                        mVolumeHandler.postDelayed(this, 200);
                    }
                    break;
            }
        }
    }

    /**
     * One countdown tick per second: from 15, the sixteenth tick brings time to -1 and shows the
     * message if no device was found, then resets time to 15. If a device was found by then, no
     * further tick is posted and time stays at -1.
     */
    private class TimeRunnable implements Runnable {

        @Override
        public void run() {
            time--;
            if (time == -1 && !isDeviceFound) {

                binding.tvScreenUnfind.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(R.drawable.unsearched).into(binding.ivSearchState);
                binding.tvSearchScreenState.setText(getResString(R.string.no_projection_device_found));
                time = 15;
            } else if (time >= 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Presenter that init uses to request the video URL.
     */
    @Override
    protected ForScreenPresenter createPresenter() {
        return new ForScreenPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_screen;
    }

    /**
     * 当前设置类型
     */
    enum operationType {
        /**
         * IDLE, PLAY and PAUSE are stored in mOperationType; LARGEVOLUME, SMALLVOLUME and
         * VOLUMEOVER are stored in mVolumeType.
         */
        IDLE, PLAY, PAUSE, FORWARD, RETREAT, LARGEVOLUME, SMALLVOLUME, VOLUMEOVER
    }
}
