/*
 * Starts a data sync once for each new network connection. Each connectivity broadcast reads the
 * active network; the static firstConnect flag lets only the first connected broadcast run
 * SyncData, and a disconnected broadcast resets the flag for the next connection.
 */
package com.Evromex.CeatPJP.App.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.SyncData;
import com.Evromex.CeatPJP.App.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class InternetConnector_Receiver extends BroadcastReceiver {
    /**
     * Static, so the value is shared by every instance of this receiver and lasts for the process
     * lifetime, while the instance fields start fresh with each instance.
     */
    private static boolean firstConnect = true;
    private ArrayList<Visit> mVisitlist = new ArrayList<>();
    private ArrayList<ActionLog> mActionLoglist = new ArrayList<>();


    private ArrayList<Customer> mCustomerlist = new ArrayList<>();

    private static int cnt = 0;
    private List<String> mListStnd;
    private int mId;
    private SharedPreferences sharedpreferences;
    private Context mContext;
    private DatabaseHandler mDatabaseHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            mContext = context;
            ConnectivityManager conMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            // A null or unconnected network resets the flag, so the next connect syncs again.
            if (netInfo != null && netInfo.isConnected()) {
                if (firstConnect) {
                    // The flag is cleared before the data check, so if isDataAvailable returns
                    // false no sync runs until the network drops and reconnects.
                    firstConnect = false;

                    if (Utility.isDataAvailable(context)) {
                        SyncData syncData = new SyncData(context,false);
                        syncData.startSync();
                    }
                }
                // Further connected broadcasts of the same connection start no second sync.

            } else {
                firstConnect = true;
            }
        } catch (Exception e) {
            // Any exception, including one from starting the sync, is printed and swallowed, so
            // onReceive returns normally with firstConnect left as already set.
            e.printStackTrace();
        }
    }

}
