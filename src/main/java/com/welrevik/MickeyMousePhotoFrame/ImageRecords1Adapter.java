/*
 * Backs a list view with ImageRecord items, each row showing the image at the record's url with a
 * hidden direction label. getView reuses or inflates a row, loads the image with Picasso and sets
 * a click handler on the row's layout. That handler opens GreetingEditActivity with the url and
 * direction as extras, then finishes the hosting activity. swapImageRecords replaces the whole
 * content. The context passed to the constructor is cast to Activity on click, so it must be an
 * Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageRecords1Adapter extends ArrayAdapter<ImageRecord> {
    Context mcontext;
    private ImageLoader mImageLoader;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * A NullPointerException while building the image loader is caught and reported as a toast,
     * which leaves mImageLoader null.
     */
    public ImageRecords1Adapter(Context context) {
        super(context, R.layout.image_list_item_one);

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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_list_item_one, parent, false);
        }

        sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        final TextView txtdire = (TextView) convertView.findViewById(R.id.txtdirection);
        // The direction text is set on the label, but the label stays invisible, so it keeps its
        // layout space without showing.
        txtdire.setVisibility(View.INVISIBLE);
        RelativeLayout greetlayout = (RelativeLayout) convertView.findViewById(R.id.greetlayout);
        final ImageRecord imageRecord = getItem(position);
        if (imageRecord != null) {
            try {
                // The loading drawable shows until the download completes, and noFade() swaps in
                // the image without the default fade animation.
                Picasso.with(mcontext).load(imageRecord.getUrl()).placeholder(R.drawable.loading).noFade().into(imageView);

                txtdire.setText(imageRecord.getDirection());


                // The handler captures this row's record, so each call gives a recycled view a
                // fresh handler for the record now at its position.
                greetlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("URL", imageRecord.getUrl());
                        String imgurl = imageRecord.getUrl();
                        String greetDirection = imageRecord.getDirection();

                        Intent i = new Intent(mcontext.getApplicationContext(), GreetingEditActivity.class);
                        i.putExtra("IMAGE_URL", imgurl);
                        i.putExtra("DIRECTION", greetDirection);
                        // CLEAR_TOP removes activities above an existing GreetingEditActivity in
                        // the task, and NEW_TASK allows the start to come from outside an
                        // activity's own task.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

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
     * Clears the adapter, adds each record in order, then signals a change explicitly. An empty
     * list leaves the adapter empty, and a null list throws on iteration.
     */
    public void swapImageRecords(List<ImageRecord> objects) {
        clear();
        for (ImageRecord imageRecord : objects) {
            add(imageRecord);
        }
        notifyDataSetChanged();
    }
}
