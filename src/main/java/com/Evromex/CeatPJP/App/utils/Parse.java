/*
 * Turns the JSON text of a data download into local records and preferences. storeData parses the
 * response once, then walks its known top-level arrays in a fixed order. It builds
 * ActionToBeTaken, AssignTo, ActionLog, Visit and Customer objects and hands each one to the
 * DatabaseHandler passed in, while the user role and name go to PreferenceHelper. It also writes
 * array lengths into the static size counters in Const. isSuccess is a separate check that the
 * text parses as a JSON object, and storeData does not call it.
 */
package com.Evromex.CeatPJP.App.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.ActionToBeTaken;
import com.Evromex.CeatPJP.App.model.AssignTo;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse {
	/**
	 * Each storeData call sets this from its argument, and the store steps use this field, so it
	 * refers to the handler of the latest call.
	 */
	DatabaseHandler mDatabaseHandler;
	/**
	 * Used only as the context for PreferenceHelper, so a null activity makes the UserDetails step
	 * fail and storeData throw.
	 */
	private Activity activity;
	private final boolean KEY_SUCCESS = true;
	private final boolean KEY_ERROR = false;
	private final String KEY_MESSAGE = "message";
	private final String KEY_STATUS = "success";

	public Parse(Activity activity) {
		this.activity = activity;
	}

	// A response counts as successful when it is non-empty, valid JSON.
	public boolean isSuccess(String response) {
		boolean success = false;
		// Null and the empty string both count as empty and return false without a parse attempt.
		if (!TextUtils.isEmpty(response)) {
			try {

				// Only a JSON object passes: "{}" gives true, while "[]" or "ok" throws
				// JSONException here and gives false.
				new JSONObject(response);
				success = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return success;
	}

	

	

	/**
	 * Reads each known top-level key if present and stores its entries, in this order: actions,
	 * user details, record types, assignees, action logs, visits, customers. A missing key skips
	 * that section. An empty array adds nothing, but the size counters are still reset to 0. A
	 * malformed response or a failed store throws a RuntimeException, keeping what went before.
	 */
	public void storeData(String response, DatabaseHandler databaseHandler) {
		
		try {
			
			mDatabaseHandler = databaseHandler;
			// This start and end pair around the parse, and the pairs around each later section,
			// carry timestamps, so the log shows how long each step took.
			Log.i("Parse Start", ""+DateFormat.getDateTimeInstance().format(
					new Date()));
			// The whole response is parsed up front, so invalid JSON throws here before anything
			// is stored.
			JSONObject obj=	new JSONObject(response);
			Log.i("Parse End", ""+DateFormat.getDateTimeInstance().format(
					new Date()));

			
			// This array holds plain strings.
			if (obj.has("ActionToBeTaken")) {				
				// A key holding something other than an array makes getJSONArray throw, which ends
				// the method and keeps everything stored before it.
				JSONArray jsonArrayAction = obj.getJSONArray("ActionToBeTaken");
				for (int j = 0; j < jsonArrayAction.length(); j++) {
					ActionToBeTaken action= new ActionToBeTaken();
					
					
					// getString(j) turns a number or boolean element into its text, so such
					// elements are stored too rather than rejected.
					action.setAction(jsonArrayAction.getString(j));
					mDatabaseHandler.addAction(action);
				}
			}
			
			
			
			if (obj.has("UserDetails")) {				
				JSONArray jsonArrayRole = obj.getJSONArray("UserDetails");
				
				// Created only when UserDetails is present, so a response without that key leaves
				// the stored role and name untouched.
				PreferenceHelper preferenceHelper = new PreferenceHelper(activity);
				for (int j = 0; j < jsonArrayRole.length(); j++) {
					
					// Each element overwrites the same two preferences, so with several entries
					// the last one holding a key wins: roles "A" then "B" leave "B" stored.
					JSONObject jsonObject = jsonArrayRole.getJSONObject(j);
					if (jsonObject.has("UserRole")) {
						preferenceHelper.putUserRole(jsonObject.getString("UserRole"));
					}
					
					if (jsonObject.has("uName")) {
						preferenceHelper.putDealerName(jsonObject.getString("uName"));
					}
					
				}
			}		
			
			
			// As in every section, has() guards the key, so a response without it simply skips
			// this step.
			if (obj.has("ActionLogsRecordTypes")) {
				JSONArray jsonArrayRecordType = obj.getJSONArray("ActionLogsRecordTypes");
				for (int j = 0; j < jsonArrayRecordType.length(); j++) {
					JSONObject objRecordType = jsonArrayRecordType
							.getJSONObject(j);
					// Record types reuse the AssignTo holder, with typeId kept as its id and
					// recordTypeName as its name.
					AssignTo recordType = new AssignTo();
					if (objRecordType.has("typeId")) {
						recordType.setId(objRecordType.getString("typeId"));
					}

					if (objRecordType.has("recordTypeName")) {
						recordType.setName(objRecordType.getString("recordTypeName"));
					}

					// An element missing both keys is still stored, with a null id and name.
					mDatabaseHandler.addRecordType(recordType);
				
				}
			}
			
						
			if (obj.has("AssignTo")) {
				JSONArray jsonArrayAssign = obj.getJSONArray("AssignTo");
				for (int j = 0; j < jsonArrayAssign.length(); j++) {
					JSONObject objAssign = jsonArrayAssign.getJSONObject(j);
					// Same shape as the record types above, but read from the Id and Name keys and
					// stored through addAssign.
					AssignTo assign = new AssignTo();
					if (objAssign.has("Id")) {
						assign.setId(objAssign.getString("Id"));
					}

					if (objAssign.has("Name")) {
						assign.setName(objAssign.getString("Name"));
					}

					mDatabaseHandler.addAssign(assign);

				}
			}

			
			Log.i("Action Log Entry Start",""+DateFormat.getDateTimeInstance().format(
					new Date()));
			
			if (obj.has("ActionLogs")) {				
				JSONArray jsonArrayAction = obj.getJSONArray("ActionLogs");
				
				// The count is the array length, set before the loop, so it includes skipped
				// elements: five entries with one bad one still give 5.
				Const.ACTIONLOGS_SIZE = jsonArrayAction.length();

				for (int j = 0; j < jsonArrayAction.length(); j++) {
					
					
					// This inner catch covers only JSON errors for one element: a non-object entry
					// is logged and the loop moves on to the next one, unlike in the visit and
					// customer loops.
					try {
						JSONObject objAction = jsonArrayAction.getJSONObject(j);
						ActionLog actionLog = new ActionLog();
						if (objAction.has("Id")) {
							actionLog.setId(objAction.getString("Id"));
						}

						if (objAction.has("Status")) {
							actionLog.setStatus(objAction.getString("Status"));
						}

						if (objAction.has("Description")) {
							actionLog.setDescription(objAction
									.getString("Description"));
						}

						if (objAction.has("Commitment_sheet_signed__c")) {
							actionLog.setCommitment_sheet_signed__c(objAction
									.getString("Commitment_sheet_signed__c"));
						}

						if (objAction.has("ActivityDate")) {
							actionLog.setActivityDate(objAction
									.getString("ActivityDate"));
						}

						if (objAction.has("Priority")) {
							actionLog.setPriority(objAction
									.getString("Priority"));
						}

						if (objAction.has("Dealer__c")) {
							actionLog.setDealer__c(objAction
									.getString("Dealer__c"));
						}

						if (objAction.has("WhatId")) {
							actionLog.setWhatId(objAction.getString("WhatId"));
						}

						if (objAction.has("OwnerId")) {
							actionLog.setOwnerId(objAction.getString("OwnerId"));
						}

						if (objAction.has("Action_to_be_taken__c")) {
							actionLog
									.setAction_to_be_taken__c(objAction
											.getString("Action_to_be_taken__c"));
						}
						
						// Every downloaded action log is tagged "server" in isSynch before it is
						// stored.
						actionLog.setIsSynch("server");

						// A failure inside addActionLog that is not a JSONException escapes the
						// inner catch and ends the method through the outer one.
						mDatabaseHandler.addActionLog(actionLog);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				
			}
			Log.i("Action Log Entry End",""+DateFormat.getDateTimeInstance().format(
					new Date()));
			
			Log.i("Visit Entry Start",""+DateFormat.getDateTimeInstance().format(
					new Date()));
			if (obj.has("Visits")) {
				JSONArray jsonArrayVisit = obj.getJSONArray("Visits");
				
				
				// Holds the count of visits from this response, replacing the count left by an
				// earlier response.
				Const.VISIT_SIZE = jsonArrayVisit.length();

				for (int j = 0; j < jsonArrayVisit.length(); j++) {
					// A non-object element throws here. The outer catch then ends the whole
					// method with an exception, so later visits and the customer section are not
					// stored.
					JSONObject objVisit = jsonArrayVisit.getJSONObject(j);
					// A fresh Visit is built for each element, so no value carries over from the
					// previous entry.
					Visit visit = new Visit();
					if (objVisit.has("Id")) {
						visit.setId(objVisit.getString("Id"));
					}

					if (objVisit.has("Name")) {
						visit.setName(objVisit.getString("Name"));
					}

					if (objVisit.has("Master_Plan__c")) {
						visit.setMaster_Plan__c(objVisit.getString("Master_Plan__c"));
					}

					if (objVisit.has("Owner_Name__c")) {
						visit.setOwner_Name__c(objVisit.getString("Owner_Name__c"));
					}
					
					if (objVisit.has("Deviation__c")) {
						visit.setDeviation__c(objVisit.getString("Deviation__c"));
					}
					
					if (objVisit.has("Record_Type_Name__c")) {
						visit.setRecord_Type_Name__c(objVisit.getString("Record_Type_Name__c"));
					}
					
					if (objVisit.has("Check_In__c")) {
						visit.setCheck_In__c(objVisit.getString("Check_In__c"));
					}
					
					if (objVisit.has("Unplanned_visit__c")) {
						visit.setUnplanned_visit__c(objVisit.getString("Unplanned_visit__c"));
					}
					
					if (objVisit.has("RecordTypeId")) {
						visit.setMaster_Location__c(objVisit.getString("RecordTypeId"));
					}
					
					if (objVisit.has("Status__c")) {
						visit.setStatus__c(objVisit.getString("Status__c"));
					}
					
					if (objVisit.has("Type_of_Day__c")) {
						visit.setType_of_Day__c(objVisit.getString("Type_of_Day__c"));
					}
					
					if (objVisit.has("Dealer__c")) {
						visit.setDealer__c(objVisit.getString("Dealer__c"));
					}
					
					if (objVisit.has("Geolocation__c")) {
						visit.setGeolocation__c(objVisit.getString("Geolocation__c"));
					}
					
					if (objVisit.has("SAP_Code__c")) {
						visit.setSAP_Code__c(objVisit.getString("SAP_Code__c"));
					}
					
					if (objVisit.has("Visit_Day__c")) {
						visit.setVisit_Day__c(objVisit.getString("Visit_Day__c"));
					}
					
					if (objVisit.has("Client_Side_Error_Log__c")) {
						visit.setClient_Side_Error_Log__c(objVisit.getString("Client_Side_Error_Log__c"));
					}
					
					if (objVisit.has("Segment__c")) {
						visit.setSegment__c(objVisit.getString("Segment__c"));
					}
					
					if (objVisit.has("Type_of_Influencer__c")) {
						visit.setType_of_Influencer__c(objVisit.getString("Type_of_Influencer__c"));
					}
					
				
					// Visits get the same "server" tag, and keys absent from an element leave
					// those fields null.
					visit.setIsSynch("server");

					mDatabaseHandler.addVisit(visit);

					

				}
				
			}
			
			
			Log.i("Visit Entry End",""+DateFormat.getDateTimeInstance().format(
					new Date()));
					
			Log.i("Customer Entry Start",""+DateFormat.getDateTimeInstance().format(
					new Date()));
			if (obj.has("Customers")) {
				JSONArray jsonArrayCustomers = obj.getJSONArray("Customers");
				
				// Like the visit count, this is the full array length even if storing stops part
				// way, for example 10 when the fourth customer throws.
				Const.CUSTOMER_SIZE = jsonArrayCustomers.length();

				for (int j = 0; j < jsonArrayCustomers.length(); j++) {
					// There is no per-element catch here, so one non-object entry ends the method,
					// though customers already added stay stored.
					JSONObject objCustomers = jsonArrayCustomers.getJSONObject(j);
					Customer customer = new Customer();
					if (objCustomers.has("Id")) {
						customer.setId(objCustomers.getString("Id"));
					}

					if (objCustomers.has("Name")) {
						customer.setName(objCustomers.getString("Name"));
					}

					if (objCustomers.has("Sales_District_Text__c")) {
						customer.setSales_District_Text__c(objCustomers.getString("Sales_District_Text__c"));
					}

					if (objCustomers.has("UniqueIdentifier__c")) {
						customer.setUniqueIdentifier__c(objCustomers.getString("UniqueIdentifier__c"));
					}
					
					if (objCustomers.has("AD_TLNMBR__c")) {
						customer.setAD_TLNMBR__c(objCustomers.getString("AD_TLNMBR__c"));
					}
					
					if (objCustomers.has("Email__c")) {
						customer.setEmail__c(objCustomers.getString("Email__c"));
					}
					
					if (objCustomers.has("Customer_Score_I__c")) {
						customer.setCustomer_Score_I__c(objCustomers.getString("Customer_Score_I__c"));
					}
					
					if (objCustomers.has("Customer_Group__c")) {
						customer.setCustomer_Group__c(objCustomers.getString("Customer_Group__c"));
					}
					
					if (objCustomers.has("Active__c")) {
						customer.setActive__c(objCustomers.getString("Active__c"));
					}
					
					if (objCustomers.has("Address__c")) {
						customer.setAddress__c(objCustomers.getString("Address__c"));
					}
					
					if (objCustomers.has("Town__c")) {
						customer.setTown__c(objCustomers.getString("Town__c"));
					}
					
					if (objCustomers.has("Rating")) {
						customer.setRating(objCustomers.getString("Rating"));
					}
					
					if (objCustomers.has("PARNR__c")) {
						customer.setPARNR__c(objCustomers.getString("PARNR__c"));
					}
					
					if (objCustomers.has("Fax")) {
						customer.setFax(objCustomers.getString("Fax"));
					}
					
					if (objCustomers.has("TIN_No__c")) {
						customer.setTIN_No__c(objCustomers.getString("TIN_No__c"));
					}
					
					if (objCustomers.has("TIN_Number__c")) {
						customer.setTIN_Number__c(objCustomers.getString("TIN_Number__c"));
					}
					
					if (objCustomers.has("Customer_Segment__c")) {
						customer.setCustomer_Segment__c(objCustomers.getString("Customer_Segment__c"));
					}
					
					if (objCustomers.has("Type")) {
						// The server key "Type" is stored as the dealer type.
						customer.setDealer_Type__c(objCustomers.getString("Type"));
					}
					
					
					if (objCustomers.has("SAP_code")) {
						customer.setSAP_code(objCustomers.getString("SAP_code"));
					}

					if (objCustomers.has("KUNNR__c")) {
						customer.setKUNNR__c(objCustomers.getString("KUNNR__c"));
					}

					if (objCustomers.has("PAN_NUmber")) {
						customer.setPAN_NUmber(objCustomers.getString("PAN_NUmber"));
					}

					if (objCustomers.has("Business_Units__c")) {
						customer.setPAN_Number__c(objCustomers.getString("Business_Units__c"));
					}
					
					if (objCustomers.has("Contact_Number")) {
						customer.setContact_Number(objCustomers.getString("Contact_Number"));
					}

					if (objCustomers.has("Phone_No")) {
						customer.setPhone_No(objCustomers.getString("Phone_No"));
					}
					

					customer.setIsSynch("server");
					
					// Each customer is handed to the handler as soon as it is built, so a failure
					// later in the array leaves the earlier ones in place.
					mDatabaseHandler.addCustomer(customer);

				}
				
			}
			Log.i("Customer Entry End",""+DateFormat.getDateTimeInstance().format(
					new Date()));
			
			
		} catch (Exception e) {
			// The caller is told, so a failed download is not taken for a stored one.
			throw new RuntimeException(e);
		}

	}

	

	

}
