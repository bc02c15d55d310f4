/*
 * Lists the action logs held in ActionLogListActivity's mDatalist. Each row shows the action, the
 * status and a sync icon, with the name and SAP code of a customer looked up in the local
 * database. A tap finds that customer the same way, then opens ActionLogActivity with the customer
 * and the log and finishes the list screen. The adapter keeps no list of its own, so row count and
 * contents follow the activity's field.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.activity.ActionLogActivity;
import com.Evromex.CeatPJP.App.activity.ActionLogListActivity;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;

public class ActionLogListAdapter extends RecyclerView.Adapter<ActionLogListAdapter.MyViewHolder> {

    private ActionLogListActivity mActivity;
    private DatabaseHandler databaseHandler;

    public ActionLogListAdapter(Context context) {
        // The context must be an ActionLogListActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (ActionLogListActivity) context;
        databaseHandler = new DatabaseHandler(mActivity);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout_main;
        public TextView txt_action, txt_customer_name, txt_customer_sap_code, txt_log_status;
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            layout_main = (RelativeLayout) view.findViewById(R.id.layout_main);
            txt_action = (TextView) view.findViewById(R.id.txt_action);
            txt_customer_name = (TextView) view.findViewById(R.id.txt_customer_name);
            txt_customer_sap_code = (TextView) view.findViewById(R.id.txt_customer_sap_code);
            txt_log_status = (TextView) view.findViewById(R.id.txt_log_status);
            imageview = (ImageView) view.findViewById(R.id.imageview);

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Customer c;
                    // The customer comes from the log's WhatId. If the id that getVisitDealer
                    // returns for it has no customer name, the WhatId itself is used as the
                    // customer id; otherwise the returned id is used.
                    if(TextUtils.isEmpty(databaseHandler.getCustomerName(databaseHandler.getVisitDealer(mActivity.mDatalist.get(getAdapterPosition()).getWhatId())))){
                        c = databaseHandler.getCustomer(mActivity.mDatalist.get(getAdapterPosition()).getWhatId());
                    }else {
                        c = databaseHandler.getCustomer(databaseHandler.getVisitDealer(mActivity.mDatalist.get(getAdapterPosition()).getWhatId()));
                    }
                    Intent i = new Intent(v.getContext(), ActionLogActivity.class);
                    i.putExtra("customer", c);
                    i.putExtra("from", "actionlog");
                    // getAdapterPosition is read at tap time, so the extras describe the log now
                    // at that row.
                    i.putExtra("actionlog", mActivity.mDatalist.get(getAdapterPosition()));
                    // The list screen is finished before the new one starts, so going back from
                    // ActionLogActivity does not return to this list.
                    mActivity.finish();
                    v.getContext().startActivity(i);


                }
            });

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_action_log_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActionLog log = mActivity.mDatalist.get(position);
        holder.txt_action.setText(log.getAction_to_be_taken__c());
        // The same rule as the tap decides whose name and SAP code the row shows, so a row and the
        // screen it opens name the same customer.
        if(TextUtils.isEmpty(databaseHandler.getCustomerName(databaseHandler.getVisitDealer(log.getWhatId())))){
            holder.txt_customer_name.setText(databaseHandler.getCustomerName(log.getWhatId()));
            holder.txt_customer_sap_code.setText(databaseHandler.getCustomerSap(log.getWhatId()));
        }else {
            holder.txt_customer_name.setText(databaseHandler.getCustomerName(databaseHandler.getVisitDealer(log.getWhatId())));
            holder.txt_customer_sap_code.setText(databaseHandler.getCustomerSap(databaseHandler.getVisitDealer(log.getWhatId())));
        }
        holder.txt_log_status.setText(log.getStatus());
        // "true" or "false", in any case, shows the checked or unchecked drawable; any other value
        // hides the icon but keeps its space.
        if (log.getIsSynch().equalsIgnoreCase("true")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_checked));
        } else if (log.getIsSynch().equalsIgnoreCase("false")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_not_check));
        } else {
            holder.imageview.setVisibility(View.INVISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the activity's list each time, so the activity must notify the
        // adapter after changing that list.
        return mActivity.mDatalist.size();
    }
}
