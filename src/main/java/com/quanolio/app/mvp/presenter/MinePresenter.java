/*
 * Checks UserHelper's login flag first. When logged out, it renders the logged-out state without
 * any request. When logged in, it fetches the profile from UserApi and renders it when data is
 * present.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.UserHelper;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.UserApi;
import com.quanolio.app.bean.UserBean;
import com.quanolio.app.mvp.view.mine.MineView;

/**
 * Presenter of the mine tab: the logged-in user's profile, or the news that no one is logged in.
 */
public class MinePresenter extends BasePresenter<MineView> {
    private UserApi userApi;

    @Override
    protected void onViewAttach() {
        userApi = getApi(UserApi.class);
    }

    public void getUserInfo() {
        // view is used here without a null check, so getUserInfo needs an attached view.
        if (!UserHelper.getInstance().isLogin()) {
            view.renderUnLogin();
            return;
        }
        userApi.getUserInfo().compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<UserBean>>(view) {
                    @Override
                    public void success(BaseData<UserBean> userBeanBaseData) {
                        // A null data leaves the screen as it was.
                        if (view != null && userBeanBaseData.data != null) {
                            view.renderUserInfo(userBeanBaseData.data);
                        }
                    }
                });
    }
}
