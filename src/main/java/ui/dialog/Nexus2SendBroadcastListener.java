/*
 * On click, sends a local broadcast whose action is the reload_purchase_status string resource,
 * then closes the dialog. The fragment supplies the resources and the context handed to
 * LocalBroadcastManager.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class Nexus2SendBroadcastListener implements View.OnClickListener
{
    public final Nexus2Fragment context;
    public final Dialog dialog;

    public Nexus2SendBroadcastListener(Nexus2Fragment context, Dialog dialog)
    {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Delivery reaches only receivers registered locally for this same action string; the
        // broadcast precedes the dismiss.
        Intent intent = new Intent(context.getResources().getString(R.string.reload_purchase_status));
        LocalBroadcastManager.getInstance(context.context).sendBroadcast(intent);
        dialog.dismiss();
    }
}
