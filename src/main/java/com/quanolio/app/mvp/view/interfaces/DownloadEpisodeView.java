package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

/**
 * View for picking episodes to download; the position says which episode the STS data belongs to.
 */
public interface DownloadEpisodeView extends BaseView {

    void getStsInfoSuccess(String encryptedSts, int position);
}
