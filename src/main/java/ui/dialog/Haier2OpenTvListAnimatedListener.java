/*
 * Dialog click handler for Haier2Fragment. It closes the dialog, starts UniversalTvList from the
 * fragment's activity, finishes any IRTvListScreen activity held in a static field, and finally
 * finishes the fragment's activity.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class Haier2OpenTvListAnimatedListener implements View.OnClickListener {

    public final Haier2Fragment host;
    public final Dialog dialog;

    public Haier2OpenTvListAnimatedListener(Haier2Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before either activity finishes.
        dialog.dismiss();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        // When this field is null, that finish is skipped.
        Activity prefs = IRTvListScreen.prefs;
        if (prefs != null)
            prefs.finish();
        host.getActivity().finish();
    }
}
