// Stand-in for DivKit's parsing helpers under the name the merged lambda classes use.
package validation;

import app.media.JsonContentsReader;
import parsing.ParsingException;

public final class ParsingUtils {
    public static final JsonContentsReader ALWAYS_VALID = new JsonContentsReader(4);

    public interface ErrorLogger {
        void logError(ParsingException e);
    }
}
