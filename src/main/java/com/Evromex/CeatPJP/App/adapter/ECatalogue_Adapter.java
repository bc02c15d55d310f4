/*
 * Shows tyre names with images, picking one of three fixed name and image array pairs from the
 * type string given at construction: "swift", "selected", or anything else. Binding, the row count
 * and the click handler all branch on type in the same order, so rows, counts and clicked names
 * come from the same pair. Tapping a row's image starts ECatalogue_Details_Activity with that
 * row's name in the "name" extra.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.activity.ECatalogue_Details_Activity;

import java.util.ArrayList;

public class ECatalogue_Adapter extends RecyclerView.Adapter<ECatalogue_Adapter.MyViewHolder> {
    private Context mContext;

    private ArrayList<String> mDataList;


    /**
     * Parallel to carname: the image at index i is shown beside carname[i]. Both arrays must keep
     * the same length, because getItemCount uses the image array's length while binding and clicks
     * index the name array.
     */
    int []tyreimgscar={R.drawable.milaze,R.drawable.fuelsmart,R.drawable.gripp};
    String []carname={"MILAZE","FUELSMART","GRIPP LN"};




    /**
     * Pair used when type is "selected". It has two entries, so two rows are shown.
     */
    String []suvname_selected={"CZAR HP","RHINO"};
    int []tyreimgssuv_selected={R.drawable.czarhtt,R.drawable.rhino};

    /**
     * Default pair, used for any type other than "swift" or "selected". The second and third names
     * share the same drawable.
     */
    String []suvname={"CZAR A/T","CZAR H/T","CZAR HP","CZAR SPORT","FORMULA 1","RHINO"};
    int []tyreimgssuv={R.drawable.czarat,R.drawable.czarhtt,R.drawable.czarhtt,R.drawable.czarsport,
                        R.drawable.formula1,R.drawable.rhino};

    /**
     * Must be non-null, because every branch calls type.equals on it.
     */
    String type;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tyrename;
        ImageView tyreimage;


        public MyViewHolder(View view) {
            super(view);
            tyrename = (TextView) view.findViewById(R.id.tyrename);
            tyreimage = (ImageView) view.findViewById(R.id.tyreimage);
            // Only the image is given a listener, so taps elsewhere in the row do nothing.
            tyreimage.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {


            switch (v.getId()){


                case R.id.tyreimage:

                    String name;
                    // getAdapterPosition indexes the same array the row was bound from. For
                    // example, with type "selected", tapping the second row gives index 1 and the
                    // name "RHINO".
                    if (type.equals("swift")){
                        name=carname[getAdapterPosition()];
                    } else if (type.equals("selected")){
                        name=suvname_selected[getAdapterPosition()];

                    } else {
                        name=suvname[getAdapterPosition()];
                    }


                    // The activity is started from the Context passed to the constructor.
                    Intent intent=new Intent(mContext, ECatalogue_Details_Activity.class);
                    intent.putExtra("name",name);
                    mContext.startActivity(intent);
                    break;


            }


        }


    }


    public ECatalogue_Adapter(Context mContext, String type) {
        this.mContext = mContext;

        this.type = type;



    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.each_catalogue, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (type.equals("swift")){
            holder.tyrename.setText(carname[position]);
            holder.tyreimage.setImageResource(tyreimgscar[position]);
        } else if (type.equals("selected")){

            holder.tyreimage.setImageResource(tyreimgssuv_selected[position]);
            holder.tyrename.setText(suvname_selected[position]);

        } else {

            holder.tyreimage.setImageResource(tyreimgssuv[position]);
            holder.tyrename.setText(suvname[position]);
        }







    }

    @Override
    public int getItemCount() {
        // Uses the same three-way choice as binding. "swift" gives 3 rows, "selected" gives 2, and
        // any other type gives 6.
        return type.equals("swift")?tyreimgscar.length:type.equals("selected")?tyreimgssuv_selected.length:tyreimgssuv.length;
    }
}
