/*
 * Profile contract: a UserBean callback and a not-logged-in callback.
 */
package com.quanolio.app.mvp.view.mine;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.UserBean;

public interface MineView extends BaseView {
    void renderUserInfo(UserBean data);

    void renderUnLogin();
}
