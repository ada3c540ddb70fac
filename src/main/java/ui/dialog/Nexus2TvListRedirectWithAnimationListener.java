/*
 * On click, closes the dialog, starts UniversalTvList from the host fragment, then finishes the
 * static IRTvListScreen activity if set and the host's own activity, leaving the new list screen
 * in their place.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class Nexus2TvListRedirectWithAnimationListener implements View.OnClickListener
{
    public final Nexus2Fragment host;
    public final Dialog dialog;

    public Nexus2TvListRedirectWithAnimationListener(Nexus2Fragment host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Dismissed before any activity is finished so the dialog window is not left attached to a
        // finishing activity.
        dialog.dismiss();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        Activity activity = IRTvListScreen.activity;
        // The static field may be unset; the check only skips that finish, and the host activity
        // is still closed.
        if (activity != null) {
            activity.finish();
        }
        host.getActivity().finish();
    }
}
