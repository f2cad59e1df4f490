/*
 * Fetches STS credentials from HomeApi for one download and hands them to the view together with
 * the caller's list position. position plays no part in the request; it is carried through the
 * callback so the view knows which item asked.
 */
package com.quanolio.app.mvp.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.mvp.view.interfaces.DownloadEpisodeView;

/**
 * Presenter of the episode download screen: the (encrypted) STS credentials for the downloads.
 */
public class DownloadEpisodePresenter extends BasePresenter<DownloadEpisodeView> {
    private HomeApi homeApi;

    @Override
    protected void onViewAttach() {
        homeApi = getApi(HomeApi.class);
    }

    public void getStsInfo(int position) {
        homeApi.getStsInfo().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<String>>(null) {
                    @Override
                    public void success(BaseData<String> stringBaseData) {
                        // A null or empty string is dropped silently, and nothing is delivered
                        // once the view is gone.
                        if (view != null && !TextUtils.isEmpty(stringBaseData.data)) {
                            view.getStsInfoSuccess(stringBaseData.data, position);
                        }
                    }
                });
    }
}
