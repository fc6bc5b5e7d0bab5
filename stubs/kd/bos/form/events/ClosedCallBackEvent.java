// Stand-in for the form platform's event of a shown form closing: its action id and what it returns.
package kd.bos.form.events;

public class ClosedCallBackEvent {

    private final String actionId;
    private final Object returnData;

    public ClosedCallBackEvent(String actionId, Object returnData) {
        this.actionId = actionId;
        this.returnData = returnData;
    }

    public String getActionId() {
        return actionId;
    }

    public Object getReturnData() {
        return returnData;
    }
}
