// Stand-in for DivKit's ParsingException under the name the merged lambda classes use.
package parsing;

public class ParsingException extends RuntimeException {
    public ParsingException(String message) {
        super(message);
    }
}
