/*
 * Shows the completed downloads as a list, plus a header row summarising unfinished downloads, and
 * reloads both on each resume and on each completed download. getNoCompleted loads the unfinished
 * items first and then passes their count to getCompleted, so the empty view can check both lists
 * together. In edit mode, tapping a row toggles its selection and the delete label shows the
 * selected count. The delete button only asks the download manager to delete files; rows leave the
 * list when the manager reports each deletion through onDelete. The listener registration in init
 * is paired with its removal in onDestroy.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.database.LoadDbTvListDatasListenerr;
import com.aliyun.vodplayerview.utils.database.LongVideoDatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ImageLoadUtils;
import com.quanolio.app.R;
import com.quanolio.app.adapter.DownloadCatalogueAdapter;
import com.quanolio.app.databinding.ActivityDownloadedBinding;
import com.quanolio.app.mvp.presenter.DownloadedPresenter;
import com.quanolio.app.mvp.view.download.DownLoadListItemActivity;
import com.quanolio.app.mvp.view.download.DownloadingActivity;
import com.quanolio.app.ui.activity.setting.LocalPlayActivity;
import com.quanolio.app.mvp.view.interfaces.DownloadedView;
import com.quanolio.app.utils.ToastUtil;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the download-event listener and the click handler for the header, edit toggle,
 * select-all, delete and back views.
 */
public class DownloadedActivity extends BaseActivity<DownloadedView, DownloadedPresenter, ActivityDownloadedBinding> implements AliyunDownloadInfoListener, View.OnClickListener {

    private AliyunDownloadManager mAliyunDownloadManager;
    private DownloadCatalogueAdapter downloadCatalogueAdapter;
    /**
     * True while the bottom edit bar is shown. Row taps then toggle selection instead of opening
     * playback, and calculationTotal only updates the delete label while this is true.
     */
    private boolean mIsEditing = false;
    /**
     * Mirrors the select-all toggle. allSelectedStatus flips it, and a row tap clears it when any
     * row is left unselected.
     */
    private boolean mIsAllSelected = false;

    /**
     * Builds one delete item per row in the right-hand swipe menu. It is as wide as the dp61
     * dimension and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp61);
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(DownloadedActivity.this)
                    .setBackground(R.color.red)
                    .setWidth(width)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setText("删除");
            swipeRightMenu.addMenuItem(swipeMenuItem);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded;
    }

    @Override
    protected DownloadedPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar(binding.stateView);
        // The activity registers itself as a download listener until it is destroyed, so
        // progress, completion, delete and error events arrive here.
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(this);
        mAliyunDownloadManager.addDownloadInfoListener(this);

        // Asks DatabaseManager to create its database with this activity as the context.
        DatabaseManager.getInstance().createDataBase(this);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        downloadCatalogueAdapter = new DownloadCatalogueAdapter(this);
        binding.recycleView.setAdapter(downloadCatalogueAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the manager stops calling into this activity and its binding after it is
        // destroyed.
        mAliyunDownloadManager.removeDownloadInfoListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the lists show downloads that finished or were deleted while
        // another screen was open.
        getNoCompleted();
    }

    /**
     * The first unfinished item supplies the header's cover and progress, and the list size
     * supplies the count. For example, three unfinished items show "3" with the first item's
     * progress. A null list hides the header and is passed on as a count of 0.
     */
    public void getNoCompleted() {
        DownloadDataProvider.getSingleton(this).restoreMediaInfoNoCompleted(dataList -> {
            if (dataList != null && dataList.size() > 0) {
                binding.vgDownloading.setVisibility(View.VISIBLE);
                ImageLoadUtils.getInstance().loadImage(DownloadedActivity.this, dataList.get(0).getCoverUrl(), binding.ivImage);
                binding.tvNumber.setText(dataList.size()+"");
                binding.progress.setProgress(dataList.get(0).getProgress());
            } else {
                binding.vgDownloading.setVisibility(View.GONE);
            }
            getCompleted(dataList == null ? 0 : dataList.size());
        });
    }

    /**
     * Replaces the adapter's rows with the completed items. The empty view shows only when both
     * counts are zero: noCompletedSize 0 with two completed items hides it, and so does 1 with
     * none.
     */
    public void getCompleted(int noCompletedSize) {
        DownloadDataProvider.getSingleton(this).restoreMediaInfoCompleted(dataList -> {
            downloadCatalogueAdapter.replaceAll(dataList);
            if(noCompletedSize == 0 && dataList.size()==0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Opens the downloading screen with request code 1 and a detailGo extra of 1.
        binding.vgDownloading.setOnClickListener(v -> {
            Intent intent = new Intent(this, DownloadingActivity.class);
            intent.putExtra("detailGo", 1);
            startActivityForResult(intent, 1);
        });
        downloadCatalogueAdapter.setOnClickItemListener((item, position) -> {
            if (mIsEditing) {
                item.setSelected(!item.isSelected());
                // After a toggle, finding any unselected row clears the select-all flag and resets
                // its label, so the toggle does not read as all-selected once a row is deselected.
                for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                    if (!downloadCatalogueAdapter.getData().get(i).isSelected()) {
                        mIsAllSelected = false;
                        binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_all_selected));
                    }
                }
                // Notifies only the tapped position, with a payload of 1, instead of rebinding the
                // whole list.
                downloadCatalogueAdapter.notifyItemChanged(position, 1);
                // Refreshes the delete label's count after each toggle.
                calculationTotal();
            } else {
                // TV ids starting with "movie" are single files and play straight from their save
                // path. Other ids open the episode list for that TV id and name.
                if (item.getTvId().startsWith("movie")) {
                    startActivity(new Intent(DownloadedActivity.this, LocalPlayActivity.class).putExtra("savePath", item.getSavePath()));
                } else {
                    startActivity(DownLoadListItemActivity.getLaunchIntent(DownloadedActivity.this, item.getTvId(), item.getTvName()));
                }
            }
        });

        binding.alivcBaseTvRightEdit.setOnClickListener(this);
        binding.ivBaseTvRightEdit.setOnClickListener(this);
        binding.alivcTvAllSelected.setOnClickListener(this);
        binding.alivcTvDelete.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo outMediaInfo) {

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int progress) {
        if (info == null) {
            return;
        }
        // Re-queries the unfinished items and moves the header bar only when the reporting
        // download is the first unfinished one, because the header shows that item's progress
        // alone.
        DownloadDataProvider.getSingleton(this).restoreMediaInfoNoCompleted(dataList -> {
            if (dataList.size() > 0 && dataList.get(0).getVid().equals(info.getVid())) {
                binding.progress.setProgress(info.getProgress());
            }
        });
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        // A finished download leaves the unfinished list and joins the completed one, so both
        // queries run again through getNoCompleted.
        getNoCompleted();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        // The two expiry codes never produce a toast. Any other error with non-null info and code
        // shows one: a single specific code maps to a fixed string resource, and all others show
        // the message the manager passed in.
        if (info != null
                && code != null
                && code.getValue() != ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()
                && code.getValue() != ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
            if (code.getValue() == 805371923) {
                ToastUtil.getToast(this, R.string.播放源有问题视频无法被下载);
            } else {
                ToastUtil.getToast(this, msg);
            }
        }
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
        // Every deletion, whether started here or elsewhere, removes its rows through this
        // callback.
        reFreshData(info);
    }

    @Override
    public void onDeleteAll() {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onClick(View v) {
        // The edit toggle does nothing while the completed list is empty. Entering edit mode shows
        // the text button labelled with the cancel string and hides the icon. Leaving edit mode
        // reverses that and restores the edit label.
        if (v.getId() == R.id.alivc_base_tv_right_edit || v.getId() == R.id.iv_base_tv_right_edit) {
            if (downloadCatalogueAdapter.getData().size() == 0) {
                return;
            }
            if (mIsEditing) {
                mIsEditing = false;
                binding.ivBaseTvRightEdit.setVisibility(View.VISIBLE);
                binding.alivcBaseTvRightEdit.setVisibility(View.GONE);
                binding.alivcBaseTvRightEdit.setText(getResources().getString(R.string.alivc_player_cache_video_edit));
            } else {
                mIsEditing = true;
                binding.alivcBaseTvRightEdit.setVisibility(View.VISIBLE);
                binding.ivBaseTvRightEdit.setVisibility(View.GONE);
                binding.alivcBaseTvRightEdit.setText(getResources().getString(R.string.alivc_common_cancel));
            }
            changeEditType(mIsEditing);
        } else if (v.getId() == R.id.alivc_tv_all_selected) {
            // The flag is flipped first so that allSelectedOrUnSelected applies the new state to
            // every row.
            allSelectedStatus();
            allSelectedOrUnSelected();
        } else if (v.getId() == R.id.alivc_tv_delete) {
            deleteItem();
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Each selected movie has its file and watch history deleted directly. For each selected
     * series, the manager looks up all downloaded episodes for that TV id and hands them to a
     * listener, which deletes each episode's file and watch history. The toast appears only if no
     * row was selected.
     */
    private void deleteItem() {
        boolean isSelected = false;
        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
            if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                //单个影片：直接删除该文件
                if (downloadCatalogueAdapter.getData().get(i).getTvId().startsWith("movie")) {
                    mAliyunDownloadManager.deleteFile(downloadCatalogueAdapter.getData().get(i));
                    LongVideoDatabaseManager.getInstance().deleteWatchHistory(downloadCatalogueAdapter.getData().get(i).getVid());
                    isSelected = true;
                } else {    //剧集：删除该剧下所有已下载文件
                    mAliyunDownloadManager.getDownloadMediaInfoWithTvId(downloadCatalogueAdapter.getData().get(i).getTvId(), new LoadDbTvListDatasListenerr() {
                        @Override
                        public void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                            for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfos) {
                                mAliyunDownloadManager.deleteFile(info);
                                LongVideoDatabaseManager.getInstance().deleteWatchHistory(info.getVid());
                            }
                        }
                    });
                    isSelected = true;
                }
            }
        }
        if (!isSelected) {
            showToastMessage("请选择要删除视频");
        }
    }

    /**
     * Switches the bottom bar's visibility and the adapter's editing mode together, so they always
     * agree.
     */
    private void changeEditType(boolean isEditing) {
        statusAndCacheVisibility(isEditing);
        downloadCatalogueAdapter.setEditing(isEditing);
    }

    private void statusAndCacheVisibility(boolean isEditing) {
        binding.alivcFlEditBottom.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    }

    private void allSelectedStatus() {
        if (mIsAllSelected) {
            mIsAllSelected = false;
            binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_all_selected));
        } else {
            mIsAllSelected = true;
            binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_un_all_selected));
        }
    }

    private void allSelectedOrUnSelected() {
        // Sets selection on the adapter's own item objects in place, so notifyDataSetChanged
        // redraws the rows with the new state.
        ArrayList<AliyunDownloadMediaInfo> list = (ArrayList<AliyunDownloadMediaInfo>) downloadCatalogueAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (mIsAllSelected) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        downloadCatalogueAdapter.notifyDataSetChanged();
        calculationTotal();
    }

    /**
     * Does nothing outside edit mode. It counts the selected rows: zero shows the plain delete
     * label in white; otherwise the label turns the darker red and gains the count, so two
     * selected rows show the label followed by "(2)".
     */
    private void calculationTotal() {
        if (mIsEditing) {
            int selectedCount = 0;
            String delete;
            for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(this, R.color.white));
                binding.alivcTvDelete.setText(getResources().getString(R.string.alivc_player_download_video_delete));
            } else {
                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(this, R.color.alivc_common_bg_red_darker));
                delete = getResources().getString(R.string.alivc_player_download_video_delete) + "(" + selectedCount + ")";
                binding.alivcTvDelete.setText(delete);
            }
        }
    }

    /**
     * Removes rows whose TV id matches the deleted item. Deleting any one episode of a series
     * therefore drops that series' row.
     */
    private void reFreshData(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
            if (aliyunDownloadMediaInfo.getTvId().equals(downloadCatalogueAdapter.getData().get(i).getTvId())) {
                downloadCatalogueAdapter.deleteData(downloadCatalogueAdapter.getData().get(i));
                downloadCatalogueAdapter.notifyDataSetChanged();
            }
        }
        // Once the list is empty, edit mode is left and the edit toggle is reset to its icon form,
        // because editing an empty list is blocked in onClick.
        if (downloadCatalogueAdapter.getData().size() == 0) {
            changeEditType(false);
            mIsEditing = false;
            binding.alivcTvDelete.setText(getResources().getString(R.string.alivc_player_download_video_delete));
            binding.alivcBaseTvRightEdit.setText(getResources().getString(R.string.alivc_player_cache_video_edit));
            binding.alivcBaseTvRightEdit.setVisibility(View.GONE);
            binding.ivBaseTvRightEdit.setVisibility(View.VISIBLE);
            // The empty view appears only when the unfinished-downloads header is also hidden.
            if (binding.vgDownloading.getVisibility() == View.GONE) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            statusAndCacheVisibility(mIsEditing);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }
}
