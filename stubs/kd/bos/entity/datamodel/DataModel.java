// Stand-in for the form platform's data model: the bill's field values. A write tells every
// plug-in of the form through propertyChanged, except between beginInit and endInit.
package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;

public class DataModel {

    private final Map<String, Object> values = new HashMap<>();
    private final List<AbstractBillPlugIn> plugIns;
    private boolean initializing;

    public DataModel(List<AbstractBillPlugIn> plugIns) {
        this.plugIns = plugIns;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
        if (!initializing) {
            for (AbstractBillPlugIn plugIn : plugIns) {
                plugIn.propertyChanged(new PropertyChangedArgs(key));
            }
        }
    }

    public void beginInit() {
        initializing = true;
    }

    public void endInit() {
        initializing = false;
    }
}
