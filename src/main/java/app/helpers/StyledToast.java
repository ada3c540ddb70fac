/*
 * Builds a long-duration toast whose view is inflated from a custom layout. It sets the message
 * text and picks the background and icon from a numeric type code.
 */
package app.helpers;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.updatedremote.new_remote_flow.AndroidNewFlowScreen;

public final class StyledToast extends Toast {

    /**
     * The screen is the context for both the toast and the inflater. The caller must still call
     * show() on the returned toast.
     */
    public static Toast buildStyledToast(AndroidNewFlowScreen newFlow, String msg, int type) {
        Toast toast = new Toast(newFlow);
        toast.setDuration(Toast.LENGTH_LONG);

        // Inflated without a parent because the toast, not a view group, hosts the view.
        View layoutInflater = LayoutInflater.from(newFlow).inflate(R.layout.custom_toast_layout, null, false);

        TextView tvMessage = layoutInflater.findViewById(R.id.tv_layout_toast_message);
        LinearLayout linearLayout = layoutInflater.findViewById(R.id.custom_toas_id);
        ImageView imageView = layoutInflater.findViewById(R.id.iv_layout_toast_icon);
        tvMessage.setText(msg);

        // Types 1 to 6 each replace the container background. Any other value keeps the layout's
        // own background and icon.
        switch (type) {
            //success toast
            case 1:
                linearLayout.setBackgroundResource(R.drawable.background_toast_success);
                imageView.setImageResource(R.drawable.ic_toast_tick);
                break;
            //error toast
            case 2:
                linearLayout.setBackgroundResource(R.drawable.background_toast_error);
                imageView.setImageResource(R.drawable.ic_toast_error);
                break;
            //info toast
            case 3:
                linearLayout.setBackgroundResource(R.drawable.background_toast_info);
                imageView.setImageResource(R.drawable.ic_toast_info);
                break;
            //warning toast
            case 4:
                linearLayout.setBackgroundResource(R.drawable.background_toast_wraning);
                imageView.setImageResource(R.drawable.ic_toast_warning);
                break;
            //wifi toast
            case 5:
                linearLayout.setBackgroundResource(R.drawable.background_toast_wifi);
                // The wifi style hides the icon view instead of setting an image on it.
                imageView.setVisibility(View.GONE);
                break;
            // Type 6 pairs the allow background with its matching icon.
            case 6:
                linearLayout.setBackgroundResource(R.drawable.background_toast_allow);
                imageView.setImageResource(R.drawable.ic_toast_allow);
                break;
            default:
                break;

        }
        toast.setView(layoutInflater);
        // Bottom-centered and lifted 350 pixels from the bottom edge, since setGravity offsets are
        // in pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 350);
        return toast;
    }

    protected StyledToast() {
        super(null);
    }
}
