/*
 * Dialog click handler for Haier1Fragment. It broadcasts an Intent with the refresh_IP string
 * resource as its action through LocalBroadcastManager on the fragment's context, then dismisses
 * the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class Haier1SendIntentDismissListener implements View.OnClickListener {

    public final Haier1Fragment host;
    public final Dialog dialog;

    public Haier1SendIntentDismissListener(Haier1Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the action is set, so local receivers must be registered for that exact string.
        Intent intent = new Intent(host.getResources().getString(com.beldenix.tv_remote.R.string.refresh_IP));
        LocalBroadcastManager.getInstance(host.context).sendBroadcast(intent);
        dialog.dismiss();
    }
}
