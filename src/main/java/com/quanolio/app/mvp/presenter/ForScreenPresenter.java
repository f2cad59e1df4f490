/*
 * Asks HomeApi for a video's projection URL by id and passes the returned string to the view when
 * both the view and the string exist.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.mvp.view.interfaces.ForScreenView;

/**
 * Presenter of the Java version's cast screen: the (encrypted) media URL of a video.
 */
public class ForScreenPresenter extends BasePresenter<ForScreenView> {
    /**
     * Set in onViewAttach; getVideoUrl dereferences it, so it may be called only after attach.
     */
    private HomeApi homeApi;

    @Override
    protected void onViewAttach() {
        homeApi = getApi(HomeApi.class);
    }

    public void getVideoUrl(String videoId) {
        homeApi.getProjectionUrl(videoId).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<String>>(view) {
                    @Override
                    public void success(BaseData<String> stringBaseData) {
                        // Only null is skipped here; an empty string still reaches
                        // getProjectionSuccess.
                        if (view != null && stringBaseData.data != null) {
                            view.getProjectionSuccess(stringBaseData.data);
                        }
                    }
                });
    }
}
