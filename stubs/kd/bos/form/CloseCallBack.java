// Stand-in for the form platform's close callback: the plug-in that a shown form calls back when
// it closes, and the action id it passes.
package kd.bos.form;

import kd.bos.bill.AbstractBillPlugIn;

public class CloseCallBack {

    private final AbstractBillPlugIn plugIn;
    private final String actionId;

    public CloseCallBack(AbstractBillPlugIn plugIn, String actionId) {
        this.plugIn = plugIn;
        this.actionId = actionId;
    }

    public AbstractBillPlugIn getPlugIn() {
        return plugIn;
    }

    public String getActionId() {
        return actionId;
    }
}
