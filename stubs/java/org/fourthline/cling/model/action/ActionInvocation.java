// Stand-in for Cling's ActionInvocation: a UPnP action's output arguments by name (string values),
// as the stand-in DLNA renderer answers them.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public class ActionInvocation<S extends Service> {
    private final Map<String, Object> output;

    public ActionInvocation(Map<String, Object> output) {
        this.output = output;
    }

    /**
     * Plain values in this stub; Cling's map holds ActionArgumentValue entries.
     */
    public Map<String, Object> getOutputMap() {
        return output;
    }
}
