// Stand-in for DivKit's ValueValidator (the second Kotlin merged group) under the name the merged lambda classes use.
package app.validation;

public interface ValueValidator {
    boolean checkValue(Object value);
}
