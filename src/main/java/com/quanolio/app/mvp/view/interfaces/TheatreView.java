/*
 * Theatre screen contract with four separate success callbacks: sidelights tagged with a position,
 * a TheatreBean, a bottom list, and encrypted STS data tagged with an id string.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.TheatreBean;
import com.quanolio.app.bean.TheatreBottomBean;
import com.quanolio.app.bean.TheatreSidelightsBean;

import java.util.List;

public interface TheatreView extends BaseView {
    void getTopTheatreSidelightsSuccess(List<TheatreSidelightsBean> data, int position);

    void getTheatreSuccess(TheatreBean data);

    void getTheatreTwoSuccess(List<TheatreBottomBean> data);

    void getStsInfoSuccess(String encryptedSts, String id);
}
