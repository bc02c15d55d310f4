/*
 * Lists claim beans in rows inflated from the same each_search_claim layout that the search
 * adapter uses. Each holder caches the srnum, defect, name and date TextViews. onBindViewHolder
 * copies the matching getters of the bean at that position into them, one row per list element.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.Todays_Claim_Bean;

import java.util.ArrayList;

public class TodaysClaimAdapter extends RecyclerView.Adapter<TodaysClaimAdapter.MyViewHolder>  {


    private ArrayList<Todays_Claim_Bean> mDataList;


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView srnum,defect,name,date;

        public MyViewHolder(View view) {
            super(view);

            // These ids must exist in each_search_claim, or the fields stay null and binding
            // fails.
            srnum = (TextView) view.findViewById(R.id.srnum);
            defect = (TextView) view.findViewById(R.id.defect);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);



        }

        @Override
        public void onClick(View v) {


            switch (v.getId()){



            }


        }
    }

    public TodaysClaimAdapter(Context mContext,ArrayList<Todays_Claim_Bean> data) {
        // Stores the caller's list without copying it, so the rows reflect that list's contents.
        // The Context parameter is not stored.
        this.mDataList=data;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_search_claim, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position is always below mDataList.size(), because that size is what getItemCount
        // reports.
        holder.srnum.setText(mDataList.get(position).getId());
        holder.defect.setText(mDataList.get(position).getDefect());
        holder.name.setText(mDataList.get(position).getName());
        holder.date.setText(mDataList.get(position).getDate());



    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, so no rows are created. A null list throws here.
        return mDataList.size();
    }
}
