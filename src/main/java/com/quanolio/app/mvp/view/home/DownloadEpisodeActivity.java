/*
 * Lets the user pick episodes of one program and queue them for offline download at a chosen
 * quality. Setup follows two independent events: the presenter's STS reply, whose encrypted text
 * is kept in encryptedSts, and an asset copy whose success callback creates the download manager,
 * registers the listener and loads saved records. An episode tap or download-all decrypts the STS
 * data, builds a source and asks the manager to prepare it. The listener's onPrepared then starts
 * the variant whose quality name matches the on-screen label, and later callbacks write statuses
 * back into the episode beans, the grid and the in-progress badge.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.FileUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.Global;
import com.aliyun.vodplayerview.utils.download.GlobalPlayerConfig;
import com.aliyun.vodplayerview.utils.download.LongVideoBean;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.aliyun.vodplayerview.view.quality.QualityItem;
import com.calmeto.base.BaseActivity;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.AesUtils;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.UserHelper;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.quanolio.app.R;
import com.quanolio.app.adapter.SelectEpisodeAdapter;
import com.quanolio.app.bean.StsInfoBean;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.databinding.ActivityDownloadEpisodeBinding;
import com.quanolio.app.mvp.presenter.DownloadEpisodePresenter;
import com.quanolio.app.mvp.view.interfaces.DownloadEpisodeView;
import com.quanolio.app.utils.ToastUtil;
import com.quanolio.app.widget.CancelDownloadDialog;
import com.quanolio.app.widget.ConfirmDownLoadDialog;
import com.quanolio.app.widget.DownLoadDialog;
import com.quanolio.app.widget.EpisodeDownloadDialog;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选集下载
 */
public class DownloadEpisodeActivity extends BaseActivity<DownloadEpisodeView, DownloadEpisodePresenter, ActivityDownloadEpisodeBinding>
        implements DownloadEpisodeView {

    /**
     * Index of the most recently tapped episode in the grid, set in the item click listener.
     */
    private int currentPosition;
    private SelectEpisodeAdapter selectEpisodeAdapter;
    /**
     * Extra key shared by getLaunchIntent, which stores the bean, and init, which reads it back.
     */
    private static final String VIDEO_PLAYBEAN = "VideoPlayBean";
    private VideoPlayBean videoPlayBean;
    private Common commonUtils;
    /**
     * Rebuilt from scratch on every getSts call, so it only ever holds the source of the latest
     * prepare request.
     */
    private VidSts aliyunVidSts;
    private DownloadDataProvider downloadDataProvider;
    /**
     * Stays null until the asset copy succeeds; onRestart and onDestroy check for null before
     * using it.
     */
    AliyunDownloadManager mAliyunDownloadManager;
    private boolean mIsLoadDownloadInfo = false;
    /**
     * Encrypted STS text from getStsInfoSuccess; while it is empty, downloadEpisode does nothing
     * for a main episode.
     */
    String encryptedSts;
    private MyDownloadInfoListener myDownloadInfoListener;
    /**
     * Quality names offered by the quality dialog; filled from R.array.quality at start and
     * replaced by the prepared variants' names in onDownloadPrepared.
     */
    private List<String> selectors = new ArrayList<>();
    /**
     * Copy of the variants from the latest onPrepared call, sorted by ascending size.
     */
    private List<AliyunDownloadMediaInfo> currentInfos = new ArrayList<>();

    /**
     * The bean travels as a Serializable extra, and init casts it back with getSerializableExtra.
     */
    public static Intent getLaunchIntent(Context context, VideoPlayBean videoPlayBean) {
        Intent intent = new Intent();
        intent.putExtra(VIDEO_PLAYBEAN, videoPlayBean);
        intent.setClass(context, DownloadEpisodeActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The copy finishes asynchronously, and its success callback builds the download manager,
        // so manager-based actions only work after that callback.
        copyAssets();
        selectors.addAll(Arrays.asList(getResources().getStringArray(R.array.quality)));
        // The STS request starts at once; its result fills encryptedSts, which every download path needs.
        presenter.getStsInfo(0);
        // This bean supplies the episode list for the grid and the program name, poster, id and
        // type used when getSts builds cache info.
        videoPlayBean = (VideoPlayBean) getIntent().getSerializableExtra(VIDEO_PLAYBEAN);
        UltimateBarX.with(this).fitWindow(false).light(true).applyStatusBar();
        // Six episode cells per row.
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 6));
        selectEpisodeAdapter = new SelectEpisodeAdapter(DownloadEpisodeActivity.this);
        binding.recycleView.setAdapter(selectEpisodeAdapter);
        RxBus.getDefault().toObservable(RxBusEvent.REFRESH_BUY_STATE.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<RxBusEvent.REFRESH_BUY_STATE>() {
                    @Override
                    public void receive(RxBusEvent.REFRESH_BUY_STATE event) {
                        // When a purchase succeeds elsewhere, the bean and the grid take the
                        // event's episode list so that the buy flags shown are current.
                        videoPlayBean = event.getVideoPlayBean();
                        selectEpisodeAdapter.replaceAll(videoPlayBean.getVideoList());
                    }
                });
    }

    @Override
    protected DownloadEpisodePresenter createPresenter() {
        return new DownloadEpisodePresenter();
    }

    /**
     * Runs only from the asset copy's success callback. It configures the shared manager, replaces
     * Global.mDownloadMediaLists with a new empty list that is refilled from the database, and
     * registers the listener that drives every later status change.
     */
    private void initDownLoadListener() {
        // 获取downloadmanager这个单例对象
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(this.getApplicationContext());

        // 使用配置如下：
        DownloaderConfig config = new DownloaderConfig();
        // The connect timeout is in seconds and the network timeout in milliseconds, giving 3 s
        // and 5 s.
        config.mConnectTimeoutS = 3;
        config.mNetworkTimeoutMs = 5000L;

        mAliyunDownloadManager.setDownloaderConfig(config);
        // 初始化Global数据,读取数据库db文件
        Global.mDownloadMediaLists = new ArrayList<>();
        downloadDataProvider = DownloadDataProvider.getSingleton(DownloadEpisodeActivity.this);
        // Downloads are stored in the app's directory from FileUtils plus DOWNLOAD_DIR_PATH.
        mAliyunDownloadManager.setDownloadDir(
                FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);

        AliDownloaderFactory.create(getApplicationContext());

        // 设置下载回调监听
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
        // Each saved record's status is copied onto every episode with the same Aliyun id, so
        // finished or stopped episodes show correctly. Episodes without a record keep their
        // current status.
        mAliyunDownloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> downloadMediaInfoList) {
                Global.mDownloadMediaLists.addAll(downloadMediaInfoList);
                for (AliyunDownloadMediaInfo item : downloadMediaInfoList) {
                    for (VideoPlayBean.VideoListBean bean : videoPlayBean.getVideoList()) {
                        if (item.getVid().equals(bean.getAliyunId())) {
                            bean.setStatus(item.getStatus());
                        }
                    }
                }
                selectEpisodeAdapter.replaceAll(videoPlayBean.getVideoList());
            }
        });

        // Also runs here because onResume may fire before the provider exists, and then shows
        // nothing.
        getCurrentDownLoadCount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen the shared list is rebuilt from the database, which picks up
        // deletions made on the downloads screen. Until copyAssets has succeeded there is no
        // manager, and its callback loads the list then.
        if (mAliyunDownloadManager == null) {
            return;
        }
        mAliyunDownloadManager.findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                // Clearing first keeps repeated restarts from appending the same records again.
                Global.mDownloadMediaLists.clear();
                Global.mDownloadMediaLists.addAll(aliyunDownloadMediaInfos);
                for (AliyunDownloadMediaInfo item : aliyunDownloadMediaInfos) {
                    for (VideoPlayBean.VideoListBean bean : videoPlayBean.getVideoList()) {
                        if (item.getVid().equals(bean.getAliyunId())) {
                            bean.setStatus(item.getStatus());
                        }
                    }
                }
                selectEpisodeAdapter.replaceAll(videoPlayBean.getVideoList());
            }
        });
    }

    /**
     * 获取当前正在下载的视频数量
     */
    private void getCurrentDownLoadCount() {
        // The provider is null until initDownLoadListener runs, and until then the badge is left
        // as it is.
        if (downloadDataProvider != null) {
            // The list holds unfinished downloads. For example, two entries show the badge with
            // "2", while an empty list hides it. A null list leaves the badge unchanged.
            downloadDataProvider.restoreMediaInfoNoCompleted((list) -> {
                if (list != null) {
                    if (list.size() > 0) {
                        binding.tvNumber.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvNumber.setVisibility(View.GONE);
                    }
                    binding.tvNumber.setText(list.size() == 0 ? list.size() + "" : list.size() + "");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCurrentDownLoadCount();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //选择清晰度
        binding.roundLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current label. Picking a name only changes that label,
                // which onPrepared compares with the prepared variants when it chooses what to
                // download.
                if (selectors != null) {
                    DownLoadDialog downLoadDialog = new DownLoadDialog(DownloadEpisodeActivity.this, selectors, binding.tvQuality.getText().toString());
                    downLoadDialog.show();
                    downLoadDialog.setOnClickItemListener(new DownLoadDialog.OnClickItem() {
                        @Override
                        public void onClickItems(String name, int position) {
                            binding.tvQuality.setText(name);
                            downLoadDialog.dismiss();
                        }
                    });
                }
            }
        });
        //选集下载（单个）
        selectEpisodeAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<VideoPlayBean.VideoListBean>() {
            @Override
            public void onClickItem(VideoPlayBean.VideoListBean item, int position) {
                currentPosition = position;
                // A paid episode goes straight to download only when the user has bought it, and
                // otherwise opens the episode purchase dialog. A free episode always goes to
                // downloadEpisode.
                if (item.isVideoBuy()) {
                    if (item.getUserBuy()) {
                        downloadEpisode(item);
                    } else {
                        EpisodeDownloadDialog dialog = new EpisodeDownloadDialog(DownloadEpisodeActivity.this, videoPlayBean,
                                new EpisodeDownloadDialog.OnClickListener() {
                                    @Override
                                    public void onClickContinue() {
                                    }

                                    @Override
                                    public void onClickEnsure() {
                                    }
                                });
                        dialog.show();
                    }
                } else {
                    downloadEpisode(item);
                }
            }
        });
        // 查看我的下载
        binding.tvLookDownload.setOnClickListener(v ->
                startActivity(new Intent(DownloadEpisodeActivity.this, DownloadedActivity.class)));

        //全部下载
        binding.tvAllDownload.setOnClickListener((v) -> {
            // Because && binds tighter than ||, an episode is skipped when it is paid and not
            // bought, or when its type is not "0". A bought trailer is therefore skipped by the
            // second test.
            List<VideoPlayBean.VideoListBean> list = new ArrayList<>();
            // 跳过未购买的付费剧集和非正片
            for (int i = 0; i < selectEpisodeAdapter.getData().size(); i++) {
                if (selectEpisodeAdapter.getData().get(i).isVideoBuy()
                        && !selectEpisodeAdapter.getData().get(i).getUserBuy()
                        || !selectEpisodeAdapter.getData().get(i).getVideoType().equals("0")) {
                    continue;
                }
                list.add(selectEpisodeAdapter.getData().get(i));
            }

            // With nothing eligible, no confirmation dialog appears.
            if (list.size() > 0) {
                ConfirmDownLoadDialog dialog = new ConfirmDownLoadDialog(this, new ConfirmDownLoadDialog.OnClickListener() {
                    @Override
                    public void onClickEnsure(List<VideoPlayBean.VideoListBean> list) {
                        // Each confirmed episode gets its own prepare request. Unlike
                        // downloadEpisode, this path does not look at the episode's current
                        // status.
                        for (VideoPlayBean.VideoListBean bean : list) {
                            getSts(encryptedSts, bean);
                        }
                    }
                }, list);
                dialog.show();
            }
        });
    }

    /**
     * Trailers only get a toast. With STS text present, the episode's status picks the path:
     * Complete shows the repeat toast, Start checks the database record, and Stop or any other
     * status prepares the download again through getSts.
     */
    private void downloadEpisode(VideoPlayBean.VideoListBean bean) {
        if (!bean.getVideoType().equals("0")) {
            ToastMgr.show(getResString(R.string.预告片暂不支持下载));
            return;
        }
        if (!TextUtils.isEmpty(encryptedSts)) {
            if (bean.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                ToastUtil.getToast(this, R.string.alivc_player_download_repeat_add);
            } else {
                if (bean.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                    getSts(encryptedSts, bean);
                } else if (bean.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                    // 读取数据库db文件
                    mAliyunDownloadManager.findDatasByDb(dataList -> {
                        //删除或继续下载
                        for (AliyunDownloadMediaInfo item : dataList) {
                            // A null save path is replaced by an empty one, because new File(null)
                            // throws. An empty path never exists, so that record leads to the
                            // cancel dialog.
                            if (item.getVid().equals(bean.getAliyunId())) {
                                String path = item.getSavePath();
                                if (TextUtils.isEmpty(path)) {
                                    path = "";
                                }
                                File file = new File(path);
                                if (file.exists()) {
                                    // 已经下载完成
                                    bean.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                                    selectEpisodeAdapter.notifyDataSetChanged();
                                    ToastUtil.getToast(this, R.string.alivc_player_download_repeat_add);
                                    // This return only leaves the lambda, so the remaining records
                                    // are not scanned.
                                    return;
                                } else {
                                    CancelDownloadDialog dialog = new CancelDownloadDialog(DownloadEpisodeActivity.this, item.getProgress(),
                                            new CancelDownloadDialog.OnClickListener() {
                                                @Override
                                                public void onClickContinue() {
                                                    // Continuing resumes the existing database record
                                                    // instead of preparing a new source.
                                                    mAliyunDownloadManager.startDownload(item);
                                                }

                                                @Override
                                                public void onClickEnsure() {
                                                    Toast toast = Toast.makeText(DownloadEpisodeActivity.this, getResString(R.string.已取消下载本视频), Toast.LENGTH_SHORT);
                                                    // The toast sits near the top, lowered by a third of
                                                    // the screen height. On a 1920 px screen that is 640
                                                    // px.
                                                    toast.setGravity(Gravity.NO_GRAVITY | Gravity.TOP, 0, ScreenUtils.getHeight(DownloadEpisodeActivity.this) / 3);
                                                    toast.show();
                                                    // Cancelling asks the manager to delete this partial
                                                    // download.
                                                    mAliyunDownloadManager.deleteFile(item);
                                                }
                                            });
                                    dialog.show();
                                }
                            }
                        }
                    });
                } else {
                    getSts(encryptedSts, bean);
                }
            }
        }
    }

    @Override
    public void getStsInfoSuccess(String data, int currentPosition) {
        this.encryptedSts = data;
        // The label takes the stored QUALITY preference, and onPrepared matches prepared variants
        // against this text.
        binding.tvQuality.setText(PreferencesHelper.getData("QUALITY"));
    }

    /**
     * 获取STS信息，设置下载源
     */
    final void getSts(String encryptedSts, VideoPlayBean.VideoListBean bean) {
        // encryptedSts holds the encrypted STS payload kept from getStsInfoSuccess; it must be decrypted
        // and parsed before any credential field can be read. Before the presenter callback has
        // run there are no credentials, and nothing is prepared.
        String data = AesUtils.aesDecrypt(encryptedSts);
        // If decryption or parsing gives no bean, the method returns and nothing is prepared.
        StsInfoBean infoBean = JSON.parseObject(data, StsInfoBean.class);
        if (infoBean == null) {
            return;
        }
        aliyunVidSts = new VidSts();
        aliyunVidSts.setVid(bean.getAliyunId());
        aliyunVidSts.setAccessKeyId(infoBean.getAccessKeyId());
        aliyunVidSts.setAccessKeySecret(infoBean.getAccessKeySecret());
        aliyunVidSts.setSecurityToken(infoBean.getSecurityToken());
        aliyunVidSts.setRegion(infoBean.getRegion());
        aliyunVidSts.setQuality(null, false);
        VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
        // The source is set up for HLS encryption using the token carried in the STS data.
        vidPlayerConfigGen.setEncryptType(VidPlayerConfigGen.EncryptType.HLSEncryption);
        vidPlayerConfigGen.setMtsHlsUriToken(infoBean.getMtsHlsUriToken());
        // 准备播放方式
        aliyunVidSts.setPlayConfig(vidPlayerConfigGen);

        /*设置长视频缓存信息*/
        LongVideoBean longVideoBean = new LongVideoBean();
        longVideoBean.setTvName(videoPlayBean.getProgramName());
        longVideoBean.setTvCoverUrl(videoPlayBean.getHPoster());
        // For type "0" the id gets a "movie" prefix, so id 12 becomes "movie12", and the title is
        // just the program name. Other types keep the plain id, and their title adds the formatted
        // episode number from getSort.
        if (videoPlayBean.getProgramType().equals("0")) {
            longVideoBean.setTvId("movie" + videoPlayBean.getId());
        } else {
            longVideoBean.setTvId(videoPlayBean.getId());
        }
        if (videoPlayBean.getProgramType().equals("0")) {
            longVideoBean.setTitle(videoPlayBean.getProgramName());
        } else {
            longVideoBean.setTitle(videoPlayBean.getProgramName() + "  " + String.format(getResString(R.string.this_gather), bean.getSort()));
        }
        longVideoBean.setUserId(UserHelper.getInstance().getUserId());

        // 将资源id，sts，防盗链Url，回调传入给下载模块
        mAliyunDownloadManager.prepareDownload(aliyunVidSts, longVideoBean);
    }

    /**
     * Scans every grid row and refreshes each one whose Aliyun id matches the info's vid, updating
     * that row's status.
     */
    private void updateAdapterInfo(AliyunDownloadMediaInfo info) {
        for (int i = 0; i < selectEpisodeAdapter.getData().size(); i++) {
            if (info.getVid().equals(selectEpisodeAdapter.getData().get(i).getAliyunId())) {
                selectEpisodeAdapter.getData().get(i).setStatus(info.getStatus());
                selectEpisodeAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebuilds the quality choices from the prepared variants in their given order, so the dialog
     * then offers only qualities this source has.
     */
    private void onDownloadPrepared(final List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
        selectors.clear();
        for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfos) {
            String quality = mediaInfo.getQuality();
            QualityItem item = QualityItem.getItem(DownloadEpisodeActivity.this, quality, false);
            selectors.add(item.getName());
        }
    }

    /**
     * As an inner class it reads the activity's fields directly, and the weak reference is checked
     * only in onError.
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private WeakReference<DownloadEpisodeActivity> weakReference;

        public MyDownloadInfoListener(DownloadEpisodeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        // 准备成功
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
            // 按文件大小升序排序
            Collections.sort(aliyunDownloadMediaInfos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {

                    // Sorts ascending by size: sizes 300, 100 and 200 end up as 100, 200, 300.
                    // Equal sizes return 0 and keep their relative place.
                    if (o1.getSize() > o2.getSize()) {
                        return 1;
                    } else if (o1.getSize() < o2.getSize()) {
                        return -1;
                    } else if (o1.getSize() == o2.getSize()) {

                    }

                    return 0;
                }
            });

            DownloadEpisodeActivity activity = weakReference.get();
            // The quality choices are refreshed before a variant is picked.
            onDownloadPrepared(aliyunDownloadMediaInfos);

            currentInfos.clear();
            currentInfos.addAll(aliyunDownloadMediaInfos);

            // The first variant whose display name matches the label, ignoring case, is handled,
            // and the break stops after it. If no name matches, nothing starts and no message is
            // shown.
            for (final AliyunDownloadMediaInfo info : currentInfos) {
                String quality = info.getQuality();
                String value = QualityItem.getItem(DownloadEpisodeActivity.this, quality, false).getName();

                // 只下载与所选清晰度一致的资源
                if (value.equalsIgnoreCase(binding.tvQuality.getText().toString())) {
                    // For a variant already in the shared list, an existing saved file only gives
                    // the repeat toast. A missing file restarts the download.
                    if (Global.mDownloadMediaLists.contains(info)) {
                        String path = Global.mDownloadMediaLists.get(Global.mDownloadMediaLists.indexOf(info)).getSavePath();
                        if (TextUtils.isEmpty(path)) {
                            path = "";
                        }
                        File file = new File(path);
                        if (file.exists()) {
                            ToastUtil.getToast(DownloadEpisodeActivity.this, R.string.alivc_player_download_repeat_add);
                        } else {
                            mAliyunDownloadManager.startDownload(info);
                            getCurrentDownLoadCount();
                        }
                    } else {
                        mAliyunDownloadManager.startDownload(info);
                        getCurrentDownLoadCount();
                        if (!Global.mDownloadMediaLists.contains(info)) {
                            // New entries go to the front of the shared list.
                            Global.mDownloadMediaLists.add(0, info);
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // The status reaches the grid twice: through updateAdapterInfo, and through the
            // adapter's updateInfo with a bean holding only the id and status.
            updateAdapterInfo(aliyunDownloadMediaInfo);
            VideoPlayBean.VideoListBean bean = new VideoPlayBean.VideoListBean();
            bean.setAliyunId(aliyunDownloadMediaInfo.getVid());
            bean.setStatus(aliyunDownloadMediaInfo.getStatus());
            selectEpisodeAdapter.updateInfo(bean);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            updateAdapterInfo(aliyunDownloadMediaInfo);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            updateAdapterInfo(aliyunDownloadMediaInfo);
            getCurrentDownLoadCount();
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {
            // Messages appear only while the activity is still referenced. The two expiry codes
            // stay silent, one numeric code shows a fixed string resource, and every other error
            // shows the SDK's message.
            if (weakReference.get() != null) {
                if (errorCode.getValue() != ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()
                        && errorCode.getValue() != ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                    if (errorCode.getValue() == 805371923) {
                        ToastUtil.getToast(DownloadEpisodeActivity.this, R.string.播放源有问题视频无法被下载);
                    } else {
                        ToastUtil.getToast(DownloadEpisodeActivity.this, msg);
                    }
                }
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Removes the deleted item from the shared list when that list is not empty, then
            // refreshes the matching rows and the badge.
            if (aliyunDownloadMediaInfo != null && Global.mDownloadMediaLists.size() > 0) {
                Global.mDownloadMediaLists.remove(aliyunDownloadMediaInfo);
            }
            updateAdapterInfo(aliyunDownloadMediaInfo);
            getCurrentDownLoadCount();
        }

        @Override
        public void onDeleteAll() {
            // Empties the shared list when any download exists.
            if (Global.mDownloadMediaLists.size() > 0) {
                Global.mDownloadMediaLists.clear();
            }
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }
    }

    /**
     * Creates the database, then copies the "encrypt" asset folder into the app's encrypt
     * directory. In the success callback, initDownLoadListener has to run first because it assigns
     * the manager that the next line uses.
     */
    private void copyAssets() {
        DatabaseManager.getInstance().createDataBase(this);
        final String encryptPath = FileUtils.getDir(getApplicationContext()) + GlobalPlayerConfig.ENCRYPT_DIR_PATH;
        commonUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("encrypt", encryptPath);
        commonUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                initDownLoadListener();
                // 将拷贝后的绝对路径名做为参数传入下载单例，用于读取：encryptedApp.dat文件
                mAliyunDownloadManager.setEncryptFilePath(encryptPath + "encryptedApp.dat");
                PrivateService.initService(getApplicationContext(), encryptPath + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {
                // On failure only a toast appears; the manager is never created, and onRestart and
                // onDestroy skip their manager calls.
                Toast.makeText(DownloadEpisodeActivity.this, "encrypt copy error : " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The manager is a shared singleton, so the listener is removed to keep it from calling
        // back into this finished screen.
        if (mAliyunDownloadManager != null) {
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_episode;
    }
}
