/*
 * Starts a fresh host for each Robolectric test at R.string.frames_host, the same address the app
 * requests from. It also offers a polling wait, since the host and Volley answer on their own
 * threads.
 */
package com.welrevik.MickeyMousePhotoFrame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import frameshost.FramesHost;

/**
 * Runs the frames host's stand-in at the app's host address for each test.
 */
public abstract class HostTestBase {
    Application app;
    String base;
    FramesHost host;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = app.getString(R.string.frames_host);
        // Started before each test and stopped after it, so the next test can bind the same port
        // again.
        host = FramesHost.start(base);
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /**
     * Runs the main looper and the clock until done holds, for up to five seconds; the clock lets
     * delayed messages, such as Picasso's batched results, come due.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs 100 rounds of 50 ms of looper time and 50 ms of real sleep. The sleep gives the
        // real threads of Volley and the host time to work, which advancing looper time alone does
        // not.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
