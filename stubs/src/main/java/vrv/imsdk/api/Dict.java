// Stand-in for the native IM SDK binding vrv.imsdk.api: base of the std::map bindings, kept as a sorted map
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

class Dict<K, V> extends Pointer {
    Map<K, V> entries = new TreeMap<>();

    Dict() {
    }

    @SuppressWarnings("unchecked")
    Dict(Pointer p) {
        entries = ((Dict<K, V>) p).entries;
    }

    public long size() {
        return entries.size();
    }

    public V get(K key) {
        return entries.get(key);
    }

    public Dict<K, V> put(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public Iterator begin() {
        return new Iterator(0);
    }

    /** Walks the entries in key order, as a std::map iterator does. */
    public class Iterator {
        final int index;

        Iterator(int index) {
            this.index = index;
        }

        public K first() {
            return new ArrayList<>(entries.keySet()).get(index);
        }

        public V second() {
            return entries.get(first());
        }

        public Iterator increment() {
            return new Iterator(index + 1);
        }
    }
}
