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

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.ads.AdManager;
import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class Seg2DismissAndOpenTvListClick implements View.OnClickListener {
    public final Dialog dialog;
    public final Seg2Fragment host;

    public Seg2DismissAndOpenTvListClick(Seg2Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AdManager adManager = AdManager.getInstance();
        // The fragment must be attached to an AppCompatActivity: another activity type fails this
        // cast, and a null activity fails later calls.
        AppCompatActivity activity = (AppCompatActivity) host.getActivity();
        adManager.getClass();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        Activity screen = IRTvListScreen.instance;
        // The static instance may be null, so that screen is finished only when it is set.
        if (screen != null) {
            screen.finish();
        }

        host.getActivity().finish();
    }
}
