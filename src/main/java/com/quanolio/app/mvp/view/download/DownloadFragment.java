/*
 * Shows the user's offline downloads: a banner summarising unfinished downloads and a list of
 * completed items, one row per tvId, with an edit mode for picking rows to delete. On resume and
 * on each completed download it queries unfinished items first and then completed ones, so the
 * empty view can weigh both counts. From init until onDestroyView it listens to the shared
 * download manager, using progress events to move the banner's bar and delete events to drop rows.
 * The edit, select-all and delete controls all go through onClick, which keeps mIsEditing,
 * mIsAllSelected, the adapter's selection flags and the bottom bar in step.
 */
package com.quanolio.app.mvp.view.download;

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
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.calmeto.base.IBaseFragment;
import com.calmeto.utils.GlideApp;
import com.quanolio.app.R;
import com.quanolio.app.adapter.DownloadCatalogueAdapter;
import com.quanolio.app.databinding.FragmentDownloadBinding;
import com.quanolio.app.utils.SharedLayoutUtil;
import com.quanolio.app.ui.activity.setting.LocalPlayActivity;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends IBaseFragment<FragmentDownloadBinding> implements AliyunDownloadInfoListener, View.OnClickListener {

    /**
     * Process-wide download manager fetched in init; the listener callbacks below are registered
     * with it.
     */
    private AliyunDownloadManager mAliyunDownloadManager;
    private DownloadCatalogueAdapter downloadCatalogueAdapter;

    /**
     * True while rows show selection state; item taps then toggle selection instead of opening
     * playback, and calculationTotal only updates the delete label in this mode.
     */
    private boolean mIsEditing = false;
    /**
     * Tracks whether select-all was last used to select everything; the button's label shows the
     * action the next press will take.
     */
    private boolean mIsAllSelected = false;

    // Right-swipe "delete" menu for list items
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds one delete item to the right-hand menu of every row, whatever the position, and
        // leaves the left menu empty. The width comes from a dimension resource, so it scales with
        // screen density.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // A height of MATCH_PARENT lets the delete item fill the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp61);
            swipeRightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setBackground(R.color.red)
                    .setWidth(width)
                    .setTextColor(getResources().getColor(R.color.white)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText("删除"));
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        SharedLayoutUtil.showOnly((View) binding.stateView.getParent());
        initStatusBar(binding.stateView);
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getActivity());

        // Registered in init, when the view is made; the download manager then calls this
        // fragment for every download event until the view is destroyed.
        mAliyunDownloadManager.addDownloadInfoListener(this);
        // Created here so the database exists before onResume runs the first download queries.
        DatabaseManager.getInstance().createDataBase(getActivity());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        downloadCatalogueAdapter = new DownloadCatalogueAdapter(getContext());
        binding.recycleView.setAdapter(downloadCatalogueAdapter);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in init before the view goes away, so download events no
        // longer reach callbacks that write to binding.
        mAliyunDownloadManager.removeDownloadInfoListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the banner and list match the current download state each
        // time the screen returns to the front.
        getNoCompleted();
        LongVideoDatabaseManager.getInstance().selectAllWatchHistory();
    }

    /**
     * Queries unfinished downloads and fills the banner from the first one: its cover (a
     * translucent image if loading fails), the total count and its progress. It then calls
     * getCompleted with that count, so 2 pending items show "2" on the banner and pass 2 along.
     */
    public void getNoCompleted() {
        DownloadDataProvider.getSingleton(getActivity())
                .restoreMediaInfoNoCompleted(outMediaInfo -> {
                    if (outMediaInfo != null && outMediaInfo.size() > 0) {
                        binding.vgDownloading.setVisibility(View.VISIBLE);
                        // getActivity() is null once the fragment is detached, and Glide is
                        // started from it, so the image and text updates are skipped then.
                        if (getActivity() != null) {
                            GlideApp.with(getActivity()).load(outMediaInfo.get(0).getCoverUrl())
                                    .error(R.drawable.img_translucent1)
                                    .into(binding.ivImage);
                            binding.tvNumber.setText(outMediaInfo.size() + "");
                            binding.progress.setProgress(outMediaInfo.get(0).getProgress());
                        }
                    } else {
                        binding.vgDownloading.setVisibility(View.GONE);
                    }

                    // A null result counts as zero pending downloads.
                    getCompleted(outMediaInfo == null ? 0 : outMediaInfo.size());
                });
    }

    /**
     * Replaces the adapter's rows with the completed items. The empty view appears only when this
     * list and the pending count are both empty, so 0 completed with 2 pending still hides it.
     */
    public void getCompleted(int noCompleted) {
        DownloadDataProvider.getSingleton(getActivity())
                .restoreMediaInfoCompleted(outMediaInfo -> {
                    downloadCatalogueAdapter.replaceAll(outMediaInfo);
                    if (noCompleted == 0 && outMediaInfo.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();

        binding.vgDownloading.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DownloadingActivity.class);
            intent.putExtra("detailGo", 1);
            // Opens the in-progress list for a result, with request code 1 and a detailGo extra of
            // 1.
            startActivityForResult(intent, 1);
        });

        downloadCatalogueAdapter.setOnClickItemListener((item, position) -> {
            // In edit mode a tap flips the row's selection. If any row is then unselected, the
            // all-selected flag is cleared and the button goes back to its select-all label.
            if (mIsEditing) {
                item.setSelected(!item.isSelected());
                for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                    if (!downloadCatalogueAdapter.getData().get(i).isSelected()) {
                        mIsAllSelected = false;
                        binding.alivcTvAllSelected.setText(getResources()
                                .getString(R.string.alivc_player_download_video_all_selected));
                    }
                }
                // The payload 1 asks for a partial rebind of just this row, and the delete
                // button's count is then refreshed.
                downloadCatalogueAdapter.notifyItemChanged(position, 1);
                calculationTotal();
            } else {

                // A tvId starting with "movie" is a single file, played straight from its
                // savePath; any other tvId opens the episode list for that series.
                if (item.getTvId().startsWith("movie")){
                    startActivity(new Intent(getActivity(), LocalPlayActivity.class).putExtra("savePath", item.getSavePath()));
                }else {
                    //多集电视剧进入集列表界面
                    startActivity(DownLoadListItemActivity.getLaunchIntent(getActivity(), item.getTvId(),item.getTvName()));
                }

            }
        });

        binding.alivcBaseTvRightEdit.setOnClickListener(this);
        binding.ivBaseTvRightEdit.setOnClickListener(this);
        binding.alivcTvAllSelected.setOnClickListener(this);
        binding.alivcTvDelete.setOnClickListener(this);

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo outMediaInfo) {

    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> outMediaInfos) {

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo outMediaInfo) {
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
        // Events without media info are ignored.
        if (aliyunDownloadMediaInfo == null) return;

        // Reloads the pending list on each progress event. The banner bar moves only when the
        // reporting download is the first pending one, the item the banner shows; progress for
        // other pending items is dropped.
        DownloadDataProvider.getSingleton(getActivity())
                .restoreMediaInfoNoCompleted(outMediaInfo -> {
                    if (outMediaInfo.size() > 0 && outMediaInfo.get(0).getVid().equals(aliyunDownloadMediaInfo.getVid())) {
                        binding.progress.setProgress(aliyunDownloadMediaInfo.getProgress());
                    }
                });
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo outMediaInfo) {

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo outMediaInfo) {
        // A finished download leaves the pending list and joins the completed one, so both queries
        // rerun to update the banner count and the rows.
        getNoCompleted();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {

        if (aliyunDownloadMediaInfo != null && errorCode != null) {
            if (errorCode.getValue() != ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()) {
                if (errorCode.getValue() != ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {

                }
            }
        }
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo outMediaInfo) {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Drops the deleted item's rows from the list and resets edit state if the list becomes
        // empty.
        reFreshData(aliyunDownloadMediaInfo);
    }

    @Override
    public void onDeleteAll() {
    }

    @Override
    public void onClick(View v) {
        // Edit is ignored while there are no rows. Entering edit mode hides the icon and shows a
        // cancel text button; leaving it restores the icon and resets the text to edit.
        if (v.getId() == R.id.alivc_base_tv_right_edit || v.getId() == R.id.iv_base_tv_right_edit) {
            // tvTitleRightEdit点击，切换编辑状态
            if (downloadCatalogueAdapter.getData().size() == 0) {
                return;
            }
            if (mIsEditing) {
                mIsEditing = false;
                binding.ivBaseTvRightEdit.setVisibility(View.VISIBLE);
                binding.alivcBaseTvRightEdit.setVisibility(View.GONE);
                binding.alivcBaseTvRightEdit.setText(
                        getResources().getString(R.string.alivc_player_cache_video_edit)
                );
            } else {
                mIsEditing = true;
                binding.alivcBaseTvRightEdit.setVisibility(View.VISIBLE);
                binding.ivBaseTvRightEdit.setVisibility(View.GONE);
                binding.alivcBaseTvRightEdit.setText(
                        getResources().getString(R.string.alivc_common_cancel)
                );
            }
            changeEditType(mIsEditing);
        } else if (v.getId() == R.id.alivc_tv_all_selected) {
            // tvAllSelected点击，切换选中item的状态和checkBox的样式
            allSelectedStatus();
            // The flag is flipped first, so allSelectedOrUnSelected applies the new state to every
            // row.
            allSelectedOrUnSelected();
        } else if (v.getId() == R.id.alivc_tv_delete) {
            // tvVideoDelete
            deleteItem();
        }
    }


    //tvVideoDelete
    private void deleteItem() {
        // For each selected row, a movie has its file and watch-history entry removed directly. A
        // series first loads all its episodes by tvId and deletes each one along with its history.
        // Rows are not removed here; the list only shrinks in reFreshData, which is reached
        // through onDelete. The flag triggers a prompt if nothing was selected.
        boolean mDeleteAble = false;

        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {

            if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                //电影
                if(downloadCatalogueAdapter.getData().get(i).getTvId().startsWith("movie")){
                    mAliyunDownloadManager.deleteFile(downloadCatalogueAdapter.getData().get(i));
                    //删除该缓存视频在数据库历史播放记录中的数据
                    LongVideoDatabaseManager.getInstance().deleteWatchHistory(downloadCatalogueAdapter.getData().get(i).getVid());
                }else {
                    //电视剧
                    mAliyunDownloadManager.getDownloadMediaInfoWithTvId(downloadCatalogueAdapter.getData().get(i).getTvId(), new LoadDbTvListDatasListenerr() {
                        @Override
                        public void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> infos) {
                            for (AliyunDownloadMediaInfo info : infos) {
                                mAliyunDownloadManager.deleteFile(info);
                                //删除该缓存视频在数据库历史播放记录中的数据
                                LongVideoDatabaseManager.getInstance().deleteWatchHistory(info.getVid());
                            }
                        }
                    });
                }
                mDeleteAble = true;
            }
        }
        if (!mDeleteAble) {
            showToastMessage("请选择要删除视频");
        }
    }

    /**
     * Shows or hides the bottom edit bar and tells the adapter whether rows should show selection
     * state.
     */
    private void changeEditType(boolean type) {

        statusAndCacheVisibility(type);

        downloadCatalogueAdapter.setEditing(type);

    }

    private void statusAndCacheVisibility(boolean type) {
        binding.alivcFlEditBottom.setVisibility(type ? View.VISIBLE : View.GONE);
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

    //tvAllSelected
    private void allSelectedOrUnSelected() {
        // Works on the adapter's own list, so the flags set here change the rows in place before
        // notifyDataSetChanged redraws them.
        ArrayList<AliyunDownloadMediaInfo> data = (ArrayList<AliyunDownloadMediaInfo>) downloadCatalogueAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (mIsAllSelected) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }

        downloadCatalogueAdapter.notifyDataSetChanged();
        calculationTotal();
    }

    /**
     * Counts selected rows only in edit mode. With none selected, the delete button is white and
     * shows the plain label; with 3 it turns dark red and reads the delete label followed by
     * "(3)".
     */
    private void calculationTotal() {

        if (mIsEditing) {

            int total = 0;
            for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
                if (downloadCatalogueAdapter.getData().get(i).isSelected()) {
                    total++;
                }
            }
            if (total == 0) {
                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                binding.alivcTvDelete.setText(getResources().getString(R.string.alivc_player_download_video_delete));
            } else {

                binding.alivcTvDelete.setTextColor(ContextCompat.getColor(getActivity(),R.color.alivc_common_bg_red_darker));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getResources().getString(R.string.alivc_player_download_video_delete));
                stringBuilder.append("(").append(total).append(")");
                binding.alivcTvDelete.setText(stringBuilder);
            }
        }
    }

    /**
     * Removes every row that shares the deleted item's tvId, so an event for any episode of a
     * series drops the whole series row.
     */
    private void reFreshData(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {


        for (int i = 0; i < downloadCatalogueAdapter.getData().size(); i++) {
            if (aliyunDownloadMediaInfo.getTvId().equals(downloadCatalogueAdapter.getData().get(i).getTvId())) {
                downloadCatalogueAdapter.deleteData(downloadCatalogueAdapter.getData().get(i));
                downloadCatalogueAdapter.notifyDataSetChanged();
            }
        }

        // When the list becomes empty, edit mode ends and the buttons and labels return to their
        // defaults. The empty view is shown only if the pending banner is hidden too.
        if (downloadCatalogueAdapter.getData().size() == 0) {
            changeEditType(false);

            mIsEditing = false;
            if (getActivity() != null) {
                binding.alivcTvDelete.setText(
                        getActivity().getResources().getString(R.string.alivc_player_download_video_delete)
                );
                binding.alivcBaseTvRightEdit.setText(
                        getActivity().getResources().getString(R.string.alivc_player_cache_video_edit)
                );
                binding.alivcBaseTvRightEdit.setVisibility(View.GONE);
                binding.ivBaseTvRightEdit.setVisibility(View.VISIBLE);
            }
            if (binding.vgDownloading.getVisibility() == View.GONE) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            statusAndCacheVisibility(mIsEditing);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }


}
