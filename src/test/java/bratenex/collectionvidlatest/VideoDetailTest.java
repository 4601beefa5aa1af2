/*
 * Drives the video screen opened from the grid: playback, the like toggle, saving through
 * DownloadManager, sharing the saved file through the FileProvider, the download-complete
 * receivers it registers, and the separate player screen. openFirstVideo stores the tapped video's
 * name in name, from which later checks build the expected file name and toasts. The stub server
 * serves the clip from its media folder, so a served copy with that folder empty makes downloads
 * fail; the host announces a download's end, so save and share finish within the tap.
 */
package bratenex.collectionvidlatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import bratenex.collectionvidlatest.AllActivityFiles.PlayingVideoFile;
import bratenex.collectionvidlatest.AllActivityFiles.ShowFullDisplay;

public class VideoDetailTest extends AppTestCase {
    /**
     * Set by openFirstVideo; read afterwards for file names and toast texts.
     */
    private String name;

    /**
     * Opens the first video of the grid, whose name it keeps.
     */
    private ShowFullDisplay openFirstVideo() throws Exception {
        host.start().tap("Start").tap("Status Videos");
        assertTrue(host.waitFor(() -> ((RecyclerView) host.find("recycler5")).getAdapter() != null));
        // The first textdji found is the first video's name, read before the tap leaves the grid.
        name = ((TextView) host.find("textdji")).getText().toString();
        host.tap("recycler5:0");
        return (ShowFullDisplay) host.top();
    }

    @Test
    public void videoPlaysAndLikeTogglesBetweenNAndNPlusOne() throws Exception {
        ShowFullDisplay screen = openFirstVideo();
        String uri = screen.getIntent().getStringExtra("uri");
        // The stub server runs on a local port that changes, so only the URL's start and end are
        // checked.
        assertTrue(uri.startsWith("http://127.0.0.1:") && uri.endsWith("/media/clip.mp4"));
        assertEquals(uri, ((JzvdStd) host.find("viewPlayer")).jzDataSource.getCurrentUrl());
        // Likes start at "0" and show as the number joined to "Likes" with no space.
        assertEquals("0Likes", ((TextView) host.find("likes")).getText().toString());

        host.tap("imgLike");
        assertEquals("1Likes", ((TextView) host.find("likes")).getText().toString());
        // The first tap adds one and shows the filled icon.
        assertEquals(R.drawable.like_fill, shadowOf(((ImageView) host.find("imgLike")).getDrawable()).getCreatedFromResId());
        host.tap("imgLike");
        // A second tap takes the like back, so the count moves between n and n+1 rather than
        // climbing.
        assertEquals("0Likes", ((TextView) host.find("likes")).getText().toString());
        assertEquals(R.drawable.like_unfill, shadowOf(((ImageView) host.find("imgLike")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closingTheInterstitialOpensTheTappedVideo() throws Exception {
        host.start().tap("Start").tap("Status Videos");
        assertTrue(host.waitFor(() -> ((RecyclerView) host.find("recycler5")).getAdapter() != null));
        RecyclerView grid = (RecyclerView) host.find("recycler5");
        // A loaded interstitial that closes as soon as it is shown, so the video opens within the
        // tap.
        ReflectionHelpers.setField(grid.getAdapter(), "interstitialAd", new LoadedInterstitial(grid.getContext()));
        host.row(grid, 0);
        // Row 3 (a multiple of 3) shows the interstitial first; the video opens when it closes.
        String tapped = ((TextView) host.row(grid, 3).findViewById(R.id.textdji)).getText().toString();
        // Row 3 is a multiple of 3, so the interstitial is shown before the video opens.
        host.tap("recycler5:3");
        assertEquals(tapped, host.top().getIntent().getStringExtra("name"));
    }

    @Test
    public void saveDownloadsIntoTheAppFolderAndTellsWhenDone() throws Exception {
        ShowFullDisplay screen = openFirstVideo();
        int before = host.outside.size();
        host.tap("Save");
        // The save is the first request enqueued with the download service.
        DownloadManager.Request request = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(screen.getIntent().getStringExtra("uri"), shadowOf(request).getUri().toString());
        // The destination is Allvidvideostatus/<name>.mp4, the folder the saved-videos page lists.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Allvidvideostatus/" + name + ".mp4"));
        // The host announced the download's end: a plain save only says so.
        assertEquals(name + " Download Complete", ShadowToast.getTextOfLatestToast());
        // A plain save sends no intent out of the app.
        assertEquals(before, host.outside.size());
    }

    @Test
    public void failedDownloadIsToldSoAndNotShared() throws Exception {
        // Share downloads first; with no clip to serve, the download fails.
        serve(); // with an empty media folder
        openFirstVideo();
        int before = host.outside.size();
        host.tap("Share");
        assertEquals(name + " Download Failed", ShadowToast.getTextOfLatestToast());
        // A failed download shares nothing.
        assertEquals(before, host.outside.size());
    }

    @Test
    public void shareSharesTheSavedFileThroughTheFileProvider() throws Exception {
        openFirstVideo();
        host.tap("Share");
        // The share is wrapped in a chooser whose EXTRA_INTENT is the send itself.
        Intent send = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme());
        assertEquals("bratenex.collectionvidlatest.provider", file.getAuthority());
        assertEquals(name + ".mp4", file.getLastPathSegment());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadsAreAnsweredOnlyByTheirOwnOpenScreen() throws Exception {
        ShowFullDisplay screen = openFirstVideo();
        int before = host.outside.size();
        // Another app's download ends: nothing is shared or said.
        for (BroadcastReceiver receiver : downloadReceivers()) {
            // Download id 99 was not enqueued by this screen, so each receiver must ignore it.
            receiver.onReceive(screen, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        }
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(before, host.outside.size());
        // Save, then share before the save is done: the share's file alone is shared, once.
        host.click(host.find("cardDownload"));
        // Save is clicked and share tapped straight after; only the share's file may go out, once.
        host.tap("cardShare");
        assertEquals(before + 1, host.outside.size());

        host.tap("BACK");
        // Leaving the screen must unregister every receiver it registered.
        assertEquals(0, downloadReceivers().size());
    }

    private static List<BroadcastReceiver> downloadReceivers() {
        List<BroadcastReceiver> receivers = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The screen's receivers are classes nested in ShowFullDisplay, found by their
            // enclosing class.
            if (wrapper.broadcastReceiver.getClass().getEnclosingClass() == ShowFullDisplay.class) {
                receivers.add(wrapper.broadcastReceiver);
            }
        }
        return receivers;
    }

    @Test
    public void playerScreenSetsUpItsVideoAndReleasesItWhenClosed() throws Exception {
        host.start();
        // Built with no intent extras, so the URL checked is the one the screen falls back to.
        ActivityController<PlayingVideoFile> screen = Robolectric.buildActivity(PlayingVideoFile.class).setup();
        JzvdStd player = screen.get().findViewById(R.id.viewPlayer);
        assertEquals("http://videos.example/lovevideo/rom1.mp4", player.jzDataSource.getCurrentUrl());
        player.startVideo();
        screen.pause().stop().destroy();
        // Destroying the screen must release the started player, leaving no current Jzvd.
        assertNull(Jzvd.CURRENT_JZVD);
    }
}
