// Stand-in for Firebase encoders' EncoderConfig under the name json/encoding uses.
package config;

import encoders.ObjectEncoder;

public interface EncoderConfig<T> {
    EncoderConfig<T> registerEncoder(Class<?> type, ObjectEncoder encoder);
}
