// Stand-in for the native IM SDK binding vrv.imsdk.api: base of the native structs, whose fields are kept in a map shared by every view of the struct
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.HashMap;
import java.util.Map;

class Struct extends Pointer {
    Map<String, Object> fields = new HashMap<>();

    Struct() {
    }

    /** A view of the same native struct, as a cast of the pointer gives. */
    Struct(Pointer p) {
        fields = ((Struct) p).fields;
    }

    /** Reads a field; an unset field takes the initial value, kept so that nested structs and vectors can be filled in place. */
    @SuppressWarnings("unchecked")
    <T> T get(String name, T initial) {
        Object value = fields.get(name);
        if (value == null) {
            fields.put(name, initial);
            return initial;
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    <S extends Struct> S set(String name, Object value) {
        fields.put(name, value);
        return (S) this;
    }

    /** A copy of the fields into a new struct of the given type, as the server hands out. */
    <S extends Struct> S copy(S target) {
        target.fields.putAll(fields);
        return target;
    }
}
