/*
 * Runs an intro walkthrough as a ViewPager of inflated layouts over a looping intro video, and can
 * slide in a paywall overlay (proLayout) whose plan rows and continue button start purchases.
 * Weekly, monthly and annual plans go through BillingManager and the lifetime plan through
 * IapManager. Intent extras pick one of three modes: from the splash, a four- or five-page flow
 * that can end on the paywall; from screen cast, a mirroring intro; otherwise a three-page basic
 * intro. Stored price strings from PrefHelper are turned into per-week, per-month, per-day and
 * savings figures by digit-stripping helpers, while SKU objects arrive later through listener
 * callbacks and land in fields that the click handlers check before buying. The action, skip and
 * close controls, and a purchase or restore success while the paywall shows, leave through
 * checkSubscriptionAndProceed, which shows an interstitial and then routes by mode.
 */
package com.beldenix.tv_remote.Themes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen;
import com.beldenix.tv_remote.Exit_Act;
import com.beldenix.tv_remote.screencast.MirroringHomeScreen;
import com.beldenix.universal.tv.remote.control.R;

import helpers.AppHelper;
import helpers.Analytics;
import d4.CurrencySymbolResolver;
import helpers.PrefHelper;

import adutils.AdManager2;
import adutils.NativeAdLoader;

import java.util.Locale;

import l4.BillingManager;
import l4.IapManager;

public class OnBoardingScreen extends AppCompatActivity implements View.OnClickListener, BillingManager.BillingListener, IapManager.IapListener {
    /**
     * Set from the "isFromSplash" extra in onCreate. It selects the page set, whether the paywall
     * can open, and the route taken after the interstitial.
     */
    boolean fromSplash = false;
    /**
     * Read from its extra only when fromSplash is false, so the two mode flags are never both
     * true.
     */
    boolean fromScreenCast = false;
    VideoView videoView;
    TextView nextText, skipText, backText, actionText, freeTrialText, descriptionText;
    LinearLayout skipLayout, radioGroup;
    ImageView closeIcon;
    RadioButton lightModeRadio, darkModeRadio, systemPrefRadio;
    ConstraintLayout mainLayout;
    RelativeLayout proLayout;
    /**
     * Written by the page-change listener in splash mode only.
     */
    int currentPage = 0;
    boolean pendingFlag = false;
    /**
     * Starts as "$" and is replaced in onCreate from the stored monthly price before bindPlanViews
     * uses it as the prefix of the per-day prices.
     */
    String currencySymbol = "$";
    /**
     * Only chooses between the first and second continue-click event labels tracked by the
     * continue button.
     */
    boolean firstProFlow = false;
    /**
     * Compared with AppHelper.DEFAULT_VARIANT to decide whether plan backgrounds and button text
     * change. It is also passed to each purchase call and built into analytics names, e.g. 1 gives
     * "pro_screen_1_continue_btn".
     */
    int proScreenVariant = 1;
    /**
     * Each plan row sets this on tap and clears it 1000 ms later on the main looper. A second row
     * tap inside that second returns at once, without starting another purchase.
     */
    public boolean clickLocked = false;

    private BillingManager billingManager;
    private IapManager iapManager;
    /**
     * Each stays null until its listener callback delivers it. The click handlers check for null
     * before purchasing.
     */
    private SkuDetails weeklySku, monthlySku, annualSku, lifetimeSku, trialSku;
    private PrefHelper prefs;
    /**
     * Plan codes: 1 weekly, 2 monthly, 3 annual, 4 lifetime. bindPlanViews overwrites both with 3
     * before any tap can happen.
     */
    int selectedPlan = 2;
    int previousPlan = 2;

    private ConstraintLayout continueButton;
    private TextView continueText, freeMessageText, privacyText, termsText;

    /**
     * Resets the session count only when the callback reports an interstitial was shown. It clears
     * the add-remote-shown flag before starting AddRemoteScreen without a transition, then
     * finishes so Back cannot return here.
     */
    private void navigateToAddRemote(boolean interstitialShown) {
        if (interstitialShown)
            prefs.setSessionCount(0);
        prefs.setAddRemoteShown(false);
        startActivity(new Intent(this, AddRemoteScreen.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }

    private void navigateToMirroring(boolean interstitialShown) {
        if (interstitialShown) {
            prefs.setSessionCount(0);
        }
        // MirroringHomeScreen opens only while the mirroring-pending flag is set. The flag is
        // cleared right after, so a later exit will not open it again. The screen finishes either
        // way.
        if (prefs.isMirroringPending()) {
            startActivity(new Intent(this, MirroringHomeScreen.class));
            prefs.setMirroringPending(false);
        }
        finish();
    }

    /**
     * Basic mode has no next screen, so finishing returns to whatever launched this activity.
     */
    private void finishOnboarding(boolean interstitialShown) {
        if (interstitialShown) {
            prefs.setSessionCount(0);
        }
        finish();
    }

    RelativeLayout weeklyLayout, monthlyLayout, annuallyLayout, lifetimeLayout;

    /**
     * Forwards the boolean the interstitial callback receives to one of the three navigation
     * methods. The mode flags decide which one: splash goes to AddRemoteScreen, screen cast goes
     * to the mirroring route, and any other mode just finishes. Every forward exit from this
     * screen passes through here, so a new route belongs in this branch.
     */
    private void checkSubscriptionAndProceed() {

        if (fromSplash) {
            // Rewritten on every splash-mode exit, so it holds the time of the latest one.
            prefs.setInstallTime(System.currentTimeMillis());
            AdManager2.getInstance().showInterstitial(this, interstitialShown ->
                    navigateToAddRemote(interstitialShown));
        } else if (fromScreenCast) {
            AdManager2.getInstance().showInterstitial(this, interstitialShown ->
                    navigateToMirroring(interstitialShown));
        } else {
            AdManager2.getInstance().showInterstitial(this, interstitialShown ->
                    finishOnboarding(interstitialShown));
        }
    }

    /**
     * Creates both managers with this activity as their listener, so the SKU and purchase
     * callbacks below arrive here. It then fills the price rows from stored strings, makes annual
     * the default plan, and wires the row, link and continue clicks. It needs prefs and
     * currencySymbol set first. The row taps also use descriptionText, which onCreate finds before
     * calling this.
     */
    private void bindPlanViews() {
        billingManager = new BillingManager(this, this);
        iapManager = new IapManager(this, this);

        weeklyLayout = findViewById(R.id.weekly_layout_id);
        monthlyLayout = findViewById(R.id.monthly_layout_id);
        annuallyLayout = findViewById(R.id.annually_layout_id);
        lifetimeLayout = findViewById(R.id.lifetime_layout_id);

        TextView weeklyPrice = findViewById(R.id.weekly_price_id);
        TextView monthlyPrice = findViewById(R.id.monthly_price_id);
        TextView annuallyPrice = findViewById(R.id.annually_price_id);
        TextView lifetimePrice = findViewById(R.id.lifetime_price_id);
        TextView tvPercentageValueMonthly = findViewById(R.id.monthly_discount_id);
        TextView tvPercentageValueAnnually = findViewById(R.id.annually_discount_id);
        TextView mSingleDayMonthly = findViewById(R.id.monthly_single_day_id);
        TextView mSingleDayAnnually = findViewById(R.id.annually_single_day_id);

        continueButton = findViewById(R.id.contiue_btn_id);
        continueText = findViewById(R.id.contiue_btn_text);
        freeMessageText = findViewById(R.id.free_message_btn_text);
        privacyText = findViewById(R.id.privacy_policy);
        termsText = findViewById(R.id.terms_policy);

        // Opens the policy page in a browser. Any exception from startActivity, such as when no
        // app handles the view intent, is swallowed, so the tap just does nothing.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-publisher.example/privacy_policy.html")));
                } catch (Exception exception) {

                }
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-publisher.example/terms_of_use.html")));
                } catch (Exception exception) {

                }
            }
        });

        // Each price block runs only for a non-empty stored string. Otherwise the layout's own
        // text stays in place.
        if (!TextUtils.isEmpty(prefs.getWeeklyPrice())) {
            weeklyPrice.setText(prefs.getWeeklyPrice());
        }

        if (!TextUtils.isEmpty(prefs.getMonthlyPrice())) {
            monthlyPrice.setText(prefs.getMonthlyPrice() + "/month");
            // The weekly figure is the whole-currency part divided by 4 in integers. For example,
            // "$9.99" gives 9 / 4 = 2, shown as "2" followed by the per-week string.
            tvPercentageValueMonthly.setText(calculateMonthlyDiscount(prefs.getMonthlyPrice()) + getResources().getString(R.string.per_week_txt));
            // In the default variant the monthly percentage label is hidden instead of filled.
            if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                TextView tvPercentageMonthly = findViewById(R.id.tv_percentage_value_monthly);
                tvPercentageMonthly.setVisibility(View.GONE);
            }
            // Only the whole part of the price is spread over 30 days, so "$9.99" becomes 9 / 30 =
            // 0.3, shown as "$ 0.30/day". String.format without a locale uses the device locale,
            // so the decimal separator can differ.
            float ans = calculateDailyPrice(prefs.getMonthlyPrice(), 30);
            String formattedValue = String.format("%.2f", ans);
            mSingleDayMonthly.setText(currencySymbol + " " + formattedValue + "/day");
        }

        if (!TextUtils.isEmpty(prefs.getAnnualPrice())) {
            annuallyPrice.setText(prefs.getAnnualPrice() + "/year");
            // For example, "$49.99" gives 49 / 12 = 4.083, which is rounded to "4.1" and then
            // truncated to 4, followed by the per-month string.
            tvPercentageValueAnnually.setText(calculateAnnualDiscount(prefs.getAnnualPrice()) + getResources().getString(R.string.per_month_txt));
            TextView tvPercentageAnnually = findViewById(R.id.tv_percentage_value_annually);
            // The savings percentage reads the monthly price too. If that string is empty or has
            // no digits, the helper returns 0 and the label reads 0%.
            tvPercentageAnnually.setText(getResources().getString(R.string.save_txt) + " " + calculateSavingsPercent(prefs.getMonthlyPrice(), prefs.getAnnualPrice()) + "%");
            freeMessageText.setText(getResources().getString(R.string.then_txt) + " " + prefs.getAnnualPrice() + getResources().getString(R.string.month_after_trial_txt));
            // For example, "$49.99" gives 49 / 365 = 0.134, shown as "$ 0.13/day".
            float ans = calculateDailyPrice(prefs.getAnnualPrice(), 365);
            String formattedValue = String.format("%.2f", ans);
            mSingleDayAnnually.setText(currencySymbol + " " + formattedValue + "/day");
        }

        if (!TextUtils.isEmpty(prefs.getLifetimePrice())) {
            lifetimePrice.setText(prefs.getLifetimePrice() + "/lifetime");
        }

        // Annual becomes the starting selection. The row backgrounds and button text are not
        // refreshed here, so they show whatever the layout defines until a row is tapped.
        selectedPlan = 3;
        previousPlan = 3;

        // Tapping a row both selects it and starts its purchase at once. The continue button later
        // buys whichever plan is selected.
        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLocked) return;
                clickLocked = true;

                previousPlan = selectedPlan;
                selectedPlan = 1;
                // The selection and backgrounds change even when the purchase cannot start below.
                updatePlanBackgrounds(selectedPlan, proScreenVariant);
                // If billing is not ready or the SKU has not arrived yet, only a toast appears.
                // The new selection stays in place, so continue will retry the same plan.
                if (billingManager != null && billingManager.isReady()) {
                    if (weeklySku != null) {
                        // This static flag is written before each purchase call. The subscription
                        // rows set it false, and only the lifetime paths set it true.
                        AppHelper.isLifetime = false;
                        billingManager.purchaseSubscription(weeklySku, "weekly_plan_clicked", proScreenVariant);
                    } else {
                        AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");
                    }
                } else {
                    AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");
                }
                // Releases the row lock 1000 ms later, whatever happened above.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
            }
        });

        // Same flow as the weekly row, for plan 2 and the monthly SKU.
        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLocked) return;
                clickLocked = true;

                previousPlan = selectedPlan;
                selectedPlan = 2;
                updatePlanBackgrounds(selectedPlan, proScreenVariant);

                if (billingManager != null && billingManager.isReady()) {
                    if (monthlySku != null) {
                        AppHelper.isLifetime = false;
                        billingManager.purchaseSubscription(monthlySku, "monthly_plan_clicked", proScreenVariant);
                    } else {
                        AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");
                    }
                } else {
                    AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
            }
        });

        // Same flow, for plan 3 and the annual SKU.
        annuallyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLocked) return;
                clickLocked = true;

                previousPlan = selectedPlan;
                selectedPlan = 3;
                updatePlanBackgrounds(selectedPlan, proScreenVariant);
                if (billingManager != null && billingManager.isReady()) {
                    if (annualSku != null) {
                        AppHelper.isLifetime = false;
                        billingManager.purchaseSubscription(annualSku, "monthly_plan_clicked", proScreenVariant);
                    } else {
                        AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");

                    }
                } else {
                    AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");

                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
            }
        });

        // Lifetime goes through IapManager rather than BillingManager, with its own readiness
        // check and purchaseLifetime call.
        lifetimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLocked) return;
                clickLocked = true;

                previousPlan = selectedPlan;
                selectedPlan = 4;
                updatePlanBackgrounds(selectedPlan, proScreenVariant);
                if (iapManager != null && iapManager.isReady()) {
                    if (lifetimeSku != null) {
                        AppHelper.isLifetime = true;
                        iapManager.purchaseLifetime(lifetimeSku, "lifetime_plan_clicked", proScreenVariant);
                    } else {
                        AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");

                    }
                } else {
                    AppHelper.showToast(OnBoardingScreen.this, "Something went wrong");
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
            }
        });

        // Disables itself for 1000 ms to absorb repeat taps. It logs the continue analytics and
        // then starts the purchase for selectedPlan. When billing is not ready or the SKU is
        // missing, a toast appears only if there is no internet; while online nothing visible
        // happens.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueButton.setEnabled(false);
                Log.d("continue_btn:", "" + firstProFlow);
                Log.d("ProScreen:", "" + proScreenVariant);
                Analytics.logEvent(OnBoardingScreen.this, "pro_screen_" + proScreenVariant + "_continue_btn");
                // trackEvent calls are wrapped so any exception they throw is ignored and the
                // purchase still runs.
                if (firstProFlow) {
                    try {
                        AppHelper.trackEvent(OnBoardingScreen.this, "purchased", "first_pro_screen_continue_click");
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        AppHelper.trackEvent(OnBoardingScreen.this, "purchased", "second_pro_screen_continue_click");
                    } catch (Exception e) {

                    }
                }
                // Values outside 1 to 4 match no case, so only the analytics above run.
                switch (selectedPlan) {
                    case 1:
                        if (billingManager != null && billingManager.isReady()) {
                            if (weeklySku != null) {
                                Analytics.logEvent(OnBoardingScreen.this, "pro_screen_" + proScreenVariant + "_weekly_btn");
                                AppHelper.isLifetime = false;
                                billingManager.purchaseSubscription(weeklySku, "purchased_weekly", proScreenVariant);
                            } else {
                                if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                    AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                            }
                        } else {
                            if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                        }
                        break;
                    case 2:
                        if (billingManager != null && billingManager.isReady()) {
                            if (monthlySku != null) {
                                Analytics.logEvent(OnBoardingScreen.this, "pro_screen_" + proScreenVariant + "_monthly_btn");
                                AppHelper.isLifetime = false;
                                billingManager.purchaseSubscription(monthlySku, "purchased_monthly", proScreenVariant);
                            } else {
                                if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                    AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                            }
                        } else {
                            if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                        }
                        break;
                    case 3:
                        if (billingManager != null && billingManager.isReady()) {
                            if (annualSku != null) {
                                // Here the purchase call comes first. Analytics and the isLifetime
                                // flag follow inside a try whose exceptions are ignored.
                                billingManager.purchaseSubscription(annualSku, "purchased_annually", proScreenVariant);
                                try {
                                    Analytics.logEvent(OnBoardingScreen.this, "pro_screen_" + proScreenVariant + "_annually_btn");
                                    AppHelper.isLifetime = false;
                                    AppHelper.trackEvent(OnBoardingScreen.this, "purchased", "annually_continue_click");
                                } catch (Exception e) {

                                }
                            } else {
                                if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                    AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                            }
                        } else {
                            if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                        }
                        break;
                    case 4:
                        if (iapManager != null && iapManager.isReady()) {
                            if (lifetimeSku != null) {
                                Analytics.logEvent(OnBoardingScreen.this, "pro_screen_" + proScreenVariant + "_lifetime_btn");
                                AppHelper.isLifetime = true;
                                iapManager.purchaseLifetime(lifetimeSku, "purchased_lifetime", proScreenVariant);
                            } else {
                                if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                    AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                            }
                        } else {
                            if (!AppHelper.isInternetAvailable(OnBoardingScreen.this))
                                AppHelper.showToast(OnBoardingScreen.this, "Please Connect to internet!");
                        }
                        break;
                }
                // Turns the button back on 1000 ms later, whatever the switch did.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setEnabled(true);
                    }
                }, 1000);
            }
        });

    }

    /**
     * Keeps the text before the first ".", strips non-digits, and divides by 4 in integers. For
     * example, "₹1,299.00" becomes "₹1,299", then "1299", then 324. With no "." the substring call
     * throws and 0 is returned; with no digits the parse fails and 0 is returned.
     */
    private int calculateMonthlyDiscount(String monthPrice) {
        int week = 0;
        try {
            String monthly = monthPrice.substring(0, monthPrice.indexOf("."));
            Log.d("TAG", "calculateDiscount: month " + monthly);
            monthly = monthly.replaceAll("[^0-9]", "");
            Log.d("TAG", "calculateDiscount: month number " + monthly);
            week = Integer.parseInt(monthly) / 4;
            Log.d("TAG", "calculateDiscount: month finalResult " + week);
        } catch (NumberFormatException exception) {
            Log.d("TAG", "calculateDiscount: NumberFormatException " + exception.getMessage());
        } catch (Exception e) {
            Log.d("TAG", "calculateDiscount: Exception" + e.getMessage());
        }
        return week;
    }

    /**
     * Keeps the whole-currency digits, divides by 12, formats to one decimal with Locale.US so the
     * parse back always sees ".", and truncates to int. For example, 119 / 12 = 9.917 becomes
     * "9.9" and then 9. Any failure returns 0.
     */
    private int calculateAnnualDiscount(String annualPrice) {
        int annual = 0;
        try {
            String annualPrice1 = annualPrice.substring(0, annualPrice.indexOf("."));
            Log.d("TAG", "calculateDiscount: annually " + annualPrice1);
            annualPrice1 = annualPrice1.replaceAll("[^0-9]", "");
            Log.d("TAG", "calculateDiscount: month number " + annualPrice1);
            float temp = Integer.parseInt(annualPrice1) / 12.0f;
            String temp2 = String.format(Locale.US, "%.1f", temp);
            annual = (int) Float.parseFloat(temp2);
            Log.d("TAG", "calculateDiscount: annually finalResult " + annual);
        } catch (NumberFormatException exception) {
            Log.d("TAG", "calculateDiscount: NumberFormatException " + exception.getMessage());
        } catch (Exception e) {
            Log.d("TAG", "calculateDiscount: Exception" + e.getMessage());
        }
        return annual;
    }

    /**
     * Unlike the other helpers it keeps every digit, cents included, and works in integer math.
     * For example, "$9.99" gives 999 × 12 = 11988 and "$49.99" gives 4999, so (6989 × 100) / 11988
     * = 58. Digit strings too long for int, empty strings and an all-zero monthly price, which
     * divides by zero, end in a caught exception and return 0.
     */
    private int calculateSavingsPercent(String monthlyPrice, String annualPrice) {
        int discount = 0;
        try {
            // Remove any non-numeric characters from monthly price and convert it to an integer
            int monthlyPriceInt = Integer.parseInt(monthlyPrice.replaceAll("[^0-9]", ""));

            // Calculate the total yearly cost when someone purchases the monthly plan
            int yearlyCostWithMonthlyPlan = monthlyPriceInt * 12;

            // Remove any non-numeric characters from annual price and convert it to an integer
            int annualPriceInt = Integer.parseInt(annualPrice.replaceAll("[^0-9]", ""));

            // Calculate the savings from purchasing the annual plan
            int savings = yearlyCostWithMonthlyPlan - annualPriceInt;

            // Calculate the savings percentage
            discount = (savings * 100) / yearlyCostWithMonthlyPlan;

            // Print the result
            Log.d("TAG", "calculateDiscount: finalResult " + discount);

        } catch (NumberFormatException numberFormatException) {
            Log.d("TAG", "calculateDiscount: NumberFormatException " + numberFormatException.getMessage());
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            Log.d("TAG", "calculateDiscount: Exception" + indexOutOfBoundsException.getMessage());
        } catch (Exception exception) {
            Log.d("TAG", "calculateDiscount: Exception" + exception.getMessage());
        }
        return discount;
    }

    /**
     * Parses the whole-currency digits as a float and divides by day. The callers pass 30 or 365.
     * With no "." or no digits, the caught exception leaves 0.0.
     */
    private float calculateDailyPrice(String monthlyPrice, int day) {
        float priceInFloat = 0.0f;
        // Remove any non-numeric characters from the price before the decimal point
        try {
            String monthly = monthlyPrice.substring(0, monthlyPrice.indexOf("."));
            String monthlyPriceStr = monthly.replaceAll("[^0-9]", "");
            // Convert the cleaned string to a float
            priceInFloat = Float.parseFloat(monthlyPriceStr);
            // Spread the price over the given number of days
            priceInFloat = priceInFloat / day;
        } catch (NumberFormatException exception) {
            Log.d("TAG", "calculateDiscount: NumberFormatException " + exception.getMessage());
        } catch (Exception e) {
            Log.d("TAG", "calculateDiscount: Exception" + e.getMessage());
        }
        return priceInFloat;
    }

    /**
     * The parameters shadow the fields with the same names. Only in the default variant does it
     * swap the selected background, the button text and the free-message visibility.
     * descriptionText changes for plans 2 to 4 in every variant, while plan 1 leaves the previous
     * description in place.
     */
    private void updatePlanBackgrounds(int selectedPlan, int proScreenVariant) {
        TextView weeklyTxt, monthlyTxt, annuallyTxt;
        if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
            weeklyTxt = findViewById(R.id.weekly_txt);
            monthlyTxt = findViewById(R.id.monthly_txt);
            annuallyTxt = findViewById(R.id.annuallytv);
        }
        switch (selectedPlan) {
            case 1:
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    continueText.setText(getResources().getString(R.string.continue_txt));
                    freeMessageText.setVisibility(View.GONE);
                }
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    weeklyLayout.setBackgroundResource(R.drawable.plans_bg_selected5);
                    monthlyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    annuallyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    lifetimeLayout.setBackgroundResource(R.drawable.plans_bg5);
                }
                break;
            case 2:
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    continueText.setText(getResources().getString(R.string.continue_txt));
                    freeMessageText.setVisibility(View.GONE);
                }
                descriptionText.setText(getResources().getString(R.string.terms_desc2));
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    weeklyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    monthlyLayout.setBackgroundResource(R.drawable.plans_bg_selected5);
                    annuallyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    lifetimeLayout.setBackgroundResource(R.drawable.plans_bg5);
                }
                break;
            case 3:
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    // Annual alone switches the button to the free-trial text and shows the free
                    // message below it.
                    continueText.setText(getResources().getString(R.string.try_3_days_free_trial_txt));
                    freeMessageText.setVisibility(View.VISIBLE);
                }
                descriptionText.setText(getResources().getString(R.string.terms_desc1));
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    weeklyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    monthlyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    annuallyLayout.setBackgroundResource(R.drawable.plans_bg_selected5);
                    lifetimeLayout.setBackgroundResource(R.drawable.plans_bg5);
                }
                break;
            case 4:
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    continueText.setText(getResources().getString(R.string.continue_txt));
                    freeMessageText.setVisibility(View.GONE);
                }
                descriptionText.setText(getResources().getString(R.string.terms_desc3));
                if (proScreenVariant == AppHelper.DEFAULT_VARIANT) {
                    weeklyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    monthlyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    annuallyLayout.setBackgroundResource(R.drawable.plans_bg5);
                    lifetimeLayout.setBackgroundResource(R.drawable.plans_bg_selected5);
                }
                break;
        }
    }

    /**
     * Stores the purchased flag. The screen is left only while the paywall overlay is visible.
     */
    @Override
    public void onPurchaseSuccess() {
        prefs.setPurchased(true);
        if (proLayout.getVisibility() == View.VISIBLE)
            checkSubscriptionAndProceed();
    }

    @Override
    public void onPurchaseFailure() {
        // A failure writes false, replacing any earlier stored value.
        prefs.setPurchased(false);
    }

    @Override
    public void onWeeklySkuLoaded(SkuDetails weekly) {
        // The SKU callbacks only store their objects and do not refresh any view, so the shown
        // prices come from the stored strings alone.
        weeklySku = weekly;
    }

    @Override
    public void onMonthlySkuLoaded(SkuDetails monthly) {
        monthlySku = monthly;
    }

    @Override
    public void onAnnualSkuLoaded(SkuDetails annual) {
        annualSku = annual;
    }

    @Override
    public void onTrialSkuLoaded(SkuDetails trial) {
        trialSku = trial;
    }

    /**
     * Mirrors onPurchaseSuccess: stores the restored flag and leaves only while the paywall is
     * visible.
     */
    @Override
    public void onRestoreSuccess() {
        prefs.setRestored(true);
        if (proLayout.getVisibility() == View.VISIBLE)
            checkSubscriptionAndProceed();
    }

    @Override
    public void onRestoreFailure() {
        prefs.setRestored(false);
    }

    @Override
    public void onLifetimeSkuLoaded(SkuDetails sku) {
        lifetimeSku = sku;
    }

    /**
     * Both methods decide the page set from the same mode flags and stored pro-shown flags, read
     * at call time. Each page view is its own key, so isViewFromObject compares identity and
     * destroyItem removes that view.
     */
    public class OnBoardingPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (fromSplash) {
                // In splash mode the count is 4 when either pro screen was already shown,
                // otherwise 5. The fifth page is where onPageSelected opens the paywall.
                // Screen-cast mode falls through to the basic count of 3, which equals the three
                // ScreenCastIntroPage entries.
                return (prefs.isFirstProShown() || prefs.isSecondProShown()) ? ProIntroPage.values().length : ProIntroExtendedPage.values().length;
            } else {
                return BasicIntroPage.values().length;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(OnBoardingScreen.this);
            // Position indexes the enum in declaration order, so reordering entries reorders the
            // pages.
            if (fromScreenCast) {
                ScreenCastIntroPage introPage = ScreenCastIntroPage.values()[position];
                ViewGroup layout = (ViewGroup) inflater.inflate(introPage.getLayoutRes(), container, false);
                container.addView(layout);
                return layout;
            }
            if (fromSplash) {
                if (prefs.isFirstProShown() || prefs.isSecondProShown()) {
                    ProIntroPage introPage = ProIntroPage.values()[position];
                    ViewGroup layout = (ViewGroup) inflater.inflate(introPage.getLayoutRes(), container, false);
                    container.addView(layout);
                    return layout;
                } else {
                    ProIntroExtendedPage introPage = ProIntroExtendedPage.values()[position];
                    ViewGroup layout = (ViewGroup) inflater.inflate(introPage.getLayoutRes(), container, false);
                    container.addView(layout);
                    return layout;
                }
            } else {
                BasicIntroPage introPage = BasicIntroPage.values()[position];
                ViewGroup layout = (ViewGroup) inflater.inflate(introPage.getLayoutRes(), container, false);
                container.addView(layout);
                return layout;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Each constant wraps one layout resource that instantiateItem inflates for the page at that
     * ordinal.
     */
    public enum ProIntroPage {

        INTRO1(R.layout.intro_1),
        INTRO2(R.layout.intro_2),
        INTRO3(R.layout.intro_3),
        INTRO4(R.layout.intro_4);

        private final int layoutRes;

        ProIntroPage(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    public enum BasicIntroPage {

        INTRO1(R.layout.intro_1),
        INTRO2(R.layout.intro_2),
        INTRO3(R.layout.intro_3);

        private final int layoutRes;

        BasicIntroPage(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    /**
     * The fifth constant reuses the intro_4 layout as the page that leads into the paywall.
     */
    public enum ProIntroExtendedPage {

        INTRO1(R.layout.intro_1),
        INTRO2(R.layout.intro_2),
        INTRO3(R.layout.intro_3),
        INTRO4(R.layout.intro_4),
        INTR05(R.layout.intro_4);

        private final int layoutRes;

        ProIntroExtendedPage(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    public enum ScreenCastIntroPage {

        S_INTRO1(R.layout.screen_cast_intro1),
        S_INTRO2(R.layout.screen_cast_intro2),
        S_INTRO3(R.layout.screen_cast_intro3);

        private final int layoutRes;

        ScreenCastIntroPage(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * ColorDrawable(0) is fully transparent, so only the inflated layout shows.
     * requestWindowFeature must come before setContentView, as Android rejects feature requests
     * once content is added.
     */
    public void showPrivacyPolicy() {
        Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception ignored) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_policy);
        View btn = dialog.findViewById(R.id.close_btn_id);
        btn.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    /**
     * Writes a Locale built from the stored code into the resources configuration. It then calls
     * onConfigurationChanged directly so the navigation labels are re-read in that language.
     * Because that method touches the text views, this must run only after onCreate has found
     * them.
     */
    public void setAppLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        onConfigurationChanged(configuration);
    }

    /**
     * From the splash, Back opens Exit_Act and closes this screen instead of returning.
     * Otherwise the pending mirroring request is cleared before normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (fromSplash) {
            startActivity(new Intent(OnBoardingScreen.this, Exit_Act.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else {
            prefs.setMirroringPending(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on this listener being attached only to the three theme radio buttons.
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (R.id.light_mode == id) {
            // AppCompatDelegate applies the night mode to the whole app and may recreate this
            // activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            prefs.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (R.id.dark_mode == id) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            prefs.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (R.id.sys_pref == id) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // The follow-system choice is stored as the literal 3, which the screen-cast branch of
            // onCreate compares against.
            prefs.setThemeMode(3);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-reads the labels from resources so they follow the current locale. The action button
        // text follows the same mode rules as onCreate.
        skipText.setText(R.string.skip);
        nextText.setText(R.string.next);
        backText.setText(R.string.back);
        if (fromSplash) {
            actionText.setText(getString(R.string.next));
        } else if (fromScreenCast) {
            actionText.setText(R.string.okay);
        } else {
            actionText.setText(getString(R.string.continue_));
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Setup order: prefs and the mode flags come first, because bindPlanViews and the pager
     * adapter read them. Views follow, and the language is applied last. With no extras, both
     * flags stay false and the basic intro runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        prefs = PrefHelper.getInstance(this);
        if (getIntent().getExtras() != null) {
            fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
            if (!fromSplash) {
                fromScreenCast = getIntent().getBooleanExtra("isFromScreenCast", false);
            }
        }
        // The native ad loads only while online. Otherwise its container is hidden so no empty
        // space remains.
        if (AppHelper.isInternetAvailable(this))
            new NativeAdLoader().load(OnBoardingScreen.this, OnBoardingScreen.this.findViewById(R.id.native_container_id), false);
        else
            OnBoardingScreen.this.findViewById(R.id.native_container_id).setVisibility(View.GONE);
        mainLayout = findViewById(R.id.onboarding_main_layout);
        proLayout = findViewById(R.id.onboarding_pro_layout);
        closeIcon = findViewById(R.id.icon_close);
        freeTrialText = findViewById(R.id.free_trai_txt);
        descriptionText = findViewById(R.id.dec1);
        // The close icon stays hidden until 3000 ms after the paywall opens.
        closeIcon.setVisibility(View.GONE);
        videoView = findViewById(R.id.video_id);

        // Plays the bundled raw video. The completion listener restarts it to loop, and onResume
        // starts it.
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.intro_video;
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
        videoView.setMediaController(null);
        // Derived before bindPlanViews, which prefixes the per-day prices with it.
        currencySymbol = CurrencySymbolResolver.Companion.getSymbol(prefs.getMonthlyPrice());
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        bindPlanViews();
        ViewPager viewPager = findViewById(R.id.viewpager);
        PagerAdapter pagerAdapter = new OnBoardingScreen.OnBoardingPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        nextText = findViewById(R.id.next_text_id);
        skipLayout = findViewById(R.id.skip_text_id);
        backText = findViewById(R.id.back_text_id);
        skipText = findViewById(R.id.text_skip);
        ImageView imageView = findViewById(R.id.iv_skip);
        ImageView indicator1 = findViewById(R.id.dot1);
        ImageView indicator2 = findViewById(R.id.dot2);
        ImageView indicator3 = findViewById(R.id.dot3);
        ImageView indicator4 = findViewById(R.id.dot4);
        skipLayout.setVisibility(View.VISIBLE);
        actionText = findViewById(R.id.get_started);
        lightModeRadio = findViewById(R.id.light_mode);
        darkModeRadio = findViewById(R.id.dark_mode);
        systemPrefRadio = findViewById(R.id.sys_pref);
        radioGroup = findViewById(R.id.radioGroup);
        lightModeRadio.setOnClickListener(this);
        darkModeRadio.setOnClickListener(this);
        systemPrefRadio.setOnClickListener(this);
        // Only the splash flow has a fourth page dot.
        if (fromSplash) {
            actionText.setText(getString(R.string.next));
            indicator4.setVisibility(View.VISIBLE);
        } else if (fromScreenCast) {
            findViewById(R.id.privacy_text_id).setVisibility(View.GONE);
            actionText.setText(R.string.okay);
            // Each of the three theme branches applies the blue skip text colour and the ic_skip_b
            // icon.
            if (prefs.getThemeMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                //Light mode is enabled
                skipText.setTextColor(ContextCompat.getColor(OnBoardingScreen.this, R.color.blue_color));
                imageView.setColorFilter(getResources().getColor(R.color.blue_color));
                imageView.setImageDrawable(ContextCompat.getDrawable(OnBoardingScreen.this, R.drawable.ic_skip_b));
            } else if (prefs.getThemeMode() == 3) {
                //Follow System is enabled
                skipText.setTextColor(ContextCompat.getColor(OnBoardingScreen.this, R.color.blue_color));
                imageView.setColorFilter(getResources().getColor(R.color.blue_color));
                imageView.setImageDrawable(ContextCompat.getDrawable(OnBoardingScreen.this, R.drawable.ic_skip_b));
            } else {
                skipText.setTextColor(ContextCompat.getColor(OnBoardingScreen.this, R.color.blue_color));
                imageView.setImageDrawable(ContextCompat.getDrawable(OnBoardingScreen.this, R.drawable.ic_skip_b));
                imageView.setColorFilter(getResources().getColor(R.color.blue_color));
            }
        } else {
            actionText.setText(getString(R.string.continue_));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Splash mode has positions 0 to 4. Positions 0 to 2 show the dots and the next
                // and skip controls, position 3 shows the theme radio group and action button, and
                // position 4 hides every control.
                if (fromSplash) {
                    currentPage = position;
                    switch (position) {
                        case 0:
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            indicator4.setVisibility(View.VISIBLE);
                            backText.setVisibility(View.GONE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            nextText.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            indicator1.setImageResource(R.drawable.dot1);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot2);
                            indicator4.setImageResource(R.drawable.dot2);
                            break;
                        case 1:
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            indicator4.setVisibility(View.VISIBLE);
                            backText.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot1);
                            indicator3.setImageResource(R.drawable.dot2);
                            indicator4.setImageResource(R.drawable.dot2);
                            break;
                        case 2:
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            indicator4.setVisibility(View.VISIBLE);
                            backText.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot1);
                            indicator4.setImageResource(R.drawable.dot2);
                            break;
                        case 3:
                            indicator1.setVisibility(View.GONE);
                            indicator2.setVisibility(View.GONE);
                            indicator3.setVisibility(View.GONE);
                            indicator4.setVisibility(View.GONE);
                            backText.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.GONE);
                            skipLayout.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.VISIBLE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot2);
                            indicator4.setImageResource(R.drawable.dot1);
                            break;
                        case 4: {
                            indicator1.setVisibility(View.GONE);
                            indicator2.setVisibility(View.GONE);
                            indicator3.setVisibility(View.GONE);
                            indicator4.setVisibility(View.GONE);
                            backText.setVisibility(View.GONE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            nextText.setVisibility(View.GONE);
                            skipLayout.setVisibility(View.GONE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot2);
                            indicator4.setImageResource(R.drawable.dot1);
                            // The paywall slides in only when neither pro screen was already
                            // shown, which is the same case that gives this page count of 5.
                            if (!prefs.isFirstProShown() && !prefs.isSecondProShown()) {
                                Animation anim = AnimationUtils.loadAnimation(OnBoardingScreen.this.getApplicationContext(), R.anim.enter_right_animation);
                                proLayout.startAnimation(anim);
                                proLayout.setVisibility(View.VISIBLE);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeIcon.setVisibility(View.VISIBLE);
                                    }
                                }, 3000);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // The basic and screen-cast flows have positions 0 to 2. The last one swaps
                    // next and skip for the action button.
                    switch (position) {
                        case 0:
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            backText.setVisibility(View.GONE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            nextText.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            indicator1.setImageResource(R.drawable.dot1);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot2);
                            break;
                        case 1:
                            indicator1.setVisibility(View.VISIBLE);
                            indicator2.setVisibility(View.VISIBLE);
                            indicator3.setVisibility(View.VISIBLE);
                            backText.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot1);
                            indicator3.setImageResource(R.drawable.dot2);
                            break;
                        case 2:
                            indicator1.setVisibility(View.GONE);
                            indicator2.setVisibility(View.GONE);
                            indicator3.setVisibility(View.GONE);
                            backText.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            nextText.setVisibility(View.GONE);
                            skipLayout.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            indicator1.setImageResource(R.drawable.dot2);
                            indicator2.setImageResource(R.drawable.dot2);
                            indicator3.setImageResource(R.drawable.dot1);
                            break;
                    }
                }
            }
        });
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(OnBoardingScreen.this, "onboarding_Screen_startBtn_clicked");
                // In splash mode a pro screen already shown means the screen is left at once.
                // Otherwise the paywall opens, without the slide animation used by the last page.
                // Other modes always leave.
                if (fromSplash) {
                    if (prefs.isFirstProShown() || prefs.isSecondProShown()) {
                        checkSubscriptionAndProceed();
                    } else {
                        proLayout.setVisibility(View.VISIBLE);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeIcon.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                    }
                } else {
                    checkSubscriptionAndProceed();
                }
            }
        });

        // The free-trial banner and its text both come from stored prefs.
        if (prefs.shouldShowFreeTrial()) {
            freeTrialText.setVisibility(View.VISIBLE);
            freeTrialText.setText(prefs.getFreeTrialMessage());
        } else {
            freeTrialText.setVisibility(View.GONE);
        }
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the same event name as the action button and then leaves through the common
                // exit.
                Analytics.logEvent(OnBoardingScreen.this, "onboarding_Screen_startBtn_clicked");
                checkSubscriptionAndProceed();
            }
        });
        OnBoardingScreen.this.findViewById(R.id.privacy_text_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyPolicy();
            }
        });
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(OnBoardingScreen.this, "onboarding_Screen_skipBtn_clicked");
                // Same branching as the action button, with its own analytics event.
                if (fromSplash) {
                    if (prefs.isFirstProShown() || prefs.isSecondProShown()) {
                        checkSubscriptionAndProceed();
                    } else {
                        proLayout.setVisibility(View.VISIBLE);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeIcon.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                    }
                } else {
                    checkSubscriptionAndProceed();
                }
            }
        });
        nextText.setOnClickListener(v -> {
            try {
                Analytics.logEvent(OnBoardingScreen.this, "onboarding_Screen_nextBtn_clicked");
                // ViewPager clamps out-of-range indexes, so Next on the last page stays there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } catch (Exception e) {
                Log.d("TAG", "onClick: " + e.getMessage());
            }
        });

        backText.setOnClickListener(v -> {
            try {
                Analytics.logEvent(OnBoardingScreen.this, "onboarding_Screen_backBtn_clicked");
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            } catch (Exception e) {
                Log.d("TAG", "onClick: " + e.getMessage());
            }
        });
        // Runs last because it calls onConfigurationChanged, which writes to text views found
        // above.
        setAppLanguage(prefs.getLanguage());
    }

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    private static void dismissDialog(Dialog dialog, View it) {
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the video on every resume, including the first, since onCreate only prepares it.
        videoView.start();
    }
}
