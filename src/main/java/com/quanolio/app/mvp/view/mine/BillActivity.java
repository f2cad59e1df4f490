/*
 * Paged bill list: the pull-to-refresh layout's callbacks ask BillPresenter for the first or the
 * next page, and the BillView callbacks toggle the refresh spinner, the load-more footer and the
 * empty hint. renderData replaces or appends adapter rows according to isRefresh, so the adapter
 * holds every page received since the last refresh.
 */
package com.quanolio.app.mvp.view.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.quanolio.app.R;
import com.quanolio.app.adapter.BillAdapter;
import com.quanolio.app.bean.BillRecordBean;
import com.quanolio.app.databinding.ActivityBillBinding;
import com.quanolio.app.mvp.presenter.BillPresenter;
import com.quanolio.app.mvp.view.interfaces.BillView;

import java.util.List;

public class BillActivity extends BaseActivity<BillView, BillPresenter, ActivityBillBinding> implements BillView {
    private BillAdapter billAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter(this);
        binding.recycleView.setAdapter(billAdapter);
        // Load-more and pull-down both call getBillRecord; only the flag differs, false when the
        // list end is reached and true on a manual pull.
        binding.ptrLayout.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // 滑动加载更多
                presenter.getBillRecord(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                //是否需要上拉加载更多
                binding.ptrLayout.enableLoading();
                // The footer is re-enabled on every refresh, so load-more works again after
                // onAllPageLoaded turned it off; refreshes flagged as automatic then skip the
                // request, and only a manual pull fetches here.
                if (!ptrFrameLayout.isAutoRefresh()) {
                    // 下拉刷新
                    presenter.getBillRecord(true);
                }
            }
        });
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        binding.ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Disabling the footer prevents further load-more requests until onRefreshing calls
        // enableLoading again.
        binding.ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        // Shows the refresh header from code; complete() in hideLoading or onLoadingCompleted ends
        // it.
        binding.ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Same call as onLoadingCompleted, so either callback ends whichever refresh or load-more
        // is running.
        binding.ptrLayout.complete();
    }

    @Override
    public void showEmptyHint() {
        binding.vgEmpty.setVisibility(View.VISIBLE);
        // Clearing the adapter keeps rows from an earlier load from staying visible under the
        // empty hint.
        billAdapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        // Only hides the hint; rows come back through renderData.
        binding.vgEmpty.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void renderData(List<BillRecordBean> data, boolean isRefresh) {
        // Example: a refresh with 10 records leaves exactly those 10 rows; a following load-more
        // page of 10 appends to give 20.
        if (isRefresh) {
            billAdapter.replaceAll(data);
        } else {
            billAdapter.addAll(data);
        }
    }
}
