package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.OrderApi;
import com.quanolio.app.bean.BillRecordBean;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.mvp.view.interfaces.BillView;

import java.util.List;

/**
 * Presenter of the bill list, paged like PurchasedPresenter.
 */
public class BillPresenter extends ListPagePresenter<BillView> {
    private OrderApi orderApi;

    @Override
    protected void onViewAttach() {
        orderApi = getApi(OrderApi.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        getBillRecord(true);
    }

    public void getBillRecord(boolean refresh) {
        if (!doPagination(refresh))
            return;
        if (refresh) {
            view.showLoading();
        }
        orderApi.getBillRecord(getPageNo(), getPageSize()).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<ListData<BillRecordBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<ListData<BillRecordBean>> listBaseData) {
                        view.renderData(listBaseData.data.list, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<ListData<BillRecordBean>> listBaseData, boolean dataNotNull) {
                        return listBaseData.data == null ? null : listBaseData.data.list;
                    }

                    @Override
                    protected List getListResult(BaseData<ListData<BillRecordBean>> listBaseData, boolean dataNotNull) {
                        return dataNotNull ? listBaseData.data.list : null;
                    }
                });
    }
}
