/*
 * On start, asks UserApi for the app version and offers an update only when the reply names a
 * non-empty appUrl. saveHistories posts a video id with the watched duration. onStart sets userApi
 * to null after its first request, so later starts skip the version check, while saveHistories
 * keeps using videoApi.
 */
package com.quanolio.app.mvp.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.UserApi;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.bean.VersionBean;
import com.quanolio.app.mvp.view.interfaces.MainView;

import java.util.HashMap;

/**
 * Presenter of the main screen: offers an update when the server names an APK, and records watch history.
 */
public class MainPresenter extends BasePresenter<MainView> {
    private VideoApi videoApi;
    private UserApi userApi;

    @Override
    protected void onViewAttach() {
        videoApi = getApi(VideoApi.class);
        userApi = getApi(UserApi.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // userApi doubles as the already-asked flag: it is null after the first onStart.
        if (userApi == null) {
            return;
        }
        userApi.getVersion().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<VersionBean>>(null) {
                    @Override
                    public void success(BaseData<VersionBean> versionBeanBaseData) {
                        // No data or an empty appUrl means there is no update to offer.
                        if (view != null && versionBeanBaseData.data != null && !TextUtils.isEmpty(versionBeanBaseData.data.appUrl)) {
                            view.showUpdate(versionBeanBaseData.data);
                        }
                    }
                });
        // the version is asked once per screen
        userApi = null;
    }

    /**
     * time is sent as duration under these map keys; success does nothing with the reply.
     */
    public void saveHistories(String videoId, long time) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("duration", time);
        videoApi.saveHistories(map).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(null) {
                    @Override
                    public void success(BaseData baseData) {
                    }
                });
    }
}
