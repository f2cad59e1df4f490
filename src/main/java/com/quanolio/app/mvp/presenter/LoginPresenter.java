/*
 * Handles SMS login. sendCode checks the number, asks the server for a code and then starts a
 * countdown on the view, ticking once per second. postLogin checks both fields, logs in and stores
 * the token, the user id and the logged-in flag. It then broadcasts LOGIN_SUCCESS and closes the
 * Activity. The countdown is an RxJava interval, observed on the main thread and bound to the
 * lifecycle.
 */
package com.quanolio.app.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.UserHelper;
import com.calmeto.utils.rxbus.RxBus;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.UserApi;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.mvp.view.interfaces.LoginView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Presenter of the Java version's login: sends the SMS code (then counts 60 s down on the view) and logs
 * in with it, keeping the token and user id in UserHelper.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Length of the resend countdown in seconds; countDown emits COUNT_DOWN + 1 values, from this
     * number down to zero.
     */
    private static final int COUNT_DOWN = 60;
    private UserApi userApi;

    @Override
    protected void onViewAttach() {
        userApi = getApi(UserApi.class);
    }

    /**
     * Only emptiness is checked here; the countdown starts only after the server accepts the send.
     */
    public void sendCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show("请输入手机号");
            return;
        }
        userApi.sendCode(mobile).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        countDown();
                    }
                });
    }

    private void countDown() {
        // take(61) keeps ticks 0 through 60, and the map turns them into 60, 59, ... 0; the first
        // value fires at once because the initial delay is 0.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(COUNT_DOWN + 1)
                .map(tick -> COUNT_DOWN - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifeCycle())
                .subscribe(second -> {
                    if (view == null) {
                        return;
                    }
                    // Values 60 down to 1 update the countdown; the final value 0 fires
                    // countDownComplete exactly once.
                    if (second > 0) {
                        view.countDown(second);
                    } else {
                        view.countDownComplete();
                    }
                });
    }

    public void postLogin(String mobile, String code) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            ToastMgr.show("请输入手机号和验证码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // The loading state shows only after both checks pass, so a failed check leaves the view
        // untouched.
        view.showLoading();
        userApi.login(map).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<Map<String, String>>>(view) {
                    @Override
                    public void success(BaseData<Map<String, String>> loginData) {
                        // A success with no data is treated as a failed login: the server message
                        // is shown and nothing is stored.
                        if (loginData.data == null) {
                            ToastMgr.show(loginData.msg);
                            return;
                        }
                        UserHelper.getInstance().saveToken(loginData.data.get("token"));
                        UserHelper.getInstance().saveUserId(loginData.data.get("userId"));
                        // The token and id are saved before the login flag and the LOGIN_SUCCESS
                        // event, so listeners reacting to the event can read them.
                        UserHelper.getInstance().saveLogin(true);
                        RxBus.getDefault().send(new RxBusEvent.LOGIN_SUCCESS());
                        ((Activity) getContext()).finish();
                    }
                });
    }
}
