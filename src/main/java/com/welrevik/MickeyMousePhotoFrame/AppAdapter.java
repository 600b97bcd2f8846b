/*
 * Feeds a list of AppObject entries into a RecyclerView, with one inflated recycle_row per entry.
 * onCreateViewHolder inflates a row, and MyViewHolder caches its three text views and its image.
 * onBindViewHolder looks up the entry at the position, fills those views and attaches a click
 * handler that passes the entry to the OnItemClickListener given at construction. The adapter
 * keeps the list reference it is handed, so the item count follows whatever that list holds when
 * the RecyclerView asks.
 */
package com.welrevik.MickeyMousePhotoFrame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyViewHolder> {

    private static final String TAG = AppAdapter.class.getSimpleName();
    private final OnItemClickListener listener;
    private ArrayList<AppObject> appObjectArrayList = new ArrayList<>();
    Class<MainActivity> activity = MainActivity.class;

    /**
     * The size is logged before the list is stored, so a null list throws here rather than later
     * in getItemCount.
     */
    public AppAdapter(ArrayList<AppObject> appObjectArrayList, OnItemClickListener listener) {
        this.listener = listener;
        Log.d(TAG, "AppAdapter: " + appObjectArrayList.size());
        this.appObjectArrayList = appObjectArrayList;

    }

    /**
     * Callback through which a tapped row reports the AppObject bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(AppObject item);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AppObject appObject = appObjectArrayList.get(position);
        // The click handler is attached again on every bind, so a recycled row reports the entry
        // it currently shows, not the one it first held.
        holder.bind(appObject, listener);
        Context context = holder.appImg.getContext();
        Log.d(TAG, "onBindViewHolder: " + appObject.getApp_name());
        holder.txtIconName.setText(appObject.getIcon_name());
        holder.txtPackageName.setText(appObject.getPackage_name());
        holder.txtAppName.setText(appObject.getApp_name());
        // The icon name value serves both as visible text above and as the load address for the
        // image; fit() resizes the result to the ImageView's measured bounds.
        Picasso.with(context).load(appObject.getIcon_name()).fit().into(holder.appImg);
    }

    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPackageName, txtIconName;
        ImageView appImg;

        /**
         * Looks up the row's child views once, so later binds reuse them without searching again.
         */
        public MyViewHolder(View view) {
            super(view);
            txtAppName = (TextView) view.findViewById(R.id.txtApp);
            txtPackageName = (TextView) view.findViewById(R.id.txtPackage);
            txtIconName = (TextView) view.findViewById(R.id.txtIcon);
            appImg = (ImageView) view.findViewById(R.id.appImg);
        }

        public void bind(final AppObject item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }

    }


}
