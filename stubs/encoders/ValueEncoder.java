// Stand-in for Firebase encoders' ValueEncoder under the name json/encoding uses.
package encoders;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
