/*
 * Value encoder that writes a Boolean as JSON true or false through the context's addBoolean. The
 * casts fail with ClassCastException on other types.
 */
package json.encoding;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Boolean value = (Boolean) obj;
        ValueEncoderContext valueContext = (ValueEncoderContext) obj2;
        valueContext.addBoolean(value);
    }
}
