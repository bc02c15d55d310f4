/*
 * Holds values shared across the app: preference and request key names, request codes, endpoint
 * paths, and a few mutable static counters and flags.
 */
package com.Evromex.CeatPJP.App.utils;

public class Const {


	public static final String USER_ID = "user_id";
	public static final String URL = "url";

	public static final int NO = 0;
	/**
	 * Mutable and process-wide: any class can set it, and every reader sees the same value.
	 */
	public static Boolean isSyncing = false;

	public static String PREF_NAME = "PJP_SHAREDPREF";
	/**
	 * PreferenceHelper returns this as the action log, visit and customer id when none has been
	 * stored yet.
	 */
	public static int STATIC_ID = 123456789;
	public static int CHOOSE_FROM_CAMERA = 100;
	public static int CHOOSE_FROM_GALLARY = 101;
	/**
	 * Parse.storeData overwrites these three sizes with the length of the matching array before it
	 * stores that array's entries.
	 */
	public static int CUSTOMER_SIZE = 0;
	public static int VISIT_SIZE = 0;
	public static int ACTIONLOGS_SIZE = 0;
	public static String ConsumerKey = "YOUR_CONSUMER_KEY";
	public static String ConsumerSecret = "YOUR_CONSUMER_SECRET";
	


	public class ServiceCode {

		public static final int LOGIN = 1;
		public static final int PENDING = 2;
		public static final int TODAY = 3;
		public static final int SEARCH = 4;
		public static final int NEWCLAIM = 5;
		public static final int GETDATA = 6;
		public static final int SENDACTIONLOG = 7;
		public static final int SENDVISIT = 8;
		public static final int SENDCUSTOMER = 9;
	}

	public class ServiceType {
		/**
		 * LOGIN is a full URL, while the other types are paths beginning with a slash, and GETDATA
		 * and SENDACTIONLOG hold the same path.
		 */
		public static final String LOGIN = "https://login.salesforce.com/services/oauth2/token";
		public static final String GETDATA = "/services/apexrest/pjpsdata/";
		public static final String SENDACTIONLOG = "/services/apexrest/pjpsdata/";
		public static final String SENDVISIT = "/services/apexrest/visitsdata/";
		public static final String SENDCUSTOMER = "/services/apexrest/custdata/";
	}

	public class Params {
		public static final String NAME = "name";
		public static final String MAIL = "email";
		public static final String CONTACT = "phone";
		public static final String USERID = "id";
		public static final String DELIVERYID = "delivery_id";
		public static final String REGIONID = "region_id";
		public static final String CUSTOMER_IDS = "customer_ids";
		public static final String ISPAID = "is_paid";
		public static final String USERNAME = "username";
		public static final String PASSWORD = "password";
		public static final String MONTH = "month";
		public static final String WEEK = "week";
	}

}
