/*
 * Shows one status at a time from Hindi1.statuses at the shared index
 * StatusCategories.statusIndex, with previous and next buttons that step that index and wrap
 * around. It also loads the current category's statuses for the selected language into its own
 * list, which share, copy and edit read at the same index. Each navigation press hides the banner
 * container and adds a new banner that reveals the container once it loads. It also counts
 * presses, so every sixth previous or seventh next press shows or preloads an interstitial.
 */
package statusapp.statusmaker;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ListItem_Hindi extends FragmentActivity {
	int previousThreshold,nextThreshold;
	int previousClicks=0;
	int nextClicks=0;
	TextView statusText;
	Button previousButton,nextButton,shareButton,editButton,copyButton;
	StatusDatabase databaseHelper;
	public static int totalStatuses;
	public int viewCount;
	ArrayList<Status> statuses = new ArrayList<Status>();
	FrameLayout adContainer;
	AdView bannerAdView;
	Handler adHandler;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;

	/**
	 * Each call adds one more AdView to the container. The container becomes visible only when the
	 * handler, which is passed to AdLoadNotifier, receives a message whose what is 121.
	 */
	private void loadBannerAd(FrameLayout adContainer) {
		adHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) {
					ListItem_Hindi.this.adContainer.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

		bannerAdView = new AdView(this);
		bannerAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		bannerAdView.setAdSize(AdSize.SMART_BANNER);
		bannerAdView.setAdListener(new AdLoadNotifier(this,adHandler));
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL);
		adContainer.addView(bannerAdView, adParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		System.out.println("admob called");
	}
	/**
	 * Shows the ad if it is loaded and otherwise asks for another load; interstitialAd is assigned
	 * in onCreate, so this must not run before that.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			assert interstitialAd != null;
			interstitialAd.loadAd(adRequest);
		}
	}
	/**
	 * The listener reloads after every close and every failure, so an ad is usually ready for the
	 * next showInterstitial call.
	 */
	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed()
			{

				interstitialAd.loadAd(adRequest);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialAd.loadAd(adRequest);
			}


		});
	}
	public boolean isNetworkAvailable() {
		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * Resets both counters, finishes this screen and brings up Hindi1 with CLEAR_TOP.
	 */
	@Override
	public void onBackPressed(){
		previousClicks=0;
		nextClicks=0;
		Intent intent = new Intent(getApplicationContext(), Hindi1.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent);
	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_item_viewpager);

		loadInterstitialAd();

		if (isNetworkAvailable()) {

			AdView adView = (AdView) this.findViewById(R.id.adView3);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		}

		adContainer=(FrameLayout)findViewById(R.id.addbar);
		previousButton=(Button)findViewById(R.id.btn_previous);
		nextButton=(Button)findViewById(R.id.btn_next);
		editButton=(Button)findViewById(R.id.btn_Edit);
		shareButton=(Button)findViewById(R.id.btn_share);
		copyButton=(Button)findViewById(R.id.btn_copy);
		statusText=(TextView)findViewById(R.id.txtStatus);

		databaseHelper = new StatusDatabase(this);

		// Values 1 to 6 pick the language query; any other value leaves statuses empty.
		if(StatusCategories.language ==1)
			statuses = databaseHelper.getHindiStatuses(StatusCategories.categoryId);
		if(StatusCategories.language ==2)
			statuses = databaseHelper.getGujaratiStatuses(StatusCategories.categoryId);
		if(StatusCategories.language ==3)
			statuses = databaseHelper.getEnglishStatuses(StatusCategories.categoryId);
		if(StatusCategories.language ==4)
			statuses = databaseHelper.getMarathiStatuses(StatusCategories.categoryId);
		if(StatusCategories.language ==5)
			statuses = databaseHelper.getBanglaStatuses(StatusCategories.categoryId);
		if(StatusCategories.language ==6)
			statuses = databaseHelper.getTamilStatuses(StatusCategories.categoryId);

		// statusIndex must already be a valid index into Hindi1.statuses when this screen opens.
		statusText.setText(Hindi1.statuses.get(StatusCategories.statusIndex).getText());
		totalStatuses=Hindi1.statuses.size();

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation animleftright = AnimationUtils.loadAnimation(ListItem_Hindi.this, R.anim.moveleft);
				previousClicks++;
				if(previousClicks==6){
					previousClicks=0;
					showInterstitial();
				}
				
				adContainer.setVisibility(View.GONE);
				loadBannerAd(adContainer);

				StatusCategories.swipeCount++;


				// wrap around to the last status
				if(StatusCategories.statusIndex==0){
					// With 10 statuses, index 0 becomes 10 here, and the decrement below gives 9,
					// the last status.
					StatusCategories.statusIndex=Hindi1.statuses.size();
					previousThreshold=Hindi1.statuses.size()-4;				
				}
				StatusCategories.statusIndex--;
				statusText.setText(Hindi1.statuses.get(StatusCategories.statusIndex).getText());
				statusText.startAnimation(animleftright);
				if(previousThreshold==StatusCategories.categoryId){
					if(previousThreshold<0){previousThreshold=0;}
					previousThreshold=previousThreshold-4;
				}


			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String storeLink="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
				// Shares the store link, then the status text on a new line, taken from the
				// locally loaded list at the shared index.
				sharingIntent.putExtra(Intent.EXTRA_TEXT,storeLink+"\n"+statuses.get(StatusCategories.statusIndex).getText());
				startActivity(Intent.createChooser(sharingIntent, "Share"));
			}
		});
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied", statuses.get(StatusCategories.statusIndex).getText());
				Toast.makeText(getApplicationContext(), "Status copied successfully", Toast.LENGTH_SHORT).show();
				clipboard.setPrimaryClip(clip);
				// Each copy also shows or preloads an interstitial.
				showInterstitial();
			}
		});

		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getApplicationContext(),EffectsActivity.class);
				// Passes the current status text to EffectsActivity under the key "Shayari".
				intent.putExtra("Shayari", statuses.get(StatusCategories.statusIndex).getText());
				ListItem_Hindi.this.startActivity(intent);

			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation animleftright = AnimationUtils.loadAnimation(ListItem_Hindi.this, R.anim.moveright);
				nextClicks++;
				if(nextClicks==7){
					nextClicks=0;
					showInterstitial();
				}
				adContainer.setVisibility(View.GONE);
				loadBannerAd(adContainer);

				StatusCategories.swipeCount++;

				// wrap around to the first status
				if(StatusCategories.statusIndex==Hindi1.statuses.size()-1){
					// With 10 statuses, index 9 becomes -1 here, and the increment below gives 0,
					// the first status.
					StatusCategories.statusIndex=-1;
					nextThreshold=StatusCategories.statusIndex+4;
				}
				StatusCategories.statusIndex++;
				statusText.setText(Hindi1.statuses.get(StatusCategories.statusIndex).getText());
				statusText.startAnimation(animleftright);
				if(nextThreshold==StatusCategories.statusIndex){	
					nextThreshold=nextThreshold+4;
				}
			}
		});	
		viewCount++;
	}	

}
