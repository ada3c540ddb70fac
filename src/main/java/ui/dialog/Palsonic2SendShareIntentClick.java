/*
 * On click, sends a LocalBroadcastManager broadcast whose action is the close_ir_models_action
 * string resource, then dismisses the given dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beldenix.tv_remote.R;

public final class Palsonic2SendShareIntentClick implements View.OnClickListener {
    public final Dialog dialog;
    public final Palsonic2Fragment host;

    public Palsonic2SendShareIntentClick(Palsonic2Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Palsonic2Fragment owner = host;
        Intent intent = new Intent(owner.getResources().getString(R.string.close_ir_models_action));
        // The fragment's host field serves as the Context, and only receivers registered locally
        // for that action get the intent. If building or sending the intent throws, the dismiss
        // below never runs.
        LocalBroadcastManager.getInstance(owner.host).sendBroadcast(intent);
        dialog.dismiss();
    }
}
