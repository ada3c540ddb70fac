// Stand-in for ZipoApps PremiumHelper (obfuscated name e_2): unpaid unless a test calls setPremiumForTest.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import java.util.Collections;
import java.util.List;

import Qa.p_2;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import settings.RemoteConfigKeys;

public class e_2 {
    static final String TAG = "PremiumHelper";

    public static volatile e_2 E;
    public static final Object C = new Object();

    /** getInstance() */
    public static final class a_2 {
        public static e_2 a() {
            e_2 instance = E;
            if (instance == null) throw new IllegalStateException("PremiumHelper is not initialized");
            return instance;
        }
    }

    public static e_2 getInstance() {
        return a_2.a();
    }

    /** Preferences: the purchase state (kept in memory) and flags kept in SharedPreferences "premium_helper". */
    public static final class Preferences {
        private final SharedPreferences prefs;
        volatile boolean activePurchase;

        Preferences(Context context) {
            prefs = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE);
        }

        /** hasActivePurchase() */
        public boolean i() {
            return activePurchase;
        }

        /** Stores a flag such as "intro_complete". */
        public void n(boolean value, String key) {
            prefs.edit().putBoolean(key, value).apply();
        }

        /** Stores the answer given in the rate dialog. */
        public void m(String rateResult) {
            prefs.edit().putString("rate_us_result", rateResult).apply();
        }
    }

    /** Analytics: events only go to the log. */
    public static final class Analytics {
        public void q(String event) {
            Log.i(TAG, "event " + event);
        }

        public void m(String source, String offer) {
            Log.i(TAG, "purchase started: source=" + source + " offer=" + offer);
        }
    }

    /** App-start handling: g set = the next return to the app shows no app-open ad. */
    public static final class AppStart {
        public volatile boolean g;
    }

    /** Billing: i is the purchase-result flow; it emits only what setPremiumForTest sends. */
    public static final class Billing {
        public final MutableSharedFlow<p_2> i = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    }

    public final Preferences h;
    public final Ra.b_2 i;
    public final Analytics j = new Analytics();
    public final AppStart n = new AppStart();
    public final Billing r = new Billing();

    public e_2(Application application, PremiumHelperConfiguration configuration) {
        this.h = new Preferences(application);
        this.i = new Ra.b_2(configuration);
    }

    /** Initialises the instance: no store and no ad network here, so it only logs the setup. */
    public static void e(e_2 helper) {
        Log.i(TAG, "ready: main=" + helper.i.appConfig.mainActivityClass + " intro=" + helper.i.appConfig.introActivityClass);
    }

    public Ra.b_2 getConfiguration() {
        return i;
    }

    /** isPremiumPurchased() */
    public boolean h() {
        return h.i();
    }

    /** ignoreNextAppStart() */
    public void g() {
        n.g = true;
    }

    /** Happy moment: the rate flow is not rebuilt, nothing is shown. */
    public static void l(e_2 helper, Activity activity, int delay, int capping, int defaults) {
        Log.i(TAG, "happy moment skipped in " + activity.getClass().getSimpleName());
    }

    /** Rate dialog: not shown; its completion callback, if any, runs at once. */
    public static void p(e_2 helper, FragmentManager manager, Function0<?> onComplete, int defaults) {
        if (onComplete != null) onComplete.invoke();
    }

    /** Test hook, the only way to become premium: sets the purchase state and emits a purchase result. */
    public void setPremiumForTest(boolean premium) {
        h.activePurchase = premium;
        List<Purchase> purchases = premium
                ? Collections.singletonList(new Purchase(i.getString(RemoteConfigKeys.MAIN_SKU)))
                : Collections.<Purchase>emptyList();
        r.i.tryEmit(new p_2(new BillingResult(BillingClient.BillingResponseCode.OK), purchases));
    }
}
