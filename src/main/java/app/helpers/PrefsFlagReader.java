/*
 * Process-wide reader of boolean flags from the preferences file named by the IR_PREF string
 * resource, opened lazily on first use.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldenix.tv_remote.R;

public final class PrefsFlagReader {
    public static final PrefsFlagReader INSTANCE = new PrefsFlagReader();

    public SharedPreferences prefs;

    public final Boolean readFlag(Context context, String key) {
        // Only the first call's context opens the file; later contexts are ignored. Absent keys
        // read as false.
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(
                    context.getString(R.string.IR_PREF), Context.MODE_PRIVATE);
        }
        return this.prefs.getBoolean(key, false);
    }
}
