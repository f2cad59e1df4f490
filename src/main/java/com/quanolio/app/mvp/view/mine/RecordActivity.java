/*
 * Lists watch records from RecordPresenter in a pull-to-refresh layout that loads more as it
 * scrolls. The refresh and load callbacks call getRecord with true or false, and the presenter
 * answers through renderData and the loading and empty-state hooks. Edit mode lives in the
 * adapter's isEdit flag; while it is on, tapping a row toggles its isSelect. The delete button
 * sends all selected ids as one comma-joined string.
 */
package com.quanolio.app.mvp.view.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.quanolio.app.R;
import com.quanolio.app.adapter.RecordAdapter;
import com.quanolio.app.bean.RecordBean;
import com.quanolio.app.databinding.ActivityRecordBinding;
import com.quanolio.app.mvp.presenter.RecordPresenter;
import com.quanolio.app.mvp.view.interfaces.RecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged watch history; the title bar's right text switches an edit mode in which rows are selected and
 * deleted.
 */
public class RecordActivity extends BaseActivity<RecordView, RecordPresenter, ActivityRecordBinding> implements RecordView {
    private RecordAdapter recordAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(this);
        binding.recycleView.setAdapter(recordAdapter);
        // The pull layout drives paging: load-more asks for the next page and refresh asks for
        // page one.
        binding.ptrLayout.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getRecord(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Turns loading back on in case onAllPageLoaded turned it off, so a refreshed list
                // can page again.
                binding.ptrLayout.enableLoading();
                // Only a refresh that is not automatic requests page one here; an automatic
                // refresh sends no request from this callback.
                if (!frame.isAutoRefresh()) {
                    presenter.getRecord(true);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        binding.navTitle.tvRight.setOnClickListener(v -> {
            // Flipping the flag also updates the title text and the delete button's visibility,
            // keeping them in step with it.
            recordAdapter.setEdit(!recordAdapter.isEdit);
            binding.navTitle.tvRight.setText(recordAdapter.isEdit ? "取消" : "编辑");
            binding.tvDelete.setVisibility(recordAdapter.isEdit ? View.VISIBLE : View.GONE);
        });
        recordAdapter.setOnClickItemListener((item, position) -> {
            // Taps do nothing outside edit mode; the selection is stored on the bean and only that
            // row is redrawn.
            if (recordAdapter.isEdit) {
                item.isSelect = !item.isSelect;
                recordAdapter.notifyItemChanged(position);
            }
        });
        binding.tvDelete.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            // Selected ids are collected in list order, e.g. rows a and c selected give "a,c".
            for (RecordBean bean : recordAdapter.getData()) {
                if (bean.isSelect) {
                    ids.add(bean.id);
                }
            }
            // With nothing selected, a hint is shown and no request is made.
            if (ids.isEmpty()) {
                showToastMessage("请选择要删除的记录");
                return;
            }
            presenter.deleteRecord(String.join(",", ids));
        });
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void renderData(List<RecordBean> data, boolean isRefresh) {
        if (isRefresh) {
            recordAdapter.replaceAll(data);
        } else {
            recordAdapter.addAll(data);
        }
    }

    @Override
    public void onLoadingCompleted() {
        // Both completion hooks only stop the layout's refresh or load indicator.
        binding.ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        binding.ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        binding.ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        binding.ptrLayout.complete();
    }

    @Override
    public void showEmptyHint() {
        // The adapter is cleared as well, so old rows never stay behind the empty hint.
        binding.vgEmpty.setVisibility(View.VISIBLE);
        recordAdapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        binding.vgEmpty.setVisibility(View.GONE);
    }
}
