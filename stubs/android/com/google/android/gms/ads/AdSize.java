// Stand-in for AdMob's AdSize (the AdMob SDK is not served here): the standard banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
