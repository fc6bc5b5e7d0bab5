// Stand-in for the form platform's property-changed event: which field was changed.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {

    public interface Property {
        String getName();
    }

    private final String name;

    public PropertyChangedArgs(String name) {
        this.name = name;
    }

    public Property getProperty() {
        return () -> name;
    }
}
