/*
 * Backs a list view with ImageRecord rows, each holding an image, a hidden direction label and a
 * progress bar. getView fills the row, loads the image and updates the "GREETINGS" entry in the
 * private MyPrefs file. That entry is first reset to "No Greeting" and then overwritten with the
 * direction of the record being bound. After scrolling, the stored value is therefore the
 * direction of the most recently bound row, not of a tapped one. Clicking a row's layout opens
 * GreetingEditActivity with url and direction extras and finishes the hosting Activity, and
 * swapImageRecords replaces the contents.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageRecordsAdapter extends ArrayAdapter<ImageRecord> {
    Context mcontext;
    private ImageLoader mImageLoader;
    /**
     * Holds the last value read back from "GREETINGS". At that moment it is always "No Greeting",
     * because it is read right after that value is committed.
     */
    String greetings;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String MyPREFERENCES = "MyPrefs";

    public ImageRecordsAdapter(Context context) {
        super(context, R.layout.image_list_item);

        mcontext = context;

        try {

            mImageLoader = new ImageLoader(ApplicationController.getInstance().getRequestQueue(),
                    new BitmapLruCache());
        } catch (NullPointerException e) {
            Toast.makeText(mcontext.getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_list_item, parent, false);
        }

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        final TextView txtdire = (TextView) convertView.findViewById(R.id.txtdirection);
        final ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        txtdire.setVisibility(View.INVISIBLE);
        LinearLayout greetlayout = (LinearLayout) convertView.findViewById(R.id.greetlayout);
        final ImageRecord imageRecord = getItem(position);


        // commit() writes synchronously, and it runs twice for each row bound with a record: once
        // before the null check and once after.
        sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Resetting first means a null record leaves "No Greeting" stored.
        editor.putString("GREETINGS", "No Greeting");
        editor.commit();
        if (imageRecord != null) {
            try {

                greetings = sharedpreferences.getString("GREETINGS", null);

                Picasso.with(mcontext).load(imageRecord.getUrl()).placeholder(R.drawable.loading).noFade().into(imageView);

                txtdire.setText(imageRecord.getDirection());

                // For example, binding rows 0, 1 and 2 in that order leaves the direction of row 2
                // as the stored value.
                editor.putString("GREETINGS", imageRecord.getDirection());
                editor.commit();


                // The intent's component is built from the application context, but the activity
                // is started through the stored context, which must be an Activity for the
                // finish() cast to succeed.
                greetlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("URL", imageRecord.getUrl());
                        String imgurl = imageRecord.getUrl();
                        String greetDirection = imageRecord.getDirection();

                        Intent i = new Intent(mcontext.getApplicationContext(), GreetingEditActivity.class);
                        i.putExtra("IMAGE_URL", imgurl);
                        i.putExtra("DIRECTION", greetDirection);
                        mcontext.startActivity(i);
                        //finish current activity
                        ((Activity) mcontext).finish();

                    }
                });
            } catch (OutOfMemoryError e) {

                e.printStackTrace();

                Picasso.with(mcontext).load(R.mipmap.ic_launcher).into(imageView);
            }

        }

        return convertView;
    }

    /**
     * Clears the adapter, adds each record in order, then signals a change explicitly. A null list
     * throws on iteration.
     */
    public void swapImageRecords(List<ImageRecord> objects) {
        clear();
        for (ImageRecord imageRecord : objects) {
            add(imageRecord);
        }
        notifyDataSetChanged();
    }
}
