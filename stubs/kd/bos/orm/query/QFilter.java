// Stand-in for the form platform's query filter: a field equal to a value ("=" is the only operator used).
package kd.bos.orm.query;

public class QFilter {

    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }
}
