/*
 * Turns the phone into a remote control that casts one video to a DLNA renderer on the local
 * network. initView asks the presenter for the video's address, and it asks for permissions, and
 * DLNAManager is set up only once they are granted. Its onConnected callback runs initDlna, which
 * builds the player and lists renderers as they appear. Tapping a device connects it, and
 * onConnect swaps to the playback panel and calls startPlay, which sends the media only once both
 * the path and a connection exist. The first successful control reply starts a one-second position
 * poll, which feeds mCurrentPosition for the seek bar, skip and resume.
 */
package com.quanolio.app.ui.activity.main

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.vodplayerview.playlist.vod.core.Base64Coder
import com.aliyun.vodplayerview.utils.NetWatchdog
import com.aliyun.vodplayerview.utils.TimeFormater
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.VideoUrlBean
import com.quanolio.app.contract.main.ForScreenContract
import com.quanolio.app.presenter.ForScreenPresenter
import com.quanolio.app.ui.adapter.ForScreenAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.bean.MediaInfo
import com.ykbjson.lib.screening.listener.DLNAControlCallback
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener
import com.ykbjson.lib.screening.listener.DLNAPositionCallback
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import com.ykbjson.lib.screening.listener.DLNAStateCallback
import com.ykbjson.lib.simplepermission.PermissionsManager
import com.ykbjson.lib.simplepermission.PermissionsRequestCallback
import kotlinx.android.synthetic.main.activity_for_screen.*
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.support.model.PositionInfo

/**
 * The activity is itself the connect listener, so connection results for devices tapped in the
 * list come back to onConnect and onDisconnect.
 */
class ForScreenActivity : BaseActivity<ForScreenPresenter>(), ForScreenContract.ForScreenView, DLNADeviceConnectListener {

    private val CODE_REQUEST_PERMISSION = 1010
    private val mForScreenAdapter : ForScreenAdapter by lazy{
        ForScreenAdapter()
    }

    /**
     * Stays IDLE until a control reply succeeds; the control callback then moves it to PLAY and
     * starts polling, so resetting it to IDLE re-arms that one-time step.
     */
    private var mOperationType = operationType.IDLE;
    private var mAudioManager: AudioManager? = null
    /**
     * Stays null until initDlna runs after permissions are granted and the DLNA service connects;
     * every call through it uses ?. and does nothing before then.
     */
    var mDLNAPlayer: DLNAPlayer? = null

    private var mDeviceInfo: DeviceInfo? = null
    private var mMediaPath: String?  = null

    private var mNetWatchdog: NetWatchdog? = null

    /**
     * Shared by the device and the phone's music stream, kept between 0 and mMaxVolume by every
     * handler that changes it, and starting at 30.
     */
    private var mVolume = 30
    private var mMaxVolume = 100
    private var mVolumeType = operationType.VOLUMEOVER
    private val mVolumeHandler = Handler()
    /**
     * Drives the long-press volume ramp: each tick moves one step and reposts itself after 200 ms.
     * Holding the up button from 30 for one second gives about five ticks, reaching 35. The ramp
     * stops at either bound or once mVolumeType becomes VOLUMEOVER.
     */
    private val mVolumeRunnable: Runnable = object : Runnable {
        override fun run() {
            when (mVolumeType) {
                operationType.LARGEVOLUME -> {
                    if (mVolume < mMaxVolume) {
                        mVolume += 1
                        mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_PLAY_SOUND)
                        mVolumeHandler.postDelayed(this, 200)
                    }
                }
                operationType.SMALLVOLUME -> {
                    if (mVolume > 0) {
                        mVolume -= 1
                        mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_PLAY_SOUND)
                        mVolumeHandler.postDelayed(this, 200)
                    }
                }
                // The touch listeners set this type, so the tick after the type changes removes
                // any pending copy and posts no more.
                operationType.VOLUMEOVER -> {
                    mVolumeHandler.removeCallbacks(this)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Some values track playback (IDLE, PLAY, PAUSE) and others choose the direction of the volume
     * ramp.
     */
    enum class operationType {
        IDLE, PLAY, PAUSE, FORWARD, RETREAT, LARGEVOLUME, SMALLVOLUME, VOLUMEOVER
    }

    // media type passed to the DLNA player for video items
    private val curItemType = 2


    override fun getLayoutId(): Int {
        return R.layout.activity_for_screen
    }

    override fun initPresenter() {
        mPresenter = ForScreenPresenter()
    }

    /**
     * Playback position in milliseconds. It is seeded from the launching intent, then overwritten
     * by each position poll, and read by the skip buttons and by resume.
     */
    var  mCurrentPosition : Long = 0

    override fun initView() {
        // The !! throws if the launching intent has no videoId extra.
        val vid : String = intent.getStringExtra("videoId")!!
        mCurrentPosition = intent.getLongExtra("currentPosition",0)
        // Asked for first; the answer arrives in getVideoUrlResult, which may come before or after
        // a device connects.
        mPresenter?.getVideoUrl(vid)

        DLNAManager.setIsDebugMode(false)
        mForScreenAdapter.presenter = mPresenter
        rv_for_screen.adapter = mForScreenAdapter
        rv_for_screen.layoutManager =LinearLayoutManager(this)

        // The screen opens on the search panel, and the playback panel is shown only after a
        // device connects.
        fl_screen_play.visibility = View.GONE
        ll_search_screen.visibility = View.VISIBLE

        initNetWatchdog()
        initVolume()
        // Only onGranted acts, and it starts DLNAManager; success, failure and denial are ignored,
        // so without a grant no search ever starts.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(CODE_REQUEST_PERMISSION, this, object : PermissionsRequestCallback{
            override fun onSuccess(requestCode: Int) {
            }

            override fun onFailure(requestCode: Int, deniedPermissions: Array<out String>?) {
            }

            override fun onGranted(requestCode: Int, permissionName: String?) {
                if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) and checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED) {
                    DLNAManager.getInstance().init(this@ForScreenActivity, object : DLNAStateCallback {
                        override fun onConnected() {
                            LogUtil.d("DLNAManager ,onConnected")
                            initDlna()
                        }

                        // Shows the no-device status text, the not-found hint and the unsearched
                        // icon.
                        override fun onDisconnected() {
                            LogUtil.d("DLNAManager ,onDisconnected")
                            val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
                            tvState.text = "未搜索到投屏设备"
                            val tvUnfind = findViewById<TextView>(R.id.tv_screen_unfind)
                            tvUnfind.visibility = View.VISIBLE

                            val image = findViewById<ImageView>(R.id.iv_search_state)
                            Glide.with(this@ForScreenActivity).load(R.drawable.unsearched).into(image)
                        }
                    })
                }
            }

            override fun onDenied(requestCode: Int, permissionName: String?) {

            }

            override fun onDeniedForever(requestCode: Int, permissionName: String?) {
            }
        })

        // The close and exit buttons behave the same, and all six use one OneClickListener.
        iv_close.setOnClickListener(mOnClickListener)
        iv_screen_refresh.setOnClickListener(mOnClickListener)
        iv_screen_exit.setOnClickListener(mOnClickListener)
        fl_play_pause.setOnClickListener(mOnClickListener)
        iv_fast_forward.setOnClickListener(mOnClickListener)
        iv_fast_retreat.setOnClickListener(mOnClickListener)
    }

    private val mOnClickListener = object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                // Skips are relative to the last polled position, not the seek bar. From 65000 ms
                // they send a target of 55000 or 75000, formatted by TimeFormater.formatMs.
                R.id.iv_fast_retreat -> {
                    mDLNAPlayer?.seekTo(TimeFormater.formatMs((mCurrentPosition - 10000)), mDLNAControlCallback)
                }
                R.id.iv_fast_forward -> {
                    mDLNAPlayer?.seekTo(TimeFormater.formatMs((mCurrentPosition + 10000)), mDLNAControlCallback)
                }
                R.id.iv_close -> {
                    // With no player the state counts as 0, so nothing is stopped before leaving.
                    val currentState: Int = mDLNAPlayer?.getCurrentState() ?: 0
                    if (currentState >= 1) {
                        mDLNAPlayer?.stop(mDLNAControlCallback)
                    }
                    onBackPressed()

                }
                R.id.iv_screen_exit ->{
                    val currentState: Int = mDLNAPlayer?.getCurrentState() ?: 0
                    if (currentState >= 1) {
                        mDLNAPlayer?.stop(mDLNAControlCallback)
                    }
                    onBackPressed()
                }
                // Starts a fresh device search, and results arrive through mDLNARegistryListener.
                R.id.iv_screen_refresh -> {
                    DLNAManager.getInstance().startBrowser()
                }
                R.id.fl_play_pause -> {
                    // State 1 is treated as playing and pauses. State 2 resumes: play, then a seek
                    // to the last polled position. Any other state starts playback afresh and sets
                    // the state to IDLE, so the start success restarts polling.
                    when (mDLNAPlayer?.getCurrentState()) {
                        1 -> {
                            mDLNAPlayer?.pause(mDLNAControlCallback)
                            mOperationType = operationType.PAUSE
                            Glide.with(this@ForScreenActivity).load(R.drawable.play_btn).into(iv_play_pause)
                        }
                        2 -> {
                            mDLNAPlayer?.play(mDLNAControlCallback)
                            // seekTo takes a formatted time string, not milliseconds.
                            mDLNAPlayer?.seekTo(TimeFormater.formatMs((mCurrentPosition)), mDLNAControlCallback)

                            mOperationType = operationType.PLAY
                            Glide.with(this@ForScreenActivity).load(R.drawable.pause_btn).into(iv_play_pause)
                        }
                        else -> {
                            // Playback is sent again from the stored data source, and the icon
                            // shows play until the state changes.
                            mOperationType = operationType.IDLE
                            mDLNAPlayer?.start(mDLNAControlCallback)
                            Glide.with(this@ForScreenActivity).load(R.drawable.play_btn).into(iv_play_pause)
                        }
                    }
                }
            }
        }
    }

    /**
     * The device is stored at once, then stored again in onConnect when the connection succeeds.
     */
    override fun onItemClick(deviceInfo: DeviceInfo) {
        mDeviceInfo = deviceInfo
        mDLNAPlayer?.connect(deviceInfo)
    }


    override fun getVideoUrlResult(bean: VideoUrlBean) {
        // The file field is Base64-decoded twice to get the media path; a malformed value throws
        // from Base64Coder.
        mMediaPath = String(Base64Coder.decode(Base64Coder.decode(bean.file, Base64.DEFAULT), Base64.DEFAULT))

        // The duration is read as seconds and scaled to milliseconds for the seek bar, so 125.5
        // gives a max of 125500.
        val duration = bean.duration.toDouble() * 1000

        seek_screen.max = duration.toInt()

        tv_duration.text = TimeFormater.formatMs(duration.toLong())

        LogUtil.i("getVideoUrlResult: $mMediaPath")
        // A device that connected before the path came starts playing now.
        if (fl_screen_play.visibility == View.VISIBLE) startPlay()
    }


    /**
     * Forwarding the result lets PermissionsManager fire the callbacks registered in initView,
     * including onGranted, which starts the DLNA service. The network watchdog is then stopped and
     * started again, each step guarded by a null check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults)
        if (mNetWatchdog != null) {
            mNetWatchdog!!.stopWatch()
        }
        if (mNetWatchdog != null) {
            mNetWatchdog!!.startWatch()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onConnect(deviceInfo: DeviceInfo, errorCode: Int) {
        // 100000: connection established
        if (errorCode == 100000) {
            mDeviceInfo = deviceInfo
            // Hides the search panel and shows the playback controls; startPlay returns early if
            // the media path has not arrived yet.
            ll_search_screen.visibility = View.GONE
            fl_screen_play.visibility = View.VISIBLE
            tv_screen_name.text = deviceInfo.name
            startPlay()

        }
    }

    /**
     * Every disconnect shows the failure toast and status text, whatever errorCode or state it
     * carries.
     */
    override fun onDisconnect(deviceInfo: DeviceInfo?, errorCode: Int, state: Int) {
        showToast("设备连接失败")
        val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
        tvState.text = "设备连接失败"
    }


    /**
     * A tap changes volume by one step, and a long press starts mVolumeRunnable. The touch
     * listeners set VOLUMEOVER on each touch event they receive and return false, so the click and
     * long-click handlers still fire.
     */
    private fun initVolume() {
        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The device and the phone's music stream are set to the same value.
        findViewById<ImageView>(R.id.iv_large_volume)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mVolume < mMaxVolume) {
                    mVolume += 1
                    mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                    mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_PLAY_SOUND)
                }
            }
        })
        // Returning true consumes the long press, so no click follows when it is released.
        findViewById<ImageView>(R.id.iv_large_volume)!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                mVolumeType = operationType.LARGEVOLUME
                mVolumeHandler.post(mVolumeRunnable)
                return true
            }
        })
        findViewById<ImageView>(R.id.iv_small_volume)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mVolume > 0) {
                    mVolume -= 1
                    mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                    mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_PLAY_SOUND)
                }
            }
        })
        findViewById<ImageView>(R.id.iv_small_volume)!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                mVolumeType = operationType.SMALLVOLUME
                mVolumeHandler.post(mVolumeRunnable)
                return true
            }
        })
        // A long press sets the ramp type after the press has begun, and a later touch event such
        // as lifting the finger sets it back to VOLUMEOVER, so the ramp then stops.
        findViewById<ImageView>(R.id.iv_large_volume)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                mVolumeType = operationType.VOLUMEOVER
                return false
            }
        })
        findViewById<ImageView>(R.id.iv_small_volume)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                mVolumeType = operationType.VOLUMEOVER
                return false
            }
        })
    }

    /**
     * The listeners only update the search panel's status text, Wi-Fi label and icon; a network
     * loss does not stop playback or searching.
     */
    private fun initNetWatchdog() {
        mNetWatchdog = NetWatchdog(this)
        mNetWatchdog?.setNetChangeListener(object : NetWatchdog.NetChangeListener {
            override fun onWifiTo4G() {
                val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
                tvState.text = "未连接WiFi，请检查网络设置"
                val tvWifiName = findViewById<TextView>(R.id.tv_wifi_name)
                tvWifiName.text = "当前是移动数据"
                val image = findViewById<ImageView>(R.id.iv_search_state)
                Glide.with(this@ForScreenActivity).load(R.drawable.weilianjiewuxian).into(image)
            }

            override fun on4GToWifi() {
                val wifiName = NetWatchdog.getConnectWifiSsid(this@ForScreenActivity)
                val tv_wifi_name = findViewById<TextView>(R.id.tv_wifi_name)
                tv_wifi_name.text = "当前WiFi：$wifiName"
            }

            override fun onNetDisconnected() {

            }
        })
        mNetWatchdog?.setNetConnectedListener(object : NetWatchdog.NetConnectedListener {
            override fun onReNetConnected(isReconnect: Boolean) {
            }

            override fun onNetUnConnected() {
                val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
                tvState.text = "网络未连接，请检查网络设置"

                val image = findViewById<ImageView>(R.id.iv_search_state)
                Glide.with(this@ForScreenActivity).load(R.drawable.weilianjiewuxian).into(image)
            }

        })
        // Watching starts here and stops in onDestroy.
        mNetWatchdog?.startWatch()
    }
    /**
     * One handler runs both the search countdown and the position poll, and onDestroy clears both.
     */
    private val mHandler = Handler()
    private var isSearched = false
    /**
     * Seconds left in the search countdown before the no-device message appears; timeRunnable
     * resets it to 15 after showing the message.
     */
    private var time = 15

    /**
     * Called with the full device list each time it changes; the adapter's list is replaced, not
     * merged.
     */
    private var mDLNARegistryListener: DLNARegistryListener = object: DLNARegistryListener {
        override fun onDeviceChanged(deviceInfoList: List<DeviceInfo>) {
            // An empty list starts the countdown one second later, and a non-empty one marks the
            // search as found, which stops the countdown from showing its message.
            if (deviceInfoList.isEmpty()) {
                isSearched = false
                mHandler.postDelayed(timeRunnable,1000)
            }else{
                isSearched = true

                val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
                tvState.text = "已搜索到设备"

                val tvUnfind = findViewById<TextView>(R.id.tv_screen_unfind)
                tvUnfind.visibility = View.GONE
                Glide.with(this@ForScreenActivity).load(R.drawable.yizhaodaoshebei).into(iv_search_state)
            }
            mForScreenAdapter.itemList = deviceInfoList
            mForScreenAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Must run after DLNAManager reports it is connected: it creates the player, makes this
     * activity the connect listener and subscribes to device changes.
     */
    fun initDlna() {
        val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
        tvState.text = "正在搜索设备"
        Glide.with(this).asGif().load(R.drawable.xunzhaoshebei).into(iv_search_state)
        mDLNAPlayer = DLNAPlayer(this)
        mDLNAPlayer?.setConnectListener(this)
        DLNAManager.getInstance().registerListener(mDLNARegistryListener)

        seek_screen.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only when the drag ends, sending the bar's millisecond progress as a formatted
            // time.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mDLNAPlayer?.seekTo(TimeFormater.formatMs(seekBar?.progress!!.toLong()), mDLNAControlCallback)
            }
        })

    }




    private fun startPlay() {
        // Without the path (its request has not answered, or failed) nothing is sent; once it
        // comes, getVideoUrlResult starts playback on the connected device.
        val sourceUrl:String = mMediaPath ?: return
        LogUtil.d("sourceUrl: $sourceUrl")
        // An empty path still builds MediaInfo with only the media type set.
        val info = MediaInfo()
        if (!TextUtils.isEmpty(sourceUrl)) {

            // The media id is the URL's bytes in Base64 with no line breaks.
            info.setMediaId(Base64.encodeToString(sourceUrl.toByteArray(), Base64.NO_WRAP))
            info.setUri(sourceUrl)
        }
        info.setMediaType(curItemType)
        mDLNAPlayer?.setDataSource(info)
        mDLNAPlayer?.start(mDLNAControlCallback)
        // After start, the current mVolume is pushed so the device matches the local level.
        mDLNAPlayer?.setVolume(mVolume,mDLNAControlCallback)

    }

    /**
     * Shared by start, play, pause, seek, stop and volume calls, so any one success can trigger
     * the IDLE branch in onSuccess.
     */
    private val mDLNAControlCallback: DLNAControlCallback = object : DLNAControlCallback {
        override fun onReceived(invocation: ActionInvocation<out Service<*, *>?>?, vararg extra: Any) {
            LogUtil.d("onReceived $mOperationType")
        }
        // Only the first success after IDLE acts: it moves to PLAY, cancels the search countdown
        // and starts the position poll two seconds later.
        override fun onSuccess(invocation: ActionInvocation<out Service<*, *>?>?) {
            when (mOperationType) {
                operationType.IDLE -> {
                    mOperationType = operationType.PLAY
                    if (mHandler.hasCallbacks(timeRunnable)){
                        mHandler.removeCallbacks(timeRunnable)
                    }
                    mHandler.postDelayed(mPositionRunnable, 2000)
                }
                else -> {
                }
            }
        }

        override fun onFailure(invocation: ActionInvocation<out Service<*, *>?>?, errorCode: Int, errorMsg: String?) {
        }
    }

    /**
     * Asks the device for its position once a second and reposts itself whatever the reply, until
     * onDestroy removes it.
     */
    val mPositionRunnable = object : Runnable {
        override fun run() {
            mDLNAPlayer?.getPositionInfo(object : DLNAPositionCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>?>?) {
                    // The raw action output map is parsed into PositionInfo. An elapsed time of 65
                    // s becomes 65000 ms for mCurrentPosition and the seek bar.
                    val positionInfo = PositionInfo(invocation?.getOutputMap())
                    tv_position.text = positionInfo.getRelTime()
                    mCurrentPosition = positionInfo.trackElapsedSeconds * 1000
                    seek_screen.progress = (positionInfo.trackElapsedSeconds).toInt() * 1000

                }

                // The same update made from an already parsed PositionInfo; the !! throws if it is
                // null.
                override fun onReceived(invocation: ActionInvocation<out Service<*, *>?>?, positionInfo: PositionInfo?) {
                    tv_position.text = positionInfo?.getRelTime().toString()
                    mCurrentPosition = positionInfo!!.trackElapsedSeconds * 1000
                    seek_screen.progress = (positionInfo.trackElapsedSeconds).toInt() * 1000

                }

                override fun onFailure(invocation: ActionInvocation<out Service<*, *>?>?, errorCode: Int, errorMsg: String?) {
                }
            })
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Counts down once a second from 15. When time reaches -1 with no device found, it shows the
     * no-device message, resets to 15 and stops posting. If a device was found, reaching -1 just
     * stops without a reset.
     */
    private val timeRunnable = object : Runnable {
        override fun run() {
            time --
            if (time == -1 && !isSearched) {
                val tvState = findViewById<TextView>(R.id.tv_search_screen_state)
                tvState.text = "未搜索到投屏设备"

                val tvUnfind = findViewById<TextView>(R.id.tv_screen_unfind)
                tvUnfind.visibility = View.VISIBLE

                val image = findViewById<ImageView>(R.id.iv_search_state)
                Glide.with(this@ForScreenActivity).load(R.drawable.unsearched).into(image)
                time = 15
            } else {
                // Reposts only while time is 0 or more.
                if (time >=0) mHandler.postDelayed(this,1000)
            }
        }
    }

    override fun showToast(s: String) {
        ToastUtil.showShort(this, s)
    }

    /**
     * Volume keys are consumed so only the device volume changes; unlike the on-screen buttons,
     * the phone's stream volume is left as it is.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (mVolume >= mMaxVolume) {
                    return true
                }
                mVolume += 1
                mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // At 0 the key is still consumed but nothing is sent.
                if (mVolume == 0) {
                    return true
                }
                mVolume -= 1
                mDLNAPlayer?.setVolume(mVolume, mDLNAControlCallback)
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Tears down the player and the network watchdog, then clears the handler tasks so no runnable
     * touches views after the activity is gone.
     */
    override fun onDestroy() {
        mDLNAPlayer?.destroy()
        mNetWatchdog?.stopWatch()

        // Stop is sent only if playback reached PLAY, that is after a control reply succeeded and
        // the state was not reset.
        if (mDLNAPlayer!=null && mOperationType == operationType.PLAY) mDLNAPlayer?.stop(mDLNAControlCallback)

        if (mHandler.hasCallbacks(timeRunnable)){
            mHandler.removeCallbacks(timeRunnable)
        }
        // The position poll ends with the screen.
        mHandler.removeCallbacks(mPositionRunnable)

        // The registry listener is removed before the manager is destroyed.
        val dlnaManager = DLNAManager.getInstance()
        dlnaManager.unregisterListener(mDLNARegistryListener)
        dlnaManager.destroy()

        super.onDestroy()
    }


}
