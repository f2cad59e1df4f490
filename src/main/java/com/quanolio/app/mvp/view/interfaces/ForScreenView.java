package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

/**
 * View for screen casting; the presenter reports the encrypted play URL on success.
 */
public interface ForScreenView extends BaseView {
    void getProjectionSuccess(String encryptedUrl);
}
