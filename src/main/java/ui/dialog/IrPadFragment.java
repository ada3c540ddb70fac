package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helpers.IrCodeLoader;
import app.helpers.IrEmitter;
import app.helpers.IrManagerFactory;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.IR_Activities.MainActivity;
import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

import java.util.HashMap;
import java.util.Map;

/**
 * One model tab of a brand screen: an IR pad sending that model's codes, and the no-IR-emitter
 * dialog whose close, next and exit buttons each subclass wires to its own listeners.
 */
public class IrPadFragment extends Fragment implements View.OnClickListener {
    public final String brand;
    public final String model;
    // The dialog listeners read the attached context under these names.
    public Context host, activity, context;
    public IrEmitter irSender;
    // Key tag -> "freq,us,us,..." as MainActivity.transmit reads it.
    public final HashMap<String, String> irCodes = new HashMap<>();

    public IrPadFragment(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }

    @Override
    public void onAttach(Context attached) {
        super.onAttach(attached);
        host = activity = context = attached;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ir_pad, container, false);
        irSender = IrManagerFactory.create(requireContext());
        for (Map.Entry<String, String> code : IrCodeLoader.load(requireContext(), brand, model).entrySet()) {
            irCodes.put(code.getKey(), MainActivity.convertIrSignal(code.getValue()));
        }
        bindKeys(root);
        return root;
    }

    // Every view with a tag is a key; the tag is its key name in the code data.
    private void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bindKeys(((ViewGroup) view).getChildAt(i));
        } else if (view.getTag() != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (irSender.hasIrEmitter()) {
                String code = irCodes.get(String.valueOf(view.getTag()));
                if (code != null) MainActivity.transmit(irSender, code);
            } else {
                showSwitchDialog();
            }
        } catch (NullPointerException e) {
            showSwitchDialog();
        }
        MainActivity.vibrate(requireContext());
    }

    public final void showSwitchDialog() {
        Dialog dialog = new Dialog(requireActivity(), R.style.AppDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_ir);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View next = dialog.findViewById(R.id.no_ir_next);
        next.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.next_button_pulse));
        dialog.findViewById(R.id.no_ir_close).setOnClickListener(closeListener(dialog));
        next.setOnClickListener(nextListener(dialog));
        dialog.findViewById(R.id.no_ir_exit).setOnClickListener(exitListener(dialog));
        dialog.show();
    }

    protected View.OnClickListener closeListener(Dialog dialog) {
        return v -> dialog.dismiss();
    }

    // Opens the Wi-Fi TV list, closing the brand list and this brand screen.
    protected View.OnClickListener nextListener(Dialog dialog) {
        return v -> {
            dialog.dismiss();
            startActivity(new Intent(getActivity(), UniversalTvList.class));
            if (IRTvListScreen.activity != null) IRTvListScreen.activity.finish();
            requireActivity().finish();
        };
    }

    // The brand screens' receivers close them on this action.
    protected View.OnClickListener exitListener(Dialog dialog) {
        return v -> {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(getString(R.string.close_ir_models_action)));
            dialog.dismiss();
        };
    }
}
