package persistent

import brand.Sentinel

// Links of an element to its previous (first) and next (second) element in insertion order.
class Pair(val first: Any?, val second: Any?) {
    /**
     * A lone element has no neighbours, so both links are Sentinel.
     */
    constructor() : this(Sentinel, Sentinel)
}
