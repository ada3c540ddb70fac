/*
 * Button handler that leaves the current remote screen for the universal TV list. It closes the
 * dialog, calls AdManager.e(), opens UniversalTvList, then finishes the recorded list screen, if
 * any, and the host activity, so Back from the list does not return here.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

import com.beldenix.tv_remote.ads.AdManager;

public final class FunaiGenericTvListOpener implements View.OnClickListener {

    public final FunaiGenericFragment host;

    public final Dialog dialog;

    public FunaiGenericTvListOpener(FunaiGenericFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        dialog.dismiss();
        AdManager.e();
        AppCompatActivity activity = (AppCompatActivity) host.getActivity();
        host.startActivity(new Intent(host.getActivity(), UniversalTvList.class));
        // IRTvListScreen.activity is a shared static that may be unset, so it is finished only
        // when present.
        if (IRTvListScreen.activity != null) {
            IRTvListScreen.activity.finish();
        }
        host.getActivity().finish();
    }
}
