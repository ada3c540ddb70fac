// Stand-in for Firebase encoders' ValueEncoderContext under the name json/encoding uses.
package encoders;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
