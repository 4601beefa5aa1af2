/*
 * Drives the saved-videos page of the video browser, which lists the files in an Allvidvideostatus
 * folder under external storage. Files are made with chosen modification times so the order can be
 * checked. Each tile is read as its label plus the file name at the end of the Uri held in the
 * adapter's galleryModels list, so both the numbering and the file behind each tile are checked.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bratenex.collectionvidlatest.ModelClasses.GalleryModel;

public class SavedVideosTest extends AppTestCase {
    /**
     * The folder the page lists; one test makes it beforehand, another checks that the page makes
     * it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Allvidvideostatus");

    private File save(String name, long modified) throws Exception {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        // Times are milliseconds since the epoch; a larger value is a newer file.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * Each tile's label and the name of the file it shows.
     */
    private List<String> tiles() throws Exception {
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView label = host.row(list, i).findViewById(R.id.name);
            List<GalleryModel> files = ReflectionHelpers.getField(list.getAdapter(), "galleryModels");
            // Labels count from 1 in list order, whatever number the file name holds, e.g. "Saved
            // Stories: 1 Motivation 2.mp4".
            tiles.add(label.getText() + " " + files.get(i).getUri().getLastPathSegment());
        }
        return tiles;
    }

    @Test
    public void savedFilesShowNewestFirstAndASwipeRereadsThem() throws Exception {
        assertTrue(folder.mkdirs());
        save("Love 1.mp4", 1_000_000_000_000L);
        save("Motivation 2.mp4", 1_500_000_000_000L);
        host.start().tap("Start").tap("Status Videos").tap("Saved");
        // Motivation at 1.5e12 ms is newer than Love at 1.0e12 ms, so it comes first and takes
        // label 1.
        assertEquals(List.of("Saved Stories: 1 Motivation 2.mp4", "Saved Stories: 2 Love 1.mp4"), tiles());

        save("Friendship 3.mp4", 1_700_000_000_000L);
        // The pull rereads the folder: Friendship at 1.7e12 ms goes to the top and the labels are
        // numbered again.
        host.tap("PULL:swipeRecyclerView");
        assertEquals(List.of("Saved Stories: 1 Friendship 3.mp4", "Saved Stories: 2 Motivation 2.mp4",
                "Saved Stories: 3 Love 1.mp4"), tiles());
    }

    @Test
    public void leavingRightAfterAPullSaysNothing() throws Exception {
        host.start().tap("Start").tap("Status Videos").tap("Saved");
        host.pull("swipeRecyclerView");
        host.tap("BACK");
        host.settle(2000);
        // Leaving at once after a pull and then letting 2000 ms pass must raise no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutTheFolderItIsMadeAndNothingListed() throws Exception {
        host.start().tap("Start").tap("Status Videos").tap("Saved");
        // With no folder at the start, opening the page creates it and lists nothing.
        assertTrue(folder.isDirectory());
        assertEquals(0, ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount());
    }
}
