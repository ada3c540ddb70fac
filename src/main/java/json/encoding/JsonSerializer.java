/*
 * Configuration holder for JSON encoding. It keeps two class-keyed maps: object encoders, whose
 * output is wrapped in a JSON object, and value encoders, which emit a single value. It is
 * preloaded with String, Boolean and Date value encoders, plus a fallback that throws for
 * unregistered types. registerEncoder moves a class into the object map and the constructor clears
 * the object map for the preloaded classes, so each class sits in at most one map.
 */
package json.encoding;

import config.EncoderConfig;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonSerializer implements EncoderConfig<JsonSerializer> {
    public static final ThrowingEncoder throwingEncoder = new ThrowingEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final ThrowingEncoder fallbackEncoder = throwingEncoder;
    public boolean serializeNulls = false;

    public JsonSerializer() {
        this.valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat isoFormat;

        static {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat = dateFormat;
            // Formatting is pinned to UTC and the US locale, so output ignores device settings. A
            // Date at epoch 0 becomes 1970-01-01T00:00:00.000Z.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object value, Object context) throws IOException {
            Date date = (Date) value;
            ValueEncoderContext writer = (ValueEncoderContext) context;
            writer.add(isoFormat.format(date));
        }

    }
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        // Returns this so registrations can be chained.
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }

}
