/*
 * Button handler that closes the dialog, opens UniversalTvList and then finishes both the recorded
 * list screen, when one exists, and the fragment's own activity.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class NextStb2TvListAnimOpener implements View.OnClickListener {

    public final NextStb2Fragment host;

    public final Dialog dialog;

    public NextStb2TvListAnimOpener(NextStb2Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        if (IRTvListScreen.activity != null) {
            IRTvListScreen.activity.finish();
        }
        // Relies on the fragment still being attached, since getActivity() returns null once the
        // fragment is detached.
        host.getActivity().finish();
    }
}
