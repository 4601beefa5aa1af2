package bratenex.collectionvidlatest.AllActivityFiles;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a grid the same spacing on each side, taken from a dimension resource.
 */
public class ItemOfSetDecorate extends RecyclerView.ItemDecoration {
    private int spacing;

    public ItemOfSetDecorate(Context context, int dimenRes) {
        spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
