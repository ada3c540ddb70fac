// Stand-in for DivKit's ListValidator (the second Kotlin merged group) under the name the merged lambda classes use.
package app.validation;

import java.util.List;

public interface ListValidator {
    boolean isValid(List<Object> args);
}
