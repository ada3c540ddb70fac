// Stand-in for Firebase encoders' Encoder under the name json/encoding uses.
package encoders;

import java.io.IOException;

public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
