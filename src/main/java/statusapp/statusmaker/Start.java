/*
 * Runs the home screen: on creation it starts loading an interstitial ad, loads two banners only
 * while a network is connected, and wires four image buttons. Start shows the interstitial when
 * one has loaded and otherwise opens StatusSelection at once; closing the interstitial also opens
 * StatusSelection and requests the next ad, so both paths end on the same screen. Album opens
 * ViewAlbum, while rate and more open store pages. On API 23 and later, start and album first
 * check storage permissions and request write access instead of navigating when both are denied.
 */
package statusapp.statusmaker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Start extends Activity implements OnClickListener    
{
	private InterstitialAd interstitial;
	/**
	 * Kept so the listener can reload with the same request after a close or a failure.
	 */
	private AdRequest adRequest1;
	ImageView startView,rateView,moreView,albumView; 
	/**
	 * Rotation target in degrees, one full turn, for the animators below.
	 */
	float angle = 360f; 
	
	private void displayInterstitial() {
		if (interstitial != null && interstitial.isLoaded())	
		{
			interstitial.show();
		}
		else
		{
			Intent i1 = new Intent(getApplicationContext(),StatusSelection.class);
			startActivity(i1);	
		}
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)
	            getSystemService(Context.CONNECTIVITY_SERVICE);

	    // getActiveNetworkInfo is null when no network is active; && stops before any call on it.
	    return cm.getActiveNetworkInfo() != null &&
	            cm.getActiveNetworkInfo().isAvailable() &&
	            cm.getActiveNetworkInfo().isConnected();
	}
	
	public void loadInterstitialAd()
	{
		  // Each call replaces the previous ad object; the listener below reads this field, so it
		  // acts on the latest one.
		  interstitial = new InterstitialAd(this);
		  interstitial.setAdUnitId(getString(R.string.full));
		 
		  adRequest1 = new AdRequest.Builder().build();
		 
		  interstitial.loadAd(adRequest1);
		  interstitial.setAdListener(new AdListener() {
		        @Override
		        public void onAdClosed() {
		        	Intent i1 = new Intent(getApplicationContext(),StatusSelection.class);
		        	startActivity(i1);
		        	// Loads the next ad right after this one closes, so the following start tap
		        	// can show it.
		        	interstitial.loadAd(adRequest1);	        		
		        }
		        
		        @Override
		        public void onAdFailedToLoad(int errorCode)
		        {
		        	super.onAdFailedToLoad(errorCode);
		        	// Retries with the same request after every failure.
		        	interstitial.loadAd(adRequest1);
		        } 
	  });
	}

	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{				
		
		}
	}
	
	

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		loadInterstitialAd();
		
		// Banners load only when connected; the interstitial above is requested either way.
		if(isNetworkAvailable())
		{
			//load banner
			AdView mAdView= (AdView) findViewById(R.id.adView);
			AdView mAdView1= (AdView) findViewById(R.id.adView01);

			AdRequest adRequest= new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView1.loadAd(adRequest);
		}

			
		startView = (ImageView) findViewById(R.id.start);
		rateView = (ImageView)findViewById(R.id.rate);
		moreView = (ImageView)findViewById(R.id.more);
		albumView = (ImageView)findViewById(R.id.album);
		
     	Animation in = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blinkanimation);
     	
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(startView,"rotation",angle);
		objectAnimator.setDuration(2000);
		
		objectAnimator = ObjectAnimator.ofFloat(rateView,"rotation",angle);
		objectAnimator.setDuration(2000);

		objectAnimator = ObjectAnimator.ofFloat(moreView,"rotation",angle);
		objectAnimator.setDuration(2000);


		startView.setOnClickListener(new OnClickListener() 
		{
		    @Override
		    public void onClick(View v) 
		    {
		    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		    	{
	      		  int hasReadStoragePermission = ContextCompat.checkSelfPermission(Start.this,
	      	                Manifest.permission.READ_EXTERNAL_STORAGE);
	      		int hasWriteStoragePermission = ContextCompat.checkSelfPermission(Start.this,
	      	                Manifest.permission.WRITE_EXTERNAL_STORAGE);
	      		
	      	    // Write access is requested (code 123) only when both read and write are denied;
	      	    // if either is granted the tap goes on to navigate.
	      	    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED && hasReadStoragePermission != PackageManager.PERMISSION_GRANTED)
	      	    {
	      	            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
	      	            return;
	      	    }
	      	 }
		    	// Reached when permissions suffice or on versions below API 23.
		    	displayInterstitial();
		    }
		});
				
		albumView.setOnClickListener(new OnClickListener() 
		{
		    @Override
		    public void onClick(View v) 
		    {
		    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		    	{
	      		  int hasReadStoragePermission = ContextCompat.checkSelfPermission(Start.this,
	      	                Manifest.permission.READ_EXTERNAL_STORAGE);
	      		int hasWriteStoragePermission = ContextCompat.checkSelfPermission(Start.this,
	      	                Manifest.permission.WRITE_EXTERNAL_STORAGE);
	      	    // Same check as the start button, but success opens ViewAlbum.
	      	    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED && hasReadStoragePermission != PackageManager.PERMISSION_GRANTED)
	      	    {
	      	            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
	      	            return;
	      	    }
	      	 }
		    	Intent intent=new Intent(Start.this,ViewAlbum.class);
	  			startActivity(intent);
		    }
		});
		
		rateView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// Store link to this app's own listing, built from its package name.
				Uri intentUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
			    Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
			    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
			    // MULTIPLE_TASK opens it in a task of its own.
			    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			    startActivity(intent);				
			}
		});
		
		moreView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Store search for a publisher's apps.
				Uri intentUri = Uri.parse("market://search?q=pub:Example Publisher");
			    Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
			    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			    startActivity(intent);				
			}
		});
	        		 
	}	
}
