/*
 * Builds the main screen from the host's "frames" and "apps" listings, both fetched on the shared
 * Volley queue through askHost, and from a fixed store list in resources. Both requests start in
 * onCreate and fill their views only when the answers arrive, so the views start empty and stay
 * empty after a failure, which shows a toast. The connectivity receiver lives as long as the
 * activity, and taps on app rows come back through onItemClick.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the frames host's frames in a grid, its apps, and the store list.
 */
public class MainActivity extends Activity implements AppAdapter.OnItemClickListener {

    // In the order of R.array.store_names.
    private static final int[] STORE_ICONS = {R.drawable.store_princess, R.drawable.store_frozen,
            R.drawable.store_ariel, R.drawable.store_beauty, R.drawable.store_mickey,
            R.drawable.store_minions, R.drawable.store_tomandjerry, R.drawable.store_winnie};

    private final CheckConnectivity checkConnectivity = new CheckConnectivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // onDestroy unregisters this same field; without that, the receiver would leak with the
        // activity.
        registerReceiver(checkConnectivity, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Declared final so the anonymous listener below can reach it when the answer comes.
        final ImageRecordsAdapter framesAdapter = new ImageRecordsAdapter(this);
        ((GridView) findViewById(R.id.gridFrames)).setAdapter(framesAdapter);
        loadFrames(this, new Response.Listener<List<ImageRecord>>() {
            @Override
            public void onResponse(List<ImageRecord> records) {
                framesAdapter.swapImageRecords(records);
            }
        });

        String[] names = getResources().getStringArray(R.array.store_names);
        ArrayList<Arraylist> store = new ArrayList<>();
        // STORE_ICONS is indexed by each name's position, so store_names must hold no more than
        // its eight entries or this throws ArrayIndexOutOfBoundsException; icons past the last
        // name are ignored.
        for (int i = 0; i < names.length; i++) {
            store.add(new Arraylist(names[i], STORE_ICONS[i]));
        }
        RecyclerView storeList = (RecyclerView) findViewById(R.id.storeList);
        storeList.setLayoutManager(new GridLayoutManager(this, 4));
        storeList.setAdapter(new CustomAdapter(store));

        final RecyclerView appList = (RecyclerView) findViewById(R.id.appList);
        appList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set only once the listing arrives, so until then the list has no adapter
        // and shows no rows.
        askHost(this, "apps", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<AppObject> apps = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject app = response.optJSONObject(i);
                    // optString gives an empty string for a missing field instead of throwing, so
                    // an entry without icon_name still becomes a row.
                    apps.add(new AppObject(app.optString("app_name"), app.optString("package_name"),
                            app.optString("icon_name")));
                }
                appList.setAdapter(new AppAdapter(apps, MainActivity.this));
            }
        });
    }

    /**
     * Asks the frames host for its frame listing and hands its frames to the listener; the main
     * screen and GreetingEditActivity both fill their lists from it.
     */
    static void loadFrames(Context context, final Response.Listener<List<ImageRecord>> listener) {
        askHost(context, "frames", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<ImageRecord> records = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject frame = response.optJSONObject(i);
                    records.add(new ImageRecord(frame.optString("url"), frame.optString("title"),
                            frame.optString("direction")));
                }
                // Called once, and only on success, with the records in the host's order; an empty
                // listing gives an empty list.
                listener.onResponse(records);
            }
        });
    }

    /**
     * Asks the frames host for one of its listings; when the host can't be reached, a toast says so.
     */
    private static void askHost(final Context context, String listing, Response.Listener<JSONArray> listener) {
        // The listing name is appended to frames_host with no separator, so frames_host must end
        // in a slash for "frames" or "apps" to become the last path segment.
        ApplicationController.getInstance().getRequestQueue().add(new JsonArrayRequest(
                context.getString(R.string.frames_host) + listing, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure gives this same toast, and the success listener is not called: no
                // network, a timeout, an HTTP error status, or a body that is not a JSON array.
                Toast.makeText(context.getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * Opens the app's store page if an installed app handles market: links.
     */
    @Override
    public void onItemClick(AppObject item) {
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + item.getPackage_name()));
        // The check avoids the ActivityNotFoundException that startActivity throws when nothing
        // handles market: links; in that case the tap does nothing.
        if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
            startActivity(rateAppIntent);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(checkConnectivity);
        super.onDestroy();
    }
}
