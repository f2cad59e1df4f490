/*
 * Paged purchase-list contract; renderData gets one page plus an isRefresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BasePaginationView;
import com.quanolio.app.bean.PurchasedBean;

import java.util.List;

public interface PurchasedView extends BasePaginationView {

    void renderData(List<PurchasedBean> data, boolean isRefresh);
}
