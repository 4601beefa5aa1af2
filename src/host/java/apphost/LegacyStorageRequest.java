// Host part: lets Android's own DownloadManager.Request code choose the download folder. Robolectric's
// shadow refuses any folder but the standard ones at API 29 and above, while Android gives an app
// that targets 28 legacy storage, where any folder of the external storage root is allowed.
package apphost;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.DownloadManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        return reflector(RequestReflector.class, request).setDestinationInExternalPublicDir(dirType, subPath);
    }

    @ForType(DownloadManager.Request.class)
    interface RequestReflector {
        @Direct
        DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath);
    }
}
