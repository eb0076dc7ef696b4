// Stand-in for the native IM SDK binding vrv.imsdk.api: base of the std::vector bindings, kept as a list
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Vec<E> extends Pointer {
    List<E> items = new ArrayList<>();

    Vec() {
    }

    @SuppressWarnings("unchecked")
    Vec(Pointer p) {
        items = ((Vec<E>) p).items;
    }

    Vec(Collection<? extends E> values) {
        items.addAll(values);
    }

    public long size() {
        return items.size();
    }

    public boolean empty() {
        return items.isEmpty();
    }

    public E get(long i) {
        return items.get((int) i);
    }

    public Vec<E> put(long i, E value) {
        items.set((int) i, value);
        return this;
    }

    /**
     * Growing fills the new slots with null in this stub, unlike std::vector::resize, which
     * value-initializes them (zero or a default-constructed element).
     */
    public void resize(long size) {
        while (items.size() > size) {
            items.remove(items.size() - 1);
        }
        while (items.size() < size) {
            items.add(null);
        }
    }

    public void push_back(E value) {
        items.add(value);
    }

    public void clear() {
        items.clear();
    }
}
