// Stand-in for Firebase Crashlytics' report JSON parser (its object parser interface), used by app/media's merged classes.
package app.frame;

import android.util.JsonReader;

import java.io.IOException;

public final class ReportJsonParser {
    public interface ObjectParser {
        Object read(JsonReader reader) throws IOException;
    }

    public static Object parseValue(JsonReader reader) throws IOException {
        return reader.nextString();
    }
}
