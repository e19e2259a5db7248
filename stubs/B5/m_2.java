// Stand-in for Kotlin collection helpers (R8-renamed): a collection plus one element, and an iterable copied to a list.
package B5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class m_2 {
    public static <T> List<T> C(Collection<? extends T> collection, T element) {
        List<T> list = new ArrayList<>(collection.size() + 1);
        list.addAll(collection);
        list.add(element);
        return list;
    }

    public static <T> List<T> I(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }
}
