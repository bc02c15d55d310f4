/*
 * Feeds a RecyclerView with rows inflated from each_creditdebit. The holder's TextView fields are
 * declared but never assigned in the constructor, and binding does nothing. Six rows are always
 * shown with the layout's default content, and the list given to the constructor does not affect
 * them.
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

public class Transactional_CreditDebit_Adapter extends RecyclerView.Adapter<Transactional_CreditDebit_Adapter.MyViewHolder> {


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
     * Only the list reference is stored. The Context argument is discarded.
     */
    public Transactional_CreditDebit_Adapter(Context mContext, ArrayList<Tranactional_AccStmnt_Bean> dataList) {

        this.mDataList = dataList;



    }


    @Override
    public Transactional_CreditDebit_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the row's layout parameters. attachToRoot is false because the
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_creditdebit, parent, false);

        return new Transactional_CreditDebit_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Transactional_CreditDebit_Adapter.MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at 6 rows, whatever the stored list contains.
        return 6;
    }
}
