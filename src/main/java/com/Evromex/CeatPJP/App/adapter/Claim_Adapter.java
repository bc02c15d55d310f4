package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;

import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;

/**
 * The claims list of EClaims_Fragment: one row per claim, showing its name.
 */
public class Claim_Adapter extends Notifications_Adapter {

    public Claim_Adapter(Context mContext, ArrayList<Pending_Claim_Bean> data) {
        super(mContext, data);
    }
}
