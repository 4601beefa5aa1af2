/*
 * Drives the status-video browser: a strip of categories above a grid holding the selected
 * category's videos, loaded from the stub server's categories.json and videos.json, with
 * pull-to-refresh and a second pager page of saved videos. The strip is gridview1, whose first
 * child holds one view per category with a text and an image_view that is visible only on the
 * selected one; video rows name the video in textdji, ad rows have none. serve() swaps the served
 * JSON to narrow the data to one category or to make a request fail.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bratenex.collectionvidlatest.AllActivityFiles.StatePagerAdapterFrgament;
import bratenex.collectionvidlatest.FragmentFiles.FragmentDownloadFile;

public class VideoBrowserTest extends AppTestCase {

    private void openBrowser() throws Exception {
        host.start().tap("Start").tap("Status Videos");
        // The videos arrive by a request, so the test waits until the grid has an adapter before
        // reading it.
        assertTrue(host.waitFor(() -> ((RecyclerView) host.find("recycler5")).getAdapter() != null));
    }

    /**
     * The category names of the strip in its order; with marked, only the marked ones.
     */
    private List<String> strip(boolean marked) {
        ViewGroup row = (ViewGroup) ((ViewGroup) host.find("gridview1")).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // A category counts as marked when its image_view is visible.
            if (!marked || row.getChildAt(i).findViewById(R.id.image_view).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText().toString());
            }
        }
        return names;
    }

    /**
     * The names of the videos in the grid, read row by row.
     */
    private List<String> grid() throws Exception {
        RecyclerView grid = (RecyclerView) host.find("recycler5");
        List<String> names = new ArrayList<>();
        for (int row = 0; row < grid.getAdapter().getItemCount(); row++) {
            TextView name = host.row(grid, row).findViewById(R.id.textdji);
            // Ad rows lack textdji and are skipped, so only video names are collected.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void stripMarksTheCategoryWhoseVideosFillTheGrid() throws Exception {
        openBrowser();
        assertEquals(3, strip(false).size());
        String marked = strip(true).get(0);
        // The default data has three categories, exactly one of them marked.
        assertEquals(1, strip(true).size());
        // Video names are the category name, a space and a number, e.g. "Love 1", so the first
        // grid name shows which category filled it.
        assertTrue(grid().get(0).startsWith(marked + " "));

        // Picks any unmarked category: index 1 when the first one is marked, else index 0.
        int other = strip(false).get(0).equals(marked) ? 1 : 0;
        String name = strip(false).get(other);
        host.tap("gridview1:" + other);
        assertEquals(Arrays.asList(name), strip(true));
        // Tapping marks the new category at once, but its videos come with the answer, so the grid
        // is waited on.
        assertTrue(host.waitFor(() -> ((TextView) host.find("textdji")).getText().toString().startsWith(name + " ")));
    }

    @Test
    public void thirteenVideosShowWithAdRowsAtSixAndTwelve() throws Exception {
        serve("categories.json", "{\"userdata\":[{\"category_id\":\"1\",\"category_name\":\"Love\",\"imgurl\":\"\"}]}");
        openBrowser();
        RecyclerView grid = (RecyclerView) host.find("recycler5");
        // 13 videos plus 2 ad rows of view type 2 make 15 rows: rows 0-5 hold videos 1-6, row 6 an
        // ad, rows 7-11 videos 7-11, row 12 an ad, rows 13-14 videos 12-13.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemViewType(6));
        assertEquals(2, grid.getAdapter().getItemViewType(12));
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            expected.add("Love " + i);
        }
        assertEquals(expected, grid());
    }

    @Test
    public void pullReloadsAndStopsTheSpinner() throws Exception {
        openBrowser();
        // The data changes after opening, so only the pull can bring Friendship.
        serve("categories.json", "{\"userdata\":[{\"category_id\":\"2\",\"category_name\":\"Friendship\",\"imgurl\":\"\"}]}");
        host.tap("PULL:swipeRefreshLayout");
        assertEquals(Arrays.asList("Friendship"), strip(false));
        assertTrue(host.waitFor(() -> ((TextView) host.find("textdji")).getText().toString().equals("Friendship 1")));
        // After a successful reload the refresh spinner must be stopped.
        assertFalse(((SwipeRefreshLayout) host.find("swipeRefreshLayout")).isRefreshing());
    }

    @Test
    public void failedRequestsLeaveNothingSpinning() throws Exception {
        // serve() with no files copies the data into a fresh folder, so files can be deleted there
        // without touching the shared data.
        serve();
        assertTrue(new File(server.data, "videos.json").delete());
        host.start().tap("Start").tap("Status Videos");
        // With videos.json gone, the failed request must still close the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(server.data, "categories.json").delete());
        host.tap("PULL:swipeRefreshLayout");
        // With categories.json gone too, a failed pull must still stop the refresh spinner.
        assertFalse(((SwipeRefreshLayout) host.find("swipeRefreshLayout")).isRefreshing());
    }

    @Test
    public void listsEmptiedForAReloadShowEmptyUntilItsAnswer() throws Exception {
        serve("categories.json", "{\"userdata\":[{\"category_id\":\"1\",\"category_name\":\"Love\",\"imgurl\":\"\"}]}");
        openBrowser();
        RecyclerView grid = (RecyclerView) host.find("recycler5");
        ViewGroup strip = (ViewGroup) host.find("gridview1");
        // The tap sends the request; the grid scrolls before its answer.
        host.click(host.row(strip, 0));
        grid.scrollBy(0, 3000);
        // Scrolling while the answer is pending must still end with the full 15 rows.
        assertTrue(host.waitFor(() -> grid.getAdapter().getItemCount() == 15));
        // A pull: no stale category is left to tap before its answer.
        host.pull("swipeRefreshLayout");
        // Right after the pull the strip is empty, before the categories answer comes back.
        assertEquals(0, ((ViewGroup) strip.getChildAt(0)).getChildCount());
    }

    @Test
    public void emptyCategoryListHidesTheStrip() throws Exception {
        serve("categories.json", "{\"userdata\":[]}");
        host.start().tap("Start").tap("Status Videos");
        ViewPager pager = (ViewPager) host.find("viewPager");
        // An empty userdata array hides the strip entirely.
        assertEquals(View.GONE, pager.findViewById(R.id.gridview1).getVisibility());
    }

    @Test
    public void titleOfSecondPageOpensTheSavedVideos() throws Exception {
        openBrowser();
        host.tap("Saved");
        ViewPager pager = (ViewPager) host.find("viewPager");
        assertEquals(1, pager.getCurrentItem());
        // Tapping the Saved title moves the pager to page 1, which holds FragmentDownloadFile.
        assertTrue(((StatePagerAdapterFrgament) pager.getAdapter()).getRegisteredFragment(1) instanceof FragmentDownloadFile);
    }
}
