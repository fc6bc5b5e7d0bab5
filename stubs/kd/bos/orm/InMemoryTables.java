// Stand-in for the form platform's database: an in-memory table of rows per entity.
package kd.bos.orm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class InMemoryTables {

    private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

    public static void save(String entity, DynamicObject row) {
        rows(entity).add(row);
    }

    public static List<DynamicObject> rows(String entity) {
        return TABLES.computeIfAbsent(entity, name -> new ArrayList<>());
    }
}
