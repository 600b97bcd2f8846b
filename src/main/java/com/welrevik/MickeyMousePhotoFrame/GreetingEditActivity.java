/*
 * Shows a chosen frame from the two extras its starter puts in the intent, with Picasso drawing
 * the loading image until the frame arrives. It also fills a list of the host's frames through
 * MainActivity.loadFrames, so the user can choose another.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the frame chosen by IMAGE_URL with its DIRECTION, and the host's frames to choose another.
 */
public class GreetingEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_edit);

        Picasso.with(this).load(getIntent().getStringExtra("IMAGE_URL")).placeholder(R.drawable.loading)
                .into((ImageView) findViewById(R.id.greetImage));
        ((TextView) findViewById(R.id.greetDirection)).setText(getIntent().getStringExtra("DIRECTION"));

        final ImageRecords1Adapter framesAdapter = new ImageRecords1Adapter(this);
        ((ListView) findViewById(R.id.frameList)).setAdapter(framesAdapter);
        // The list stays empty until the host answers; if the request fails, loadFrames never
        // calls back and askHost's toast shows instead.
        MainActivity.loadFrames(this, new Response.Listener<List<ImageRecord>>() {
            @Override
            public void onResponse(List<ImageRecord> records) {
                framesAdapter.swapImageRecords(records);
            }
        });
    }
}
