/*
 * Loads the user's purchased items page by page and hands each page to the view. onStart asks for
 * the first page, and later calls to getPurchased(false) ask for further pages. Page number and
 * size come from the ListPagePresenter pagination state, and a PaginationSubscriber routes the
 * response to the view.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.OrderApi;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.bean.PurchasedBean;
import com.quanolio.app.mvp.view.interfaces.PurchasedView;

import java.util.List;

public class PurchasedPresenter extends ListPagePresenter<PurchasedView> {
    private OrderApi orderApi;

    @Override
    protected void onViewAttach() {
        // Set when the view attaches; getPurchased relies on it, so it must not run before
        // attachment.
        orderApi = getApi(OrderApi.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPurchased(true);
    }

    public void getPurchased(boolean refresh) {
        // When doPagination returns false, nothing is requested and no loading indicator appears.
        if(!doPagination(refresh))
            return;
        if (refresh) {
            // Only a refresh shows the loading indicator; asking for a further page does not.
            view.showLoading();
        }
        orderApi.getPurchased(getPageNo(), getPageSize()).compose(this.bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<ListData<PurchasedBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<ListData<PurchasedBean>> listBaseData) {
                        view.renderData(listBaseData.data.list, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<ListData<PurchasedBean>> listBaseData, boolean dataNotNull) {
                        // The page list inside data is what the paged subscriber checks as its
                        // condition.
                        return listBaseData.data.list;
                    }

                    @Override
                    protected List getListResult(BaseData<ListData<PurchasedBean>> listBaseData, boolean dataNotNull) {
                        // The list is handed back only when the subscriber reports data present;
                        // otherwise null.
                        if(dataNotNull){
                            return listBaseData.data.list;
                        }
                        return null;
                    }
                });
    }
}
