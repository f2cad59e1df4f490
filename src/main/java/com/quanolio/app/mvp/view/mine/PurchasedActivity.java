/*
 * Paged list of purchases that follows the same refresh and load-more handling as BillActivity,
 * here with PurchasedPresenter, and also opens VideoPlayActivity for a tapped item. The
 * pull-to-refresh callbacks request pages, the PurchasedView callbacks drive the spinner, footer
 * and empty hint, and renderData replaces or appends adapter rows according to isRefresh.
 */
package com.quanolio.app.mvp.view.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.quanolio.app.R;
import com.quanolio.app.adapter.PurchasedAdapter;
import com.quanolio.app.bean.PurchasedBean;
import com.quanolio.app.databinding.ActivityPurchasedBinding;
import com.quanolio.app.mvp.presenter.PurchasedPresenter;
import com.quanolio.app.mvp.view.home.VideoPlayActivity;
import com.quanolio.app.mvp.view.interfaces.PurchasedView;

import java.util.List;

public class PurchasedActivity extends BaseActivity<PurchasedView, PurchasedPresenter, ActivityPurchasedBinding> implements PurchasedView {
    private PurchasedAdapter purchasedAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        purchasedAdapter = new PurchasedAdapter(this);
        binding.recycleView.setAdapter(purchasedAdapter);
        // Both gestures call getPurchased; the flag is false when the list end is reached and true
        // on a manual pull.
        binding.ptrLayout.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // 滑动加载更多
                presenter.getPurchased(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                //是否需要上拉加载更多
                binding.ptrLayout.enableLoading();
                // The footer is re-enabled first so load-more resumes after onAllPageLoaded turned
                // it off; refreshes flagged as automatic then skip the request.
                if (!ptrFrameLayout.isAutoRefresh()) {
                    // 下拉刷新
                    presenter.getPurchased(true);
                }
            }
        });
        // Tapping a row launches VideoPlayActivity for that item's programId, passing 0 as the int
        // argument.
        purchasedAdapter.setOnClickItemListener(new BaseRecyclerAdapter.OnClickItemListener<PurchasedBean>() {
            @Override
            public void onClickItem(PurchasedBean item, int position) {
                //跳转详情界面
                startActivity(VideoPlayActivity.getLaunchIntent(PurchasedActivity.this, item.programId, 0));
            }
        });
    }

    @Override
    protected PurchasedPresenter createPresenter() {
        return new PurchasedPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        binding.ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more until the next refresh calls enableLoading.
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
        binding.ptrLayout.complete();
    }

    @Override
    public void showEmptyHint() {
        binding.vgEmpty.setVisibility(View.VISIBLE);
        // Rows are cleared so earlier purchases do not stay visible under the empty hint.
        purchasedAdapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        // Hiding the hint does not restore rows; renderData refills the adapter.
        binding.vgEmpty.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchased;
    }

    @Override
    public void renderData(List<PurchasedBean> data, boolean isRefresh) {
        // Example: a refresh with 8 purchases shows those 8; a later load-more page of 8 appends
        // to give 16.
        if (isRefresh) {
            purchasedAdapter.replaceAll(data);
        } else {
            purchasedAdapter.addAll(data);
        }
    }

}
