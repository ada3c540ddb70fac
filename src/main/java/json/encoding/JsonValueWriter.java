/*
 * Streams objects as JSON through Android's JsonWriter and serves as the context handed to both
 * object and value encoders. writeObject picks a representation by checking, in order: null,
 * numbers, arrays, collections, maps, registered object encoders, registered value encoders and
 * enums. Anything else goes to the fallback. Object encoders call back the add*Field methods to
 * emit name/value pairs inside the object writeObject opened. Value encoders call add or
 * addBoolean to emit one bare value. The encoder maps are held by reference, not copied.
 */
package json.encoding;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean serializeNulls;
    public final JsonWriter writer;
    public final boolean open = true;

    public JsonValueWriter(Writer out, HashMap objectEncoders, HashMap valueEncoders, ThrowingEncoder fallbackEncoder, boolean serializeNulls) {
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public final ObjectEncoderContext addObjectField(FieldDescriptor field, Object value) throws IOException {
        // Delegates to writeField, so nested values go through the same writeObject dispatch as
        // top-level ones.
        return writeField(value, field.name);
    }

    @Override
    public final ObjectEncoderContext addIntField(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        // The int is widened to long for JsonWriter's numeric overload; the written digits are the
        // same.
        writer.value((long) value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLongField(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBooleanField(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    /**
     * Must be called where JsonWriter expects a value: at top level, inside an array, or right
     * after a name.
     */
    public final JsonValueWriter writeObject(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return this;
        }

        // Boxed numbers such as Integer and Double are written directly and never reach the
        // encoder maps.
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }

        if (value.getClass().isArray()) {
            // Byte arrays become one Base64 string without line breaks rather than an array of
            // numbers; bytes 1, 2, 3 give AQID.
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                ensureOpen();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }

            // Other arrays become JSON arrays. Primitive elements are written directly, while
            // object elements recurse through writeObject, which covers nested arrays and nulls.
            writer.beginArray();
            if (value instanceof int[]) {
                for (int v : (int[]) value) {
                    writer.value(v);
                }
            } else if (value instanceof long[]) {
                for (long v : (long[]) value) {
                    ensureOpen();
                    writer.value(v);
                }
            } else if (value instanceof double[]) {
                for (double v : (double[]) value) {
                    writer.value(v);
                }
            } else if (value instanceof boolean[]) {
                for (boolean v : (boolean[]) value) {
                    writer.value(v);
                }
            } else if (value instanceof Number[]) {
                for (Number n : (Number[]) value) {
                    writeObject(n);
                }
            } else {
                for (Object obj : (Object[]) value) {
                    writeObject(obj);
                }
            }
            writer.endArray();
            return this;
        }

        if (value instanceof Collection) {
            Collection<?> coll = (Collection<?>) value;
            writer.beginArray();
            for (Object v : coll) {
                writeObject(v);
            }
            writer.endArray();
            return this;
        }

        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            writer.beginObject();
            // Entries follow the map's own iteration order. Each key is cast to String, and a
            // non-String key's ClassCastException becomes an EncodingException naming the key and
            // its type.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException ex) {
                    String msg = String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass());
                    throw new EncodingException(msg, ex);
                }
            }
            writer.endObject();
            return this;
        }

        // Lookup uses the exact runtime class, so a subclass does not match its parent's encoder.
        // The object encoder only fills in fields; the braces are written here.
        ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
        if (encoder != null) {
            writer.beginObject();
            encoder.encode(value, this);
            writer.endObject();
            return this;
        }

        ValueEncoder<Object> valEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
        if (valEncoder != null) {
            valEncoder.encode(value, this);
            return this;
        }

        // Enums without a registered encoder are written as their constant name, because the
        // encoder checks run first.
        if (value instanceof Enum) {
            String name = ((Enum<?>) value).name();
            ensureOpen();
            writer.value(name);
            return this;
        }

        // Reached for any other type. The constructor only accepts a ThrowingEncoder as fallback,
        // so this ends in an EncodingException after the opening brace is written.
        ObjectEncoder<Object> fallback = fallbackEncoder;
        writer.beginObject();
        fallback.encode(value, this);
        writer.endObject();
        return this;
    }

    public final JsonValueWriter writeField(Object value, String fieldName) throws IOException {
        if (serializeNulls) {
            if (value == null) {
                return this;
            }
            ensureOpen();
            writer.name(fieldName);
            writeObject(value);
            return this;
        }

        // The name is written first because JsonWriter needs a name before each value inside an
        // object.
        ensureOpen();
        writer.name(fieldName);
        if (value == null) {
            writer.nullValue();
            return this;
        }
        writeObject(value);
        return this;
    }

    public final void ensureOpen() throws IOException {
        if (!open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
