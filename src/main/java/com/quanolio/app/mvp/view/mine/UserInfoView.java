package com.quanolio.app.mvp.view.mine;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.SelectCityBean;
import com.quanolio.app.bean.UserBean;

/**
 * The profile screen: the city lists for its picker and the user's profile.
 */
public interface UserInfoView extends BaseView {
    /**
     * Gives the city lists for the area picker.
     */
    void renderCityData(SelectCityBean data);

    /**
     * The implementation keeps this bean and edits it in place.
     */
    void renderUserInfo(UserBean data);
}
