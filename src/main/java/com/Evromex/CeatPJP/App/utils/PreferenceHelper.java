/*
 * Wraps the app's private SharedPreferences file named by Const.PREF_NAME. It stores and reads the
 * user role, the dealer name and id, and three integer ids for action logs, visits and customers.
 * Every put writes one key and commits it at once.
 */
package com.Evromex.CeatPJP.App.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	private SharedPreferences app_prefs;
	private Context context;
	/**
	 * These are the key names inside the preference file, and renaming one loses the values saved
	 * under the old name.
	 */
	final private String ACTIONLOG_ID="actionlog_id",CUSTOMER_ID="customer_id",VISIT_ID="visit_id",USER_ROLE="user_role",DEALER_NAME="dealer_name",
			DEALER_ID="dealer_id";
	

	public PreferenceHelper(Context context) {
		app_prefs = context.getSharedPreferences(Const.PREF_NAME,
				Context.MODE_PRIVATE);
		this.context = context;
	}
	
	public void putDealerName(String Name) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(DEALER_NAME, Name);
		// commit() writes synchronously on the calling thread, and its boolean result is not
		// checked.
		edit.commit();
	}
	
	public String getDealerName() {
		// Falls back to the empty string until a name is stored, and the other string getters do
		// the same.
		return app_prefs.getString(DEALER_NAME, "");
	}
	
	public void putDealerId(String Id) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(DEALER_ID, Id);
		edit.commit();
	}
	
	public String getDealerId() {
		return app_prefs.getString(DEALER_ID, "");
	}
	
	
	public void putUserRole(String role) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(USER_ROLE, role);
		edit.commit();
	}

	public String getUserRole() {
		return app_prefs.getString(USER_ROLE, "");
	}
	
	
	public void putActionLogId(int Id) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putInt(ACTIONLOG_ID, Id);
		edit.commit();
	}

	public int getActionLogId() {
		// Until putActionLogId is called, this returns Const.STATIC_ID, and the visit and customer
		// ids start the same way.
		return app_prefs.getInt(ACTIONLOG_ID, Const.STATIC_ID);
	}
	
	public void putVisitId(int Id) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putInt(VISIT_ID, Id);
		edit.commit();
	}

	public int getVisitId() {
		return app_prefs.getInt(VISIT_ID, Const.STATIC_ID);
	}
	
	public void putCustomerId(int Id) {
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putInt(CUSTOMER_ID, Id);
		edit.commit();
	}

	public int getCustomerId() {
		return app_prefs.getInt(CUSTOMER_ID, Const.STATIC_ID);
	}
}
