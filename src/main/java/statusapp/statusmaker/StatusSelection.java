/*
 * Shows the languages as a tappable list. A tap records the choice in a static field rather than
 * in the intent, then starts ListActivity.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Language picker. Row N sets StatusCategories.language to N + 1, the numbering that ListActivity,
 * Hindi1 and ListItem_Hindi read, and opens the category list.
 */
public class StatusSelection extends Activity {
	/**
	 * The order fixes the numbering, so moving an entry changes what each number means.
	 */
	static final String[] languages = {"Hindi", "Gujarati", "English", "Marathi", "Bengali", "Tamil"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ListView listView = (ListView) findViewById(R.id.lView);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.custom, R.id.txtCustom, languages));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Position 2, English, gives 3. The field is set before startActivity, so it
				// already holds the choice when the next screen is built.
				StatusCategories.language = position + 1;
				startActivity(new Intent(StatusSelection.this, ListActivity.class));
			}
		});
	}
}
