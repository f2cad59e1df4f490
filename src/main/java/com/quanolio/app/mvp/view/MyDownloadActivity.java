/*
 * Declares an activity bound to activity_my_download with a MyDownloadPresenter and an empty init,
 * so it only shows its layout.
 */
package com.quanolio.app.mvp.view;

import android.os.Bundle;

import com.calmeto.base.BaseActivity;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityMyDownloadBinding;
import com.quanolio.app.mvp.presenter.MyDownloadPresenter;
import com.quanolio.app.mvp.view.interfaces.MyDownloadView;

public class MyDownloadActivity extends BaseActivity<MyDownloadView, MyDownloadPresenter, ActivityMyDownloadBinding> implements MyDownloadView {
    /**
     * Nothing is set up here; views in the layout get no listeners or data.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    protected MyDownloadPresenter createPresenter() {
        return new MyDownloadPresenter();
    }
}
