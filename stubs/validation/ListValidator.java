// Stand-in for DivKit's ListValidator under the name the merged lambda classes use.
package validation;

import java.util.List;

public interface ListValidator {
    boolean isValid(List<?> check);
}
