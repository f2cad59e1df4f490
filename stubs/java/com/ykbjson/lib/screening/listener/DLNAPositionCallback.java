// Stand-in for the app-customised simpledlna's DLNAPositionCallback: the answer to GetPositionInfo.
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

public interface DLNAPositionCallback {
    void onSuccess(ActionInvocation invocation);
    void onReceived(ActionInvocation invocation, PositionInfo positionInfo);
    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);
}
