// Stand-in for Firebase encoders' ObjectEncoder under the name json/encoding uses.
package encoders;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
