package com.quanolio.app.mvp.presenter;

import com.calmeto.base.BasePresenter;
import com.quanolio.app.mvp.view.interfaces.DownloadedView;

/**
 * Presenter type of DownloadedActivity, which creates none.
 */
public class DownloadedPresenter extends BasePresenter<DownloadedView> {
}
