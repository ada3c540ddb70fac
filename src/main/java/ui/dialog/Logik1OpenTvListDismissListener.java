/*
 * Dialog click handler for Logik1Fragment. It closes the dialog, starts UniversalTvList, finishes
 * any IRTvListScreen activity kept in a static field, then finishes the fragment's activity.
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

public final class Logik1OpenTvListDismissListener implements View.OnClickListener {

    public final Logik1Fragment host;
    public final Dialog dialog;

    public Logik1OpenTvListDismissListener(Logik1Fragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so its window is not still showing when the activity
        // beneath it finishes.
        dialog.dismiss();
        AdManager.getInstance();
        AppCompatActivity activity = (AppCompatActivity) host.getActivity();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        // This is a static field, and when it is null the finish is skipped, so only an existing
        // IRTvListScreen activity is closed.
        Activity prefs = IRTvListScreen.prefs;
        if (prefs != null)
            prefs.finish();
        host.getActivity().finish();
    }
}
