/*
 * Shows Arraylist entries in a RecyclerView, each as a name and a drawable, and turns a tap into a
 * store-page link. Each item view is inflated from the item layout. Its holder wires a click
 * handler once, when the holder is created, and onBindViewHolder only sets the text and image for
 * the current position. The click handler picks a fixed package id from the holder's position at
 * tap time, for positions 0 through 7. The order of entries in the data list must therefore match
 * that mapping, and taps at any other position do nothing.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Held by reference; entries are read at bind time, and the item count is this list's size.
     */
    private ArrayList<Arraylist> dataSet;


    /**
     * Static, so it holds no reference to the adapter; the link a tap opens depends only on
     * position, not on the bound data.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.touch);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.ifRoom);

            // The listener is set once per holder, but each tap reads getPosition() when it
            // happens, so a recycled holder opens the link for the row it now shows. For example,
            // a holder first bound at position 2 and later rebound at position 5 opens the
            // position 5 link.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Each branch builds an ACTION_VIEW intent on a market: URI and starts it only
                    // if queryIntentActivities returns at least one activity that can handle it.
                    // With no handler installed, the tap is ignored rather than throwing
                    // ActivityNotFoundException.
                    if (getPosition() == 0) {

                        Uri uri = Uri.parse("market://details?id=com.welrevik.DisneyPrincessPhotoframe");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 1) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.frozenphotoframe");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 2) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.arielphotoframe");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 3) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.beautyAndTheBeastPhotoFrame");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 4) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.MickeyMousePhotoFrame");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 5) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.minionsphotoframe");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 6) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.tomandjerryphotoframe");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                    if (getPosition() == 7) {
                        Uri uri = Uri.parse("market://details?id=com.welrevik.WinnieThePoohPhotoFrame");

                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        if (v.getContext().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                            v.getContext().startActivity(rateAppIntent);
                        }
                    }

                }
            });
        }
    }

    /**
     * Stores the given list without copying it, so later changes to it show up on the next bind or
     * count once the adapter is notified.
     */
    public CustomAdapter(ArrayList<Arraylist> data) {
        this.dataSet = data;
    }


    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        ImageView imageView = holder.imageViewIcon;

        textViewName.setText(dataSet.get(listPosition).getName());
        // getImage() is used as a drawable resource id, not as a URL or bitmap.
        imageView.setImageResource(dataSet.get(listPosition).getImage());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
