/*
 * Holds process-wide ad settings in mutable static fields and offers a connectivity check.
 * MyApplication copies server values into the ad unit strings, and FbAdManager reads fb_inter1
 * when it builds its interstitial. That read sees a server value only if it runs after the
 * response has been parsed.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import bratenex.collectionvidlatest.ModelClasses.ModelClassFull;

public class AppDetailFiles {

    public static ArrayList<AppModelPojo> appModelPojos = new ArrayList<>();
    public static ArrayList<String> Appicon = new ArrayList<>();
    public static ArrayList<String> Applink = new ArrayList<>();
    public static ArrayList<String> Appname = new ArrayList<>();
    public static ArrayList<String> status = new ArrayList<>();

    /**
     * Each id starts as an empty string rather than null, so readers see "" until the server
     * response overwrites it. If parsing stops at a missing key, fields written before that key
     * keep their new values and the rest keep their old ones.
     */
    public static String fb_inter1 = "", fb_inter2 = "", fb_inter3 = "", fb_inter4 = "", fb_inter5 = "", fb_inter6 = "", fb_inter7 = "",
            fb_native1 = "", fb_native2 = "", fb_native3 = "", fb_native4 = "",
            fb_nativebanner1 = "",
            fb_nativebanner2 = "", fb_banner1 = "", fb_banner2 = "", fb_banner3 = "", ad_banner1 = "", ad_banner2 = "", ad_banner3 = "",
            ad_inter1 = "", ad_native1 = "", ad_native3 = "", ad_appid = "", banner_icon = "",
            Appbannerpackage = "",
            bannerfull_icon = "", Appbannerfullpackage = "";

    public static ArrayList<ModelClassFull> modelClassFulls;


    /**
     * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
     * state. A missing service, a null array or no connected entry all give false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
