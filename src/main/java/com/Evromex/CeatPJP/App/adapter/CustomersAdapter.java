/*
 * Lists the customers in CustomerActivity's mDatalist with name, town and unique identifier, and a
 * tap opens CustomerDetailActivity with that customer. The adapter reads the activity's list on
 * every bind and count, so the activity must notify the adapter after changing it.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.activity.CustomerActivity;
import com.Evromex.CeatPJP.App.activity.CustomerDetailActivity;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.utils.Utility;

public class CustomersAdapter extends RecyclerView.Adapter<CustomersAdapter.MyViewHolder> {

    CustomerActivity mActivity;

    public CustomersAdapter(Context context) {
        // The context must be a CustomerActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (CustomerActivity) context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_customer_name, txt_customer_city, txt_customer_code;
        public RelativeLayout layout_main;

        public MyViewHolder(View view) {
            super(view);
            txt_customer_name = (TextView) view.findViewById(R.id.txt_customer_name);
            txt_customer_city = (TextView) view.findViewById(R.id.txt_customer_city);
            txt_customer_code = (TextView) view.findViewById(R.id.txt_customer_code);
            layout_main = (RelativeLayout) view.findViewById(R.id.layout_main);

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), CustomerDetailActivity.class);
                    // getAdapterPosition is read at tap time, so the customer passed is the one
                    // now at that row. Unlike the action log list, this screen stays open behind
                    // the detail screen.
                    i.putExtra("customer", mActivity.mDatalist.get(getAdapterPosition()));
                    v.getContext().startActivity(i);
                }
            });

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_customer_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Customer customer = mActivity.mDatalist.get(position);
        holder.txt_customer_name.setText(customer.getName());
        // An empty or null town is set as it is, since there is nothing to capitalise; any other
        // town goes through Utility.strCapitalize.
        if(TextUtils.isEmpty(customer.getTown__c())){
            holder.txt_customer_city.setText(customer.getTown__c());
        }else {
            holder.txt_customer_city.setText(Utility.strCapitalize(customer.getTown__c()));
        }
        holder.txt_customer_code.setText(customer.getUniqueIdentifier__c());
    }

    @Override
    public int getItemCount() {
        // The row count is read from the activity's list each time it is asked for.
        return mActivity.mDatalist.size();
    }
}
