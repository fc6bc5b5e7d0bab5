// Stand-in for the form platform's helper that makes the parameter of a list form to show.
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public class ShowFormHelper {

    public static ListShowParameter createShowListForm(String formId, boolean multiSelect, int style,
            boolean showApproved) {
        return new ListShowParameter(formId, multiSelect);
    }
}
