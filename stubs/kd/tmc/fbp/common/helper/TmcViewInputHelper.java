// Replacement for the treasury base library's helper that sets a form's mandatory flags, combo
// options and values.
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.form.FormView;

public class TmcViewInputHelper {

    public static void registerMustInput(FormView view, boolean mustInput, String... keys) {
        for (String key : keys) {
            view.getControl(key).mustInput = mustInput;
        }
    }

    public static void resetComboItems(List<String> values, String key, FormView view) {
        view.getControl(key).comboItems = new ArrayList<>(values);
    }

    /** Writes the value so that no plug-in's propertyChanged fires for it; the view reads it from the model. */
    public static void setValWithoutPropChgEvt(FormView view, DataModel model, String key, Object value) {
        model.beginInit();
        model.setValue(key, value);
        model.endInit();
    }
}
