/*
 * Paged home-screen contract: banners, the module block, theater entries and program entries each
 * arrive through their own callback, and only the program list carries an isRefresh flag.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BasePaginationView;
import com.calmeto.model.BannerBean;
import com.calmeto.model.HomeModuleBean;
import com.quanolio.app.bean.MoreProgramBean;
import com.quanolio.app.bean.MoreTheaterBean;

import java.util.List;

public interface HomeView extends BasePaginationView {

    void getBannerSuccess(List<BannerBean> data);

    void getModuleSuccess(HomeModuleBean data);

    void getMoreTheaterSuccess(List<MoreTheaterBean> data);

    void getMoreProgramSuccess(List<MoreProgramBean> data, boolean isRefresh);

}
