/*
 * Shows a horizontal strip of video categories fetched from the server and, below it, a two-column
 * grid of the videos in the category flagged as selected. onCreateView builds the lists and views,
 * then calls functionCall, which reloads the categories and, on success, hands the flagged
 * category's id to videoCallFunction. A pull-to-refresh repeats that same path, while tapping a
 * strip item moves the flag to it and calls videoCallFunction directly. The category and video
 * lists are fields shared by the network callbacks, the adapters and the click handler, so
 * onCreateView must create them before any request starts.
 */
package bratenex.collectionvidlatest.FragmentFiles;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bratenex.collectionvidlatest.AdsNewFiles.model.SwagStatusClient;
import bratenex.collectionvidlatest.AllActivityFiles.ItemOfSetDecorate;
import bratenex.collectionvidlatest.ExternalViews.ListViewHoriDirection;
import bratenex.collectionvidlatest.FileForAdapter.LayoutGridAdapter;
import bratenex.collectionvidlatest.FileForAdapter.LayoutHomeAdapter;
import bratenex.collectionvidlatest.ModelClasses.CategoryClassModelFile;
import bratenex.collectionvidlatest.ModelClasses.ModelClassFull;
import bratenex.collectionvidlatest.R;

public class FragmentCategoryFile extends Fragment
{
    AsyncHttpClient asyncHttpClient;
    ListViewHoriDirection viewHoriDirection;
    LayoutGridAdapter gridAdapter;
    /**
     * classModelFiles backs the strip and is indexed by the click handler; once categories load,
     * classModelFiles2 refers to the same list object, so both names always see one order.
     */
    ArrayList<CategoryClassModelFile>classModelFiles,classModelFiles2;

    /**
     * Null until the first video response with entries, which is why the clearing step in
     * videoCallFunction checks it before notifying.
     */
    private LayoutHomeAdapter layoutHomeAdapter;

    private RecyclerView recyclerview;
    /**
     * One list reused for every category: it is cleared at the start of each video request and
     * handed to each new LayoutHomeAdapter, so clearing it empties the visible grid at once.
     */
    private ArrayList<ModelClassFull> modelClassFulls;
    PullRefreshLayout refreshLayout;
    /**
     * Holds the dialog of the most recent video request, or null when building it threw, which is
     * why both dismiss calls check for null.
     */
    KProgressHUD kProgressHUD;
    public void functionCall()
    {
        // Both lists are emptied before the request so a repeated call does not append to old
        // categories, and the strip told so.
        classModelFiles.clear();
        classModelFiles2.clear();
        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();

        // The base address is read from the system property named by
        // SwagStatusClient.SERVER_SETTING, falling back to the literal default when the property
        // is unset; no query parameters are sent.
        asyncHttpClient.get(System.getProperty(SwagStatusClient.SERVER_SETTING, "https://statusapp.example/") + "api/vid_category.php", null, new JsonHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
            }

            // The pull-to-refresh indicator is not stopped here on success; it is stopped when the
            // video request started below finishes.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                try {
                    // A missing "userdata" key throws JSONException into the catch below, leaving
                    // the strip empty because both lists were cleared before the request.
                    JSONArray jsonArray = response.getJSONArray("userdata");
                    // With no categories the strip is hidden and no video request is made, so the
                    // grid keeps whatever it last showed.
                    if (jsonArray.length()==0)
                    {
                        viewHoriDirection.setVisibility(View.GONE);
                    }
                    else {
                        viewHoriDirection.setVisibility(View.VISIBLE);
                        for (int d = 0; d < jsonArray.length(); d++) {
                            String category_id = jsonArray.getJSONObject(d).getString("category_id");
                            String category_name = jsonArray.getJSONObject(d).getString("category_name");
                            String imgurl = jsonArray.getJSONObject(d).getString("imgurl");

                            CategoryClassModelFile classModel = new CategoryClassModelFile();
                            classModel.setCategory_id(category_id);
                            classModel.setCategory_name(category_name);
                            classModel.setImgurl(imgurl);
                            // Only the first category in server order gets the flag, so exactly
                            // one entry is flagged before any shuffling.
                            if (d==0)
                            {
                                classModel.setBoolSelected(true);
                            }
                            else {
                                classModel.setBoolSelected(false);
                            }
                            classModelFiles.add(classModel);
                            // Assigning rather than copying makes classModelFiles2 the same list
                            // as classModelFiles, and the shuffle runs after every add, so the
                            // final order is random; the click handler's positions still match the
                            // strip because the adapter gets this same list.
                            classModelFiles2 = classModelFiles;
                            Collections.shuffle(classModelFiles2);
                        }
                            // Loads the videos of the flagged category, wherever the shuffle put it.
                            for (CategoryClassModelFile category : classModelFiles2)
                                if (category.isBoolSelected()) videoCallFunction(category.getCategory_id());
                            // A new adapter is built for every load; a malformed entry jumps to
                            // the catch before this point, so no new adapter is attached for that
                            // response.
                            gridAdapter = new LayoutGridAdapter(getActivity(), classModelFiles2);
                            viewHoriDirection.setAdapter(gridAdapter);
                        }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            // No videos are asked for after a failure, so a pull ends here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The category id is sent as "category_id". The shared video list is cleared
     * before the response arrives, and the grid told so.
     */
    public void videoCallFunction(String categoryId)
    {
        Log.e("Postion",categoryId);
        modelClassFulls.clear();
        if (layoutHomeAdapter != null) layoutHomeAdapter.notifyDataSetChanged();
            RequestParams params = new RequestParams();
            params.put("category_id", categoryId);
            asyncHttpClient.get(System.getProperty(SwagStatusClient.SERVER_SETTING, "https://www.statusapp.example/") + "api/swag_vidcategory.php",params, new JsonHttpResponseHandler()
            {
                @Override
                public void onStart()
                {
                    super.onStart();
                    // Any failure while building the progress dialog is swallowed, so the request
                    // still proceeds without one.
                    try {
                        kProgressHUD = KProgressHUD.create(getContext())
                                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setMaxProgress(100)
                                .show();
                    }
                    catch (Exception exception){kProgressHUD = null;}
                }

                @Override
                public void onFinish()
                {
                    // Runs after a failure too, which would otherwise leave the screen blocked.
                    refreshLayout.setRefreshing(false);
                    if (kProgressHUD != null) kProgressHUD.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    // Stopping the indicator and dialog before parsing means they close even when
                    // the JSON turns out to be malformed.
                    refreshLayout.setRefreshing(false);
                    if (kProgressHUD != null) kProgressHUD.dismiss();
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty "data" array hides the grid; the shared list was already
                        // cleared when the request began, so nothing from the previous category
                        // remains.
                        if (jsonArray.length()==0)
                        {
                            recyclerview.setVisibility(View.GONE);
                        }
                        else
                            {
                            recyclerview.setVisibility(View.VISIBLE);
                            // Each entry must carry "videoname", "url" and "WallpaperImage"; a
                            // missing key throws, and entries added before it stay in the shared
                            // list without a new adapter being set.
                            for (int d = 0; d < jsonArray.length(); d++)
                            {
                                String videoname = jsonArray.getJSONObject(d).getString("videoname");
                                String url = jsonArray.getJSONObject(d).getString("url");
                                String WallpaperImage = jsonArray.getJSONObject(d).getString("WallpaperImage");

                                ModelClassFull modelClass = new ModelClassFull();
                                modelClass.setImage(WallpaperImage);
                                modelClass.setVideo(url);
                                modelClass.setName(videoname);
                                modelClassFulls.add(modelClass);
                                Log.e("Name",videoname);
                            }
                            // The new adapter wraps the shared list itself, so the next
                            // videoCallFunction empties it through modelClassFulls.
                            layoutHomeAdapter = new LayoutHomeAdapter(getContext(), getActivity(), modelClassFulls);
                            recyclerview.setAdapter(layoutHomeAdapter);
                            layoutHomeAdapter.notifyDataSetChanged();
                        }
                    }
                    catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.main_list_fragment, container, false);
        asyncHttpClient = new AsyncHttpClient();
        // These lists must exist before functionCall runs at the end of this method, because it
        // clears them as its first step.
        classModelFiles = new ArrayList<>();
        classModelFiles2 = new ArrayList<>();
        viewHoriDirection = view.findViewById(R.id.gridview1);


        modelClassFulls = new ArrayList<>();
        recyclerview = view.findViewById(R.id.recycler5);
        // Two columns per row for the video grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(mLayoutManager);


        ItemOfSetDecorate decoration = new ItemOfSetDecorate(getContext(), R.dimen.bottom_navigation_elevation);
        recyclerview.addItemDecoration(decoration);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull runs the full reload: categories first, then the videos of whichever category
        // ends up flagged, so the selection resets to the newly flagged one.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                functionCall();
            }
        });
        functionCall();

        // Positions index classModelFiles, which is the very list the strip's adapter shows, so a
        // tap maps to the item seen.
        viewHoriDirection.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Log.e("BOOL","" +classModelFiles.get(position).isBoolSelected());
                Log.e("position", "" + classModelFiles.get(position).getCategory_id());
                // Tapping the already flagged item skips the loop but still reloads its videos
                // below. Example: with A, B, C shown and B flagged, tapping C at position 2 clears
                // A and B, flags C, then loads C's videos.
                if (classModelFiles.get(position).isBoolSelected()==false)
                {
                    for (int s=0;s<classModelFiles.size();s++)
                    {
                        // Matching is by id, ignoring case, so any entry whose id equals the
                        // tapped one is left unchanged rather than cleared; all other entries lose
                        // the flag.
                        if ((classModelFiles.get(position).getCategory_id().equalsIgnoreCase(classModelFiles.get(s).getCategory_id())))
                        {
                            classModelFiles.get(position).setBoolSelected(true);
                        }
                        else
                            {
                            classModelFiles.get(s).setBoolSelected(false);
                        }
                    }
                }
                // Redraws the strip so the highlight follows the new flag before the videos
                // arrive.
                gridAdapter.notifyDataSetChanged();
                videoCallFunction(classModelFiles.get(position).getCategory_id());
            }
        });
        return view;
    }

}
