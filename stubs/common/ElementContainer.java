// Stand-in for a counted container (put adds a count for an element) under the name the merged lambda classes use.
package common;

import java.util.HashMap;
import java.util.Map;

public class ElementContainer {
    private final Map<Element, Integer> counts = new HashMap<>();

    public void put(Element element, int count) {
        Integer old = counts.get(element);
        counts.put(element, old == null ? count : old + count);
    }
}
