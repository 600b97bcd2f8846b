/*
 * Checks that GreetingEditActivity shows the direction it was started with and fetches the chosen
 * image from the host. It also checks that the screen lists the host's three frames and that
 * tapping the first row starts the screen again for the red frame, with both flags set, and
 * finishes the current one.
 */
package com.welrevik.MickeyMousePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreetingEditActivityTest extends HostTestBase {

    @Test
    public void showsChosenFrameAndChoosesAnother() throws Exception {
        // The host records paths without the query string, so the wait below still matches
        // frame_blue.png.
        Intent chosen = new Intent(app, GreetingEditActivity.class)
                .putExtra("IMAGE_URL", base + "frame_blue.png?chosen")
                .putExtra("DIRECTION", "Write in the middle");
        GreetingEditActivity activity = Robolectric.buildActivity(GreetingEditActivity.class, chosen).setup().get();
        assertEquals("Write in the middle",
                ((TextView) activity.findViewById(R.id.greetDirection)).getText().toString());
        // The query keeps Picasso from answering out of the memory cache of earlier tests.
        waitFor(() -> host.requested.contains("frame_blue.png"));

        final ListView frames = activity.findViewById(R.id.frameList);
        // A count of 3 means the listing arrived; child views exist only after layout, and the
        // click below needs one.
        waitFor(() -> frames.getCount() == 3 && frames.getChildCount() > 0);
        assertEquals("Red frame", ((ImageRecord) frames.getItemAtPosition(0)).getTitle());

        frames.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "frame_red.png", started.getStringExtra("IMAGE_URL"));
        assertEquals("Write at the top", started.getStringExtra("DIRECTION"));
        // The whole flag word is compared, so any further flag on the started intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(activity.isFinishing());
    }
}
