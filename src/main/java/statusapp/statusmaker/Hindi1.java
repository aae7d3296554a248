/*
 * Loads the statuses of one category in one language from StatusDatabase, shows them in an
 * animated list and, on a tap, opens ListItem_Hindi for the chosen item. StatusCategories.language
 * (1 to 6) picks the query and StatusCategories.categoryId the category, and the tapped position
 * goes back into StatusCategories.statusIndex. An interstitial is loaded when the screen is
 * created. A tap shows it if it is ready, and its close handler then opens the next screen, so the
 * user reaches it either way.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Hindi1 extends Activity {
    ListView statusList;
    /**
     * This list is static and public, and each onCreate replaces it with the query for a language
     * value from 1 to 6. Any other value keeps whatever list was loaded before.
     */
    public static ArrayList<Status> statuses = new ArrayList<Status>();
    StatusDatabase statusLoader;
    /**
     * Holds one map per status, with the text under the key "status", which the adapter binds to
     * tv_liststatus.
     */
    List<HashMap<String, String>> statusItems = new ArrayList<HashMap<String, String>>();
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    /**
     * Rebuilds the rows from statuses and installs a new adapter on each call, so the list must be
     * looked up before the first call.
     */
    private void refreshList() {
        statusItems.clear();
        for (int position = 0; position < statuses.size(); ++position) {
            HashMap<String, String> curStatus = new HashMap<String, String>();
            curStatus.put("status", statuses.get(position).getText());
            statusItems.add(curStatus);
        }
        String[] from = new String[]{"status"};
        int[] to = new int[]{R.id.tv_liststatus};
        StatusAdapter adapter = new StatusAdapter(getBaseContext(), statusItems,
                R.layout.mylist, from, to);
        statusList.setAdapter(adapter);
    }

    private void openNextScreen() {
        // When the ad is ready, the next screen opens only after the ad is closed, through
        // onAdClosed. Otherwise it opens right away.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent next = new Intent(getApplicationContext(), ListItem_Hindi.class);
            startActivity(next);
        }
    }

    public class StatusAdapter extends SimpleAdapter {

        public StatusAdapter(Context context,
                             List<? extends Map<String, ?>> data, int resource, String[] from,
                             int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row text is set again from statuses by position after the adapter binds it. The
            // slide animation plays every time a row is shown, including recycled rows.
            View view = super.getView(position, convertView, parent);
            Animation animation = AnimationUtils.loadAnimation(Hindi1.this, R.anim.slide_right);
            TextView tvtext = (TextView) view.findViewById(R.id.tv_liststatus);
            tvtext.setText(statuses.get(position).getText());
            view.startAnimation(animation);
            return view;
        }

    }

    public boolean isNetworkAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connMgr != null;
        // All three checks must hold. The network info is fetched again for each check rather than
        // stored.
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr
                .getActiveNetworkInfo().isConnected());
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(Hindi1.this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                Intent next = new Intent(getApplicationContext(), ListItem_Hindi.class);
                startActivity(next);
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load is retried straight away with the same request.
                interstitialAd.loadAd(adRequest);

            }

        });
    }


    @Override
    public void onBackPressed() {
        Intent main = new Intent(getApplicationContext(), ListActivity.class);
        // CLEAR_TOP brings back an existing ListActivity in the task and closes the activities
        // above it, rather than stacking a new copy.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Hindi1.this.finish();
        startActivity(main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_main);
        // The ad starts loading before the list is built, so that it may be ready by the time the
        // user taps a row.
        loadInterstitialAd();
        if (isNetworkAvailable()) {
            AdView adView2 = (AdView) this.findViewById(R.id.adView04);
            adView2.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView2.loadAd(adRequest);
        }
        statusList = (ListView) findViewById(R.id.lv_status);
        statusLoader = new StatusDatabase(this);
        if (StatusCategories.language == 1) {
            statuses = statusLoader.getHindiStatuses(StatusCategories.categoryId);
        }
        if (StatusCategories.language == 2) {
            statuses = statusLoader.getGujaratiStatuses(StatusCategories.categoryId);
        }
        if (StatusCategories.language == 3) {
            statuses = statusLoader.getEnglishStatuses(StatusCategories.categoryId);
        }
        if (StatusCategories.language == 4) {
            statuses = statusLoader.getMarathiStatuses(StatusCategories.categoryId);
        }
        if (StatusCategories.language == 5) {
            statuses = statusLoader.getBanglaStatuses(StatusCategories.categoryId);
        }
        if (StatusCategories.language == 6) {
            statuses = statusLoader.getTamilStatuses(StatusCategories.categoryId);
        }
        refreshList();
        statusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                StatusCategories.statusIndex = position;
                openNextScreen();
            }
        });
    }
}
