/*
 * Drives the quotes screen reached from the choice screen: the list filled from a bundled SQLite
 * database, the interstitial that can come before a tapped quote opens, and the copy-and-share
 * screen a quote opens in. Each test starts the app through the host and taps Start, then Quotes;
 * the tap tests put a loaded interstitial into the list adapter's interstitialAd field so the
 * quote opens within the tap.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import bratenex.collectionvidlatest.QuotesFiles.QuotesCopyShare;

public class QuotesTest extends AppTestCase {
    /**
     * Row 7 of the list holds the seventh quote (shown index 6), because banner row 5 shifts every
     * later quote down by one row.
     */
    static final String SEVENTH = "Your pace is yours; do not borrow anyone else's clock.";

    @Test
    public void listShowsEveryBundledQuoteOnceWithBannersAtFiveAndEleven() throws Exception {
        host.start().tap("Start").tap("Quotes");
        // The database must be a file in the app's database folder by the time the list is open.
        assertTrue(host.top().getDatabasePath("sss.sqlite").isFile());
        RecyclerView list = (RecyclerView) host.find("recyclerview");
        // 16 rows are 14 quotes plus 2 banner rows.
        assertEquals(16, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int row = 0; row < 16; row++) {
            TextView text = host.row(list, row).findViewById(R.id.textview1);
            // Banner rows have no textview1, so a null lookup marks a banner; exactly rows 5 and
            // 11 must be banners.
            assertEquals(row == 5 || row == 11, text == null);
            if (text != null) {
                shown.add(text.getText().toString());
            }
        }
        assertEquals(14, shown.size());
        // The set keeps one copy of each text, so an equal size means no quote appears twice.
        assertEquals(14, new java.util.HashSet<>(shown).size());
        assertEquals("Small steps every morning still carry you a long way.", shown.get(0));
        assertEquals(SEVENTH, shown.get(6));
    }

    @Test
    public void closingTheInterstitialOpensTheTappedQuote() throws Exception {
        host.start().tap("Start").tap("Quotes");
        RecyclerView list = (RecyclerView) host.find("recyclerview");
        // LoadedInterstitial reports itself loaded and calls the dismiss listener from show(), so
        // the open that waits for the ad's close runs inside the tap.
        ReflectionHelpers.setField(list.getAdapter(), "interstitialAd", new LoadedInterstitial(list.getContext()));
        host.row(list, 13);
        // Row 6 (a multiple of 3) shows the interstitial first; the quote opens when it closes.
        host.tap("recyclerview:6");
        // The id extra is the tapped row's position as text; row 6 holds shown quote 5, as banner
        // row 5 sits before it.
        assertEquals("6", host.top().getIntent().getStringExtra("id"));
        assertEquals("Laugh often, mostly at yourself.", host.top().getIntent().getStringExtra("key"));
    }

    @Test
    public void tappedQuoteOpensToCopyAndShare() throws Exception {
        host.start().tap("Start").tap("Quotes").tap("recyclerview:7");
        QuotesCopyShare screen = (QuotesCopyShare) host.top();
        assertEquals("7", screen.getIntent().getStringExtra("id"));
        // The screen shows the quote passed to it, not one it looks up again.
        assertEquals(SEVENTH, ((TextView) host.find("tv")).getText().toString());

        host.tap("Copy");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SEVENTH, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the text on the clipboard as its first item and confirms with this toast.
        assertEquals("Copy Text", ShadowToast.getTextOfLatestToast());

        host.tap("Share");
        // host.outside records intents that leave the app; the share is the last one, wrapped in a
        // chooser.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SEVENTH, send.getStringExtra(Intent.EXTRA_TEXT));
        // The chooser goes outside the app, so the quote screen stays on top.
        assertTrue(host.top() instanceof QuotesCopyShare);
    }
}
