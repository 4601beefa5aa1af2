/*
 * Drives the app's start, which fetches ads.json from the stub server, copies this package's entry
 * into AppDetailFiles' static fields and picks the interstitial network from isadd, while the
 * splash moves on to the first screen in every case. The ads() helper changes the served entry's
 * package name and isadd and can drop one key; an empty data folder makes the request fail. The
 * static fields are reset before each test, so "" means nothing was copied.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bratenex.collectionvidlatest.AdsNewFiles.AdFirstAppData;
import bratenex.collectionvidlatest.AdsNewFiles.AdMobManagerFile;
import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.FbAdManager;
import bratenex.collectionvidlatest.AllActivityFiles.AppSplashScreen;
import bratenex.collectionvidlatest.AllActivityFiles.TwoOptionPage;

public class StartTest extends AppTestCase {

    @Test
    public void startTakesServedSettingsAndLeadsOnFromSplash() throws Exception {
        host.start();
        // These ids are the values held in the served data's entry for this package.
        assertEquals("FB_INTER_1", AppDetailFiles.fb_inter1);
        assertEquals("FB_NATIVEBANNER_2", AppDetailFiles.fb_nativebanner2);
        assertEquals("ADMOB_BANNER_3", AppDetailFiles.ad_banner3);
        assertEquals("ADMOB_APP", AppDetailFiles.ad_appid);
        // isadd "facebook" builds the Facebook interstitial and leaves the AdMob one null.
        assertEquals("facebook", ConstURLSwag.isadd);
        assertTrue(ConstURLSwag.isshow);
        assertNotNull(FbAdManager.FbInterstial);
        assertNull(AdMobManagerFile.mInterstitialAd);
        // No ad loads here, so the splash closes its spinner and opens the first screen itself.
        assertTrue(host.top() instanceof AdFirstAppData);
        assertTrue(!AppSplashScreen.pd.isShowing());

        host.tap("Start");
        assertTrue(host.top() instanceof TwoOptionPage);
    }

    @Test
    public void admobSettingsBuildTheAdMobInterstitial() throws Exception {
        // The mixed-case "AdMob" is enough to take the AdMob path.
        serve("ads.json", ads("bratenex.collectionvidlatest", "AdMob", null));
        host.start();
        assertEquals("ADMOB_INTER_1", AppDetailFiles.ad_inter1);
        assertNotNull(AdMobManagerFile.mInterstitialAd);
        assertNull(FbAdManager.FbInterstial);
        assertTrue(host.top() instanceof AdFirstAppData);
    }

    @Test
    public void missingKeyStopsCopyingAndBuildsNoInterstitial() throws Exception {
        serve("ads.json", ads("bratenex.collectionvidlatest", "facebook", "fbbanner1"));
        host.start();
        // Copying goes key by key in order: fb_native4 is copied before the missing fbbanner1
        // stops it, so that field and every later one, isadd included, stay "".
        assertEquals("FB_NATIVE_4", AppDetailFiles.fb_native4);
        assertEquals("", AppDetailFiles.fb_banner1);
        assertEquals("", AppDetailFiles.ad_inter1);
        assertEquals("", ConstURLSwag.isadd);
        // Even with isadd left "", this failed path builds no interstitial.
        assertNull(FbAdManager.FbInterstial);
        assertTrue(host.top() instanceof AdFirstAppData);
    }

    @Test
    public void failedSettingsRequestBuildsNoInterstitialAndSplashGoesOn() throws Exception {
        // An empty folder has no ads.json, so the settings request fails.
        server.data = folder.newFolder();
        host.start();
        assertEquals("", AppDetailFiles.fb_inter1);
        assertNull(FbAdManager.FbInterstial);
        assertNull(AdMobManagerFile.mInterstitialAd);
        assertTrue(host.top() instanceof AdFirstAppData);
    }

    @Test
    public void entryOfAnotherPackageChangesNothing() throws Exception {
        // An entry for another package matches nothing, so no field is copied.
        serve("ads.json", ads("some.other.app", "admob", null));
        host.start();
        assertEquals("", AppDetailFiles.fb_inter1);
        assertEquals("", ConstURLSwag.isadd);
        // The empty isadd still takes the Facebook path, with the empty id.
        assertNotNull(FbAdManager.FbInterstial);
        assertNull(AdMobManagerFile.mInterstitialAd);
    }
}
