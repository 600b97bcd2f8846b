/*
 * Drives MainActivity against the host's fixed listing of three frames and two apps. It checks
 * what the grid, app list and store list show, the toasts for a failed request and for
 * connectivity changes, and where taps lead. Store pages open only after addMarketHandler has
 * registered an activity for market: links, and the tests compare runs with and without it.
 */
package com.welrevik.MickeyMousePhotoFrame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HostTestBase {

    MainActivity launchWithFrames() throws InterruptedException {
        // Also shows that the package's launch intent resolves to MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final GridView grid = activity.findViewById(R.id.gridFrames);
        final RecyclerView apps = activity.findViewById(R.id.appList);
        // 3 and 2 match the host's three frames and two apps; waiting for child views means both
        // lists are laid out, which row() needs.
        waitFor(() -> grid.getChildCount() == 3 && apps.getChildCount() == 2);
        return activity;
    }

    void addMarketHandler() {
        // Without this activity, nothing resolves market: links and onItemClick starts nothing.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The filter matches ACTION_VIEW intents with market: data, which is the intent
        // onItemClick builds.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    static View row(MainActivity activity, int list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers wait first, as launchWithFrames does.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String startedStorePage(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start,
        // and null means there was none.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void mainScreenListsHostFramesAppsAndStore() throws Exception {
        MainActivity activity = launchWithFrames();
        GridView grid = activity.findViewById(R.id.gridFrames);
        // Position 1 is the host's second entry; its url carries the base because the host
        // prefixes every .png value with it.
        assertEquals("Green frame", ((ImageRecord) grid.getItemAtPosition(1)).getTitle());
        assertEquals(base + "frame_green.png", ((ImageRecord) grid.getItemAtPosition(1)).getUrl());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.image1)).getDrawable());

        View app = row(activity, R.id.appList, 1);
        assertEquals("Sea Frames", ((TextView) app.findViewById(R.id.txtApp)).getText().toString());
        assertEquals("com.example.seaframes", ((TextView) app.findViewById(R.id.txtPackage)).getText().toString());
        assertEquals(base + "icon_sea.png", ((TextView) app.findViewById(R.id.txtIcon)).getText().toString());
        final ImageView icon = app.findViewById(R.id.appImg);
        // The icon image arrives after its row, hence its own wait.
        waitFor(() -> icon.getDrawable() != null);

        // Eight matches STORE_ICONS, and position 7 is the last store entry.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.storeList)).getAdapter().getItemCount());
        View store = row(activity, R.id.storeList, 7);
        assertEquals("WinnieThePoohPhotoFrame", ((TextView) store.findViewById(R.id.touch)).getText().toString());
        assertNotNull(((ImageView) store.findViewById(R.id.ifRoom)).getDrawable());
    }

    @Test
    public void hostDownKeepsScreenUpWithToast() throws Exception {
        // Stopped before launch, so both requests fail and show the same toast.
        host.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // No frames arrived, yet the activity stays open.
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridFrames)).getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapOnFrameStartsGreetingEditAndFinishes() throws Exception {
        MainActivity activity = launchWithFrames();
        GridView grid = activity.findViewById(R.id.gridFrames);
        // The click goes to the greetlayout view inside the cell, not to the cell itself.
        grid.getChildAt(1).findViewById(R.id.greetlayout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "frame_green.png", started.getStringExtra("IMAGE_URL"));
        assertEquals("Write at the bottom", started.getStringExtra("DIRECTION"));
        // Starting the greeting screen also finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeEntriesOpenTheirStorePages() throws Exception {
        addMarketHandler();
        MainActivity activity = launchWithFrames();
        // Store entries 0 and 7 open the pages of the first and last store names.
        row(activity, R.id.storeList, 0).performClick();
        assertEquals("market://details?id=com.welrevik.DisneyPrincessPhotoframe", startedStorePage(activity));
        row(activity, R.id.storeList, 7).performClick();
        assertEquals("market://details?id=com.welrevik.WinnieThePoohPhotoFrame", startedStorePage(activity));
    }

    @Test
    public void withoutMarketHandlerTapsStartNothing() throws Exception {
        MainActivity activity = launchWithFrames();
        // Neither the store entry nor the app row starts anything when no activity handles market:
        // links.
        row(activity, R.id.storeList, 0).performClick();
        row(activity, R.id.appList, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hostAppRowOpensItsStorePage() throws Exception {
        addMarketHandler();
        MainActivity activity = launchWithFrames();
        // Row 0 is the host's first app, Sun Frames.
        row(activity, R.id.appList, 0).performClick();
        assertEquals("market://details?id=com.example.sunframes", startedStorePage(activity));
    }

    @Test
    public void connectivityChangesShowToasts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // EXTRA_NO_CONNECTIVITY set to true reports the network as lost; the broadcast below,
        // without it, reports it as connected.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // idle runs the main looper, where the registered receiver gets the broadcast.
        shadowOf(getMainLooper()).idle();
        assertEquals("Internet Connection Lost", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("Internet Connected", ShadowToast.getTextOfLatestToast());
    }
}
