// Stand-in for the form platform's bill plug-in base: the view a plug-in runs on and the events
// that the view and the model send it.
package kd.bos.bill;

import java.util.EventObject;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormView;
import kd.bos.form.control.Control;
import kd.bos.form.events.ClosedCallBackEvent;

public abstract class AbstractBillPlugIn {

    private FormView view;

    /** Called by the platform when it opens a bill with this plug-in. */
    public void setView(FormView view) {
        this.view = view;
    }

    public FormView getView() {
        return view;
    }

    public DataModel getModel() {
        return view.getModel();
    }

    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) view.getControl(key);
    }

    public void registerListener(EventObject e) {
    }

    public void click(EventObject evt) {
    }

    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
    }

    public void afterBindData(EventObject e) {
    }

    public void propertyChanged(PropertyChangedArgs e) {
    }
}
