/*
 * Fallback object encoder that always fails with an EncodingException naming the value's canonical
 * class name. That name is null for anonymous and local classes.
 */
package json.encoding;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ThrowingEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw new EncodingException("Couldn't find encoder for type "
                + value.getClass().getCanonicalName());
    }
}
