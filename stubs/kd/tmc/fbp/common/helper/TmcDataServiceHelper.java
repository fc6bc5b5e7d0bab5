// Replacement for the treasury base library's data helper: reads the platform's stored rows.
package kd.tmc.fbp.common.helper;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.InMemoryTables;
import kd.bos.orm.query.QFilter;

public class TmcDataServiceHelper {

    /** The first stored row of the entity that matches every filter, with the fields asked for, or null. */
    public static DynamicObject loadSingleFromCache(String entity, String fields, QFilter[] filters) {
        for (DynamicObject row : InMemoryTables.rows(entity)) {
            boolean matches = true;
            for (QFilter filter : filters) {
                matches &= Objects.equals(row.get(filter.getProperty()), filter.getValue());
            }
            if (matches) {
                DynamicObject result = new DynamicObject();
                for (String field : fields.split(",")) {
                    result.set(field, row.get(field));
                }
                return result;
            }
        }
        return null;
    }
}
