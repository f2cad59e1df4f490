package com.quanolio.app.mvp.presenter;

import com.calmeto.base.BasePresenter;
import com.quanolio.app.mvp.view.interfaces.MyDownloadView;

/**
 * Presenter of MyDownloadActivity, which asks it for nothing.
 */
public class MyDownloadPresenter extends BasePresenter<MyDownloadView> {
}
