/*
 * Reuses the name rows of Notifications_Adapter and adds a tap that opens
 * Pending_Claim_Details_Activity with the tapped bean under the "data" extra.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Evromex.CeatPJP.App.activity.Pending_Claim_Details_Activity;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;

/**
 * Pending claims, one row each showing its name; a tap opens the claim's details.
 */
public class Pending_Claim_Adapter extends Notifications_Adapter {

    public Pending_Claim_Adapter(Context mContext, ArrayList<Pending_Claim_Bean> data) {
        super(mContext, data);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The parent sets the name text first; this override only adds the click listener.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(mContext, Pending_Claim_Details_Activity.class);
                // The bean is read at the index captured when the row was bound; putExtra takes it
                // because the bean type is Serializable or Parcelable.
                details.putExtra("data", mDataList.get(position));
                mContext.startActivity(details);
            }
        });
    }
}
