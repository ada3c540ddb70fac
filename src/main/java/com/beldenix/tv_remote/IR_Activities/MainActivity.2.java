package com.beldenix.tv_remote.IR_Activities;

import com.beldenix.tv_remote.ads.AdManager;

import app.helpers.IrEmitter;
import app.helpers.IrManagerFactory;
import app.helpers.ThemePrefs;
import app.remote.listeners.VibrationHelper;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.tv_remote.IRTvListScreen;
import com.beldenix.tv_remote.Themes.ThemesScreen;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Sends the IR code for the tapped view, then vibrates. Any exception from the send is
	 * ignored, so the vibration still runs.
	 */
	public void irSend(View vi){
		try{
			onIrButtonClicked(vi);
		}catch(Exception e) {}
		Vibrator mVibrate ;
	    mVibrate =(Vibrator)  getSystemService(VIBRATOR_SERVICE);
		// VibrationEffect only exists from API 26. Older devices get a plain 100 ms pulse.
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			mVibrate.vibrate(VibrationHelper.createEffect());
		} else {
			mVibrate.vibrate(100L);
		}
	}

	 public static final int ZERO_INDEX;

	 public TextView footerText, brandNameText, channelNumberText;
	 public TextView indicatorMenuText;
	 public ImageView onImg , moveImg, settingImg;
	 public ImageView digitImg1, digitImg2, digitImg3, digitImg4, digitImg5, digitImg6, digitImg7, digitImg8, digitImg9,zeroImg, dotImg,submitImg;
	 public ImageView sourceImg, shareImg, resetImg, checkImg, favoriteImg, lampImg, changeImg, moreImg;
	 public ImageView infoImg, guideImg, lineupImg, menuImg;
     public TextView programNumberText, hintText;
	 public TextView muteText,  volumeText,  channelText, menuText,panelSwitchText , exitText ,  volumePlusText , volumeMinusText, applicationText, voiceText;
     public RelativeLayout RelativeLayoutMain , s_romat, IR_Control_BtnLayout_1;
	 public LinearLayout linearLayoutline1,linearLayoutline2;
     public ImageView IR_BG_Img, panelImg, backButton;
	 public Button testBtn;

	 public SparseArray stringMap;

	 public final int carrierFrequency;

	 public final int[] carrierPattern;

	 public IrEmitter irSender;

	 public ThemePrefs preferences;

	 // Set once the themes screen has been opened, so the theme is re-applied on return
	 public boolean themeApplied;

    @Override
   	public final void attachBaseContext(Context newBase) {
   		super.attachBaseContext(newBase);
   	}

    @Override
    public final void onBackPressed() {
   	  AdManager.getInstance();
   	  finish();
     }

     @Override
     public void onClick(View v) {
           // This is the same id as backButton, so tapping it behaves like the system Back key.
           if (v.getId() == 2131427570) {
     			onBackPressed();
             }
           else if (v.getId() == 2131428599) {
               if (RelativeLayoutMain.isShown()) {
                   RelativeLayoutMain.setVisibility(View.GONE);
                   try {
						// Animation errors are ignored, so the visibility change on the next line
						// still applies.
						RelativeLayoutMain.startAnimation(IRTvListScreen.animationDown7);
						s_romat.setAnimation(IRTvListScreen.animationDown8);
					} catch (Exception e) { }
                   s_romat.setVisibility(View.VISIBLE);
               } else {
                   RelativeLayoutMain.setVisibility(View.VISIBLE);
                   s_romat.setVisibility(View.GONE);
                   try {
					// These are the reverse of the animations used when hiding the main layout.
					RelativeLayoutMain.startAnimation(IRTvListScreen.animationDown8);
					s_romat.setAnimation(IRTvListScreen.animationDown7);
				} catch (Exception e) { }
               }
           }
       }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131624011);
		preferences = ThemePrefs.getInstance(this);

      IR_Control_BtnLayout_1 = (RelativeLayout)findViewById(2131428818);
      linearLayoutline1 = (LinearLayout)findViewById(2131427714);
      linearLayoutline2 = (LinearLayout)findViewById(2131429221);

		//images
      onImg = (ImageView)findViewById(2131427628);
      moveImg = (ImageView)findViewById(2131428702);
      settingImg = (ImageView)findViewById(2131428498);
      sourceImg = (ImageView)findViewById(2131428632);
      shareImg = (ImageView)findViewById(2131427654);
      resetImg = (ImageView)findViewById(2131428174);
      checkImg = (ImageView)findViewById(2131428372);
      favoriteImg = (ImageView)findViewById(2131427719);
      digitImg1 = (ImageView)findViewById(2131427638);
      digitImg2 = (ImageView)findViewById(2131427642);
      digitImg3 = (ImageView)findViewById(2131427641);
      digitImg4 = (ImageView)findViewById(2131427633);
      digitImg5 = (ImageView)findViewById(2131427632);
      digitImg6 = (ImageView)findViewById(2131427640);
      digitImg7 = (ImageView)findViewById(2131427639);
      digitImg8 = (ImageView)findViewById(2131427630);
      digitImg9 = (ImageView)findViewById(2131427636);
      zeroImg = (ImageView)findViewById(2131427643);
      panelImg = (ImageView) findViewById(2131428599);
      IR_BG_Img = (ImageView) findViewById(2131428600);
      TextView codeText = (TextView) findViewById(2131428612);
      muteText = (TextView)findViewById(2131428175);
      volumeText = (TextView)findViewById(2131428379);
      programNumberText = (TextView)findViewById(2131427565);
      ImageView extraImg = (ImageView) findViewById(2131428707);
      dotImg = (ImageView)findViewById(2131428503);
      submitImg = (ImageView)findViewById(2131427723);
      lampImg = (ImageView)findViewById(2131427718);
      menuText = (TextView)findViewById(2131427722);
      exitText = (TextView)findViewById(2131427720);
      changeImg = (ImageView)findViewById(2131429236);
      moreImg = (ImageView)findViewById(2131429226);
      channelText = (TextView)findViewById(2131429224);
      infoImg = (ImageView)findViewById(2131427660);
      guideImg = (ImageView)findViewById(2131427650);
      lineupImg = (ImageView)findViewById(2131427652);
      menuImg = (ImageView)findViewById(2131427657);
      footerText = (TextView) findViewById(2131428620);
      brandNameText = (TextView) findViewById(2131429171);
      channelNumberText = (TextView)findViewById(2131429078);
      volumePlusText = (TextView)findViewById(2131428060);
      volumeMinusText = (TextView)findViewById(2131428049);
      applicationText = (TextView)findViewById(2131428907);
      voiceText = (TextView)findViewById(2131428892);
      panelSwitchText = (TextView)findViewById(2131427933);
      hintText = (TextView)findViewById(2131428561);
      indicatorMenuText = (TextView)findViewById(2131429258);

	 // This runs only after the view fields above have been assigned.
	 applyTheme();
      TextView appTitleText = (TextView) findViewById(2131428208);

      backButton = (ImageView) findViewById(2131427570);
      RelativeLayoutMain = (RelativeLayout) findViewById(2131427663);
      s_romat = (RelativeLayout)findViewById(2131428598);
      // Both of these route to onClick(View), which tells them apart by id.
      backButton.setOnClickListener(this);
      panelImg.setOnClickListener(this);
      // The suffix depends on whether the brand name ends in "STB". If the extra is missing, the
      // exception is ignored and the title text is left as it is.
      String brandName = getIntent().getStringExtra("brand_name");
		try {
			if (brandName.endsWith("STB")) {
				appTitleText.setText(brandName + getString(2132018241));
			} else {
				appTitleText.setText(brandName + getString(2132018272));
			}}catch (Exception e) {}
		// This starts empty and is created before the delayed setupRemote call can run.
		stringMap = new SparseArray<>();
		// The Handler posts to the main thread's looper, so setupRemote runs at least 200 ms after
		// onCreate returns. By then stringMap and irSender, which is assigned further down, are
		// both set.
		new Handler().postDelayed(new Runnable() {
			 @Override
			 public final void run() {
				 setupRemote();
			 }
		 }, 200L);
		ConsumerIrManager consumerIrManager;
       consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
       irSender = IrManagerFactory.create(MainActivity.this);
       StringBuilder irlog = new StringBuilder();
		// Exceptions here are ignored, so the screen still opens when the IR check fails.
		try{
			irlog.append("ConsumerIrManager.hasIrEmitter()=");
			irlog.append(irSender.irManager.hasIrEmitter());
		}catch (Exception e){}
		Log.d("ir","----------------");
		Log.d("ir", irlog.toString());
		Log.d("ir","----------------");
       testBtn = (Button) findViewById(2131429133);
		try{
			if (irSender.irManager.hasIrEmitter()) {
				for (ConsumerIrManager.CarrierFrequencyRange ranges : irSender.irManager.getCarrierFrequencies()) {
					irlog.append(ranges.getMinFrequency()).append("/").append(ranges.getMaxFrequency()).append(" : ");
				}
			}
		}catch (Exception e){}

		testBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This sends the carrierFrequency and carrierPattern fields as they are, through
				// irSender.
				irSender.transmit(carrierFrequency, carrierPattern);
			}
		});
		// Tapping this opens the themes screen and sets themeApplied, so the chosen theme is
		// applied when this screen resumes.
		final ImageView REFRESH = (ImageView) findViewById(2131429069);
		REFRESH.setVisibility(View.VISIBLE);
		REFRESH.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), 2130771980));
		REFRESH.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View vi) {
				Intent splash = new Intent(MainActivity.this, ThemesScreen.class);
				startActivity(splash);
				themeApplied = true;
         }
       });
	}

	 @Override
	 public final boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(2131689476, menu);
		 return true;
	 }

	 @Override
	 public final void onResume() {
		 super.onResume();
		 // On the first resume after onCreate, themeApplied is still false, so applyTheme is not
		 // run a second time. Once the themes screen has been opened, every later resume
		 // re-applies the theme.
		 if (themeApplied) {
			 applyTheme();
		 }
	 }
}
