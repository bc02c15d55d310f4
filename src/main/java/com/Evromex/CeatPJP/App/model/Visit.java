/*
 * Carries one visit record between the JSON download and the local database as a serializable bean
 * of String fields, each with a getter and setter pair. Parse.storeData creates one per element of
 * the "Visits" array, sets only the fields whose keys are present, marks it with isSynch "server"
 * and passes it to DatabaseHandler.addVisit. Any field not set stays null, so readers must allow
 * for null values.
 */
package com.Evromex.CeatPJP.App.model;

import java.io.Serializable;

/**
 * Plain holder for one visit row. Field names follow the Salesforce API names of the server record
 * (custom fields end in __c, compound-field parts in __s).
 * Every value is kept as a String, whatever its server type.
 */
public class Visit implements Serializable{

	/**
	 * Fields are package-private, so other classes in this package can read and write them without
	 * the accessors. None has an initial value, and numeric or boolean server values arrive here
	 * as their text.
	 */
	String Id, Name, Master_Plan__c, Owner_Name__c, Deviation__c, Record_Type_Name__c,Check_In__c,
	Master_Location__c,Unplanned_visit__c,Visit_Day__c,Dealer__c,Geolocation__c,SAP_Code__c,isSynch,Client_Side_Error_Log__c,
	Status__c,Type_of_Day__c,Segment__c,Out_Time__c,In_Time__c,Geolocation__Longitude__s,Geolocation__Latitude__s,ActualTime,Type_of_Influencer__c;
	
	
	
	/**
	 * Parse.storeData does not fill the longitude and latitude parts, or the in, out and actual
	 * times below, so these stay null on downloaded visits unless other code sets them.
	 */
	public String getGeolocation__Longitude__s() {
		return Geolocation__Longitude__s;
	}
	public void setGeolocation__Longitude__s(String geolocation__Longitude__s) {
		Geolocation__Longitude__s = geolocation__Longitude__s;
	}
	public String getGeolocation__Latitude__s() {
		return Geolocation__Latitude__s;
	}
	public void setGeolocation__Latitude__s(String geolocation__Latitude__s) {
		Geolocation__Latitude__s = geolocation__Latitude__s;
	}
	public String getIn_Time__c() {
		return In_Time__c;
	}
	public void setIn_Time__c(String in_Time__c) {
		In_Time__c = in_Time__c;
	}
	public String getOut_Time__c() {
		return Out_Time__c;
	}
	public void setOut_Time__c(String out_Time__c) {
		Out_Time__c = out_Time__c;
	}
	public String getActualTime() {
		return ActualTime;
	}
	public void setActualTime(String actualTime) {
		ActualTime = actualTime;
	}
	public String getType_of_Influencer__c() {
		return Type_of_Influencer__c;
	}
	public void setType_of_Influencer__c(String type_of_Influencer__c) {
		Type_of_Influencer__c = type_of_Influencer__c;
	}
	/**
	 * Parse.storeData sets this to "server" on each visit it builds from a download.
	 */
	public String getIsSynch() {
		return isSynch;
	}
	public void setIsSynch(String isSynch) {
		this.isSynch = isSynch;
	}
	public String getClient_Side_Error_Log__c() {
		return Client_Side_Error_Log__c;
	}
	public void setClient_Side_Error_Log__c(String client_Side_Error_Log__c) {
		Client_Side_Error_Log__c = client_Side_Error_Log__c;
	}
	public String getSegment__c() {
		return Segment__c;
	}
	public void setSegment__c(String segment__c) {
		Segment__c = segment__c;
	}
	public String getCheck_In__c() {
		return Check_In__c;
	}
	public void setCheck_In__c(String check_In__c) {
		Check_In__c = check_In__c;
	}
	public String getRecord_Type_Name__c() {
		return Record_Type_Name__c;
	}
	public void setRecord_Type_Name__c(String record_Type_Name__c) {
		Record_Type_Name__c = record_Type_Name__c;
	}
	public String getDeviation__c() {
		return Deviation__c;
	}
	public void setDeviation__c(String deviation__c) {
		Deviation__c = deviation__c;
	}
	public String getOwner_Name__c() {
		return Owner_Name__c;
	}
	public void setOwner_Name__c(String owner_Name__c) {
		Owner_Name__c = owner_Name__c;
	}
	public String getMaster_Plan__c() {
		return Master_Plan__c;
	}
	public void setMaster_Plan__c(String master_Plan__c) {
		Master_Plan__c = master_Plan__c;
	}
	public String getType_of_Day__c() {
		return Type_of_Day__c;
	}
	public void setType_of_Day__c(String type_of_Day__c) {
		Type_of_Day__c = type_of_Day__c;
	}
	public String getStatus__c() {
		return Status__c;
	}
	public void setStatus__c(String status__c) {
		Status__c = status__c;
	}
	public String getMaster_Location__c() {
		return Master_Location__c;
	}
	public void setMaster_Location__c(String master_Location__c) {
		Master_Location__c = master_Location__c;
	}
	public String getUnplanned_visit__c() {
		return Unplanned_visit__c;
	}
	public void setUnplanned_visit__c(String unplanned_visit__c) {
		Unplanned_visit__c = unplanned_visit__c;
	}
	public String getVisit_Day__c() {
		return Visit_Day__c;
	}
	public void setVisit_Day__c(String visit_Day__c) {
		Visit_Day__c = visit_Day__c;
	}
	/**
	 * SAP_Code__c and Dealer__c are copied as text from the downloaded keys of the same name.
	 */
	public String getSAP_Code__c() {
		return SAP_Code__c;
	}
	public void setSAP_Code__c(String sAP_Code__c) {
		SAP_Code__c = sAP_Code__c;
	}
	/**
	 * Geolocation__c holds the compound value as one string, and its two parts have their own
	 * fields above.
	 */
	public String getGeolocation__c() {
		return Geolocation__c;
	}
	public void setGeolocation__c(String geolocation__c) {
		Geolocation__c = geolocation__c;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Id comes from the "Id" key of the downloaded object and is null when that key is absent.
	 */
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getDealer__c() {
		return Dealer__c;
	}
	public void setDealer__c(String dealer__c) {
		Dealer__c = dealer__c;
	}

	

}
