/*
 * onCreate sets up the layout and gives the ViewPager an adapter over the activity's fragment
 * manager. The adapter builds each page and its title from the page's position.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bratenex.collectionvidlatest.FragmentFiles.FragmentCategoryFile;
import bratenex.collectionvidlatest.FragmentFiles.FragmentDownloadFile;
import bratenex.collectionvidlatest.R;

/**
 * The status video browser: the categories and their videos on the first page, the saved videos
 * on the second. The tab strip's titles switch pages.
 */
public class ApplicationMainFile extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_main_file);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    static class PagesAdapter extends StatePagerAdapterFrgament {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gives a new FragmentCategoryFile. Any other position, which getCount limits
         * to 1, gives a new FragmentDownloadFile. A fresh fragment is built on each call.
         */
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new FragmentCategoryFile() : new FragmentDownloadFile();
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Titles follow the same split as getItem: page 0 is Status Videos and page 1 is Saved.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Status Videos" : "Saved";
        }
    }
}
