// Stand-in for ksoap2's SoapObject (ksoap2 is not served): a named SOAP element with ordered properties.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class xu {

    final String namespace;
    final String name;
    final List<String> keys = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public xu(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds a property (the app passes ints and Strings; xy also adds parsed children here). */
    public xu b(String name, Object value) {
        keys.add(name);
        values.add(value);
        return this;
    }

    /** Number of properties. */
    public int c_() {
        return values.size();
    }

    /** Value of the property at index. */
    public Object a_(int index) {
        return values.get(index);
    }

    /** Renders as name{key=value; key2=value2; }, nested objects with their own toString. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < keys.size(); i++) {
            text.append(keys.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
