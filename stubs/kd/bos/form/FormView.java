// Stand-in for the form platform's form view: opens a bill from its form definition, runs its
// plug-ins, holds each control's state and the form it has shown, and closes that form.
package kd.bos.form;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.control.Control;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.field.TextEdit;
import kd.bos.list.ListShowParameter;

public class FormView {

    private final List<AbstractBillPlugIn> plugIns = new ArrayList<>();
    private final DataModel model = new DataModel(plugIns);
    private final Map<String, Control> controls = new LinkedHashMap<>();
    private ListShowParameter shownForm;

    /** Opens the bill defined in the resource formId.properties with these saved values. */
    public static FormView open(String formId, Map<String, Object> savedValues) throws Exception {
        Properties definition = new Properties();
        try (InputStream in = FormView.class.getResourceAsStream("/" + formId + ".properties")) {
            definition.load(in);
        }
        FormView view = new FormView();
        for (String key : definition.getProperty("fields").split(",")) {
            // A field is its control type, and a check box's default value after a comma.
            String[] field = definition.getProperty(key).split(",");
            view.controls.put(key, field[0].equals("TextEdit") ? new TextEdit(key) : new Control(key));
            view.model.setValue(key, field.length > 1 ? Boolean.valueOf(field[1]) : null);
        }
        for (String className : definition.getProperty("plugins").split(",")) {
            AbstractBillPlugIn plugIn = (AbstractBillPlugIn) Class.forName(className).newInstance();
            plugIn.setView(view);
            view.plugIns.add(plugIn);
            plugIn.registerListener(new EventObject(view));
        }
        view.model.beginInit();
        savedValues.forEach(view.model::setValue);
        view.model.endInit();
        for (AbstractBillPlugIn plugIn : view.plugIns) {
            plugIn.afterBindData(new EventObject(view));
        }
        return view;
    }

    public DataModel getModel() {
        return model;
    }

    public Control getControl(String key) {
        return controls.get(key);
    }

    public Collection<Control> getControls() {
        return controls.values();
    }

    public void setVisible(boolean visible, String... keys) {
        for (String key : keys) {
            controls.get(key).visible = visible;
        }
    }

    public void setEnable(boolean enable, String... keys) {
        for (String key : keys) {
            controls.get(key).enable = enable;
        }
    }

    public void showForm(ListShowParameter parameter) {
        shownForm = parameter;
    }

    public ListShowParameter getShownForm() {
        return shownForm;
    }

    /** Closes the shown list with these rows selected and calls back the plug-in its callback names. */
    public void closeShownForm(ListSelectedRowCollection selectedRows) {
        CloseCallBack callBack = shownForm.getCloseCallBack();
        shownForm = null;
        callBack.getPlugIn().closedCallBack(new ClosedCallBackEvent(callBack.getActionId(), selectedRows));
    }
}
