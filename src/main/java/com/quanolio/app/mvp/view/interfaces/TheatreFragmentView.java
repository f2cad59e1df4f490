/*
 * Non-paged contract delivering MoreTheaterBean lists in one callback, without a refresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.MoreTheaterBean;

import java.util.List;

public interface TheatreFragmentView extends BaseView {
    void getMoreTheaterSuccess(List<MoreTheaterBean> data);

}
