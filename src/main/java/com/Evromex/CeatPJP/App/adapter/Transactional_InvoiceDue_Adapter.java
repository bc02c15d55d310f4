/*
 * Supplies a RecyclerView with rows inflated from each_invoicedue. The holder declares five
 * TextView fields but assigns none of them, and onBindViewHolder is empty. Six identical rows
 * therefore appear with the layout's defaults, whatever list the constructor receives.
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

public class Transactional_InvoiceDue_Adapter extends RecyclerView.Adapter<Transactional_InvoiceDue_Adapter.MyViewHolder> {



    private ArrayList<Tranactional_AccStmnt_Bean> mDataList;




    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView drcr,amntrs,accdoctype,doctype,date;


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
     * Keeps the given list by reference. The Context parameter is ignored.
     */
    public Transactional_InvoiceDue_Adapter(Context mContext, ArrayList<Tranactional_AccStmnt_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public Transactional_InvoiceDue_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives correct layout parameters. attachToRoot false leaves adding the
        // row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_invoicedue, parent, false);

        return new Transactional_InvoiceDue_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Transactional_InvoiceDue_Adapter.MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at 6, so the row count does not follow mDataList.
        return 6;
    }
}
