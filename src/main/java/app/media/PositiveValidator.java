/*
 * Acts as a numeric validator, config builder factory, component factory and deferred handler
 * whose handle does nothing, with an int type code that only isValid reads. A static helper checks
 * a command's argument list before fetching one argument.
 */
package app.media;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.firebase.abt.component.AbtRegistrar;

import components.ComponentFactory;
import components.ComponentRegistry;
import config.ConfigBuilder;
import config.ConfigSource;
import core.Format;
import decoder.DecoderReuseEvaluation;
import deferred.Deferred;
import deferred.Provider;
import util.ValueRule;
import validation.ExtractorSource;

import java.util.List;

public final class PositiveValidator implements ValueRule.RuleListener, ConfigSource, ComponentFactory, Deferred.Handler, ExtractorSource {
    public final int type;

    public PositiveValidator(int type) {
        this.type = type;
    }

    public static Object getCheckedArgument(zzbl command, int count, List list, int index) {
        // The check on the command's name, count and list runs first, so list.get is reached only
        // if it returns; an index outside the list then throws IndexOutOfBoundsException.
        zzh.zzh(command.name(), count, list);
        return list.get(index);
    }

    @Override
    public final boolean isValid(Object obj) {
        long value = ((Long) obj).longValue();
        // Codes 5 to 8 accept zero; any other code, including the 0 set by the event constructor,
        // requires a value above zero.
        switch (this.type) {
            case 5:
                return value >= 0L;
            case 6:
                return value >= 0L;
            case 7:
                return value >= 0L;
            case 8:
                return value >= 0L;
            default:
                return value > 0L;
        }
    }

    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final Object create(ComponentRegistry componentRegistry) {
        return AbtRegistrar.a(componentRegistry);
    }

    @Override
    public final ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    public PositiveValidator(PlayerEventListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
        this.type = 0;
    }
}
