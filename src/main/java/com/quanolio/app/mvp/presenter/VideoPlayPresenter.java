/*
 * Serves a video playback screen: it fetches the programme synopsis, side items, playback info and
 * an STS string. It also asks the server for the price before offering a purchase dialog. Each
 * fetch returns early when no view is attached, and several callbacks check again because the view
 * may detach while the request is in flight. The price lookup is the one step that opens UI
 * itself, building a BuyVideoDialog from the response.
 */
package com.quanolio.app.mvp.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.HomeApi;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.bean.PayMoneyBean;
import com.quanolio.app.bean.PlayerUrlBean;
import com.quanolio.app.bean.SidelightsBean;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.mvp.view.interfaces.VideoPlayView;
import com.quanolio.app.widget.BuyVideoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {
    private HomeApi homeApi;
    private VideoApi videoApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        // Both APIs are set here: homeApi serves the content reads and videoApi the price lookup.
        videoApi = getApi(VideoApi.class);
    }

    public void getVideoDetail(String id) {
        if (view == null) {
            return;
        }
        homeApi.getSynopsis(id).compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<VideoPlayBean>>(null) {
                    @Override
                    public void success(BaseData<VideoPlayBean> response) {
                        if (view == null) {
                            return;
                        }
                        // A null response or null data is dropped, so getSynopsisSuccess only ever
                        // receives a bean.
                        if (response == null) {
                            return;
                        }

                        if (response.data != null) {
                            view.getSynopsisSuccess(response.data);
                        }
                    }
                });
    }

    /**
     * Private, so only code inside this class can start the playback-info request.
     */
    private void getVideoUrl(String id){
        if(view==null){
            return;
        }
        homeApi.getPlayInfo(id).compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<PlayerUrlBean>>(view) {
                    @Override
                    public void success(BaseData<PlayerUrlBean> response) {
                        view.getVideoUrlSuccess(response.data);
                    }
                });
    }

    public void getStsInfo(int index){
        if(view==null){
            return;
        }
        homeApi.getStsInfo().compose(bindToLifeCycle()). compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<String>>(null) {
                    @Override
                    public void success(BaseData<String> response) {
                        if(view==null){
                            return;
                        }
                        // TextUtils.isEmpty covers both null and empty strings, so neither reaches
                        // the view; index is returned with the string so the view can match it to
                        // its request.
                        if(!TextUtils.isEmpty(response.data)){
                            view.getStsInfoSuccess(response.data,index);
                        }
                    }
                });
    }

    public void getOtherList(String id){
        if(view==null){
            return;
        }
        homeApi.getSidelights(id).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<List<SidelightsBean>>>(view) {
                    @Override
                    public void success(BaseData<List<SidelightsBean>> response) {
                        // Side items reach the view only when the list is present.
                        if(response.data!=null){
                            view.getSidelightsSuccess(response.data);
                        }
                    }
                });
    }

    public void getPayMoney(VideoPlayBean videoPlayBean) {
        // The loading indicator is shown before the price request goes out.
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // The request names the programme by the bean's id and also sends an empty ids list,
        // videoType 2 and requestSource Android.
        map.put("ids", new ArrayList<>());
        map.put("programId", videoPlayBean.getId());
        map.put("videoType", 2);
        map.put("requestSource", "Android");
        videoApi.getPayMoney(map).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<PayMoneyBean>>(view) {
                    @Override
                    public void success(BaseData<PayMoneyBean> data) {
                        // The dialog needs both an attached view and price data; it is built from
                        // the bean, payAmt, tips, a null argument and true.
                        if(view!=null && data.data!=null){
                            new BuyVideoDialog(getContext(), videoPlayBean, null, data.data.payAmt, data.data.tips,true).show();
                        }
                    }
                });
    }

}
