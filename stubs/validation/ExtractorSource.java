// Stand-in for DivKit's ValueValidator (the Java merged classes' isValid) under the name the merged lambda classes use.
package validation;

public interface ExtractorSource {
    boolean isValid(Object value);
}
