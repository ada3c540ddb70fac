/*
 * Closes the dialog, opens the universal TV list from the Daewoo2Fragment's activity, then
 * finishes the IR TV list screen if its static reference is set, and that activity.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;
import com.beldenix.tv_remote.ads.AdManager;

public final class Daewoo2OpenTvListClick implements View.OnClickListener {
    public final Daewoo2Fragment fragment;
    public final Dialog dialog;
    public Daewoo2OpenTvListClick(Daewoo2Fragment fragment, Dialog dialog) {
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AdManager.getInstance();
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        fragment.startActivity(new Intent(fragment.getActivity(), UniversalTvList.class));
        if (IRTvListScreen.activity!=null)IRTvListScreen.activity.finish();
        // Runs after startActivity so the list is already launched; getActivity() must be non-null
        // here, so the fragment has to still be attached.
        fragment.getActivity().finish();
    }
}
