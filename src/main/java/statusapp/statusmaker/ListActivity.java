/*
 * Lists the category names for the language in StatusCategories.language and opens Hindi1 for the
 * tapped category. At creation it requests an interstitial, loads a banner if online, and prepares
 * the status database on a background thread. Back shows the interstitial if it is loaded and
 * exits once the ad is closed; if no ad is ready, it exits at once.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class ListActivity extends Activity {
	ListView listView;
	String[] items;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	/**
	 * Calls Activity's own back handling directly, bypassing the override in this class.
	 */
	private void showInterstitialOrExit()
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
        else
            super.onBackPressed();
    }
	/**
	 * Runs the helper's preparation and always closes the helper, even when the preparation
	 * throws; an IOException is only printed.
	 */
	public void prepareDatabase() {

		StatusDatabase db;

		db = new StatusDatabase(this);

		try {

			db.prepareDatabase();
		} catch (IOException ioe) {

			ioe.printStackTrace();

		} finally {

			db.close();

		}

	}

	/**
	 * doInBackground does nothing. onPostExecute runs on the main thread and starts a plain
	 * thread, so prepareDatabase runs off the main thread.
	 */
	private class PrepareDatabaseTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {}

		@Override
		protected String doInBackground(String... strings) {
			return null;
		}

		@Override
		protected void onPostExecute(String string) {

			startCopyThread(string);

		}

		protected void startCopyThread(String string) {

			Thread background = new Thread() {

				public void run() {

					synchronized (this) {
					}

					prepareDatabase();

				}
			};
			background.start();
		}

	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null &&cm.getActiveNetworkInfo().isAvailable()&&cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * Closing an ad finishes the screen through the superclass back handling and then loads
	 * another ad; a failed load retries at once with the same request.
	 */
	public void loadInterstitialAd()
	{
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.full));
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed()
			{

			
				ListActivity.super.onBackPressed();
				interstitialAd.loadAd(adRequest);


			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialAd.loadAd(adRequest);
			}


		});
	}

	public class CategoryAdapter extends ArrayAdapter<String> {

		private final Activity activity;

		private final String[] items;

		public CategoryAdapter(Activity activity, String[] items) {

			super(activity, R.layout.custom, items);

			this.activity = activity;

			this.items = items;
		}

		/**
		 * Inflates a new row on every call and starts the slide_left animation, so a row animates
		 * each time it is bound.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			LayoutInflater layoutInflater = activity.getLayoutInflater();

			View rowView = layoutInflater.inflate(R.layout.custom, null, true);
			Animation animlefttoright = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_left);
			TextView textView = (TextView) rowView.findViewById(R.id.txtCustom);

			textView.setText(items[position]);

			rowView.startAnimation(animlefttoright);

			return rowView;

		}

	}

	@Override
	public void onBackPressed() {
		showInterstitialOrExit();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

	

		AdView adView;

		loadInterstitialAd();

		if (isNetworkAvailable()) {

			adView = (AdView) this.findViewById(R.id.adView03);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		}

		new PrepareDatabaseTask().execute();

		listView = (ListView) findViewById(R.id.lView);

		// Values 1 to 6 pick that language's category array; any other value leaves items unset.
		if (StatusCategories.language == 1) {
			items = StatusCategories.categoriesHindi;
		}
		if (StatusCategories.language == 2) {
			items = StatusCategories.categoriesGujarati;
		}
		if (StatusCategories.language == 3) {
			items = StatusCategories.categoriesEnglish;
		}

		if (StatusCategories.language == 4) {
			items = StatusCategories.categoriesMarathi;
		}
		if (StatusCategories.language == 5) {
			items = StatusCategories.categoriesBengali;
		}
		if (StatusCategories.language == 6) {
			items = StatusCategories.categoriesTamil;
		}

		CategoryAdapter adapter = new CategoryAdapter(this, items);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Example: the third row gives selectedPosition 2 and categoryId 3. CLEAR_TOP
				// reuses an existing Hindi1 in the stack and removes the activities above it.
				StatusCategories.selectedPosition=position;

				Intent intent = new Intent(ListActivity.this, Hindi1.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				StatusCategories.categoryId=position+1;

				intent.putExtra("position", position);

				startActivity(intent);

			}

		});

	}


}
