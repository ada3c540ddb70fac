// Stand-in for DivKit's ValueValidator under the name the merged lambda classes use.
package validation;

public interface ValueValidator {
    boolean accepts(Object newValue);
}
