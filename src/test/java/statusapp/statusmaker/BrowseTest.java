/*
 * Walks the text side of the app as a user would: the language picker, each language's category
 * list, a category's statuses (Hindi1) and a single status (ListItem_Hindi) with its buttons. The
 * chosen language travels in StatusCategories.language. The category list is read only after
 * Flow.waitForDatabase, because that screen copies its database in the background. Back presses
 * are checked both by the screen finishing and by the intent each screen starts.
 */
package statusapp.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Builds the row view straight from the adapter, so no layout pass is needed; every row must
     * be a TextView.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** StatusSelection, English, then its second category, "Funny". */
    private Hindi1 openEnglishFunny() throws Exception {
        StatusSelection selection = Robolectric.setupActivity(StatusSelection.class);
        // Row 2 is English, which sets language 3.
        Flow.tap((ListView) selection.findViewById(R.id.lView), 2);
        ListActivity categories = Flow.next(ListActivity.class);
        Flow.waitForDatabase();
        Flow.tap(categories.listView, 1);
        return Flow.next(Hindi1.class);
    }

    @Test
    public void pickingALanguageListsItsCategoriesThenTheCategoryItsStatuses() throws Exception {
        StatusSelection selection = Robolectric.setupActivity(StatusSelection.class);
        ListView languages = (ListView) selection.findViewById(R.id.lView);
        // These arrays must follow the picker's order, since round i taps row i and expects
        // arrays[i].
        String[][] arrays = {StatusCategories.categoriesHindi, StatusCategories.categoriesGujarati,
                StatusCategories.categoriesEnglish, StatusCategories.categoriesMarathi,
                StatusCategories.categoriesBengali, StatusCategories.categoriesTamil};
        assertEquals(arrays.length, languages.getAdapter().getCount());
        ListActivity categories = null;
        for (int language = 0; language < arrays.length; language++) {
            // The picker stays open, so each round taps it again; the last round leaves categories
            // on the Tamil list.
            Flow.tap(languages, language);
            categories = Flow.next(ListActivity.class);
            Flow.waitForDatabase();
            assertEquals(arrays[language].length, categories.listView.getAdapter().getCount());
            assertEquals(arrays[language][0], row(categories.listView, 0));
        }

        // Row 9, the tenth Tamil category, lists two statuses.
        Flow.tap(categories.listView, 9);
        Hindi1 statuses = Flow.next(Hindi1.class);
        assertEquals(2, statuses.statusList.getAdapter().getCount());
        assertEquals("காலை வணக்கம்! இன்றைய நாள் இனிதாகட்டும்.", row(statuses.statusList, 0));

        categories.onBackPressed();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void aTappedStatusShowsAndPreviousAndNextWrapAround() throws Exception {
        Hindi1 statuses = openEnglishFunny();
        Flow.tap(statuses.statusList, 1);
        ListItem_Hindi item = Flow.next(ListItem_Hindi.class);
        String first = "My bed and I have a very serious relationship.";
        String last = "I run on coffee and good excuses.";
        // Row 1 of the two statuses is the last one.
        assertEquals(last, item.statusText.getText().toString());
        // Both buttons wrap: next from 1 goes to 0, previous from 0 goes to 1, and previous from 1
        // goes back to 0.
        item.nextButton.performClick();
        assertEquals(first, item.statusText.getText().toString());
        item.previousButton.performClick();
        assertEquals(last, item.statusText.getText().toString());
        item.previousButton.performClick();
        assertEquals(first, item.statusText.getText().toString());
    }

    @Test
    public void shareCopyAndEditActOnTheShownStatus() throws Exception {
        Flow.tap(openEnglishFunny().statusList, 0);
        ListItem_Hindi item = Flow.next(ListItem_Hindi.class);
        String status = "My bed and I have a very serious relationship.";

        item.shareButton.performClick();
        Intent chooser = shadowOf(item).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store link, a newline, then the status.
        assertEquals("https://play.google.com/store/apps/details?id=statusapp.statusmaker\n" + status,
                share.getStringExtra(Intent.EXTRA_TEXT));

        item.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(status, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status copied successfully", ShadowToast.getTextOfLatestToast());

        item.editButton.performClick();
        EffectsActivity editor = Flow.next(EffectsActivity.class);
        assertEquals(status, editor.fxAppliedText.getText().toString());
        // The editor's shayari button opens the status screen again with the same text.
        editor.findViewById(R.id.shayari).performClick();
        assertEquals(status, Flow.next(ListItem_Hindi.class).statusText.getText().toString());
    }

    @Test
    public void backReturnsFromTheStatusToTheListAndFromTheListToTheCategories() throws Exception {
        Hindi1 statuses = openEnglishFunny();
        Flow.tap(statuses.statusList, 0);
        ListItem_Hindi item = Flow.next(ListItem_Hindi.class);
        // Back here finishes the status screen and starts Hindi1 again; its two rows show it
        // returned to the same category.
        item.onBackPressed();
        assertTrue(item.isFinishing());
        Hindi1 again = Flow.next(Hindi1.class);
        assertEquals(2, again.statusList.getAdapter().getCount());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        Intent categories = shadowOf(again).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), categories.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP, any screens above an existing ListActivity are cleared
        // instead of a new one being stacked.
        assertTrue((categories.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
