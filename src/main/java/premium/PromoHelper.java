package premium;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.PremiumDialog;

/** Opens the premium offer from the older screens. */
public class PromoHelper {
    public PromoHelper(AppCompatActivity activity) {
    }

    public void openPremium(AppCompatActivity activity, boolean fromStart, int source) {
        PremiumDialog.show(activity);
    }
}
