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

public final class Philco1SendShareIntentClick implements View.OnClickListener {
    public final Dialog dialog;
    public final Philco1Fragment host;

    public Philco1SendShareIntentClick(Philco1Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Philco1Fragment owner = host;
        Intent intent = new Intent(owner.getResources().getString(R.string.close_ir_models_action));
        // The fragment's host field serves as the Context, and only receivers registered locally
        // for that action get the intent. If building or sending the intent throws, the dismiss
        // below never runs.
        LocalBroadcastManager.getInstance(owner.host).sendBroadcast(intent);
        dialog.dismiss();
    }
}
