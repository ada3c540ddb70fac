// Stand-in for Firebase encoders' ObjectEncoderContext under the name json/encoding uses.
package encoders;

import java.io.IOException;

/**
 * Lacks the double, float and nested adds Firebase declares.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext addObjectField(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext addIntField(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext addLongField(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext addBooleanField(FieldDescriptor field, boolean value) throws IOException;
}
