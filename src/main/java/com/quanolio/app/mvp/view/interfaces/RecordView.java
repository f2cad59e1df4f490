/*
 * Paged RecordBean list contract; renderData gets one page plus an isRefresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BasePaginationView;
import com.quanolio.app.bean.RecordBean;

import java.util.List;

public interface RecordView extends BasePaginationView {
    void renderData(List<RecordBean> data, boolean isRefresh);

}
