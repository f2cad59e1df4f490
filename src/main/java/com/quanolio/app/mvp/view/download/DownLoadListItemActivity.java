/*
 * Shows the downloaded videos of one series, picked by the tvid extra, plays one locally on tap,
 * and deletes entries by swipe or through an edit mode with multi-select. onResume reloads the
 * list from AliyunDownloadManager and copies watch percentages from the watch-history database
 * onto matching entries. Deletions only ask the manager and the history database to remove data;
 * rows leave the list when the manager calls back onDelete, which runs reFreshData. Edit state
 * lives in mIsEditing and mIsAllSelected, shared by the click handlers, calculationTotal and
 * reFreshData.
 */
package com.quanolio.app.mvp.view.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.database.LoadDbTvListDatasListenerr;
import com.aliyun.vodplayerview.utils.database.LongVideoDatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.LongVideoBean;
import com.calmeto.base.IBaseActivity;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.quanolio.app.R;
import com.quanolio.app.adapter.DownLoadListItemAdapter;
import com.quanolio.app.databinding.ActivityDownLoadListItemBinding;
import com.quanolio.app.ui.activity.setting.LocalPlayActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存列表界面
 */
public class DownLoadListItemActivity extends IBaseActivity<ActivityDownLoadListItemBinding> implements AliyunDownloadInfoListener, View.OnClickListener {


    /**
     * 剧集Id
     **/
    private String tvId;
    /**
     * 下载管理器
     */
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * 已缓存视频列表
     */
    private DownLoadListItemAdapter downloadCatalogueAdapter;

    /**
     * True while rows can be selected for deletion; decides whether a row tap toggles selection or
     * starts playback, and whether calculationTotal updates the delete label.
     */
    private boolean mIsEditing = false;
    /**
     * Tracks the select-all button state; flipped by allSelectedStatus and cleared when a row tap
     * leaves any row unselected.
     */
    private boolean mIsAllSelected = false;

    private static final String TV_ID = "tvid";
    private static final String TV_NAME = "tvName";

    /**
     * Puts tvid and tvName into the extras that init reads back; tvid picks which downloads
     * onResume loads.
     */
    public static Intent getLaunchIntent(Context mContext, String tvid, String tvName) {
        Intent intent = new Intent();
        intent.putExtra(TV_ID, tvid);
        intent.putExtra(TV_NAME, tvName);
        intent.setClass(mContext, DownLoadListItemActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_list_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar(binding.stateView);
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(this);
        // This activity receives delete callbacks through onDelete, which is how removed items
        // leave the list; it stops listening when destroyed.
        mAliyunDownloadManager.addDownloadInfoListener(this);
        DatabaseManager.getInstance().createDataBase(this);
        tvId = getIntent().getStringExtra(TV_ID);
        String tvName = getIntent().getStringExtra(TV_NAME);
        // The swipe creator and its click listener are field initialisers, already set when the
        // activity is constructed, so they can be passed here.
        binding.recycleView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recycleView.setOnItemMenuClickListener(mItemMenuClickListener);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        downloadCatalogueAdapter = new DownLoadListItemAdapter(this);
        binding.recycleView.setAdapter(downloadCatalogueAdapter);
        binding.tvName.setText(tvName);

        downloadCatalogueAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<AliyunDownloadMediaInfo>() {
            @Override
            public void onClickItem(AliyunDownloadMediaInfo item, int position) {
                // In edit mode a tap flips the row's selection; any row still unselected then
                // resets the select-all flag and label, and the delete label is recounted. Outside
                // edit mode the tap opens LocalPlayActivity with the item's save path.
                if (mIsEditing) {
                    item.setSelected(!item.isSelected());
                    for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                        if (!downloadCatalogueAdapter.getData().get(i).isSelected()) {
                            mIsAllSelected = false;
                            binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_all_selected));
                        }
                    }
                    // A non-null payload lets the adapter update the row partially instead of
                    // rebinding it fully.
                    downloadCatalogueAdapter.notifyItemChanged(position, 1);
                    calculationTotal();
                } else {
                    //进入本地播放
                    startActivity(new Intent(DownLoadListItemActivity.this, LocalPlayActivity.class).putExtra("savePath", item.getSavePath()));
                }
            }
        });
        //事件监听
        binding.alivcBaseTvRightEdit.setOnClickListener(this);
        binding.ivBaseTvRightEdit.setOnClickListener(this);
        binding.alivcTvAllSelected.setOnClickListener(this);
        binding.alivcTvDelete.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Recyclerview侧滑创建类，这里可以设置Item的高度和宽度
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Each row gets a single right-side delete item, dp61 wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp61);

            SwipeMenuItem deleteItem = new SwipeMenuItem(DownLoadListItemActivity.this).setBackground(R.color.red)
                    .setWidth(width)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText("删除");
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Removes the file and the watch history for this row; the row itself is removed later
            // by onDelete, not here.
            mAliyunDownloadManager.deleteFile(downloadCatalogueAdapter.getData().get(position));
            LongVideoDatabaseManager.getInstance().deleteWatchHistory(downloadCatalogueAdapter.getData().get(position).getVid());
            menuBridge.closeMenu();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before super so the manager stops calling onDelete into a destroyed
        // activity.
        mAliyunDownloadManager.removeDownloadInfoListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Watch history is read once up front and captured by the callback below.
        List<LongVideoBean> historylist = LongVideoDatabaseManager.getInstance().selectAllWatchHistory();
        mAliyunDownloadManager.getDownloadMediaInfoWithTvId(tvId, new LoadDbTvListDatasListenerr() {
            @Override
            public void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                // Every history record is compared with every download; when videoId equals vid,
                // the download takes that percentage, e.g. a record with videoId v1 and 40 gives
                // the download with vid v1 a watch percent of 40. Unmatched downloads are left
                // unchanged.
                if(historylist != null && historylist.size()>0){
                    for(LongVideoBean bean :historylist){
                        for(AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfos){
                            if(bean.getVideoId().equals(mediaInfo.getVid())){
                                mediaInfo.setWatchPercent(bean.getWatchPercent());
                            }
                        }
                    }
                }
                // The whole adapter data is replaced, so each resume shows the current downloads
                // for tvId.
                downloadCatalogueAdapter.replaceAll(aliyunDownloadMediaInfos);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Either edit control toggles edit mode; with an empty list it does nothing, so edit mode
        // cannot start with no rows.
        if(v.getId() == R.id.alivc_base_tv_right_edit || v.getId() == R.id.iv_base_tv_right_edit){
            if (downloadCatalogueAdapter.getData().size() == 0) {
                return;
            }
            // Leaving edit mode shows the icon and hides the text button; entering shows the text
            // button with the cancel label.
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
        }else if(v.getId() == R.id.alivc_tv_all_selected){
            // allSelectedStatus must run first so allSelectedOrUnSelected applies the flag's new
            // value.
            allSelectedStatus();
            allSelectedOrUnSelected();
        }else if(v.getId() == R.id.alivc_tv_delete){
            deleteItem();
        } else if(v.getId() == R.id.ivBack){
            finish();
        }
    }

    /**
     * 底部删除布局显示隐藏
     */
    private void changeEditType(boolean isEdit) {
        // Shows or hides the bottom delete bar and tells the adapter whether rows are in edit
        // mode.
        statusAndCacheVisibility(isEdit);
        downloadCatalogueAdapter.setEditing(isEdit);
    }

    /**
     * 底部编辑布局显示隐藏
     */
    private void statusAndCacheVisibility(boolean isSelected) {
        binding.alivcFlEditBottom.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * 当前视频所有选中的状态
     */
    private void allSelectedStatus() {
        // Flips the flag and swaps the button label to the opposite action.
        if (mIsAllSelected) {
            mIsAllSelected = false;
            binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_all_selected));
        } else {
            mIsAllSelected = true;
            binding.alivcTvAllSelected.setText(getResources().getString(R.string.alivc_player_download_video_un_all_selected));
        }
    }

    /**
     * 点击全选或全部取消改变数据源中的选中状态
     */
    private void allSelectedOrUnSelected() {
        // The cast requires the adapter data to be an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<AliyunDownloadMediaInfo> list = (ArrayList<AliyunDownloadMediaInfo>) downloadCatalogueAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (mIsAllSelected) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // A full refresh follows because every row may have changed, then the delete label is
        // recounted.
        downloadCatalogueAdapter.notifyDataSetChanged();
        calculationTotal();
    }

    /**
     * 计算所有视频的选中数量
     */
    private void calculationTotal() {
        // Counts only while editing. With no selection the label is the plain delete text in
        // white; with, say, three selected it reads the delete text followed by (3) in the darker
        // red.
        if (mIsEditing) {
            int count = 0;
            for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                    count++;
                }
            }
            if (count == 0) {
                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(DownLoadListItemActivity.this, R.color.white));
                binding.alivcTvDelete.setText(getResources().getString(R.string.alivc_player_download_video_delete));
            } else {
                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(DownLoadListItemActivity.this, R.color.alivc_common_bg_red_darker));
                StringBuilder builder = new StringBuilder();
                builder.append(getResources().getString(R.string.alivc_player_download_video_delete)).append("(").append(count).append(")");
                binding.alivcTvDelete.setText(builder);
            }
        }
    }

    /**
     * 删除item
     */
    private void deleteItem() {
        // Only selected rows are handled, and each deletion just asks the manager; the list
        // shrinks later through onDelete callbacks.
        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
            if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                //是电影则直接删除，不是电影则删除剧下载的所有视频
                if (downloadCatalogueAdapter.getData().get(i).getTvId().startsWith("movie")) {
                    mAliyunDownloadManager.deleteFile(downloadCatalogueAdapter.getData().get(i));
                    LongVideoDatabaseManager.getInstance().deleteWatchHistory(downloadCatalogueAdapter.getData().get(i).getVid());
                } else {
                    mAliyunDownloadManager.getDownloadMediaInfoWithTvId(downloadCatalogueAdapter.getData().get(i).getTvId(), new LoadDbTvListDatasListenerr() {
                        @Override
                        public void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                            for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfos) {
                                mAliyunDownloadManager.deleteFile(info);
                                LongVideoDatabaseManager.getInstance().deleteWatchHistory(info.getVid());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Among the download callbacks only onDelete acts; the rest are left empty.
     */
    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo outMediaInfo) {
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo outMediaInfo, int percent) {
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo outMediaInfo) {

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo outMediaInfo) {
    }

    @Override
    public void onDeleteAll() {

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo outMediaInfo) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo outMediaInfo) {
        // Rows removed by swipe or bulk deletion leave the list here.
        reFreshData(outMediaInfo);
    }

    @Override
    public void onError(AliyunDownloadMediaInfo outMediaInfo, ErrorCode code, String msg, String requestId) {

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo outMediaInfo) {
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo outMediaInfo) {
    }

    /**
     * Removes each adapter entry whose vid matches the deleted media, refreshing the whole list.
     */
    private void reFreshData(AliyunDownloadMediaInfo outMediaInfo) {
        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
            if (outMediaInfo.getVid().equals(downloadCatalogueAdapter.getData().get(i).getVid())) {
                downloadCatalogueAdapter.deleteData(downloadCatalogueAdapter.getData().get(i));
                downloadCatalogueAdapter.notifyDataSetChanged();
            }
        }
        // Once the list is empty the screen leaves edit mode: flags, labels and visibilities
        // return to their non-editing state and the bottom bar is hidden.
        if (downloadCatalogueAdapter.getData().size() == 0) {
            changeEditType(false);
            mIsEditing = false;
            binding.alivcTvDelete.setText(getResources().getString(R.string.alivc_player_download_video_delete));
            binding.alivcBaseTvRightEdit.setText(getResources().getString(R.string.alivc_player_cache_video_edit));
            binding.alivcBaseTvRightEdit.setVisibility(View.GONE);
            binding.ivBaseTvRightEdit.setVisibility(View.VISIBLE);
            binding.vgDownloading.getVisibility();
            statusAndCacheVisibility(mIsEditing);
        }
    }
}
