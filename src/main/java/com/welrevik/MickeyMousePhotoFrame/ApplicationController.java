/*
 * Hands every screen one lazily built Volley queue through a static handle to the running
 * Application. getInstance gives null until onCreate has run, and askHost calls it without a
 * check, so this class must be the app's Application.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: it keeps the running instance and the one Volley queue that the screens
 * and adapters share.
 */
public class ApplicationController extends Application {
    private static ApplicationController sInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static synchronized ApplicationController getInstance() {
        return sInstance;
    }

    /**
     * Makes the queue on first use.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The application context keeps this long-lived queue from holding on to an activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }
}
