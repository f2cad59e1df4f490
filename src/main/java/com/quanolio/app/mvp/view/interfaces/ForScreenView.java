package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

/**
 * View for screen casting; the presenter reports the projection name on success.
 */
public interface ForScreenView extends BaseView {
    void getProjectionSuccess(String name);
}
