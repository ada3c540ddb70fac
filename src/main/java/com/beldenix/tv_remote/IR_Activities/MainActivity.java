/*
 * Shows an infrared remote for the brand named by the "brand_name" intent extra, themes its keys,
 * and sends the brand's codes when keys are pressed. onCreate binds the views, runs applyTheme,
 * sets the title and posts setupRemote. setupRemote fills stringMap with codes converted by
 * convertIrSignal, keyed by view id. A press goes from irSend to sendIrCommand, which looks the
 * view up in stringMap and hands the code to transmit and the IrEmitter. Without a usable emitter,
 * a dialog offers the UniversalTvList screen instead. The themes button sets themeApplied so that
 * onResume repaints the keys.
 */
package com.beldenix.tv_remote.IR_Activities;

import app.media.CameraErrorHandler;

import app.helpers.ThemePrefs;

import app.frame.FrameSetTypeAdapter;
import app.frame.ImageThemeHelper;
import app.media.JsonContentsReader;
import app.helpers.IrEmitter;
import app.helpers.IrCodeLoader;
import app.helpers.IrManagerFactory;
import app.remote.listeners.VibrationHelper;

import com.beldenix.tv_remote.ads.AdManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.R;
import com.beldenix.tv_remote.Themes.ThemesScreen;
import com.beldenix.tv_remote.wifiTvList.UniversalTvList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements  View.OnClickListener{

    /**
     * Built by IrManagerFactory in onCreate; sendIrCommand and the test button both send through
     * it, and its irManager is asked whether the device has an emitter.
     */
    public IrEmitter irSender;
    public ThemePrefs preferences;
    public ImageView btn_exit;
    public static final int ZERO_INDEX = 0;
    public ImageView BackIll, icon_home, icon_a, icon_e, icon_j, icon_m, icon_n, icon_o;
    public ImageView ic_num4, ic_num5, ic_num6, ic_num7, ic_num8, ic_num9, ic_num0;
    public ImageView ic_n, ic_v, ic_b;
    public ImageView icon_c, panel_image, icon_d, icon_zero, icon_f, icon_k, icon_l, channel, channel_icon, icon_i, icon_image;
    public Button actionButton;

    public TextView quickBar, txt_input, txt_two, txt_four, txt_five, txt_vol, txt_subt, txt_zero,
            txt_mute, txt_info, txt_guide, channelListTxt, txt_channel, txt_one, CustomText, btn_settings;

    public RelativeLayout header, contentLayout, headerr;
    public LinearLayout footterr, footter;
    /**
     * Carrier in Hz used only by the test button, both for the cycle-to-microsecond conversion and
     * as the transmit frequency.
     */
    public final int NEC_FREQUENCY = 39000;
    /**
     * Durations counted in carrier cycles, alternating on and off, starting with the leading
     * pulse; the test button scales them to microseconds before sending.
     */
    public final int[] NEC_POWER = {342, 171, 21, 60, 21, 60, 21, 60, 21, 60, 21, 60, 21, 60, 21, 21, 21, 21, 21};


	 public TextView indicatorMenuText;
     public RelativeLayout RelativeLayoutMain , s_romat;
     public ImageView IR_BG_Img, backButton;
	 public Button testBtn;

	 /**
	  * Maps a key view's id to its converted "freq,us,us,..." string; setupRemote writes it and
	  * sendIrCommand reads it, and an id with no entry gives null.
	  */
	 public SparseArray stringMap;

	 // Set once the themes screen has been opened, so the theme is re-applied on return
	 public boolean themeApplied;

    /**
     * Paints every key, bar and label for either the built-in theme or a custom one stored in
     * ThemePrefs; it needs the views bound and preferences set, so onCreate calls it only after
     * all findViewById calls.
     */
    public final void   applyTheme() {
        // Because onResume can re-run this after the theme changes, both branches set the same
        // views; a view styled in only one branch would keep the previous theme's look after
        // switching.
        if (ThemePrefs.isFirstTheme()) {
            // Set background for different elements
            headerr.setBackgroundResource(R.mipmap.ir_header_bg);
            footterr.setBackgroundResource(R.mipmap.ir_footer_bg);
            footter.setBackgroundResource(R.mipmap.ir_footer_bg);
            // Set image resources for different icons
            ic_n.setImageResource(R.mipmap.ir_circle_btn);
            icon_a.setImageResource(R.mipmap.ir_plain_btn);
            channel_icon.setImageResource(R.mipmap.ir_circle_btn);
            icon_e.setImageResource(R.mipmap.ir_dial_bg);
            icon_j.setImageResource(R.mipmap.ir_power_btn);
            icon_m.setImageResource(R.mipmap.ir_numpad_btn);
            icon_n.setImageResource(R.mipmap.ir_numpad_btn);
            icon_o.setImageResource(R.mipmap.ir_numpad_btn);
            btn_exit.setImageResource(R.mipmap.ir_circle_btn);
            ic_num4.setImageResource(R.mipmap.ir_circle_btn);
            ic_num5.setImageResource(R.mipmap.ir_circle_btn);
            ic_num6.setImageResource(R.mipmap.ir_circle_btn);
            ic_num7.setImageResource(R.mipmap.ir_circle_btn);
            ic_num8.setImageResource(R.mipmap.ir_circle_btn);
            ic_num9.setImageResource(R.mipmap.ir_circle_btn);
            ic_num0.setImageResource(R.mipmap.ir_circle_btn);
            ic_v.setImageResource(R.mipmap.ir_circle_btn);
            ic_b.setImageResource(R.mipmap.ir_circle_btn);
            channel.setImageResource(R.mipmap.ir_circle_btn);

            // Tint colors for different views
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_c);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_d);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_k);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_l);

            // Set text colors for TextViews
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_input);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_two);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_four);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_five);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_vol);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_subt);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_zero);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_info);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_guide);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, quickBar);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, channelListTxt);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_channel);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_one);

            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_zero);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, BackIll);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_home);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_i);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, icon_f);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, CustomText);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, txt_mute);
            CameraErrorHandler.setTextColor(this, R.color.remote_icon_default, btn_settings);
            ImageThemeHelper.tintView(this, R.color.remote_icon_default, panel_image);
        } else {
            // Load custom background image
            Resources res = getResources();

            // The custom footer image comes from decodeImage and the header image from
            // loadBitmapFile, both read through preferences; the two footer rows share one
            // drawable.
            Bitmap bitmap = JsonContentsReader.decodeImage(preferences);
            BitmapDrawable drawable = new BitmapDrawable(res, bitmap);

            Resources rest = getResources();
            Bitmap bitmap2 = FrameSetTypeAdapter.loadBitmapFile(preferences);
            BitmapDrawable dd = new BitmapDrawable(rest, bitmap2);

            headerr.setBackground(dd);
            footterr.setBackground(drawable);
            footter.setBackground(drawable);

            // Load images from preferences and set them to ImageViews
            ic_n.setImageURI(Uri.fromFile(new File(ThemePrefs.getCircleBackground())));
            // Each key image is loaded from a file path stored in ThemePrefs; the circle path is
            // used for ic_n and channel_icon, the number path for the digit keys, and icon_n takes
            // the menu image while icon_m and icon_o take the number-pad image.
            icon_a.setImageURI(Uri.fromFile(new File(ThemePrefs.getPlainButtonBackground())));
            channel_icon.setImageURI(Uri.fromFile(new File(ThemePrefs.getCircleBackground())));
            icon_e.setImageURI(Uri.fromFile(new File(ThemePrefs.getDialBackground())));
            icon_j.setImageURI(Uri.fromFile(new File(ThemePrefs.getPowerBackground())));
            icon_m.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumPadBackground())));
            icon_n.setImageURI(Uri.fromFile(new File(ThemePrefs.getMenuBackground())));
            icon_o.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumPadBackground())));
            ic_num4.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num5.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num6.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num7.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num8.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num9.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_num0.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_v.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            ic_b.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            channel.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumberBackground())));
            btn_exit.setImageURI(Uri.fromFile(new File(ThemePrefs.getNumPadBackground())));



            // Custom themes tint every icon and label white; the built-in theme uses
            // remote_icon_default for the same set of views.
            ImageThemeHelper.tintView(this, R.color.white, icon_c);
            ImageThemeHelper.tintView(this, R.color.white, icon_d);
            ImageThemeHelper.tintView(this, R.color.white, icon_k);
            ImageThemeHelper.tintView(this, R.color.white, icon_l);

            CameraErrorHandler.setTextColor(this, R.color.white, txt_input);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_two);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_four);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_five);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_vol);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_subt);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_zero);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_info);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_guide);
            CameraErrorHandler.setTextColor(this, R.color.white, quickBar);
            CameraErrorHandler.setTextColor(this, R.color.white, channelListTxt);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_channel);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_one);

            ImageThemeHelper.tintView(this, R.color.white, icon_zero);
            ImageThemeHelper.tintView(this, R.color.white, BackIll);
            ImageThemeHelper.tintView(this, R.color.white, icon_home);
            ImageThemeHelper.tintView(this, R.color.white, icon_i);
            ImageThemeHelper.tintView(this, R.color.white, icon_f);
            CameraErrorHandler.setTextColor(this, R.color.white, CustomText);
            CameraErrorHandler.setTextColor(this, R.color.white, txt_mute);
            CameraErrorHandler.setTextColor(this, R.color.white, btn_settings);
            ImageThemeHelper.tintView(this, R.color.white, panel_image);
        }
    }
    //Infraraed code convertion//
    public static String convertIrSignal(String rawIrSignal) {
        // On failure the raw input is returned unchanged
        String generateIrSignal = rawIrSignal;
        // Holds the hex words as strings, then the same slots are overwritten in place with
        // microsecond values, so the list ends up as the output in order.
        ArrayList<String> listIrSignal;
        int frequency;
        int time;

        try {
            // Words are split on single spaces; two spaces in a row give an empty word, whose hex
            // parse throws, so the raw input is returned.
            listIrSignal = new ArrayList<String>(Arrays.asList(rawIrSignal.split(" ")));
            // The first word is dropped unread.
            listIrSignal.remove(0);

            // The second word is read as hex and used as the carrier word in every conversion
            // below.
            frequency = Integer.parseInt(listIrSignal.remove(0), 16);
            // The next two words are also dropped, so the loop below sees only duration words; an
            // input with fewer than four words throws here and the raw input is returned.
            listIrSignal.remove(0);
            listIrSignal.remove(0);

            for (int i = 0; i < listIrSignal.size(); i++) {
                time = Integer.parseInt(listIrSignal.get(i), 16);
                // Each duration word counts carrier periods of frequency * 0.241246 us. For example, at
                // 0x6D 0x157 (343) becomes 9019 and 0xAC (172) becomes 4523. A word above 0x7FFFFFFF
                // throws, and so returns the raw input.
                time = (int) Math.round(time * frequency * 0.241246);
                listIrSignal.set(i, Integer.toString(time));
            }

            // The header frequency is 1,000,000 divided by the period in microseconds, and the
            // cast truncates it: for 0x6D, 1000000 / (109 * 0.241246) is about 38028.8, which
            // gives 38028.
            listIrSignal.add(0, Integer.toString((int) (1000 * 1000 / (frequency * 0.241246))));

            generateIrSignal = "";
            // Leaves a trailing comma, e.g. "38028,9019,4523,". String.split drops the trailing
            // empty token, so sendIrCommand still sees only the numbers.
            for (String s : listIrSignal)
                generateIrSignal += s + ",";
        } catch (Exception e) {
            ;
        }

        // Either the comma list or, after any exception, the input exactly as passed in, so a
        // caller can't tell from the type alone whether conversion worked.
        return generateIrSignal;
    }

    // Sends a code in convertIrSignal's form, "freq,us,us,...". The model tabs' pads send through
    // this too.
    public static void transmit(IrEmitter irSender, String code) {
        // Element 0 is the frequency and every later element is one duration in microseconds.
        String[] pattern = code.split(",");
        // One slot fewer than the split, because the frequency is not part of the pattern;
        // "38028,9019,4523," becomes frequency 38028 and pattern {9019, 4523}.
        int[] ints = new int[pattern.length - 1];

        for (int i = 0; i < pattern.length - 1; i++)
            ints[i] = Integer.parseInt(pattern[i + 1]);

        // A non-numeric element throws NumberFormatException from this method; the caller decides
        // what to do with it.
        irSender.transmit(Integer.parseInt(pattern[ZERO_INDEX]), ints);
    }

    /**
     * Sends the code stored for the pressed view, or, when the device reports no emitter, switches
     * resources to the saved language and shows the no-IR dialog.
     */
    public final void sendIrCommand(View view) {
        try {
            if (irSender.irManager.hasIrEmitter()) {
                // A view with no stored code gives the text "null", whose parse in transmit
                // throws, and the last catch below ignores it, so that press sends nothing.
                transmit(irSender, String.valueOf(stringMap.get(view.getId())));
            } else {
                Log.e("LOG", "not supported options");
                // The configuration is updated with the saved language before the dialog is built,
                // so the strings in its layout resolve in that language.
                String languagegetcode= ThemePrefs.getSelectedLangCode();
                Locale l = new Locale(languagegetcode);
                Resources rs = getResources();
                DisplayMetrics dm = rs.getDisplayMetrics();
                Configuration config = rs.getConfiguration();
                config.locale = l;
                rs.updateConfiguration(config, dm);
                onConfigurationChanged(config);
                showSwitchDialog();
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example when irSender or its irManager is null, takes
            // the same path as a device without an emitter.
            String languagegetcode= ThemePrefs.getSelectedLangCode();
            Locale l = new Locale(languagegetcode);
            Resources rs = getResources();
            DisplayMetrics dm = rs.getDisplayMetrics();
            Configuration config = rs.getConfiguration();
            config.locale = l;
            rs.updateConfiguration(config, dm);
            onConfigurationChanged(config);
            showSwitchDialog();
        } catch (Exception e) {

        }
    }

    /**
     * Builds and shows the no-IR dialog, whose buttons lead to the UniversalTvList screen, close
     * the dialog, or close the remote.
     */
    public final void showSwitchDialog() {
        // Applying Theme to the Dialog

        Dialog dialog = new Dialog(MainActivity.this, R.style.AppDialogTheme);

        try {
            // getWindow can return null, so these window calls are wrapped and the dialog still
            // shows if one of them fails.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }

        // Hiding the title of the Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Setting the layout of the Dialog
        dialog.setContentView(R.layout.dialog_no_ir);

        // The width is set after setContentView so that the dialog spans the full screen width
        // while its height fits the content.
        try {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }

        // Setting up variable for each UI item
        ImageView close = (ImageView) dialog.findViewById(R.id.no_ir_close);
        LinearLayout exit = (LinearLayout) dialog.findViewById(R.id.no_ir_exit);
        LinearLayout next = (LinearLayout) dialog.findViewById(R.id.no_ir_next);
        // Animation that draws attention to the next button
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next_button_pulse);

        // The pulse keeps running until the dialog is dismissed.
        next.startAnimation(startAnimation);
        // Click handlers for the dialog's buttons
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The return value of getInstance is discarded; the call is made before the next
                // screen opens.
                AdManager.getInstance();
                openNextScreen();
            }

            private void openNextScreen() {


                // After starting the list screen, the list screen this remote was opened from (if
                // it is still set) and this activity are both finished, so Back from
                // UniversalTvList does not come back here.
                startActivity(new Intent(MainActivity.this,UniversalTvList.class));
                if (IRTvListScreen.instance!=null){
                    IRTvListScreen.instance.finish();
                }
                MainActivity.this.finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action string comes from resources and goes out through
                // LocalBroadcastManager, so only receivers registered in this app's process get
                // it.
                Intent intent = new Intent(getResources().getString(R.string.close_ir_remote_action));
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                dialog.dismiss();
                // onBackPressed finishes this activity once the dialog is dismissed.
                MainActivity.this.onBackPressed();
            }
        });
        // Shown only after all listeners are set, so no button can be pressed before its handler
        // exists.
        dialog.show();
    }



	/**
	 * Key-press entry point: any failure in sending is ignored, and the vibration still happens,
	 * so the user feels every press whether or not a code was sent.
	 */
	public void irSend(View vi){
		try{
			sendIrCommand(vi);
		}catch(Exception e) {}
		vibrate(this);
	}

	// The key-press pulse; the model tabs' pads vibrate through this too.
	public static void vibrate(Context context){
		Vibrator mVibrate ;
	    mVibrate =(Vibrator)  context.getSystemService(VIBRATOR_SERVICE);
		// On API 26 and above the effect comes from VibrationHelper; older versions use the plain
		// 100 ms vibrate(long) call.
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			mVibrate.vibrate(VibrationHelper.createEffect());
		} else {
			mVibrate.vibrate(100L);
		}
	}

    @Override
   	public final void attachBaseContext(Context newBase) {
   		// Only forwards to the superclass; the language switch is done in sendIrCommand instead.
   		super.attachBaseContext(newBase);
   	}

    @Override
    public final void onBackPressed() {
   	  // Same getInstance call as the dialog's next button, made before the activity finishes.
   	  AdManager.getInstance();
   	  finish();
     }

     @Override
     public void onClick(View v) {
           // The back arrow and the panel switch both register this activity as their listener in
           // onCreate; a click on any other view does nothing here.
           if (v.getId() == R.id.iv_back) {
     			onBackPressed();
             }
           else if (v.getId() == R.id.ir_panel_switch) {
               // The switch toggles between the main and second panels, so exactly one of them is
               // visible after each click, judged by whether the main panel is currently shown.
               if (RelativeLayoutMain.isShown()) {
                   RelativeLayoutMain.setVisibility(View.GONE);
                   // The animations are static fields of IRTvListScreen; if starting them fails,
                   // the catch lets the visibility swap still take effect.
                   try {
						RelativeLayoutMain.startAnimation(IRTvListScreen.animationDown7);
						s_romat.setAnimation(IRTvListScreen.animationDown8);
					} catch (Exception e) { }
                   s_romat.setVisibility(View.VISIBLE);
               } else {
                   RelativeLayoutMain.setVisibility(View.VISIBLE);
                   s_romat.setVisibility(View.GONE);
                   // Opposite pairing to the hide branch: animationDown8 runs on the main panel
                   // and animationDown7 is set on the second panel.
                   try {
					RelativeLayoutMain.startAnimation(IRTvListScreen.animationDown8);
					s_romat.setAnimation(IRTvListScreen.animationDown7);
				} catch (Exception e) { }
               }
           }
       }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ir_remote);
		// preferences must be set before applyTheme runs, because the custom branch reads both
		// bitmaps through it.
		preferences = ThemePrefs.getInstance(this);

      // All views applyTheme touches are looked up before it is called at the end of this block.
      headerr = (RelativeLayout)findViewById(R.id.control_layout);
      footterr = (LinearLayout)findViewById(R.id.ir_footer_row1);
      footter = (LinearLayout)findViewById(R.id.ir_footer_row2);

		//images
      icon_j = (ImageView)findViewById(R.id.ir_key_power);
      icon_e = (ImageView)findViewById(R.id.ir_key_move);
      icon_a = (ImageView)findViewById(R.id.cp_disconnect);
      channel_icon = (ImageView)findViewById(R.id.ir_key_source);
      icon_m = (ImageView)findViewById(R.id.ir_key_share);
      icon_o = (ImageView)findViewById(R.id.ir_key_reset);
      ic_n = (ImageView)findViewById(R.id.ir_key_check);
      btn_exit = (ImageView)findViewById(R.id.ir_key_favorite);
      ic_v = (ImageView)findViewById(R.id.ir_key_1);
      ic_b = (ImageView)findViewById(R.id.ir_key_2);
      channel = (ImageView)findViewById(R.id.ir_key_3);
      ic_num4 = (ImageView)findViewById(R.id.ir_key_4);
      ic_num5 = (ImageView)findViewById(R.id.ir_key_5);
      ic_num6 = (ImageView)findViewById(R.id.ir_key_6);
      ic_num7 = (ImageView)findViewById(R.id.ir_key_7);
      ic_num8 = (ImageView)findViewById(R.id.ir_key_8);
      ic_num9 = (ImageView)findViewById(R.id.ir_key_9);
      ic_num0 = (ImageView)findViewById(R.id.ir_key_0);
      panel_image = (ImageView) findViewById(R.id.ir_panel_switch);
      IR_BG_Img = (ImageView) findViewById(R.id.ir_bg);
      txt_input = (TextView) findViewById(R.id.ir_code_text);
      txt_mute = (TextView)findViewById(R.id.ir_mute_text);
      txt_vol = (TextView)findViewById(R.id.ir_volume_text);
      txt_info = (TextView)findViewById(R.id.ir_program_text);
      BackIll = (ImageView) findViewById(R.id.ir_key_extra);
      icon_zero = (ImageView)findViewById(R.id.ir_key_dot);
      icon_f = (ImageView)findViewById(R.id.ir_key_submit);
      icon_l = (ImageView)findViewById(R.id.ir_key_lamp);
      txt_guide = (TextView)findViewById(R.id.ir_menu_text);
      btn_settings = (TextView)findViewById(R.id.ir_exit_text);
      icon_home = (ImageView)findViewById(R.id.ir_key_change);
      icon_i = (ImageView)findViewById(R.id.ir_key_more);
      txt_channel = (TextView)findViewById(R.id.ir_channel_text);
      icon_c = (ImageView)findViewById(R.id.ir_key_info);
      icon_d = (ImageView)findViewById(R.id.ir_key_guide);
      icon_k = (ImageView)findViewById(R.id.ir_key_lineup);
      icon_n = (ImageView)findViewById(R.id.ir_key_menu);
      CustomText = (TextView) findViewById(R.id.ir_footer_text);
      quickBar = (TextView) findViewById(R.id.ir_brand_text);
      channelListTxt = (TextView)findViewById(R.id.ir_channel_number);
      txt_four = (TextView)findViewById(R.id.ir_vol_plus_text);
      txt_five = (TextView)findViewById(R.id.ir_vol_minus_text);
      txt_one = (TextView)findViewById(R.id.ir_apps_text);
      txt_two = (TextView)findViewById(R.id.ir_voice_text);
      txt_subt = (TextView)findViewById(R.id.ir_panel_text);
      txt_zero = (TextView)findViewById(R.id.ir_hint_text);
      indicatorMenuText = (TextView)findViewById(R.id.ir_indicator_text);

	 // Applies the theme once at creation; later changes are picked up in onResume.
	 applyTheme();
      TextView appTitleText = (TextView) findViewById(R.id.ir_title);

      backButton = (ImageView) findViewById(R.id.iv_back);
      RelativeLayoutMain = (RelativeLayout) findViewById(R.id.ir_main_panel);
      s_romat = (RelativeLayout)findViewById(R.id.ir_second_panel);
      backButton.setOnClickListener(this);
      panel_image.setOnClickListener(this);
      // The same extra is read again in setupRemote to choose which codes to load.
      String brandName = getIntent().getStringExtra("brand_name");
		try {
			// A title ending in "STB" gets the set-top-box suffix, any other gets the TV suffix; a
			// missing extra makes endsWith throw and the layout's own title is kept.
			if (brandName.endsWith("STB")) {
				appTitleText.setText(brandName + getString(R.string.stb_remote_suffix));
			} else {
				appTitleText.setText(brandName + getString(R.string.tv_remote_suffix));
			}}catch (Exception e) {}
		// Created before the delayed task is posted, so setupRemote always has a map to fill;
		// presses in the first 200 ms find no codes.
		stringMap = new SparseArray<>();
		// setupRemote runs 200 ms later on the main thread, after onCreate has returned.
		new Handler().postDelayed(new Runnable() {
			 @Override
			 public final void run() {
				 setupRemote();
			 }
		 }, 200L);
		ConsumerIrManager consumerIrManager;
       consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
       // From here on irSender is what sendIrCommand and the test button use.
       irSender = IrManagerFactory.create(MainActivity.this);
       StringBuilder irlog = new StringBuilder();
		// Builds one log line with the emitter check and then each supported carrier range as
		// "min/max : "; any failure just stops the line early.
		try{
			irlog.append("ConsumerIrManager.hasIrEmitter()=");
			irlog.append(irSender.irManager.hasIrEmitter());
		}catch (Exception e){}
       testBtn = (Button) findViewById(R.id.ir_test_button);
		// Carrier ranges are listed only when an emitter is reported.
		try{
			if (irSender.irManager.hasIrEmitter()) {
				for (ConsumerIrManager.CarrierFrequencyRange ranges : irSender.irManager.getCarrierFrequencies()) {
					irlog.append(ranges.getMinFrequency()).append("/").append(ranges.getMaxFrequency()).append(" : ");
				}
			}
		}catch (Exception e){}
		Log.d("ir","----------------");
		Log.d("ir", irlog.toString());
		Log.d("ir","----------------");

		testBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// NEC_POWER is in carrier cycles, so it is converted to microseconds at
				// NEC_FREQUENCY before being sent through irSender.
				int[] pattern = new int[NEC_POWER.length];
				// Integer division truncates: 342 cycles give 342000000 / 39000 = 8769 us, 171
				// give 4384, 21 give 538 and 60 give 1538. An entry above 2147 would overflow int
				// when multiplied by 1000000.
				for (int i = 0; i < pattern.length; i++)
					pattern[i] = NEC_POWER[i] * 1000000 / NEC_FREQUENCY;
				// The raw array goes straight to irSender.transmit, bypassing stringMap and the
				// static transmit helper.
				irSender.transmit(NEC_FREQUENCY, pattern);
			}
		});
		final ImageView REFRESH = (ImageView) findViewById(R.id.ir_theme_button);
		REFRESH.setVisibility(View.VISIBLE);
		REFRESH.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.theme_button_pulse));
		// Opens ThemesScreen and marks themeApplied; the flag is never cleared, so every later
		// resume re-applies the theme.
		REFRESH.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View vi) {
				Intent splash = new Intent(MainActivity.this, ThemesScreen.class);
				startActivity(splash);
				themeApplied = true;
         }
       });
	}

	 // Fills stringMap for brand_name: each code of the brand goes to the pad view tagged with its key.
	 public final void setupRemote() {
		 // Loads the brand's key-name to raw-code map; each key name is matched to a pad view
		 // through its tag.
		 Map<String, String> codes = IrCodeLoader.load(this, getIntent().getStringExtra("brand_name"), null);
		 for (Map.Entry<String, String> code : codes.entrySet()) {
			 // findViewWithTag returns the first matching view in the window, so if two views
			 // share a tag only one gets the code.
			 View key = getWindow().getDecorView().findViewWithTag(code.getKey());
			 // Keys with no matching view are skipped, and codes are converted once here, not on
			 // every press.
			 if (key != null) stringMap.put(key.getId(), convertIrSignal(code.getValue()));
		 }
	 }

	 @Override
	 public final boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(R.menu.ir_remote_menu, menu);
		 return true;
	 }

	 @Override
	 public final void onResume() {
		 super.onResume();
		 // The first resume after onCreate skips this, since onCreate has already applied the
		 // theme and the flag is still false.
		 if (themeApplied) {
			 applyTheme();
		 }
	 }
}
