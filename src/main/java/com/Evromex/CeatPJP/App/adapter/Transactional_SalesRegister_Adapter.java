/*
 * Gives a RecyclerView six rows inflated from each_salesreg. The holder declares TextView fields
 * without looking them up, and binding writes nothing. Each row therefore keeps the layout's own
 * content, and the list passed to the constructor has no effect on the display.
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

public class Transactional_SalesRegister_Adapter extends RecyclerView.Adapter<Transactional_SalesRegister_Adapter.MyViewHolder> {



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


    public Transactional_SalesRegister_Adapter(Context mContext, ArrayList<Tranactional_AccStmnt_Bean> dataList) {

        // Stores the caller's list reference without copying it. The Context argument is dropped.
        this.mDataList = dataList;



    }


    @Override
    public Transactional_SalesRegister_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout parameters but not attached, because the
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_salesreg, parent, false);

        return new Transactional_SalesRegister_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Transactional_SalesRegister_Adapter.MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Always 6, independent of the stored list's size.
        return 6;
    }
}
