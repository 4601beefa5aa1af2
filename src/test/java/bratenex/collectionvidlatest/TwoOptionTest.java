/*
 * Drives the choice screen between quotes and status videos: where each choice leads, the back
 * press that asks before leaving, the native ad slot and the release of its two interstitials. The
 * native ad follows isadd from ads.json: the default data asks Facebook for one, an "admob" entry
 * places a UnifiedNativeAdView into ad_native.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import bratenex.collectionvidlatest.AdsNewFiles.AdExitApp;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import bratenex.collectionvidlatest.AdsNewFiles.ThankyouPage;
import bratenex.collectionvidlatest.AllActivityFiles.ApplicationMainFile;
import bratenex.collectionvidlatest.AllActivityFiles.TwoOptionPage;
import bratenex.collectionvidlatest.QuotesFiles.QuotesActivity;

public class TwoOptionTest extends AppTestCase {

    @Test
    public void eachChoiceOpensItsScreen() throws Exception {
        host.start().tap("Start");
        // isadd "facebook": the Facebook native ad is asked for, the AdMob slot stays empty.
        assertNotNull(TemplateFacebook.manager);
        // On the Facebook path nothing is added to the AdMob slot.
        assertEquals(0, ((ViewGroup) host.find("ad_native")).getChildCount());
        host.tap("Quotes");
        assertTrue(host.top() instanceof QuotesActivity);
        // BACK returns to the choice screen before the second choice is tapped.
        host.tap("BACK").tap("Status Videos");
        assertTrue(host.top() instanceof ApplicationMainFile);
    }

    @Test
    public void backAsksToLeaveAndNoStays() throws Exception {
        host.start().tap("Start").tap("BACK");
        // Back opens the exit screen instead of closing the app.
        assertTrue(host.top() instanceof AdExitApp);
        host.tap("No");
        assertTrue(host.top() instanceof TwoOptionPage);
    }

    @Test
    public void yesThanksAndClosesAfterThreeSeconds() throws Exception {
        host.start().tap("Start").tap("BACK");
        host.click(host.find("Yes"));
        // The thank-you screen opens after Yes, though not always within the click, so the test
        // waits for it.
        assertTrue(host.waitFor(() -> host.top() instanceof ThankyouPage));
        // The closing (which ends the process) is the last task, due 3 s after the screen opened;
        // it is not run.
        long due = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // The last task's time less the current time is its delay; e.g. 40 ms passed since
        // scheduling gives 2960, so a delay of 3000 ms scheduled at the screen's opening lands in
        // (2900, 3000].
        assertTrue(due > 2900 && due <= 3000);
    }

    @Test
    public void closedChoiceScreenDestroysBothInterstitials() throws Exception {
        host.start();
        // The settings are loaded by host.start() first; the screen is then built on its own so
        // its lifecycle can be driven step by step.
        ActivityController<TwoOptionPage> screen = Robolectric.buildActivity(TwoOptionPage.class).setup();
        LoadedInterstitial quotes = new LoadedInterstitial(screen.get()), videos = new LoadedInterstitial(screen.get());
        ReflectionHelpers.setField(screen.get(), "interstitialAd", quotes);
        // interstitialAd is the quotes interstitial and interstitialAd2 the videos one; both are
        // swapped for ones that record destroy().
        ReflectionHelpers.setField(screen.get(), "interstitialAd2", videos);
        screen.pause().stop().destroy();
        // Destroying the screen must destroy both interstitials, not only the first.
        assertTrue(quotes.destroyed && videos.destroyed);
    }

    @Test
    public void admobNativeAdLandsInItsSlot() throws Exception {
        serve("ads.json", ads("bratenex.collectionvidlatest", "admob", null));
        host.start().tap("Start");
        ViewGroup admob = (ViewGroup) host.find("ad_native");
        assertTrue(admob.getChildAt(0) instanceof UnifiedNativeAdView);
        // On the AdMob path no Facebook native ad manager is made.
        assertEquals(null, TemplateFacebook.manager);
    }
}
