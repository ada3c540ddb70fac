/*
 * Button handler that posts an in-process broadcast whose action is the IR_PACKET_RECEIVED_INTENT
 * string resource, then closes the dialog it was built with.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class Alba1ResourceIntentSender implements View.OnClickListener {

    public final Alba1Fragment host;

    public final Dialog dialog;

    public Alba1ResourceIntentSender(Alba1Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(host.getResources().getString(R.string.IR_PACKET_RECEIVED_INTENT));
        // Delivery is asynchronous on the main thread, so listeners run only after this click
        // handler and the dismiss have finished.
        LocalBroadcastManager.getInstance(host.host).sendBroadcast(intent);
        dialog.dismiss();
    }
}
