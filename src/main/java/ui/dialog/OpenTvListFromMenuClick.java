/*
 * Closes the dialog, opens the universal TV list from the ElementsModelTwoFragment's activity,
 * then finishes the IR TV list screen when its static reference is set, and that activity.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

public final class OpenTvListFromMenuClick implements View.OnClickListener {
    public final ElementsModelTwoFragment fragment;
    public final Dialog dialog;
    public OpenTvListFromMenuClick(ElementsModelTwoFragment fragment, Dialog dialog) {
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        fragment.startActivity(new Intent(activity, UniversalTvList.class));
        if (IRTvListScreen.activity!=null)IRTvListScreen.activity.finish();
        // getActivity() is called again after startActivity, so the fragment must still be
        // attached or this line throws.
        fragment.getActivity().finish();
    }
}
