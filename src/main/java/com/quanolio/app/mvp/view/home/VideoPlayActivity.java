/*
 * Shows one program's details and plays its episodes, or its related clips, in an embedded Aliyun
 * VOD player. init reads the program id and play type from the intent and asks the presenter for
 * the detail and the related list. getSynopsisSuccess fills the header and episode list and picks
 * a start episode, and getSidelightsSuccess fills the related list. Every playback goes through
 * presenter.getStsInfo, and getStsInfoSuccess turns the encrypted reply into STS credentials for
 * the player. currentPosition (episode index) and relatedPosition (clip index) are shared by all
 * handlers and decide which list a reply is read from. Player info callbacks enforce the trial
 * limit and the ending skip, onNext advances with wrap-around, and saveHistories records progress.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.database.LongVideoDatabaseManager;
import com.aliyun.vodplayerview.utils.download.GlobalPlayerConfig;
import com.aliyun.vodplayerview.utils.download.LongVideoBean;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.quality.QualityView;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.calmeto.base.BaseActivity;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.AesUtils;
import com.calmeto.utils.ImageLoadUtils;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.UserHelper;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.listener.MyOneClickListener;
import com.calmeto.utils.rxbus.RxBus;
import com.quanolio.app.R;
import com.quanolio.app.adapter.AnthologyAdapter;
import com.quanolio.app.adapter.EpisodeAdapter;
import com.quanolio.app.adapter.RelatedAdapter;
import com.quanolio.app.bean.PlayerUrlBean;
import com.quanolio.app.bean.SidelightsBean;
import com.quanolio.app.bean.StsInfoBean;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.databinding.ActivityVideoPlayBinding;
import com.quanolio.app.mvp.presenter.VideoPlayPresenter;
import com.quanolio.app.mvp.view.LoginActivity;
import com.quanolio.app.mvp.view.interfaces.VideoPlayView;
import com.quanolio.app.widget.BuyEpisodeDialog;
import com.quanolio.app.widget.PlotIntroductionDialog;
import com.quanolio.app.widget.SelectEpisodeDialog;
import com.quanolio.app.widget.ShareDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.List;

/**
 * The presenter's results come back through the VideoPlayView callbacks below. Each callback then
 * updates the bound views, the adapters and the two position fields.
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayView, VideoPlayPresenter, ActivityVideoPlayBinding> implements VideoPlayView {

    /**
     * Index into videoPlayBean's video list of the episode that is playing. -1 means no episode is
     * playing, either because a related clip is playing or because nothing has started. Paywall
     * checks, casting, onNext and saveHistories all do nothing for episodes while it is -1.
     */
    private int currentPosition = -1;
    /**
     * Index into relatedAdapter's data of the clip that is playing, or -1. Picking a clip sets
     * currentPosition to -1, and picking an episode resets this to -1, so getStsInfoSuccess can
     * tell the two cases apart.
     */
    private int relatedPosition = -1;
    /**
     * Intent extra keys: getLaunchIntent writes them, and init and getSidelightsSuccess read them
     * back.
     */
    private static final String PROGRAMID = "PROGRAMID";
    private static final String PLAYVIDEOTYPE = "PLAYVIDEOTYPE";
    private static final String ALIYUNID = "ALIYUNID";
    private String programId;
    private EpisodeAdapter episodeAdapter;
    private RelatedAdapter relatedAdapter;
    private VideoPlayBean videoPlayBean;
    private VidSts aliyunVidSts;
    private BuyEpisodeDialog buyEpisodeDialog;
    /**
     * Set by the login event so that the next getSynopsisSuccess only merges the refreshed
     * purchase flags into the current bean instead of rebuilding the page.
     */
    private boolean isLoginStatus;
    /**
     * Read once in init; the value 1 makes the page start on the related clip named by the
     * ALIYUNID extra instead of on an episode.
     */
    private int playVideoType;
    /**
     * Working copy of the "autoJump" preference. getStsInfoSuccess reloads it for each new source,
     * and onInfo clears it after one ending skip.
     */
    private boolean autoJump;
    /**
     * Resume position in milliseconds taken from the server history. The next getStsInfoSuccess
     * seeks to it and resets it to 0, and onNext also clears it so a following episode starts
     * normally.
     */
    private long lookTime;

    //加载原因分析及引导用户提供的错误信息
    private ErrorInfo currentError = ErrorInfo.Normal;

    /**
     * Intent for ordinary playback. Without ALIYUNID, a preview start finds no matching clip in
     * getSidelightsSuccess, and nothing plays until the user picks something.
     */
    public static Intent getLaunchIntent(Context context, String id, int playVideoType) {
        Intent intent = new Intent();
        intent.putExtra(PROGRAMID, id);
        intent.putExtra(PLAYVIDEOTYPE, playVideoType);
        intent.setClass(context, VideoPlayActivity.class);
        return intent;
    }

    /**
     * 播放预告要关联之前播放的
     */
    public static Intent getLaunchIntent(Context context, String id, int playVideoType, String aliyunId) {
        // Intent for a preview: aliyunId selects which related clip plays as soon as the related
        // list has loaded.
        Intent intent = new Intent();
        intent.putExtra(PROGRAMID, id);
        intent.putExtra(PLAYVIDEOTYPE, playVideoType);
        intent.putExtra(ALIYUNID, aliyunId);
        intent.setClass(context, VideoPlayActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar(binding.stateView);
        programId = getIntent().getStringExtra(PROGRAMID);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Lets the system choose orientation; onConfigurationChanged then resizes the player for
        // portrait or landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        playVideoType = getIntent().getIntExtra(PLAYVIDEOTYPE, 0);//0表示正常播放，1表示预览
        // Preview starts with no episode selected, so getStsInfoSuccess reads the clip from the
        // related list.
        if (playVideoType == 1) {
            currentPosition = -1;
        }
        // The two requests are independent. Their replies come back in getSynopsisSuccess and
        // getSidelightsSuccess in either order, and the adapters they fill are created just below.
        presenter.getVideoDetail(programId);
        presenter.getOtherList(programId);
        binding.rvEpisode.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this, RecyclerView.HORIZONTAL, false));
        episodeAdapter = new EpisodeAdapter(VideoPlayActivity.this);
        binding.rvEpisode.setAdapter(episodeAdapter);

        binding.rvRelatedVideo.setLayoutManager(new LinearLayoutManager(this));
        relatedAdapter = new RelatedAdapter(VideoPlayActivity.this);
        binding.rvRelatedVideo.setAdapter(relatedAdapter);
        // Both subscriptions are bound to the activity lifecycle, so no events are delivered after
        // it ends.
        initRxbus();
        initVideoPlayer();
    }


    /**
     * Rxbus
     */
    private void initRxbus() {
        // After a purchase, the whole bean is replaced by the event's copy, so later lookups by
        // currentPosition read the updated purchase flags. The buy button is only hidden here,
        // never shown again.
        RxBus.getDefault().toObservable(RxBusEvent.REFRESH_BUY_STATE.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<RxBusEvent.REFRESH_BUY_STATE>() {
                    @Override
                    public void receive(RxBusEvent.REFRESH_BUY_STATE data) {
                        videoPlayBean = data.getVideoPlayBean();
                        episodeAdapter.replaceAll(data.getVideoPlayBean().getVideoList());
                        if (videoPlayBean.getBuyAll()) {
                            binding.btnBuy.setVisibility(View.GONE);
                        }
                    }
                });
        // After login, the detail is fetched again; with isLoginStatus set, getSynopsisSuccess
        // copies only the per-episode purchase flags into the existing bean.
        RxBus.getDefault().toObservable(RxBusEvent.LOGIN_SUCCESS.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<RxBusEvent.LOGIN_SUCCESS>() {
                    @Override
                    public void receive(RxBusEvent.LOGIN_SUCCESS data) {
                        isLoginStatus = true;
                        presenter.getVideoDetail(programId);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation may have changed while the activity was paused, so the layout is applied
        // again before playback resumes.
        updatePlayerViewMode();
        // onStop turns autoplay off, so it is turned back on here before the player resumes.
        binding.detailPlayer.setAutoPlay(true);
        //开始视频播放
        binding.detailPlayer.onResume();
    }

    private void initVideoPlayer() {
        // The completion listener holds the activity only weakly, so the player does not keep a
        // finished activity alive.
        binding.detailPlayer.setOnCompletionListener(new MyCompletionListener(this));
        binding.detailPlayer.setOnPlayNextClickListener(new ControlView.OnPlayNextClickListener() {
            @Override
            public void onPlayNextClick() {
                onNext();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        binding.tvComment.setOnClickListener(view -> {
            if (UserHelper.getInstance().isLogin()) {
                startActivity(CommentActivity.getLaunchIntent(VideoPlayActivity.this, programId));
            } else {
                startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
            }
        });
        binding.detailPlayer.setOnInfoListener(new AliyunVodPlayerView.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // A related clip can play before the detail has arrived; the rules below need it.
                if (videoPlayBean == null) {
                    return;
                }
                // For CurrentPosition, the extra value is the play position in milliseconds. Only
                // a movie (programType "0") with an episode selected is subject to the trial
                // limit; anything else hides the buy overlay.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    if (!videoPlayBean.getProgramType().equals("0") || currentPosition == -1) {
                        binding.flBuy.setVisibility(View.GONE);
                    } else {
                        if (currentVideoBean != null && currentVideoBean.getVideoBuy() && !currentVideoBean.getUserBuy()) {//是否付费？
                            // getFree is a whole number of minutes. For example, "5" gives
                            // 5*60*1000 = 300000 ms, and once the position passes that, the player
                            // stops and the overlay shows the single-purchase price.
                            if (infoBean.getExtraValue() > Integer.parseInt(videoPlayBean.getFree()) * 60 * 1000) {
                                binding.detailPlayer.onStop();
                                binding.flBuy.setVisibility(View.VISIBLE);
                                binding.tvPlayViewBuy.setText(String.format(getResString(R.string.元购买), currentVideoBean.getOneAmt()));
                            }
                        }
                    }
                    if (autoJump && currentPosition != -1 && currentVideoBean != null) {//自动跳转片尾
                        // Ending skip: with a duration of 2700000 and an end of "90", remaining
                        // time ≤ 90000 ms, which is a position of at least 2610000, triggers
                        // onNext. getEnd is in seconds and must parse as an integer.
                        if (!TextUtils.isEmpty(currentVideoBean.getEnd()) && currentVideoBean.getDuration() - infoBean.getExtraValue() <= Integer.parseInt(currentVideoBean.getEnd()) * 1000) {
                            // Once per clip: the next clip reads the preference again.
                            autoJump = false;
                            onNext();
                        }
                    }
                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {//更新列表选中状态
                    for (VideoPlayBean.VideoListBean videoListBean : videoPlayBean.getVideoList()) {
                        videoListBean.setPlayer(false);
                    }
                    if (currentPosition != -1) {
                        videoPlayBean.getVideoList().get(currentPosition).setPlayer(true);
                    }
                    episodeAdapter.notifyDataSetChanged();
                    if (mAnthologyAdapter != null) {
                        mAnthologyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        /**
         *  设置多码率点击事件
         */
        binding.detailPlayer.setOnQualityClickListener(new QualityView.OnQualityClickListener() {
            @Override
            public void onQualityClick(TrackInfo trackInfo) {
                // Switches the stream to the track the user picked in the quality menu.
                binding.detailPlayer.selectTrack(trackInfo);
            }
        });
        binding.tvIntroduction.setOnClickListener(view -> {//剧情介绍
            if (videoPlayBean != null) {
                new PlotIntroductionDialog(VideoPlayActivity.this, videoPlayBean).show();
            }
        });
        binding.tvSelectEpisode.setOnClickListener(new MyOneClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The episode dialog needs the loaded detail; until getSynopsisSuccess has run,
                // the click is ignored.
                if (videoPlayBean == null) return;
                SelectEpisodeDialog selectEpisodeDialog = new SelectEpisodeDialog(VideoPlayActivity.this, videoPlayBean);
                selectEpisodeDialog.show();
                selectEpisodeDialog.setOnClickItemListener(new SelectEpisodeDialog.OnClickItem() {
                    @Override
                    public void onClickItems(VideoPlayBean.VideoListBean videoListBean, int position) {
                        // Picking the episode that is already selected does nothing and leaves the
                        // dialog open.
                        if (position != currentPosition) {
                            relatedPosition = -1;
                            selectVideoPlayer(videoListBean, position);
                            selectEpisodeDialog.dismiss();
                        }
                    }
                });
            }
        });
        binding.tvDownload.setOnClickListener(view -> {
            if (videoPlayBean == null) return;
            // A missing download value ignores the click, "0" shows a notice, and any other value
            // needs login before the download screen opens.
            if (TextUtils.isEmpty(videoPlayBean.getDownload())) return;
            if (videoPlayBean.getDownload().equals("0")) {
                ToastMgr.show(getResString(R.string.该片源暂不支持下载));
            } else {
                if (!UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                } else {
                    if (videoPlayBean != null) {
                        startActivity(DownloadEpisodeActivity.getLaunchIntent(VideoPlayActivity.this, videoPlayBean));
                    }
                }
            }
        });
        binding.detailPlayer.setOnAnthologyBtnClickListener(() -> {
            showAnthologyDialog();
        });

        /**
         * 无线投屏
         */
        binding.detailPlayer.setmOnScreenFastClickListener(new ControlView.OnScreenFastClickListener() {
            @Override
            public void screenFast() {
                // Casting needs login and a selected episode. It passes the episode id and the
                // current player position so the cast can continue from there; while a clip plays,
                // nothing happens.
                if (!UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                } else {
                    if (currentPosition != -1) {
                        startActivity(ForScreenActivity.getLaunchIntent(VideoPlayActivity.this, videoPlayBean.getVideoList().get(currentPosition).getId(), binding.detailPlayer.getmCurrentPosition()).setClass(VideoPlayActivity.this, com.quanolio.app.ui.activity.main.ForScreenActivity.class));
                    }
                }
            }
        });
        episodeAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<VideoPlayBean.VideoListBean>() {
            @Override
            public void onClickItem(VideoPlayBean.VideoListBean item, int position) {
                // relatedPosition is reset even when selectVideoPlayer refuses a paid episode, and
                // currentPosition then still points at the previous episode.
                if (currentPosition != position) {
                    selectVideoPlayer(item, position);
                    relatedPosition = -1;
                }
            }
        });
        relatedAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<SidelightsBean>() {
            @Override
            public void onClickItem(SidelightsBean item, int position) {
                // Tapping the clip that is already playing does nothing.
                if (relatedPosition == position) {
                    return;
                }
                // currentPosition must become -1 before the request, because getStsInfoSuccess
                // picks between the two lists by this value when the reply arrives.
                currentPosition = -1;
                relatedPosition = position;
                for (SidelightsBean sidelightsBean : relatedAdapter.getData()) {
                    sidelightsBean.setPlay(false);
                }
                relatedAdapter.getData().get(position).setPlay(true);
                relatedAdapter.notifyDataSetChanged();
                if (presenter != null) {
                    // The position passed here is an index into the related list, not into the
                    // episode list.
                    presenter.getStsInfo(position);
                }
            }
        });
        binding.tvShare.setOnClickListener(view -> {
            if (videoPlayBean != null) {
                new ShareDialog(VideoPlayActivity.this, videoPlayBean).show();
            }
        });
        binding.btnBuy.setOnClickListener(new MyOneClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (UserHelper.getInstance().isLogin()) {
                    if (videoPlayBean != null) {
                        // Buys the whole program; the presenter works out the price from the bean.
                        presenter.getPayMoney(videoPlayBean);
                    }
                } else {
                    startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                }
            }
        });
        // 更多按钮点击事件
        binding.detailPlayer.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                // A fresh dialog is built on each tap, and its auto-skip switch shows the stored
                // preference.
                final AlivcShowMoreDialog showMoreDialog = new AlivcShowMoreDialog(VideoPlayActivity.this);
                AliyunShowMoreValue mAliyunShowMoreValue = new AliyunShowMoreValue();
                //是否自动跳转片头片尾
                mAliyunShowMoreValue.setAuto_jump(PreferencesHelper.getBooleanData("autoJump"));
                ShowMoreView showMoreView = new ShowMoreView(VideoPlayActivity.this, mAliyunShowMoreValue);
                showMoreDialog.setContentView(showMoreView);
                showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
                    @Override
                    public void onDownloadClick() {
                        // A local play source has nothing to download, so the download screen is
                        // not opened.
                        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                            FixedToastUtils.show(VideoPlayActivity.this, getResources().getString(R.string.alivc_video_not_support_download));
                            return;
                        }
                        // Fullscreen is left before the dialog closes and the download screen
                        // opens.
                        binding.detailPlayer.changeScreenMode(AliyunScreenMode.Small, false);
                        showMoreDialog.dismiss();
                        if (videoPlayBean != null) {
                            startActivity(DownloadEpisodeActivity.getLaunchIntent(VideoPlayActivity.this, videoPlayBean));
                        }
                    }
                });
                //片头 片尾
                showMoreView.setOnAutoJumpCheckedChangeListener(isChecked -> {
                    // The new value takes effect only when the next source loads, because
                    // getStsInfoSuccess reloads autoJump from this preference.
                    PreferencesHelper.saveBooleanData("autoJump", isChecked);
                });
                //无线投屏
                showMoreView.setOnScreenCastButtonClickListener(() -> {
                    if (!UserHelper.getInstance().isLogin()) {
                        startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                    } else if (currentPosition != -1) {
                        // Same as the player's cast button: needs login, and only an episode, not
                        // a clip, can be cast.
                        startActivity(ForScreenActivity.getLaunchIntent(VideoPlayActivity.this, videoPlayBean.getVideoList().get(currentPosition).getId(), binding.detailPlayer.getmCurrentPosition()).setClass(VideoPlayActivity.this, com.quanolio.app.ui.activity.main.ForScreenActivity.class));
                    }
                });
                showMoreDialog.show();
            }
        });
        binding.rlTheater.setOnClickListener(view -> {//进入剧场
            if (videoPlayBean == null) return;
            // The theatre screen replaces this one, and this activity finishes.
            startActivity(TheatreActivity.getLaunchIntent(VideoPlayActivity.this, videoPlayBean.getDomain()));
            finish();
        });
        //重播
        binding.llReplay.setOnClickListener(view -> {
            // Replaying hides the overlay, but onInfo shows it again once the position passes the
            // trial limit once more.
            binding.detailPlayer.rePlay();
            binding.flBuy.setVisibility(View.GONE);
        });

        //购买
        binding.tvPlayViewBuy.setOnClickListener(new MyOneClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                } else {
                    // Kept in the field so that onNext can check whether a buy dialog is already
                    // showing before it opens another.
                    buyEpisodeDialog = new BuyEpisodeDialog(VideoPlayActivity.this, videoPlayBean);
                    buyEpisodeDialog.show();
                }
            }
        });
        //返回
        binding.ivBack.setOnClickListener(view -> finish());
    }

    /**
     * Unbought paid episodes are blocked here only for series (programType other than "0"); movie
     * episodes are gated later by the trial limit in onInfo. A blocked episode opens login, or
     * leaves fullscreen and shows the buy dialog 100 ms later. Otherwise progress is saved, the
     * index moves, and a new source is requested.
     */
    private void selectVideoPlayer(VideoPlayBean.VideoListBean videoListBean, int position) {
        if (videoListBean.isVideoBuy() && !videoListBean.getUserBuy() && !videoPlayBean.getProgramType().equals("0")) {
            if (!UserHelper.getInstance().isLogin()) {//弹窗登陆
                startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
            } else {
                binding.detailPlayer.changeScreenMode(AliyunScreenMode.Small, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buyEpisodeDialog = new BuyEpisodeDialog(VideoPlayActivity.this, videoPlayBean);
                        buyEpisodeDialog.show();
                    }
                }, 100);
            }
        } else {
            // History is saved for the episode that was playing before the index moves to the
            // new one.
            saveHistories();
            currentPosition = position;
            // The actual switch happens in getStsInfoSuccess when this request returns.
            presenter.getStsInfo(currentPosition);
            // Clip highlights are cleared because an episode now takes over the player.
            if (relatedAdapter.getData() != null) {
                for (SidelightsBean sidelightsBean : relatedAdapter.getData()) {
                    sidelightsBean.setPlay(false);
                }
                relatedAdapter.notifyDataSetChanged();
            }
            for (VideoPlayBean.VideoListBean item : episodeAdapter.getData()) {
                item.setPlayer(false);
            }
            videoListBean.setPlayer(true);
            episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected VideoPlayPresenter createPresenter() {
        return new VideoPlayPresenter();
    }

    @Override
    public void getSynopsisSuccess(VideoPlayBean data) {
        ImageLoadUtils.getInstance().loadImage(this, data.gethPoster(), binding.ivImage);
        if (isLoginStatus) {//如果是登陆进来的
            // Indexes the existing list by positions from the new reply, so both lists must have
            // the same length and order.
            for (int i = 0; i < data.getVideoList().size(); i++) {
                videoPlayBean.getVideoList().get(i).setUserBuy(data.getVideoList().get(i).isUserBuy());
            }
            episodeAdapter.replaceAll(videoPlayBean.getVideoList());
            isLoginStatus = false;
        } else {
            this.videoPlayBean = data;
            ImageLoadUtils.getInstance().loadImage(this, data.getImageUrl(), binding.ivWatermark);//水印图
            binding.tvTheaterName.setText(data.getTheaterName());
            binding.tvVideoName.setText(data.getProgramName());
            // Score, episode count, subject names with commas replaced by spaces, and a trailing
            // label are joined with " · ".
            binding.tvIntroduction.setText(data.getScore() + getResString(R.string.分) + " · " + String.format(getResString(R.string.all_gather), data.getNum()) + " · " + data.getSubjectNames().replace(",", " ") + " · " + getResString(R.string.简介));
            if (data.getBuyAll()) {
                binding.btnBuy.setVisibility(View.GONE);
            } else {
                binding.btnBuy.setVisibility(View.VISIBLE);
            }
            // The buy button always shows the whole-program price, even when it is hidden.
            binding.btnBuy.setText(String.format(getResources().getString(R.string.corpora_amt, data.getAllAmt())));


            // The adapter needs the program type before its items are bound.
            episodeAdapter.setProgramType(videoPlayBean.getProgramType());

            episodeAdapter.clear();
            episodeAdapter.replaceAll(data.getVideoList());

            // In preview mode the trailer is played straight away once the related list has
            // named its clip; if that list has not arrived yet, getSidelightsSuccess plays it.
            if (playVideoType == 1) {//播放预告直接播放预览段落
                // In preview, no episode is selected. The request is sent only if
                // getSidelightsSuccess has already found the clip; otherwise that method sends it.
                currentPosition = -1;
                if (relatedPosition != -1) {
                    presenter.getStsInfo(currentPosition);
                }
                binding.detailPlayer.setVisibility(View.VISIBLE);
                binding.ivImage.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.GONE);
            } else {
                // Normal start: an empty list plays nothing. If the first item's videoType is "0"
                // and it is paid and not bought, only the poster is shown. Otherwise playback
                // starts at index 0, or at the history episode.
                if (videoPlayBean.getVideoList().size() > 0) {
                    if (videoPlayBean.getVideoList().get(0).getVideoType().equals("0")) {
                        if (videoPlayBean.getVideoList().get(0).isVideoBuy() && !videoPlayBean.getVideoList().get(0).getUserBuy()) {
                            binding.ivImage.setVisibility(View.VISIBLE);
                            binding.ivBack.setVisibility(View.VISIBLE);
                            binding.detailPlayer.setVisibility(View.GONE);
                        } else {
                            currentPosition = 0;
                            if (data.getHistory() != null) {
                                for (int i = 0; i < videoPlayBean.getVideoList().size(); i++) {
                                    // Episodes are matched to the history by sort. If several
                                    // match, the last match wins, and lookTime takes the history's
                                    // resume position.
                                    if (data.getHistory().getSort().equals(videoPlayBean.getVideoList().get(i).getSort())) {
                                        currentPosition = i;
                                        lookTime = videoPlayBean.getHistory().getDuration();
                                    }
                                }
                                if (presenter != null) {
                                    presenter.getStsInfo(currentPosition);
                                }
                            } else {
                                currentPosition = 0;
                                if (presenter != null) {
                                    presenter.getStsInfo(currentPosition);
                                }
                            }
                        }
                    } else {
                        // Any other videoType for the first item starts at index 0 without a
                        // purchase check.
                        currentPosition = 0;
                        if (presenter != null) {
                            presenter.getStsInfo(currentPosition);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getStsInfoSuccess(String data, int position) {
        // The reply is AES-encrypted JSON: AesUtils decrypts it and fastjson maps it onto
        // StsInfoBean.
        StsInfoBean stsInfoBean = JSON.parseObject(AesUtils.aesDecrypt(data), StsInfoBean.class);
        aliyunVidSts = new VidSts();
        binding.detailPlayer.setVisibility(View.VISIBLE);
        binding.ivImage.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);
        // currentPosition == -1 means a related clip is playing rather than an episode. The clip
        // is then read from relatedAdapter at relatedPosition, which must already point at a
        // loaded item.
        if (currentPosition == -1) {
            // relatedPosition must be a valid index into the loaded related list; getStsInfo is
            // only called after it has been set.
            aliyunVidSts.setVid(relatedAdapter.getData().get(relatedPosition).getAliyunId());
            binding.detailPlayer.setRank(relatedAdapter.getData().get(relatedPosition).getTitle());
        } else {
            if (videoPlayBean.getVideoList() != null && videoPlayBean.getVideoList().size() > 0) {
                // The episode comes from the position sent with the request, not from
                // currentPosition. It stays as currentVideoBean and is used by onInfo and by the
                // start skip.
                currentVideoBean = videoPlayBean.getVideoList().get(position);
            }
            // Movies show the program name as the title; series show a formatted episode number
            // from sort.
            if (videoPlayBean.getProgramType().equals("0")) {
                binding.detailPlayer.setRank(videoPlayBean.getProgramName());
            } else {
                binding.detailPlayer.setRank(String.format(getResString(R.string.this_gather), currentVideoBean.getSort()));
            }
            aliyunVidSts.setVid(currentVideoBean.getAliyunId());
        }
        // Temporary STS credentials from the decrypted reply authorise the player to fetch this
        // vid in the given region.
        aliyunVidSts.setAccessKeyId(stsInfoBean.getAccessKeyId());
        aliyunVidSts.setAccessKeySecret(stsInfoBean.getAccessKeySecret());
        aliyunVidSts.setSecurityToken(stsInfoBean.getSecurityToken());
        aliyunVidSts.setRegion(stsInfoBean.getRegion());
        aliyunVidSts.setQuality(null, false);
        VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
        //开启标准加密
        vidPlayerConfigGen.setEncryptType(VidPlayerConfigGen.EncryptType.HLSEncryption);
        // The MTS HLS token is needed to play HLS streams under the standard encryption set above.
        vidPlayerConfigGen.setMtsHlsUriToken(stsInfoBean.getMtsHlsUriToken());
        aliyunVidSts.setPlayConfig(vidPlayerConfigGen);
        // Reloaded for each source, which restores auto-skip after onInfo cleared it for the
        // previous episode.
        autoJump = PreferencesHelper.getBooleanData("autoJump");
        // A pending history position takes precedence over skipping the opening. For example, a
        // start of "75" seeks to 75000 ms when auto-skip is on.
        if (lookTime != 0) {
            binding.detailPlayer.seekTo(lookTime);
            lookTime = 0;
        } else {
            if (autoJump) {//自动跳转
                if (currentVideoBean != null && !TextUtils.isEmpty(currentVideoBean.getStart())) {
                    binding.detailPlayer.seekTo(Integer.parseInt(currentVideoBean.getStart()) * 1000);
                }
            }
        }
        // The NETWORK_PLAYER preference is read with a default of true.
        binding.detailPlayer.setAllowGmsDisplay(PreferencesHelper.getBooleanData("NETWORK_PLAYER", true));
        binding.detailPlayer.setVidSts(aliyunVidSts);
        binding.detailPlayer.setAutoPlay(true);
        //开始视频播放
        binding.detailPlayer.start();
        // A preview clip can start before the detail arrives; in that case, the trial notice is
        // skipped.
        if (videoPlayBean == null) {
            return;
        }
        // Only an unbought paid episode of a movie shows the trial notice, placed near the top at
        // a quarter of the screen height.
        if (videoPlayBean.getProgramType().equals("0") && currentPosition != -1) {//是否付费？
            if (currentVideoBean != null && currentVideoBean.getVideoBuy() && !currentVideoBean.getUserBuy()) {//是否付费？
                Toast toast = Toast.makeText(VideoPlayActivity.this, String.format(getResString(R.string.可试看分钟), videoPlayBean.getFree()), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, ScreenUtils.getHeight(VideoPlayActivity.this) / 4);
                toast.show();
            }
        }
    }

    @Override
    public void getSidelightsSuccess(List<SidelightsBean> data) {
        // In preview, the clip whose aliyunId matches the extra is marked and requested. Each
        // match sends a request, and relatedPosition ends on the last match.
        if (playVideoType == 1) {
            String aliyunId = getIntent().getStringExtra(ALIYUNID);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAliyunId().equals(aliyunId)) {
                    relatedPosition = i;
                    data.get(i).setPlay(true);
                    presenter.getStsInfo(relatedPosition);
                }
            }
        }
        // Items are marked before they reach the adapter, so the first draw already shows the
        // playing clip.
        relatedAdapter.replaceAll(data);
    }

    @Override
    public void getVideoUrlSuccess(PlayerUrlBean data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the configuration, and the player and buy overlay are resized to match.
        updatePlayerViewMode();
    }

    /**
     * 播放器
     */
    private void updatePlayerViewMode() {
        // In portrait, both the player and the buy overlay take a 16:9 height from the screen
        // width; for example, a width of 1080 gives (int) 607.5 = 607.
        if (binding.detailPlayer != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                initStatusBar(binding.stateView);
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //设置view的布局，宽高
                binding.detailPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) binding.detailPlayer.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
                aliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                RelativeLayout.LayoutParams flBuyAliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) binding.flBuy.getLayoutParams();
                flBuyAliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
                flBuyAliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                if (!isStrangePhone()) {
                    ViewGroup.LayoutParams layoutParams2 = binding.stateView.getLayoutParams();
                    // The status-bar spacer collapses to zero height, so the fullscreen player has
                    // no gap above it.
                    layoutParams2.height = 0;
                    binding.stateView.setLayoutParams(layoutParams2);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    binding.detailPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
                }

                //设置view的布局，宽高
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) binding.detailPlayer.getLayoutParams();
                // The player fills the screen, while the overlay keeps 16:9 of the now longer
                // width; for example, 2340 gives 1316.
                aliVcVideoViewLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams flBuyAliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) binding.flBuy.getLayoutParams();
                flBuyAliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
                flBuyAliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the layout and system UI flags again each time the window regains focus.
        updatePlayerViewMode();
    }

    /**
     * Created by the first anthology dialog; onInfo refreshes it only once it exists.
     */
    private AnthologyAdapter mAnthologyAdapter;

    /**
     * 展示选集列表
     */
    private void showAnthologyDialog() {
        // Each call builds a new dialog with a two-column grid and needs videoPlayBean already
        // loaded, because the list is filled from it.
        final AlivcShowMoreDialog mAnthologyDialog = new AlivcShowMoreDialog(this);
        View anthologyTitle = LayoutInflater.from(this).inflate(R.layout.player_view_anthology, null, false);
        // gv_anthology is the Kotlin version's GridView in this shared layout: the list takes its place
        anthologyTitle.findViewById(R.id.gv_anthology).setVisibility(View.GONE);
        RecyclerView mGvAnthology = new RecyclerView(this);
        ((ViewGroup) anthologyTitle).addView(mGvAnthology);
        mGvAnthology.setLayoutManager(new GridLayoutManager(this, 2));
        mAnthologyAdapter = new AnthologyAdapter(VideoPlayActivity.this);
        mGvAnthology.setAdapter(mAnthologyAdapter);

        mAnthologyAdapter.replaceAll(videoPlayBean.getVideoList());
        mAnthologyAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<VideoPlayBean.VideoListBean>() {
            @Override
            public void onClickItem(VideoPlayBean.VideoListBean item, int position) {
                if (currentPosition != position) {
                    // selectVideoPlayer sets currentPosition only when the episode plays, so a
                    // paid episode that is refused leaves the index on the playing one.
                    mAnthologyDialog.dismiss();
                    selectVideoPlayer(item, position);
                    relatedPosition = -1;
                }
            }
        });
        mAnthologyDialog.setContentView(anthologyTitle);
        mAnthologyDialog.show();
    }

    /**
     * 这些设备横屏时不做全屏处理
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE, and for two entries also Build.MANUFACTURER, case-insensitively
        // against a fixed list; any match returns true.
        if ("mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Completion advances to the next episode only when the global play type is DEFAULT.
     */
    private void onCompletion() {
        if (GlobalPlayerConfig.mCurrentPlayType.equals(GlobalPlayerConfig.PLAYTYPE.DEFAULT)) {
            //播放结束
            onNext();
        }
    }
    /**
     * 播放结束后，点击播放按钮实现
     */
    private void onNext() {
        /**
         * 切换下一个视频播放
         */
        lookTime = 0;
        // Progress is saved while currentPosition still points at the episode that just finished.
        saveHistories();
        // While offline, an STS source shows a no-network error tip instead of advancing, and the
        // index stays unchanged.
        if (currentError == ErrorInfo.UnConnectInternet) {
            if (GlobalPlayerConfig.mCurrentPlayType
                    .equals(GlobalPlayerConfig.PLAYTYPE.STS)) {
                binding.detailPlayer.showErrorTipView(4014, "-1", getResources().getString(R.string.alivc_net_disable));
            }
        } else {
            // While a related clip plays (index -1), there is no next item, and nothing happens.
            if (currentPosition != -1) {
                currentPosition++;
                // Wraps around: with 10 episodes, index 9 becomes 10 and then 0.
                if (currentPosition > videoPlayBean.getVideoList().size() - 1) {//列表循环播放
                    currentPosition = 0;
                }
                if (videoPlayBean.getVideoList().size() > 0) {
                    VideoPlayBean.VideoListBean videoListBean = videoPlayBean.getVideoList().get(currentPosition);
                    if (videoListBean != null) {
                        // A locked next episode moves the index back to the one just played; for
                        // example, 4 goes back to 3. A wrap to 0 stays at 0. Then login or the buy
                        // dialog is offered.
                        if (videoListBean.isVideoBuy() && !videoListBean.getUserBuy()) {
                            if (currentPosition > 0) {
                                currentPosition--;
                            }
                            binding.detailPlayer.changeScreenMode(AliyunScreenMode.Small, false);
                            if (!UserHelper.getInstance().isLogin()) {//弹窗登陆
                                startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                            } else {
                                if (videoPlayBean != null) {
                                    // The buy dialog opens after 500 ms, and only if none is
                                    // already showing, so repeated triggers do not stack dialogs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (buyEpisodeDialog == null || !buyEpisodeDialog.isShowing()) {
                                                buyEpisodeDialog = new BuyEpisodeDialog(VideoPlayActivity.this, videoPlayBean);
                                                buyEpisodeDialog.show();
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        } else {
                            // Playback of the next episode starts when getStsInfoSuccess handles
                            // this request.
                            presenter.getStsInfo(currentPosition);
                            if (relatedAdapter.getData() != null) {
                                for (SidelightsBean sidelightsBean : relatedAdapter.getData()) {
                                    sidelightsBean.setPlay(false);
                                }
                                relatedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /*******************************Lifecycle***********************************/
    @Override
    protected void onStop() {
        super.onStop();
        // Progress is saved on every stop, before the player is stopped. Autoplay stays off until
        // onResume turns it back on.
        saveHistories();
        //如果不想后台播放，在这里关闭
        binding.detailPlayer.onStop();
        binding.detailPlayer.setAutoPlay(false);
    }

    /**
     * 保存历史记录
     */
    private void saveHistories() {
        // History is kept only for a logged-in user with the detail loaded and an episode, not a
        // clip, playing.
        if (videoPlayBean == null || !UserHelper.getInstance().isLogin()) return;
        if (currentPosition == -1) {
            return;
        }
        LongVideoBean videoBean = new LongVideoBean();
        // Movie ids get a "movie" prefix, so they do not collide with series ids in the same
        // history store.
        if (videoPlayBean.getProgramType().equals("0")) {// 电影
            videoBean.setTvId("movie" + videoPlayBean.getId());
        } else {    //电视剧
            videoBean.setTvId(videoPlayBean.getId());
        }
        videoBean.setVideoId(videoPlayBean.getVideoList().get(currentPosition).getAliyunId());
        // The watch duration is the player's current position, stored as a string.
        videoBean.setWatchDuration(binding.detailPlayer.getmCurrentPosition() + "");

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);

        // Percent is position divided by episode duration times 100, truncated by the int cast.
        // For example, 1350000 of 2700000 gives 50, and anything above 100 is stored as 100.
        String result = numberFormat.format((int) (binding.detailPlayer.getmCurrentPosition() / (float) videoPlayBean.getVideoList().get(currentPosition).getDuration() * 100));
        if (Integer.parseInt(result) > 100) {
            videoBean.setWatchPercent(100);
        } else {
            videoBean.setWatchPercent(Integer.parseInt(result));
        }
        // Progress is written to the local database, and an event carries the episode id and
        // position to the rest of the app.
        LongVideoDatabaseManager.getInstance().updateWatchHistory(videoBean);
        RxBus.getDefault().send(new RxBusEvent.SAVE_HISTORIES(videoPlayBean.getVideoList().get(currentPosition).getId(), binding.detailPlayer.getmCurrentPosition()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        binding.detailPlayer.onDestroy();
    }

    /***************************** Lifecycle end ***********************************/


    private VideoPlayBean.VideoListBean currentVideoBean;

    /**
     * Static, and holds the activity through a WeakReference, so a late completion callback after
     * the activity is collected is ignored.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {

        private WeakReference<VideoPlayActivity> activityWeakReference;

        public MyCompletionListener(VideoPlayActivity activity) {
            activityWeakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onCompletion() {
            VideoPlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Both callbacks set currentError to UnConnectInternet, and onNext checks that value before it
     * advances.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoPlayActivity> weakReference;

        public MyNetConnectedListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoPlayActivity activity = weakReference.get();
            if (activity == null)
                return;
            currentError = ErrorInfo.UnConnectInternet;
        }

        @Override
        public void onNetUnConnected() {
            VideoPlayActivity activity = weakReference.get();
            if (activity == null)
                return;

            currentError = ErrorInfo.UnConnectInternet;
        }
    }

}
