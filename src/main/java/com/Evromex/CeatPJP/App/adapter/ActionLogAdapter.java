/*
 * Shows a given list of action logs as rows of each_action_log, each with the action to take, the
 * status, the activity date and a sync icon. The adapter keeps the caller's list itself, not a
 * copy, so the row count follows that list's size.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.ActionLog;

import java.util.ArrayList;

public class ActionLogAdapter extends RecyclerView.Adapter<ActionLogAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ActionLog> mDataList;

    public ActionLogAdapter(Context context, ArrayList<ActionLog> mDataList) {
        this.mDataList = mDataList;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_action, txt_date, txt_log_status;
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            txt_action = (TextView) view.findViewById(R.id.txt_action);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_log_status = (TextView) view.findViewById(R.id.txt_log_status);
            imageview = (ImageView) view.findViewById(R.id.imageview);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_action_log, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActionLog data = mDataList.get(position);
        holder.txt_action.setText(data.getAction_to_be_taken__c());
        holder.txt_log_status.setText(data.getStatus());
        holder.txt_date.setText(data.getActivityDate());


        // getIsSynch is compared ignoring case: "true" shows the checked icon and "false" the
        // unchecked one. Any other value hides the icon but keeps its space.
        if (data.getIsSynch().equalsIgnoreCase("true")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checked));
        } else if (data.getIsSynch().equalsIgnoreCase("false")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_not_check));
        } else {
            // INVISIBLE rather than GONE keeps every row the same size; the checked drawable is
            // still set, though it is not shown.
            holder.imageview.setVisibility(View.INVISIBLE);
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list each time, so the caller must notify the
        // adapter after changing that list.
        return mDataList.size();
    }
}
