/*
 * Shows the images in the shared ViewAlbum.imagePaths list in a swipeable pager, starting at the
 * index from the "pos" extra. The user can set the current image as wallpaper, share it or delete
 * it. The scroll listener keeps currentPage up to date, and each button reads the image path at
 * that index. Interstitials are requested after back, a confirmed wallpaper change or a delete,
 * and each one shows as soon as it loads while showAds is true.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class LastAct extends Activity{

	Bundle extras;
	ViewPager pager;
	private int position=0;
	Button setWallpaperButton;
	Button shareButton;
	Button deleteButton;
	String imagePath;
	WallpaperManager wallpaperManager;
	/**
	 * Set on every scroll callback to the leftmost visible page; the buttons use it as the index
	 * into ViewAlbum.imagePaths.
	 */
	private int currentPage=0;
	int screenHeight,screenWidth;
	AdRequest adRequest;
	private InterstitialAd interstitialAd;
	volatile boolean showAds=true;
	/**
	 * Decodes the file scaled down by a power of two, keeping both sides at least width by height,
	 * or returns null if the file cannot be opened. The first pass reads only the bounds. Example:
	 * a 4000x4000 image with a 1000x1000 target goes 1, 2, 4, then stops because 4000/4/2=500 is
	 * below 1000. A 4000x3000 image with a 1080x1920 target stays at 1, because 1500 is below
	 * 1920.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int width,int height) {
		try{
			final BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(filePath), null, options);

			int sampleSize = 1;

			while ((options.outWidth / sampleSize / 2 >= width && (options.outHeight / sampleSize / 2 >= height))) {
				sampleSize *= 2;
			}
			final BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = sampleSize;
			return BitmapFactory.decodeStream(new FileInputStream(filePath), null, options2);
		}
		catch(FileNotFoundException fnfe){
			return null;
		}

	}


	/**
	 * Each call builds a new interstitial. The listener shows it once it has loaded, and after a
	 * failed load it retries at once with the same request, with no limit on attempts.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.full));
		adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialAd.loadAd(adRequest);
			}

			@Override
			public void onAdLoaded() {
				if(showAds){
					interstitialAd.show();
				}

			}

		});
		interstitialAd.loadAd(adRequest);

		}



	/**
	 * Returns true only when an active network exists and reports both available and connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null &&cm.getActiveNetworkInfo().isAvailable()&&cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * The activity finishes first, and the interstitial is requested afterwards.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		loadInterstitialAd();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		setContentView(R.layout.done);

		if (isNetworkAvailable()) {

			NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView3);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		}

		extras = getIntent().getExtras();
		// Extras must be present; if the "pos" key is missing, getInt returns 0, which is the
		// first image.
		position=extras.getInt("pos");
		pager=(ViewPager)findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this,ViewAlbum.imagePaths);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight=metrics.heightPixels;
		screenWidth=metrics.widthPixels;

		setWallpaperButton=(Button)findViewById(R.id.done_setwallpaper);
		shareButton=(Button)findViewById(R.id.done_share);
		deleteButton=(Button)findViewById(R.id.done_delete);


		// Returning false leaves the touch event to the pager, so swiping still works.
		pager.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return false;
			}
		});
		// Uses ViewPager scroll states, where 1 means dragging and 2 means settling, to detect the
		// end of a drag.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			private boolean settled=true;
			private boolean exDrag=false;
			// scroll offsets recorded since the last settle, used to tell the drag direction
			ArrayList<Integer> positions=new ArrayList<Integer>();

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				positions.add(arg2);
				currentPage=arg0;
				// When exDrag is set, the third recorded offset is compared with the latest to
				// tell the swipe direction, and then the flag and the list are reset. With fewer
				// than three offsets, get(2) throws, the empty catch swallows it, and exDrag stays
				// set, so the check runs again on the next callback.
				try{
					if(exDrag){
						if(positions.get(2)<positions.get(positions.size()-1))
						{position=pager.getCurrentItem();
						pager.setCurrentItem(position++);
						}
						else if(positions.get(2)>positions.get(positions.size()-1))
						{position=pager.getCurrentItem();
						pager.setCurrentItem(position--);
						}exDrag=false;
						positions=new ArrayList<Integer>();}

				} catch(Exception e){}

			}

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// A settle that follows any other state arms the direction check. Every other
				// change, including idle, clears settled.
				if(!settled && arg0==2){
					settled=true;
					exDrag=true;
				}
				else{
					settled=false;
				}

			}

		});

		wallpaperManager=WallpaperManager.getInstance(this);
		setWallpaperButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						LastAct.this);

				// set dialog message
				alertDialogBuilder
				.setMessage("Are you sure,You set this image as wallpaper?")
							.setPositiveButton("yes",new DialogInterface.OnClickListener() {
								// Requests an interstitial, then decodes the current image at
								// screen size and installs it; an IOException from setBitmap shows
								// an error toast.
								public void onClick(DialogInterface dialog, int id) {

									loadInterstitialAd();

									try {
										imagePath = ViewAlbum.imagePaths.get(currentPage);
										Bitmap bm=decodeSampledBitmap(imagePath, screenWidth,screenHeight);
										wallpaperManager.setBitmap(bm);
										wallpaperManager.suggestDesiredDimensions(screenWidth,screenHeight);
										Toast.makeText(getApplicationContext(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
									} catch (IOException e) {
										Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
									}

								}
							})
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								// Declining closes the whole screen.
								public void onClick(DialogInterface dialog, int id) {
									LastAct.this.finish();
								}
							});



				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();


			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the current file as an image stream, together with text containing the
				// store link built from the package name.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/png");

				String app= getResources().getString(R.string.app_name);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,app);
				shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey!\nTry app '"+app+"' at\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()+"\nThis photo has been shared with you..\n");	
				imagePath = ViewAlbum.imagePaths.get(currentPage);
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
				startActivity(Intent.createChooser(shareIntent,"Share Via"));

			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The positive button, labelled NO, only dismisses the dialog. The dialog cannot
				// be cancelled, so the user must pick one of the two buttons.
				AlertDialog.Builder builder = new AlertDialog.Builder(LastAct.this);
				builder.setTitle("Confirm Exit...");
				builder.setMessage("Are you sure, you want to delete?");

				builder.setPositiveButton("NO", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();     	
					}
				});

				builder.setNegativeButton("YES", new DialogInterface.OnClickListener(){
					// Deletes the current file, then finishes the album screen through its static
					// reference and restarts it so that it rebuilds its list, and closes this
					// screen.
					public void onClick(DialogInterface arg0, int arg1) {

						loadInterstitialAd();

						imagePath= ViewAlbum.imagePaths.get(currentPage);
						File f=new File(imagePath);
						f.delete();
						arg0.dismiss();
						ViewAlbum.activity.finish();
						Intent i=new Intent(LastAct.this, ViewAlbum.class);
						startActivity(i);
						LastAct.this.finish();
					}
				});

				builder.setCancelable(false);
				builder.show();
			}
		});
	}
}
