package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.PlayerUrlBean;
import com.quanolio.app.bean.SidelightsBean;
import com.quanolio.app.bean.VideoPlayBean;

import java.util.List;

/**
 * Video page view; the synopsis, the sidelights, the play url and the STS data each come back in
 * their own callback.
 */
public interface VideoPlayView extends BaseView {
    void getSynopsisSuccess(VideoPlayBean data);

    void getStsInfoSuccess(String encryptedSts, int position);

    void getSidelightsSuccess(List<SidelightsBean> data);

    void getVideoUrlSuccess(PlayerUrlBean data);
}
