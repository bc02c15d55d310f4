/*
 * Shows each visit from the hosting VisitActivity's filtered list as a card in a RecyclerView. The
 * adapter keeps no list of its own. onBindViewHolder, getItemCount and the row click all read
 * mActivity.mFilterDatalist and spinnerPosition directly, so the activity owns the data and must
 * notify the adapter after changing it. Dealer name, type, priority and town are looked up for
 * each row through DatabaseHandler by the visit's dealer id. Tapping a card opens
 * VisitDetaillsActivity with that visit and closes the list screen.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.activity.VisitDetaillsActivity;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Utility;

public class VisitsAdapter extends RecyclerView.Adapter<VisitsAdapter.MyViewHolder> {

    /**
     * The hosting screen. Its public list, spinner position and empty-message view are shared
     * state that every bind reads.
     */
    private VisitActivity mActivity;
    private DatabaseHandler databaseHandler;

    public VisitsAdapter(Context context) {
        // The cast requires the Context to be a VisitActivity; any other Context throws
        // ClassCastException here.
        mActivity = (VisitActivity) context;
        databaseHandler = new DatabaseHandler(mActivity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_visit, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Visit visit = mActivity.mFilterDatalist.get(position);

        holder.txt_customer_sap_code.setText(visit.getSAP_Code__c());
        // The name shown comes from the database by dealer id, not from the Visit object.
        holder.txt_visit_name.setText(databaseHandler.getCustomerName(visit.getDealer__c()));

        holder.txt_visit_date.setText(visit.getVisit_Day__c());
        holder.txt_visit_type.setText(visit.getType_of_Day__c());

        // Lowercasing makes the match case-insensitive, and contains() matches substrings. For
        // example, a type of "OE Fitment" becomes "oe fitment" and hides the four customer rows.
        String visitType = visit.getType_of_Day__c().toLowerCase();

        if (visitType.contains("influencer")|| visitType.contains("training") || visitType.contains("oe")){
            holder.layout_cust_town.setVisibility(View.GONE);
            holder.layout_sap_code.setVisibility(View.GONE);
            holder.layout_name.setVisibility(View.GONE);
            holder.layout_cust_type.setVisibility(View.GONE);
        } else{
            holder.layout_cust_town.setVisibility(View.VISIBLE);
            holder.layout_sap_code.setVisibility(View.VISIBLE);
            holder.layout_name.setVisibility(View.VISIBLE);
            holder.layout_cust_type.setVisibility(View.VISIBLE);
        }

        // The date row appears only when the activity's spinner is at position 2.
        if (mActivity.spinnerPosition == 2){
            holder.layout_date.setVisibility(View.VISIBLE);
        } else{
            holder.layout_date.setVisibility(View.GONE);
        }

        holder.txt_customer_type.setText(databaseHandler.getCustomerType(visit.getDealer__c()));

        String priority = databaseHandler.getCustomerPriority(visit.getDealer__c());
        // The check is null-safe and case-sensitive: "High Priority" turns the text red, while
        // "high" or "Medium" does not. The else branch copies the town view's colours, which
        // undoes red left over from a recycled row.
        if (priority != null && priority.contains("High"))
            holder.txt_customer_priority.setTextColor(Color.RED);
        else
            holder.txt_customer_priority.setTextColor(holder.txt_customer_town.getTextColors());
        holder.txt_customer_priority.setText(priority);

        // The town lookup runs only for a non-empty dealer id. The town is capitalized before
        // display, or set to "" if the lookup returns empty or there is no dealer id.
        if (!TextUtils.isEmpty(visit.getDealer__c())) {
            // For a non-empty result, getCustomerTown is queried twice: once to test the value and
            // once to display it.
            if (!TextUtils.isEmpty(databaseHandler.getCustomerTown(visit.getDealer__c())))
                holder.txt_customer_town.setText(Utility.strCapitalize(databaseHandler.getCustomerTown(visit.getDealer__c())));
            else
                holder.txt_customer_town.setText("");
        } else
            holder.txt_customer_town.setText("");


        // Only the text "true", in any letter case, checks the box. Every other non-null value
        // unchecks it, which also resets recycled state.
        if (visit.getCheck_In__c().equalsIgnoreCase("true")){
            holder.mCheckIn.setChecked(true);
        } else{
            holder.mCheckIn.setChecked(false);
        }

        // There are three sync states. "true" shows the checked icon and "false" shows the
        // not-checked icon. Any other value makes the icon INVISIBLE, so it keeps its layout space
        // while a background is still set.
        if (visit.getIsSynch().equalsIgnoreCase("true")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_checked));
        } else if (visit.getIsSynch().equalsIgnoreCase("false")) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_not_check));
        } else {

            holder.imageview.setVisibility(View.INVISIBLE);
            holder.imageview.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_checked));

        }
    }

    @Override
    public int getItemCount() {

        // Besides returning the count, this shows the activity's empty-list message when the
        // filtered list has zero items and hides it otherwise. The message therefore updates
        // whenever RecyclerView asks for the count.
        if (mActivity.mFilterDatalist.size() == 0) {
            mActivity.txt_visible.setVisibility(View.VISIBLE);
        } else {
            mActivity.txt_visible.setVisibility(View.GONE);

        }


        return mActivity.mFilterDatalist.size();
    }

    /**
     * The class is inner (non-static) so the click listener can reach mActivity. Views are looked
     * up once per holder and reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_visit_name, txt_visit_date, txt_customer_sap_code, txt_customer_town, txt_customer_type,
                txt_customer_priority, txt_visit_type;
        public LinearLayout layout_sap_code, layout_name, layout_cust_type, layout_date, layout_cust_town;
        public RelativeLayout layout_bg;
        public ImageView imageview;
        public CheckBox mCheckIn;

        public MyViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.imageview);
            txt_visit_name = (TextView) view.findViewById(R.id.txt_visit_name);
            txt_visit_date = (TextView) view.findViewById(R.id.txt_visit_date);
            txt_customer_sap_code = (TextView) view.findViewById(R.id.txt_customer_sap_code);
            txt_customer_town = (TextView) view.findViewById(R.id.txt_customer_town);
            txt_customer_type = (TextView) view.findViewById(R.id.txt_customer_type);
            txt_customer_priority = (TextView) view.findViewById(R.id.txt_customer_priority);
            txt_visit_type = (TextView) view.findViewById(R.id.txt_visit_type);
            layout_bg = (RelativeLayout) view.findViewById(R.id.layout_bg);
            layout_cust_town = (LinearLayout) view.findViewById(R.id.layout_cust_town);
            layout_cust_type = (LinearLayout) view.findViewById(R.id.layout_cust_type);
            layout_sap_code = (LinearLayout) view.findViewById(R.id.layout_sap_code);
            layout_date = (LinearLayout) view.findViewById(R.id.layout_date);
            layout_name = (LinearLayout) view.findViewById(R.id.layout_name);
            mCheckIn = (CheckBox) view.findViewById(R.id.mCheckIn);

            // The click reads getAdapterPosition() at click time, so the visit opened matches the
            // row's current position rather than the position it was first bound at.
            layout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VisitDetaillsActivity.class);
                    intent.putExtra("visit", mActivity.mFilterDatalist.get(getAdapterPosition()));
                    intent.putExtra("spinner_position", mActivity.spinnerPosition);
                    v.getContext().startActivity(intent);
                    // Finishing VisitActivity removes it from the back stack, so leaving the
                    // details screen does not return to this list.
                    mActivity.finish();
                }
            });
        }
    }
}
