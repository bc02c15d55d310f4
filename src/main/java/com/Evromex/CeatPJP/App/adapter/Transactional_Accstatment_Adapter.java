/*
 * Provides rows inflated from each_transactionalaccstmnt for a RecyclerView. Each holder finds
 * five TextViews, but onBindViewHolder sets none of them. getItemCount returns a fixed 6, so six
 * rows appear with the layout's own text, whatever list the constructor receives.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class Transactional_Accstatment_Adapter extends RecyclerView.Adapter<Transactional_Accstatment_Adapter.MyViewHolder>{



    private ArrayList<Tranactional_AccStmnt_Bean> mDataList;




    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView drcr,amntrs,accdoctype,doctype,date;


        public MyViewHolder(View view) {
            super(view);

            // Each lookup runs once per holder. Any id missing from the layout leaves its field
            // null.
            drcr=(TextView)view.findViewById(R.id.drcr);
            amntrs=(TextView)view.findViewById(R.id.amntrs);
            accdoctype=(TextView)view.findViewById(R.id.accdoctype);
            doctype=(TextView)view.findViewById(R.id.doctype);
            date=(TextView)view.findViewById(R.id.date);


        }

        @Override
        public void onClick(View v) {


            switch (v.getId()){



            }


        }


    }


    /**
     * Keeps only the list reference. The Context is ignored.
     */
    public Transactional_Accstatment_Adapter(Context mContext, ArrayList<Tranactional_AccStmnt_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_transactionalaccstmnt, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Always 6, independent of mDataList.size().
        return 6;
    }
}
