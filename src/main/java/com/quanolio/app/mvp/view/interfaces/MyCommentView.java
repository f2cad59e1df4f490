/*
 * Contract with a single addSuccess callback that carries no payload.
 */
package com.quanolio.app.mvp.view.interfaces;

import com.calmeto.base.BaseView;

public interface MyCommentView extends BaseView {

    void addSuccess();

}
