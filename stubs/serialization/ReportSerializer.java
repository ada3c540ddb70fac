// Stand-in for Firebase Crashlytics' report JSON serializer under the name the merged lambda classes use.
package serialization;

import java.io.IOException;
import java.io.OutputStream;

public final class ReportSerializer {
    public interface Encoder {
        void encode(Object value, OutputStream out) throws IOException;
    }

    public static final Encoder ENCODER = (value, out) -> out.write(String.valueOf(value).getBytes());
}
