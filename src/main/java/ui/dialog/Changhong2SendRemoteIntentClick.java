/*
 * Dialog button handler for a Changhong2Fragment that broadcasts the close-IR-models action within
 * the app through LocalBroadcastManager, then dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beldenix.tv_remote.R;

public final class Changhong2SendRemoteIntentClick implements View.OnClickListener {
    public final Changhong2Fragment host;
    public final Dialog dialog;
    public Changhong2SendRemoteIntentClick(Changhong2Fragment host, Dialog dialog) {
        this.host=host;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        // the intent action is read from a string resource
        Intent intent = new Intent(host.getResources().getString(R.string.close_ir_models_action));
        // Only receivers registered with LocalBroadcastManager for this action get it; the host's
        // activity field serves as the context for the lookup.
        LocalBroadcastManager.getInstance(host.activity).sendBroadcast(intent);
        dialog.dismiss();
    }
}
