/*
 * Shows action logs in a vertical list with divider lines under the app's sliding menu, and lets a
 * switch show or hide that list. onCreate runs initialise before setList, and the order matters:
 * initialise creates the adapter, finds the RecyclerView, reads open and pending logs from the
 * local database and wires the switch, and setList then configures that same view and adapter. A
 * background load starts only when both the data check and the network check pass.
 */
package com.Evromex.CeatPJP.App.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.ActionLogListAdapter;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.utils.SimpleDividerItemDecoration;
import com.Evromex.CeatPJP.App.utils.Utility;

import java.util.ArrayList;

public class ActionLogListActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {



    /**
     * Holds the open and pending logs read from DatabaseHandler once, when the screen is created.
     */
    public ArrayList<ActionLog> mDatalist;
    private ActionLogListAdapter mActionLogAdapter;

    private RecyclerView mRecyclerView;
    private DatabaseHandler databaseHandler;

    private SwitchCompat switchLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_log_list);
        initialise();
        setList();
        // Both checks must pass, data available and then network available; if either returns
        // false no background load is started.
        if (Utility.isDataAvailable(this)) {
            if (Utility.isNetworkAvailable(this)) {
                new Utility.LongOperation_load(this).execute();

            }
        }
    }

    private void setList() {

        MenuClass menuClass = new MenuClass();
        // Attaches the sliding menu for this screen with the arguments "transac" and 4.
        menuClass.simpleSlidingDrawer(this, "transac",4);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Needs mRecyclerView and mActionLogAdapter from initialise, so setList must never run
        // before it.
        mRecyclerView.setAdapter(mActionLogAdapter);

    }

    private void initialise() {
        mActionLogAdapter = new ActionLogListAdapter(ActionLogListActivity.this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_all_action_logs);
        databaseHandler = new DatabaseHandler(this);
        mDatalist = databaseHandler.getOpenAndPendingActionLog();

        switchLog = (SwitchCompat)findViewById(R.id.switchLog);
        switchLog.setOnCheckedChangeListener(this);
    }

    /**
     * Checked shows the list; unchecked uses GONE, so the list also gives up its layout space
     * instead of leaving a blank gap.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b) {
            //visible
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            //hide
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
