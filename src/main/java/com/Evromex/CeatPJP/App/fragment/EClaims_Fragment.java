/*
 * Shows claims in a vertical RecyclerView driven by Claim_Adapter. onCreateView inflates the
 * layout, then initialize() finds the list inside that root view and wires up the adapter and
 * layout manager, so rootView must be set before initialize() runs.
 */
package com.Evromex.CeatPJP.App.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Claim_Adapter;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;

public class EClaims_Fragment extends Fragment {
    Claim_Adapter pending_claim_adapter;
    View rootView;

    ArrayList<Pending_Claim_Bean> pending_claim_beanArrayList = new ArrayList<>();
    ListView list_payment;

    private RecyclerView recyclerView;
    private Claim_Adapter adapter;
    /**
     * Starts empty and is the list handed to Claim_Adapter.
     */
    private ArrayList<Pending_Claim_Bean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_claims, container, false);

        initialize();

        return rootView;
    }

    private void initialize() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        adapter = new Claim_Adapter(getActivity(), mData);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize(true) tells RecyclerView that content changes will not change its own
        // size, which lets it skip full layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
