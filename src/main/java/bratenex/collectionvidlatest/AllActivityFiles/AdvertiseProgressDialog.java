/*
 * Builds the whole dialog in its constructor: a window with no title and a transparent background,
 * whose only content is an ImageView turning about its own centre.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A dialog that turns the given drawable as a spinner while the app waits for an ad.
 */
public class AdvertiseProgressDialog extends Dialog {

    public AdvertiseProgressDialog(Context context, int drawableRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches leave it up, so whoever shows it must call dismiss.
        setCancelable(false);

        ImageView spinner = new ImageView(context);
        spinner.setImageResource(drawableRes);
        // The pivot sits at half the view's own width and height, so the drawable spins in place.
        // It turns 0 to 360 degrees every 1000 ms, repeated without end.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        spinner.setAnimation(rotation);
        setContentView(spinner);
    }
}
