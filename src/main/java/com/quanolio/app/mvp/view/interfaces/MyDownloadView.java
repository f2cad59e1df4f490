/*
 * Empty contract; it adds nothing to the callbacks inherited from BaseView.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

public interface MyDownloadView extends BaseView {


}
