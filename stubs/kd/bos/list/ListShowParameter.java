// Stand-in for the form platform's parameter of a list form to show: the entity it lists, whether
// it selects more than one row, and its close callback.
package kd.bos.list;

import kd.bos.form.CloseCallBack;

public class ListShowParameter {

    private final String formId;
    private final boolean multiSelect;
    private CloseCallBack closeCallBack;

    public ListShowParameter(String formId, boolean multiSelect) {
        this.formId = formId;
        this.multiSelect = multiSelect;
    }

    public String getFormId() {
        return formId;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }
}
