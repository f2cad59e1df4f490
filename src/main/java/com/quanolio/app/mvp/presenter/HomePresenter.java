/*
 * Loads the home tab with two kinds of calls. getHomeData fires three one-shot requests (banner,
 * modules, more theatres) and then the first page of programs. getMoreProgram pages the program
 * grid. The three one-shot requests are independent subscriptions, so their results can reach the
 * view in any order. Paging state and the doPagination gate come from ListPagePresenter.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.model.BannerBean;
import com.calmeto.model.HomeModuleBean;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.bean.MoreProgramBean;
import com.quanolio.app.bean.MoreTheaterBean;
import com.quanolio.app.mvp.view.interfaces.HomeView;

import java.util.List;

/**
 * Presenter of the Java version's home tab: banner, modules and theatres once, then the paged programs.
 */
public class HomePresenter extends ListPagePresenter<HomeView> {
    private HomeApi homeApi;

    @Override
    protected void onViewAttach() {
        homeApi = getApi(HomeApi.class);
    }

    public void getHomeData() {
        homeApi.getBanner().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<List<BannerBean>>>(null) {
                    @Override
                    public void success(BaseData<List<BannerBean>> data) {
                        // Each one-shot result is delivered only if the view still exists and data
                        // is non-null.
                        if (view != null && data.data != null) {
                            view.getBannerSuccess(data.data);
                        }
                    }
                });
        homeApi.getModule().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<HomeModuleBean>>(null) {
                    @Override
                    public void success(BaseData<HomeModuleBean> data) {
                        if (view != null && data.data != null) {
                            view.getModuleSuccess(data.data);
                        }
                    }
                });
        homeApi.getMoreTheater().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<List<MoreTheaterBean>>>(null) {
                    @Override
                    public void success(BaseData<List<MoreTheaterBean>> data) {
                        if (view != null && data.data != null) {
                            view.getMoreTheaterSuccess(data.data);
                        }
                    }
                });
        // Starts the program list from page one without waiting for the three requests above.
        getMoreProgram(true);
    }

    /**
     * refresh true starts over with page one and false appends the next page; if doPagination
     * returns false, no request is made.
     */
    public void getMoreProgram(boolean refresh) {
        if (!doPagination(refresh))
            return;
        homeApi.getMoreProgram(getPageNo(), getPageSize()).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<MoreProgramBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<List<MoreProgramBean>> data) {
                        // refresh is passed to the view so it knows whether to replace or append;
                        // see HomeFragment.getMoreProgramSuccess.
                        view.getMoreProgramSuccess(data.data, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<MoreProgramBean>> data, boolean dataNotNull) {
                        // The raw list is both the presence test and the page result handed to
                        // PaginationSubscriber.
                        return data.data;
                    }

                    @Override
                    protected List getListResult(BaseData<List<MoreProgramBean>> data, boolean dataNotNull) {
                        return dataNotNull ? data.data : null;
                    }
                });
    }
}
