/*
 * Fetches the list of further theatres when getMoreTheater is called and passes the server's list
 * straight to the view.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.bean.MoreTheaterBean;
import com.quanolio.app.mvp.view.interfaces.TheatreFragmentView;

import java.util.List;

public class TheatreFragmentPresenter extends BasePresenter<TheatreFragmentView> {
    private HomeApi homeApi;

    @Override
    public void attachView(TheatreFragmentView view) {
        super.attachView(view);
        // The API is obtained in attachView, after the base class has the view, so getMoreTheater
        // must only be called after attachment.
        homeApi = getApi(HomeApi.class);
    }

    public void getMoreTheater() {
        homeApi.getMoreTheater().compose(bindToLifeCycle()). compose(new ResponseTransformer<>()).subscribe(new ResponseSubscriber<BaseData<List<MoreTheaterBean>>>(view) {
                    @Override
                    public void success(BaseData<List<MoreTheaterBean>> response) {
                        view.getMoreTheaterSuccess(response.data);
                    }
                });
    }

}
