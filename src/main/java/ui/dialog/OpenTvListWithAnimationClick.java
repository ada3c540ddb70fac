/*
 * On click, dismisses the given dialog and starts UniversalTvList from the fragment's activity. It
 * then finishes the screen held in IRTvListScreen.instance and the fragment's own activity,
 * leaving the new list screen in their place.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class OpenTvListWithAnimationClick implements View.OnClickListener {
    public final Dialog dialog;
    public final Grundig2Fragment host;

    public OpenTvListWithAnimationClick(Grundig2Fragment host, Dialog dialog) {
        super();
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(host.getActivity(), UniversalTvList.class);
        host.startActivity(intent);
        // The static instance may be null, so that screen is finished only when it is set.
        Activity screen = IRTvListScreen.instance;
        if (screen != null) {
            screen.finish();
        }

        // Requires the fragment to still be attached, since getActivity() is dereferenced here and
        // above.
        host.getActivity().finish();
    }
}
