/*
 * Fills a RecyclerView with six rows inflated from each_discountscheme. Binding writes nothing,
 * and the holder assigns none of its TextView fields, so each row shows the layout's own content.
 * The list passed to the constructor is stored but does not affect what is displayed.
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

public class Transactional_DiscountSchemes_Adapter extends RecyclerView.Adapter<Transactional_DiscountSchemes_Adapter.MyViewHolder> {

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
     * Stores the list reference without copying it. The Context is not kept.
     */
    public Transactional_DiscountSchemes_Adapter(Context mContext, ArrayList<Tranactional_AccStmnt_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView can add and recycle
        // the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_discountscheme, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Always 6, whatever the list holds or however long it is.
        return 6;
    }
}
