/*
 * Checks boxed numbers by type code and carries two static helpers: one stores an element with
 * value 1 in a container, the other always throws.
 */
package app.media;

import common.Element;
import common.ElementContainer;
import util.FlagSet;
import util.ValueRule;
import validation.ExtractorSource;

public final class ValueValidator implements ValueRule.IterationListener, ExtractorSource {
    public final int type;

    public ValueValidator(int type) {
        this.type = type;
    }

    public static void applyElement(ElementContainer container, Element element) {
        container.put(element, 1);
    }

    public static void fail() {
        // throw null raises NullPointerException, so this call never returns normally.
        throw null;
    }

    @Override
    public final void onIteration(Object obj, FlagSet flags) {
    }

    @Override
    public final boolean isValid(Object obj) {
        // Only type 4 reads a Double, accepting 0 to 1 inclusive; every other code needs a Long of
        // zero or more.
        switch (this.type) {
            case 3:
                return ((Long) obj).longValue() >= 0L;
            case 4: {
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            }
            case 5:
                return ((Long) obj).longValue() >= 0L;
            case 6:
                return ((Long) obj).longValue() >= 0L;
            default:
                return ((Long) obj).longValue() >= 0L;
        }
    }
}
