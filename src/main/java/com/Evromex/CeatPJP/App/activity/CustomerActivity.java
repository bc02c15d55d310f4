/*
 * Lists customers from the local database, shows how many are in the current list, and narrows the
 * list as the user types in a search box. initialise loads every customer and hooks the watcher to
 * the search field before setList sets up the RecyclerView and writes the count, so setList relies
 * on mDatalist already being filled. Each edit runs a fresh database query with the typed text,
 * puts the result in mDatalist, refreshes the adapter and rewrites the count. A background load
 * starts only when the data and network checks both pass.
 */
package com.Evromex.CeatPJP.App.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.CustomersAdapter;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.utils.SimpleDividerItemDecoration;
import com.Evromex.CeatPJP.App.utils.Utility;

import java.util.ArrayList;

public class CustomerActivity extends AppCompatActivity {

    private CustomersAdapter mCustomerAdapter;

    private RecyclerView mRecyclerView;
    /**
     * Current customer rows; replaced on every search edit, and its size is what cust_count shows.
     */
    public ArrayList<Customer> mDatalist;
    private DatabaseHandler databaseHandler;
    private EditText edtSearch;

    private TextView cust_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        initialise();
        setList();
        if (Utility.isDataAvailable(this)) {
            if (Utility.isNetworkAvailable(this)) {
                new Utility.LongOperation_load(this).execute();

            }
        }
    }

    private void setList() {

        MenuClass menuClass = new MenuClass();
        menuClass.simpleSlidingDrawer(this, "transac",4);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mCustomerAdapter);
        // Concatenating with an empty string turns the int size into text; passing the int itself
        // would make setText treat it as a string resource id.
        cust_count.setText(""+ mDatalist.size());
    }

    private void initialise() {
        mCustomerAdapter = new CustomersAdapter(CustomerActivity.this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_contactlist);
        databaseHandler = new DatabaseHandler(this);
        mDatalist = databaseHandler.getAllCustomer();
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new CustomerActivity.WatchText(edtSearch));
        // cust_count is found last, yet setList writes to it, so initialise must finish before
        // setList runs.
        cust_count = (TextView)findViewById(R.id.cust_count);
    }


    /**
     * class for watch data on edit text
     *
     */
    private class WatchText implements TextWatcher {
        private View view;

        private WatchText(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        /**
         * Receives the whole current text, not just the change: typing "ab" queries first with "a"
         * and then with "ab".
         */
        public void afterTextChanged(Editable s) {

            String typedtext = s.toString();
            // The previous list is emptied before mDatalist is pointed at the new query result.
            mDatalist.clear();
            mDatalist = databaseHandler.getAllCustomer(typedtext);

            mCustomerAdapter.notifyDataSetChanged();
            // Shows the size of the filtered result, so three matching rows display "3".
            cust_count.setText(""+ mDatalist.size());


        }
    }
}
