// Stand-in for the form platform's control: its key, its state on the view (visible, enabled,
// mandatory, a combo's options) and its click listeners.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;

public class Control {

    public boolean visible = true;
    public boolean enable = true;
    public boolean mustInput;
    public List<String> comboItems = new ArrayList<>();

    private final String key;
    private final List<AbstractBillPlugIn> clickListeners = new ArrayList<>();

    public Control(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addClickListener(AbstractBillPlugIn listener) {
        clickListeners.add(listener);
    }

    /** A user's click: reaches every click listener with this control as the source. */
    public void click() {
        for (AbstractBillPlugIn listener : clickListeners) {
            listener.click(new EventObject(this));
        }
    }
}
