/*
 * Starts the Audience Network SDK with a listener that logs the SDK's init message. The
 * isInitialized check skips the init when the SDK already reports itself as initialized.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkFile implements AudienceNetworkAds.InitListener {
  public static void initialize(Context context) {
    if (!AudienceNetworkAds.isInitialized(context)) {
      AudienceNetworkAds.buildInitSettings(context)
          .withInitListener(new AudienceNetworkFile())
          .initialize();
    }
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    Log.d("FBAudienceNetwork", result.getMessage());
  }
}
