/*
 * An exit screen activity whose public handlers take a View and offer leaving, rating, sharing, a
 * privacy dialog, a store link and a form to report a missing TV brand. Each dialog is built fresh
 * on every call, given a see-through window, and wired with listeners that dismiss it. Ratings
 * split two ways: one to three stars lead to a feedback e-mail through a chooser limited to mail
 * apps, and four or five lead to the app's store page. The only state kept across calls is the
 * time of the last share, used to drop repeated share taps.
 */
package com.beldenix.tv_remote;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.universal.tv.remote.control.R;

import helpers.Analytics;
import helpers.AppHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class Exit_Act extends AppCompatActivity {

    private final int minShareInterval = 3;
    /**
     * Milliseconds of the last share started by share(); it stays zero until the first share, and
     * share() reads zero as never shared.
     */
    private long lastShareTime;

    public Exit_Act() {

    }

    private void logLostRemoteEvent(String brandName) {
        // Spaces become underscores so the brand forms one event name, e.g. "New Brand" is logged
        // as "required_brand_New_Brand".
        String modifyString = brandName.replace(" ","_");
        Log.d("TAG", "setLostTVRemoteEvent: "+modifyString);
        Analytics.logEvent(this, "required_brand_"+modifyString);
    }

    private void showRemoteNotFoundDialog() {
        Dialog remoteNotFoundDialog = new Dialog(this);
        remoteNotFoundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back or an outside tap won't close it; only the cancel
        // button or a valid OK dismisses it.
        remoteNotFoundDialog.setCancelable(false);
        remoteNotFoundDialog.setContentView(R.layout.remote_not_found_dialog);

        // Any failure while making the window background transparent is swallowed, so the dialog
        // still shows with the default background.
        try {
            remoteNotFoundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e){
        }

        EditText etBrandName = remoteNotFoundDialog.findViewById(R.id.et_remote_brand_id);

        Button okButton = remoteNotFoundDialog.findViewById(R.id.ok);
        Button cancelButton = remoteNotFoundDialog.findViewById(R.id.icon_cancel_id);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remoteNotFoundDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input keeps the dialog open with a hint toast, and
                // nothing is logged.
                if(TextUtils.isEmpty(etBrandName.getText().toString().trim())) {
                   AppHelper.showToast(Exit_Act.this, getString(R.string.enter_tv_brand_name));
                   return;
                }

                // The trimmed text is logged, so leading or trailing spaces never turn into
                // underscores in the event name.
                logLostRemoteEvent(etBrandName.getText().toString().trim());
                AppHelper.showToast(Exit_Act.this, getString(R.string.submitted));
                remoteNotFoundDialog.dismiss();
            }
        });

        remoteNotFoundDialog.show();
    }

    private int secondsSince(Long time) {
        // Whole seconds between now and a millisecond timestamp, with the fraction truncated; e.g.
        // 2999 ms gives 2, and a timestamp in the future gives a negative count.
        long millis = Calendar.getInstance().getTimeInMillis() - time;
        return (int) TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    // Restricts the chooser to apps that handle mailto links.
    public Intent createEmailChooser(Intent mailIntent, CharSequence chooseTitle) {

        char[] sub1 = "mailto".toCharArray();
        char[] sub2 = "".toCharArray();

        // This mailto URI is only a probe, used to ask the package manager which activities handle
        // SENDTO for mail.
        Uri uri = Uri.fromParts(String.valueOf(sub1), String.valueOf(sub2), null);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(
                emailIntent, 0);

        Stack<Intent> intentStack = new Stack<>();

        // Each mail-capable app gets its own copy of mailIntent pinned to its package, so the
        // recipient and subject carried by the SEND intent go only to those apps.
        for (ResolveInfo resInfo : resInfos) {
            Intent compatibleIntent = new Intent(mailIntent);
            compatibleIntent.setPackage(resInfo.activityInfo.packageName);
            intentStack.add(compatibleIntent);
        }

        // The first pinned intent becomes the chooser target and the rest are passed as initial
        // intents, so all matches appear; e.g. three mail apps give one target plus two extra
        // entries.
        if (!intentStack.isEmpty()) {
            Intent finilIntent = intentStack.remove(0);
            Intent chooser = Intent.createChooser(finilIntent, chooseTitle);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentStack
                    .toArray(new Parcelable[intentStack.size()]));
            return chooser;
        }
        // With no mail handler found, the chooser falls back to mailIntent unrestricted, so any
        // app accepting it may be listed.
        return Intent.createChooser(mailIntent, chooseTitle);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void cancel(View view) {
        finish();
    }

    public void exit_app(View view) {
        // Finishes this activity and those below it in the task with the same affinity, closing
        // the app's screens rather than only this one.
        finishAffinity();
    }

    public void more_apps(View view) {
        try {
            // Tries the store app's market scheme first; if no activity handles it, the web
            // address for the same publisher search is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_);
        // Only the missing-remote view is wired here; the other handlers are public methods taking
        // a View.
        findViewById(R.id.cant_find_remote_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteNotFoundDialog();
            }
        });
    }

    public void privacy_policy(View view) {
        Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.privacy_policy);
        // The close button is the only listener set, dismissing the dialog.
        dialog.findViewById(R.id.close_btn_id).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    public void rate_us_exit(View view) {

        final Dialog ratingdialog = new Dialog(Exit_Act.this, R.style.Theme_Dialog);
        try {
            ratingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        ratingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingdialog.setContentView(R.layout.rating_dialoug);

        Button btnsubmit = ratingdialog.findViewById(R.id.submit);
        RatingBar ratingBar = ratingdialog.findViewById(R.id.rating_bar);
        TextView icon_cancel = ratingdialog.findViewById(R.id.icon_cancel_id);
        // The bar is set to five stars, which the thresholds below divide into one to three and
        // four to five.
        ratingBar.setNumStars(5);

        // The submit label follows the current star count: three or fewer, zero included, shows
        // the feedback text, more shows the rate text.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (ratingBar.getRating() <= 3) {
                    btnsubmit.setText(getResources().getString(R.string.feedback_section));

                } else {
                    btnsubmit.setText(getResources().getString(R.string.rate_us));
                }
            }
        });

        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingdialog.dismiss();
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Zero stars keeps the dialog open with a toast; e.g. a rating of 3 goes to e-mail
                // and 4 goes to the store.
                if (ratingBar.getRating() >= 1) {
                    if (ratingBar.getRating() <= 3) {
                        // Low rating: ask for feedback by e-mail
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("*/*");

                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " FeedBack");
                        // If no activity can start the chooser a toast is shown; the dialog is
                        // dismissed in both cases.
                        try {
                            startActivity(createEmailChooser(emailIntent, "Send via email"));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(Exit_Act.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        }
                        ratingdialog.dismiss();
                    } else {
                        String app_url = getPackageName();
                        try {
                            // Same store-app-then-web fallback as more_apps, pointing at this
                            // app's own package page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_url)));
                        } catch (ActivityNotFoundException error) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_url)));
                        }
                        ratingdialog.dismiss();
                    }
                } else {
                    AppHelper.showToast(Exit_Act.this, getString(R.string.please_rate));
                }

            }
        });
        ratingdialog.show();
    }

    public void share(View view) {

        // Ignore repeated taps within the minimum interval
        if (lastShareTime != 0L && secondsSince(lastShareTime) < 3)
            return;

        // The timestamp is stored before the intent is built, so even a failed share starts the
        // wait; e.g. a tap 2.5 s after the last gives secondsSince 2 and returns early, while a
        // tap at 3.1 s goes through.
        try {
            lastShareTime = Calendar.getInstance().getTimeInMillis();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            // Any exception while building or starting the chooser is caught below, so the share
            // just doesn't happen.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            e.toString();
        }
    }
}
