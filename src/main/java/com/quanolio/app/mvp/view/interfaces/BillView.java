/*
 * Paged bill-record view; renderData gets one page and an isRefresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BasePaginationView;
import com.quanolio.app.bean.BillRecordBean;

import java.util.List;

public interface BillView extends BasePaginationView {
    void renderData(List<BillRecordBean> data, boolean isRefresh);

}
