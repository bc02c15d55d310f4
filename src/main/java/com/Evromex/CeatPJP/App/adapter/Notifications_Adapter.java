/*
 * Binds a list of Pending_Claim_Bean to RecyclerView rows built from the platform's
 * simple_list_item_1 layout, putting each bean's name in the row's single text view. Claim_Adapter
 * and Pending_Claim_Adapter reuse the protected context and list.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;

/**
 * One row per claim bean, showing its name.
 */
public class Notifications_Adapter extends RecyclerView.Adapter<Notifications_Adapter.MyViewHolder> {

    protected Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after a notify call
     * on this adapter.
     */
    protected ArrayList<Pending_Claim_Bean> mDataList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public MyViewHolder(View view) {
            super(view);
            // text1 is the TextView id inside simple_list_item_1, the layout that
            // onCreateViewHolder inflates.
            name = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    public Notifications_Adapter(Context mContext, ArrayList<Pending_Claim_Bean> data) {
        this.mContext = mContext;
        this.mDataList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the list's layout
        // params and leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mDataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
