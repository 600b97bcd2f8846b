/*
 * Unlike a launcher, which leaves the app running, this runs the looper for about two seconds,
 * prints the listed frames, app rows and store rows, and stops the host.
 */
package frameshost;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.welrevik.MickeyMousePhotoFrame.ImageRecord;
import com.welrevik.MickeyMousePhotoFrame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Stand-in for the phone's launcher, with Robolectric as the host: starts the frames host's
 * stand-in, launches the app's launcher activity, prints what its main screen lists, and ends.
 * Run it with: mvn -q test -Dtest=LaunchMainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivity {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FramesHost host = FramesHost.start(app.getString(R.string.frames_host));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("Main screen: " + activity.getClass().getSimpleName());
        GridView grid = activity.findViewById(R.id.gridFrames);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("  frame: " + ((ImageRecord) grid.getItemAtPosition(i)).getTitle());
        }
        print(activity.findViewById(R.id.appList), R.id.txtApp, "app");
        print(activity.findViewById(R.id.storeList), R.id.touch, "store");
        host.stop();
    }

    private static void print(RecyclerView list, int textId, String what) {
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + what + ": " + ((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
    }
}
