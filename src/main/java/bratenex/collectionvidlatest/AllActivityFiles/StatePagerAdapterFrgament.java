/*
 * Keeps a lookup of the fragments the pager currently holds. instantiateItem records each fragment
 * by position and destroyItem removes it, so getRegisteredFragment returns the live fragment, or
 * null once that page is destroyed. Subclasses still supply the pages and the count.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class StatePagerAdapterFrgament extends FragmentStatePagerAdapter {
    private SparseArray<Fragment> fragRegister = new SparseArray<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass tears the page down, so a stale fragment is never
        // returned.
        fragRegister.remove(position);
        super.destroyItem(container, position, object);
    }

    public StatePagerAdapterFrgament(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragRegister.put(position, fragment);
        return fragment;
    }

    public Fragment getRegisteredFragment(int position){
        return fragRegister.get(position);
    }
}
