/*
 * Main screen contract; showUpdate receives a VersionBean to present.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;
import com.quanolio.app.bean.VersionBean;

public interface MainView extends BaseView {
    void showUpdate(VersionBean data);
}
