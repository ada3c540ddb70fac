/*
 * Value encoder that writes a String as a JSON string through the context's add method. Other
 * types fail the cast with ClassCastException.
 */
package json.encoding;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        String value = (String) obj;
        ValueEncoderContext valueContext = (ValueEncoderContext) obj2;
        valueContext.add(value);
    }
}
