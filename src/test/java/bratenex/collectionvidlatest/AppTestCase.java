package bratenex.collectionvidlatest;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import apphost.AppHost;
import bratenex.collectionvidlatest.AdsNewFiles.AdMobManagerFile;
import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.FbAdManager;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import stubserver.StubServer;

/**
 * Each test starts the app afresh through the host, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestCase {
    static final File DATA = new File("stubs/server/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final AppHost host = new AppHost();
    protected StubServer server;

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps the app's static fields from test to test; a new process starts them
        // as written.
        for (Field field : AppDetailFiles.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(null, "");
            }
        }
        ConstURLSwag.isadd = "";
        ConstURLSwag.isshow = true;
        FbAdManager.FbInterstial = null;
        AdMobManagerFile.mInterstitialAd = null;
        TemplateFacebook.manager = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = StubServer.start();
        server.data = DATA;
    }

    /**
     * Serves the stub's own data with the given files (name, text, name, text...) in their place.
     */
    protected void serve(String... files) throws IOException {
        File dir = folder.newFolder();
        for (File file : DATA.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes(UTF_8));
        }
        server.data = dir;
    }

    /**
     * A Facebook interstitial that has loaded, in place of one that never loads here; show()
     * closes it at once.
     */
    static class LoadedInterstitial extends InterstitialAd {
        private InterstitialAdListener listener;

        LoadedInterstitial(Context context) {
            super(context, "loaded");
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd() {
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public boolean show() {
            listener.onInterstitialDismissed(this);
            return true;
        }

        boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /**
     * ads.json holding only this app's served entry, under another package name and isadd when
     * given, and without the key to drop.
     */
    protected static String ads(String packageName, String isadd, String drop) throws Exception {
        JSONArray all = new JSONObject(new String(Files.readAllBytes(new File(DATA, "ads.json").toPath()), UTF_8)).getJSONArray("array");
        JSONObject entry = null;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("PackageName").equals("bratenex.collectionvidlatest")) {
                entry = all.getJSONObject(i);
            }
        }
        entry.put("PackageName", packageName).put("isadd", isadd);
        entry.remove(drop);
        return new JSONObject().put("array", new JSONArray().put(entry)).toString();
    }
}
