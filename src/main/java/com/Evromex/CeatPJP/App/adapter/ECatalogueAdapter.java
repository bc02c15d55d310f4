/*
 * Supplies a RecyclerView with rows inflated from the each_ecatalogue layout. The constructor
 * keeps the list it is given, but the row count is a fixed number and binding writes nothing to
 * the rows. Each row therefore shows only what the layout itself defines.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.ECatalogue_Details_Bean;

import java.util.ArrayList;

public class ECatalogueAdapter extends RecyclerView.Adapter<ECatalogueAdapter.MyViewHolder> {

    private ArrayList<ECatalogue_Details_Bean> mDataList;




    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView srnum,defect,name,date;


        public MyViewHolder(View view) {
            super(view);


        }

        @Override
        public void onClick(View v) {


            switch (v.getId()){




            }


        }


    }


    /**
     * Only the list reference is stored, and it is not copied, so later changes the caller makes
     * to that list are visible here. The Context argument is not kept.
     */
    public ECatalogueAdapter(Context mContext, ArrayList<ECatalogue_Details_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView and leaves attaching the view to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_ecatalogue, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Always 4, whatever mDataList holds, so four rows are created even for an empty or longer
        // list.
        return 4;
    }
}
