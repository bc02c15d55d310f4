/*
 * Builds and drives the app's left slide-out navigation drawer for whichever activity calls
 * simpleSlidingDrawer. That call inflates the drawer layout, fills in the dealer name and id from
 * preferences, and looks up the menu rows. It hides some rows, makes others inert, and wires the
 * activity's back button to toggle the drawer. Row clicks go to the shared onClick, which opens
 * the chosen screen and finishes the current one. Logout optionally runs LongOperationSynch to
 * upload unsynced data, then LongOperation_load to wipe local data and return to Login_Activity.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;
import com.Evromex.CeatPJP.App.utils.SyncData;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.navdrawer.SimpleSideDrawer;

/**
 * A single instance serves as the click listener for every drawer row, so onClick tells rows apart
 * only by view id.
 */
public class MenuClass implements
		android.view.View.OnClickListener {

	/**
	 * Owns the inflated drawer_layout; every drawer row is found through this object, not through
	 * the activity.
	 */
	SimpleSideDrawer mNav;

	TextView name, position, texthome, textdelivery, textnotification,
			textpurchase, textpayment, textweekly, textmessage, textfeedback;
	ImageView menu;
	Activity mActivity;
	String fromActivity;
	public TextView dealername;
	public TextView dealernumber;
	PreferenceHelper helper;
	private DatabaseHandler databaseHandler;
	Button nav_login, nav_logout, nav_settings;
	LinearLayout nav_home, nav_visit, nav_catalogue, nav_customer,
			nav_pricelist, nav_claims, nav_transactionaldata, nav_chatter,
			nav_actionlog, nav_complaints, nav_help,ifLogin,logoutbtn;

	public MenuClass() {

	}

	/**
	 * Order matters here: mNav and helper must exist before setText reads them, and getIDs must
	 * fill the row fields before invisibleViews and disableClick touch them, or those calls
	 * dereference null.
	 */
	public void simpleSlidingDrawer(Activity context, String fromWhichActivity,
			int spinner_position) {
		fromActivity = fromWhichActivity;
		mActivity = context;
		mNav = new SimpleSideDrawer(context); // Initialize the Library
		helper = new PreferenceHelper(mActivity);
		mNav.setLeftBehindContentView(R.layout.drawer_layout);
		// These lookups only succeed because setLeftBehindContentView has just inflated the drawer
		// layout into mNav.
		dealername = (TextView) mNav.findViewById(R.id.dealername);
		dealernumber = (TextView) mNav.findViewById(R.id.dealernumber);

		setText();
		databaseHandler = new DatabaseHandler(context);
		getIDs();

		invisibleViews();
		disableClick();
		// The toggle button lives in the calling activity's own layout, so that layout must
		// contain a view with id back.
		menu = (ImageView) context.findViewById(R.id.back);
		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mNav.toggleLeftDrawer();
				// The drawer items that disableClick covers are only made clickable after the menu
				// button first toggles the drawer; until then they stay inert.
				enableClick();
			}
		});

	}

	/**
	 * Public so a caller can refresh the header after the dealer preferences change.
	 */
	public void setText() {

		dealername.setText(helper.getDealerName());
		dealernumber.setText(helper.getDealerId());
	}

	/**
	 * Rows found here but missing from onClick's switch, such as nav_complaints, nav_pricelist and
	 * nav_help, still get this listener, but their clicks do nothing.
	 */
	private void getIDs() {
		

		nav_chatter = (LinearLayout) mNav.findViewById(R.id.nav_chatter);
		nav_claims = (LinearLayout) mNav.findViewById(R.id.nav_claims);
		nav_catalogue = (LinearLayout) mNav.findViewById(R.id.nav_catalogue);
		nav_transactionaldata = (LinearLayout) mNav.findViewById(R.id.nav_transactionaldata);
		nav_complaints = (LinearLayout) mNav.findViewById(R.id.nav_complaints);
		nav_pricelist = (LinearLayout) mNav.findViewById(R.id.nav_pricelist);
		nav_help = (LinearLayout) mNav.findViewById(R.id.nav_help);
		logoutbtn = (LinearLayout) mNav.findViewById(R.id.logoutbtn);
		nav_home = (LinearLayout) mNav.findViewById(R.id.nav_home);
		
		
		nav_chatter.setOnClickListener(this);
		nav_claims.setOnClickListener(this);
		nav_catalogue.setOnClickListener(this);
		nav_transactionaldata.setOnClickListener(this);
		nav_complaints.setOnClickListener(this);
		nav_pricelist.setOnClickListener(this);
		nav_help.setOnClickListener(this);
		logoutbtn.setOnClickListener(this);
		nav_home.setOnClickListener(this);
		
		nav_visit = (LinearLayout) mNav.findViewById(R.id.nav_visit);
		nav_customer = (LinearLayout) mNav.findViewById(R.id.nav_customer);
		nav_actionlog = (LinearLayout) mNav.findViewById(R.id.nav_actionlog);
		
		nav_visit.setOnClickListener(this);
		nav_customer.setOnClickListener(this);
		nav_actionlog.setOnClickListener(this);
		
	}


	/**
	 * Each navigation case closes the drawer, starts the target activity and finishes the current
	 * one, so Back does not return to the screen the drawer was opened from.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logoutbtn:
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mActivity,R.style.AppCompatAlertDialogStyle);

			// set title
			alertDialogBuilder.setTitle("Are you sure");

			// set dialog message
			alertDialogBuilder
					.setMessage("Do you want to logout")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// unsynced data is synced first, otherwise local data is cleared right away
									if (Utility.isDataAvailable(mActivity)) {

										// With unsynced data and no network, logout stops at a
										// toast; the user stays logged in and nothing is deleted.
										if (Utility
												.isNetworkAvailable(mActivity)) {
											LongOperationSynch longSynch = new LongOperationSynch(
													mActivity);
											longSynch
													.execute("", "", "pasing");
										} else
											Utility.showToast(mActivity
													.getString(R.string.dialog_no_inter_message), mActivity);
									} else {

										LongOperation_load long_load = new LongOperation_load();
										// The three string arguments are never read by
										// doInBackground.
										long_load.execute("", "", "pasing");

									}
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

			break;
		case R.id.nav_home:
			mNav.closeLeftSide();
			Intent home = new Intent(mActivity, HomeNew_Activity.class);
			mActivity.startActivity(home);
			mActivity.finish();

			break;

		case R.id.nav_chatter:
			mNav.closeLeftSide();
			Intent chatter = new Intent(mActivity, Chatter_Activity.class);
			mActivity.startActivity(chatter);
			mActivity.finish();

			break;

		case R.id.nav_claims:
			mNav.closeLeftSide();
			Intent claims = new Intent(mActivity, EClaims_Home.class);
			mActivity.startActivity(claims);
			mActivity.finish();

			break;

		case R.id.nav_catalogue:
			mNav.closeLeftSide();
			Intent catalogue = new Intent(mActivity,
					ECatalogue_Activity_Home.class);
			mActivity.startActivity(catalogue);
			mActivity.finish();

			break;

		case R.id.nav_transactionaldata:
			mNav.closeLeftSide();
			Intent transactionaldata = new Intent(mActivity,
					TransactionalData_Home.class);
			mActivity.startActivity(transactionaldata);
			mActivity.finish();
			break;
			
			
		case R.id.nav_visit:
			mNav.closeLeftSide();
			Intent visit = new Intent(mActivity,
					VisitActivity.class);
			// The visit screen always opens at spinner position 0.
			visit.putExtra("spinner_position", 0);
			mActivity.startActivity(visit);
			mActivity.finish();

			break;

		case R.id.nav_customer:
			mNav.closeLeftSide();
			Intent customer = new Intent(mActivity,
					CustomerActivity.class);
			mActivity.startActivity(customer);
			mActivity.finish();

			break;

		case R.id.nav_actionlog:
			mNav.closeLeftSide();
			Intent actionlog = new Intent(mActivity,
					ActionLogListActivity.class);
			mActivity.startActivity(actionlog);
			mActivity.finish();

			break;
		}

	}


	/**
	 * Hides eight rows, so only visit, customer, action log and logout stay on show.
	 */
	private void invisibleViews() {
		nav_chatter.setVisibility(View.GONE);
		nav_claims.setVisibility(View.GONE);
		nav_catalogue.setVisibility(View.GONE);
		nav_transactionaldata.setVisibility(View.GONE);
		nav_complaints.setVisibility(View.GONE);
		nav_pricelist.setVisibility(View.GONE);
		nav_home.setVisibility(View.GONE);
		nav_help.setVisibility(View.GONE);
	}

	/**
	 * nav_home, nav_visit, nav_customer and nav_actionlog are not covered, so they respond to
	 * clicks from the start.
	 */
	private void disableClick() {
		nav_chatter.setClickable(false);
		nav_claims.setClickable(false);
		nav_catalogue.setClickable(false);
		nav_transactionaldata.setClickable(false);
		nav_complaints.setClickable(false);
		nav_pricelist.setClickable(false);
		nav_help.setClickable(false);
		logoutbtn.setClickable(false);
	}

	/**
	 * Runs on every toggle, whether the drawer opens or closes; setting clickable again has no
	 * further effect.
	 */
	private void enableClick() {
		nav_chatter.setClickable(true);
		nav_claims.setClickable(true);
		nav_catalogue.setClickable(true);
		nav_transactionaldata.setClickable(true);
		nav_complaints.setClickable(true);
		nav_pricelist.setClickable(true);
		nav_help.setClickable(true);
		logoutbtn.setClickable(true);
	}

	/**
	 * Final logout step: empties the local database and the "ceat" preferences off the main
	 * thread, then opens Login_Activity.
	 */
	private class LongOperation_load extends AsyncTask<String, Void, Void> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(mActivity, "Deleting Data",
					"Please wait...");
			// Not cancelable, so the user cannot leave the screen while the wipe is running.
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				databaseHandler.deleteAll();
				SharedPreferences preferences = mActivity
						.getSharedPreferences("ceat",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				editor.clear();

				// commit writes synchronously, which is fine here because this runs on the
				// background thread.
				editor.commit();

			} catch (Exception e) {
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
			// Also dismisses the shared Utility dialog, in case the sync path left one on screen.
			Utility.removeSimpleProgressDialog();

			Intent next = new Intent(mActivity, Login_Activity.class);
			mActivity.startActivity(next);
			mActivity.finish();

		}
	}

	/**
	 * Uploads local data through SyncData while the shared Utility progress dialog is on screen;
	 * onPostExecute then decides whether logout can go on.
	 */
	public class LongOperationSynch extends AsyncTask<String, Void, Void> {
		Context mContext;

		public LongOperationSynch(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			Utility.showSimpleProgressDialog(mContext, "Sycning Data",
					"Please wait...", false);
		}

		@Override
		protected Void doInBackground(String... params) {
			try {

				// The network is checked again on the worker thread; if it has dropped, nothing is
				// sent, and onPostExecute finds the data still there and shows the toast.
				if (Utility.isNetworkAvailable(mContext)) {
					SyncData synch = new SyncData(mContext, true);
					synch.startSync();
				}

			} catch (Exception e) {
				e.printStackTrace();
				cancel(true);
			}
			return null;
		}

		/**
		 * The catch block in doInBackground calls cancel(true), and AsyncTask then calls this
		 * method in place of onPostExecute, so this delegation is how the failure path reaches the
		 * same check.
		 */
		@Override
		protected void onCancelled() {
			// A failed sync closes its dialog as well, and keeps the data that is still unsynced.
			onPostExecute(null);
		}

		@Override
		protected void onPostExecute(Void result) {

			// Closes the dialog opened in onPreExecute before any follow-up task opens its own.
			Utility.removeSimpleProgressDialog();
			// local data is cleared only once everything has been synced
			if (!Utility.isDataAvailable(mActivity)) {
				LongOperation_load long_load = new LongOperation_load();
				long_load.execute("", "", "pasing");
			} else {

				Utility.showToast("Data not synch...\n"
						+ mActivity.getString(R.string.dialog_no_inter_message), mActivity);
			}

		}
	}

}
