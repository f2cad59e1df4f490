/*
 * Loads the parts of a theatre page: the top section, the bottom list, side items for a given
 * index and an STS string. Each method returns early when no view is attached. The callbacks check
 * again because the response arrives later, when the view may be gone. Results go to separate view
 * callbacks, and two of them pass a caller value back so the view can match the answer to its
 * request.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.bean.TheatreBean;
import com.quanolio.app.bean.TheatreBottomBean;
import com.quanolio.app.bean.TheatreSidelightsBean;
import com.quanolio.app.mvp.view.interfaces.TheatreView;

import java.util.List;

public class TheatrePresneter extends BasePresenter<TheatreView> {
    private HomeApi homeApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getTopTheatre(String id){
        if(view==null){
            return;
        }
        // Only the top section shows a loading indicator; the other requests load without one.
        view.showLoading();
        // getTheatre is called with 0 here and getTheatreTwo below with 1, each together with the
        // id.
        homeApi.getTheatre(id,0).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<TheatreBean>>(view) {
                    @Override
                    public void success(BaseData<TheatreBean> response) {
                        if(view==null){
                            return;
                        }
                        // A response without data is dropped, so getTheatreSuccess never receives
                        // null from here.
                        if(response.data!=null){
                            view.getTheatreSuccess(response.data);
                        }
                    }
                });
    }

    public void getBottomTheatre(String id) {
        if(view==null){
            return;
        }
        homeApi.getTheatreTwo(id,1).compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<List<TheatreBottomBean>>>(view) {
                    @Override
                    public void success(BaseData<List<TheatreBottomBean>> response) {
                        if(view==null){
                            return;
                        }
                        view.getTheatreTwoSuccess(response.data);
                    }
                });
    }

    public void getTopTheatreSidelights(String theaterType, int i) {
        if(view==null){
            return;
        }
        homeApi.getTopTheatreSidelights(theaterType,i).compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<List<TheatreSidelightsBean>>>(null) {
                    @Override
                    public void success(BaseData<List<TheatreSidelightsBean>> response) {
                        if(view==null){
                            return;
                        }
                        // i is handed back with the data so the view can tell which request this
                        // list answers.
                        view.getTopTheatreSidelightsSuccess(response.data,i);
                    }
                });
    }

    public void getStsInfo(String id){
        if(view==null){
            return;
        }
        homeApi.getStsInfo().compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<String>>(null) {
                    @Override
                    public void success(BaseData<String> response) {
                        // id is passed back unchanged alongside the returned string.
                        view.getStsInfoSuccess(response.data,id);
                    }
                });
    }
}
