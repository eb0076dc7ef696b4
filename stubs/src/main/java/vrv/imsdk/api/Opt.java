// Stand-in for the native IM SDK binding vrv.imsdk.api: base of the optional bindings, a value that may be unset
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

class Opt<T> extends Pointer {
    T value;

    Opt() {
    }

    @SuppressWarnings("unchecked")
    Opt(Pointer p) {
        value = ((Opt<T>) p).value;
    }

    public T value() {
        return value;
    }

    public Opt<T> put(T value) {
        this.value = value;
        return this;
    }

    public boolean has_value() {
        return value != null;
    }
}
