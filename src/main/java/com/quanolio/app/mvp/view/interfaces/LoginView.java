/*
 * Login screen contract receiving countdown ticks in seconds, then a completion call.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

public interface LoginView extends BaseView {

    void countDown(long second);

    void countDownComplete();

}
