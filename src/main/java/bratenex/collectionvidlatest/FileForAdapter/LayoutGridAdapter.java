/*
 * Adapts a list of category entries to grid cells, each showing the entry's circular picture, its
 * name and a selection mark that appears only when the entry reports itself selected.
 */
package bratenex.collectionvidlatest.FileForAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import bratenex.collectionvidlatest.ModelClasses.CategoryClassModelFile;
import bratenex.collectionvidlatest.R;

public class LayoutGridAdapter extends BaseAdapter {
    ArrayList<CategoryClassModelFile> classModelFiles;
    private Context myAppCntxt;

    public LayoutGridAdapter(Context myAppCntxt, ArrayList<CategoryClassModelFile> classModelFiles) {
        this.myAppCntxt = myAppCntxt;
        this.classModelFiles = classModelFiles;
    }

    /**
     * Reuses convertView when the grid offers one, so only the first cells are inflated; the three
     * child views are looked up again on every call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) myAppCntxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {
            grid = layoutInflater.inflate(R.layout.topbar_item_design, null);
        } else {
            grid = convertView;
        }
        final TextView textView = grid.findViewById(R.id.text);
        CircleImageView imageView = grid.findViewById(R.id.picture);
        final ImageView imgselect = grid.findViewById(R.id.image_view);
        // Both branches are needed: a recycled cell may still show the mark left by the entry it
        // held before.
        if (classModelFiles.get(position).isBoolSelected()) {
            imgselect.setVisibility(View.VISIBLE);
        } else {
            imgselect.setVisibility(View.GONE);
        }
        // Pictures are requested at 200 by 200 pixels with no fade, so a reused cell swaps its
        // image without animating.
        Glide.with(myAppCntxt).load(classModelFiles.get(position).getImgurl()).override(200, 200).dontAnimate().into(imageView);
        textView.setText(classModelFiles.get(position).getCategory_name());

        return grid;
    }

    /**
     * One cell per entry; an empty list gives an empty grid.
     */
    @Override
    public int getCount() {
        return classModelFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
