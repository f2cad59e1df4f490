// Stand-in for simpledlna's DLNAControlCallback: the answer to a control action.
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {
    void onSuccess(ActionInvocation invocation);
    void onReceived(ActionInvocation invocation, Object... extra);
    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);
}
