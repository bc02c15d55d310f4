/*
 * Displays a list of claim beans, one row per element, using rows inflated from each_search_claim.
 * Each view holder looks up its four TextViews once. onBindViewHolder then fills them from the
 * bean at the row's position with its id, defect, name and date.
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

public class SearchClaimAdapter extends RecyclerView.Adapter<SearchClaimAdapter.MyViewHolder> {


    private ArrayList<Todays_Claim_Bean> mDataList;




    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView srnum,defect,name,date;


        public MyViewHolder(View view) {
            super(view);

            // Looking the views up once per holder means rebinding during scrolling does not
            // search the view tree again.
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


    /**
     * The list is kept by reference and the Context is dropped. A null list would make
     * getItemCount throw.
     */
    public SearchClaimAdapter(Context mContext, ArrayList<Todays_Claim_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_search_claim, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Reads the bean at this position for each field. The index is always within the list,
        // because getItemCount returns the list's size.
        holder.srnum.setText(mDataList.get(position).getId());
        holder.defect.setText(mDataList.get(position).getDefect());
        holder.name.setText(mDataList.get(position).getName());
        holder.date.setText(mDataList.get(position).getDate());



    }

    @Override
    public int getItemCount() {
        // The count follows the list's size. Changes the caller makes to the list show up only
        // after the RecyclerView is notified.
        return mDataList.size();
    }
}
