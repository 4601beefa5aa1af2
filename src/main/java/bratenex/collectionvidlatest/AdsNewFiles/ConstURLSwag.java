/*
 * Static settings that MyApplication overwrites from the server; isadd picks which interstitial
 * network loads.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

public class ConstURLSwag {
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static Boolean isshow = true;

    public static String isadd = "";

}
