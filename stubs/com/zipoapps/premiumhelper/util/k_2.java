// Stand-in for ZipoApps PremiumHelper's contact-support utility (obfuscated k_2): writes an e-mail.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zipoapps.premiumhelper.e_2;

public final class k_2 {
    /** Starts an e-mail to support, to the VIP address for premium users. */
    public static void e(Activity activity, String supportEmail, String vipSupportEmail) {
        String to = e_2.a_2.a().h.i() ? vipSupportEmail : supportEmail;
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)));
    }
}
