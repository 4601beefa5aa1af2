/*
 * Lists the files saved under a folder named "Allvidvideostatus" at the external storage root,
 * newest first, in a two-column grid. onCreateView inflates the layout, compontInitial looks up
 * the views and wires pull-to-refresh, and setUpRecyclerView scans the folder through getData and
 * installs a fresh adapter. A pull repeats that scan, and getExternalDirectoryPath creates the
 * folder whenever it is absent.
 */
package bratenex.collectionvidlatest.FragmentFiles;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import bratenex.collectionvidlatest.FileForAdapter.AppGalleryAdapter;
import bratenex.collectionvidlatest.ModelClasses.GalleryModel;
import bratenex.collectionvidlatest.R;

public class FragmentDownloadFile extends Fragment {
    private AppGalleryAdapter appGalleryAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Kept as a field because compontInitial looks up views in it, so it must be assigned before
     * that call, as onCreateView does.
     */
    View view;
    private RecyclerView recyclerView;
    private File[] files;

    private void compontInitial() {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.swipeRecyclerView);
        // A pull rescans the folder synchronously, then keeps the spinner showing for a fixed two
        // seconds before hiding it and confirming with a toast.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                setUpRecyclerView();

                // The Handler binds to the looper of the thread running onRefresh, the main thread
                // for this UI callback, so the delayed code may touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        // The screen may have been left in the meantime, and then says nothing.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Refreshed!", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Each call installs a new layout manager and a new adapter over a freshly scanned list
     * instead of updating the old ones.
     */
    private void setUpRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        appGalleryAdapter = new AppGalleryAdapter(getContext(), getData());
        recyclerView.setAdapter(appGalleryAdapter);
        appGalleryAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.videosave_file, container, false);

        compontInitial();
        setUpRecyclerView();
        return view;
    }

    /**
     * mkdir creates only this one level; the returned path ends with a separator, so callers can
     * append a file name directly.
     */
    public static String getExternalDirectoryPath(Activity activity) {
        String s = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(s + File.separator + "Allvidvideostatus");

        if (!file.exists()) {
            file.mkdir();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(file.getAbsolutePath());
        sb.append(File.separator);
        Log.e("data", sb.toString());
        return sb.toString();
    }

    private ArrayList<GalleryModel> getData() {
        final ArrayList<GalleryModel> tempList = new ArrayList<>();
        String ExternalStorageDirectoryPath = getExternalDirectoryPath(getActivity());

        File targetDirector = new File(ExternalStorageDirectoryPath);
        // listFiles returns null when the path is not a readable directory; Arrays.sort then
        // throws, the catch below takes it, and an empty list is returned.
        File[] files1 = targetDirector.listFiles();
        Log.e("filepath", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Allvidvideostatus/");
        try {
            // newest files first
            Arrays.sort(files1, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Files modified later come first; equal times return 0 and keep their listed
                    // order, since Arrays.sort on objects is stable.
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    }
                    if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
            int i = 0;
            while (i < files1.length) {
                File f = files1[i];
                GalleryModel galleryModel = new GalleryModel();
                // Labels number files from 1 in sorted order, so the newest file is always "Saved
                // Stories: 1" and every label shifts when a new file is saved.
                galleryModel.setName("Saved Stories: " + (i + 1));
                galleryModel.setFilename(f.getName());
                galleryModel.setUri(Uri.fromFile(f));
                galleryModel.setPath(files1[i].getAbsolutePath());
                tempList.add(galleryModel);
                Log.e("filepath1", tempList.size() + "");
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempList;
    }
}
