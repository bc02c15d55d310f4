/*
 * Shows a given list of visits as rows of each_customer_visit, each with its record type name, its
 * visit day and a sync icon. The list is held by reference, and the row count follows its size.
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
import com.Evromex.CeatPJP.App.model.Visit;

import java.util.ArrayList;

public class CustomerVisitsAdapter extends RecyclerView.Adapter<CustomerVisitsAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<Visit> mDataVisits;

    public CustomerVisitsAdapter(Context context, ArrayList<Visit> visits) {
        this.mDataVisits = visits;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_action, txt_date, txt_log_status;
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.imageview);
            txt_action = (TextView) view.findViewById(R.id.txt_action);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_log_status = (TextView) view.findViewById(R.id.txt_log_status);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_customer_visit, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Visit data = mDataVisits.get(position);
        // The labels are joined in code, so a null record type or visit day appears as the text
        // "null" after its label.
        holder.txt_action.setText("Type of Visit : " + data.getRecord_Type_Name__c());
        holder.txt_date.setText("Date : " + data.getVisit_Day__c());
        // The status view is hidden with INVISIBLE rather than GONE, so it still takes its place
        // in the row layout.
        holder.txt_log_status.setVisibility(View.INVISIBLE);
        // As in the action log adapters, "true" or "false", in any case, shows the checked or
        // unchecked icon, and any other value hides the icon but keeps its space.
        if (data.getIsSynch().equalsIgnoreCase("true")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checked));
        } else if (data.getIsSynch().equalsIgnoreCase("false")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_not_check));
        } else {
            holder.imageview.setVisibility(View.INVISIBLE);
            // The checked drawable is set even though the icon is hidden.
            holder.imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, so the caller must notify the
        // adapter after changing it.
        return mDataVisits.size();
    }
}
