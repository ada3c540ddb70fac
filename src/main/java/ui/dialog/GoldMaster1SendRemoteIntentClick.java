/*
 * Dialog button handler for a GoldMaster1Fragment that broadcasts the close-IR-models action
 * within the app through LocalBroadcastManager, then dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beldenix.tv_remote.R;

public final class GoldMaster1SendRemoteIntentClick implements View.OnClickListener {
    public final GoldMaster1Fragment host;
    public final Dialog dialog;
    public GoldMaster1SendRemoteIntentClick(GoldMaster1Fragment host, Dialog dialog) {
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
