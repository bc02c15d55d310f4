/*
 * Holds one customer as a serializable record, with every field a String behind a plain getter and
 * setter, so objects can be passed in Intents or Bundles. No accessor validates or converts
 * values, so a field never set reads back as null. Some data appears twice under separate fields,
 * such as PAN_NUmber and PAN_Number__c, or TIN_No__c and TIN_Number__c, and the accessors never
 * keep those pairs in step.
 */
package com.Evromex.CeatPJP.App.model;

import java.io.Serializable;

public class Customer implements Serializable {
    /**
     * The fields are package-private, so code in the same model package can bypass the accessors.
     */
    String Id, Dealer_Type__c, Sales_District_Text__c, KUNNR__c, PARNR__c, Name,
            Rating, Customer_Group__c, Active__c, Customer_Score_I__c, AD_TLNMBR__c, SAP_code,
            UniqueIdentifier__c, Town__c, Email__c, TIN_Number__c, Contact_Number, Phone_No, Fax,
            TIN_No__c, PAN_Number__c, Customer_Segment__c, Address__c, isSynch, PAN_NUmber;

    /**
     * The sync state is stored as text rather than a boolean, so any string, or null, may come
     * back.
     */
    public String getIsSynch() {
        return isSynch;
    }

    public void setIsSynch(String isSynch) {
        this.isSynch = isSynch;
    }

    /**
     * SAP_code and KUNNR__c are separate fields, and nothing in this class links them.
     */
    public String getSAP_code() {
        return SAP_code;
    }

    public void setSAP_code(String SAP_code) {
        this.SAP_code = SAP_code;
    }

    public String getDealer_Type__c() {
        return Dealer_Type__c;
    }

    public void setDealer_Type__c(String dealer_Type__c) {
        Dealer_Type__c = dealer_Type__c;
    }

    public String getKUNNR__c() {
        return KUNNR__c;
    }

    public void setKUNNR__c(String KUNNR__c) {
        this.KUNNR__c = KUNNR__c;
    }

    /**
     * This is separate from PAN_Number__c below. Setting one leaves the other unchanged, so
     * readers must know which field the source filled.
     */
    public String getPAN_NUmber() {
        return PAN_NUmber;
    }

    public void setPAN_NUmber(String PAN_NUmber) {
        this.PAN_NUmber = PAN_NUmber;
    }

    public String getPAN_Number__c() {
        return PAN_Number__c;
    }

    public void setPAN_Number__c(String PAN_Number__c) {
        this.PAN_Number__c = PAN_Number__c;
    }

    /**
     * Contact_Number, Phone_No and Fax are three independent text fields, and no format is
     * enforced.
     */
    public String getContact_Number() {
        return Contact_Number;
    }

    public void setContact_Number(String contact_Number) {
        Contact_Number = contact_Number;
    }

    public String getPhone_No() {
        return Phone_No;
    }

    public void setPhone_No(String phone_No) {
        Phone_No = phone_No;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getPARNR__c() {
        return PARNR__c;
    }

    public void setPARNR__c(String PARNR__c) {
        this.PARNR__c = PARNR__c;
    }

    /**
     * This is likewise independent of TIN_Number__c; each setter writes only its own field.
     */
    public String getTIN_No__c() {
        return TIN_No__c;
    }

    public void setTIN_No__c(String TIN_No__c) {
        this.TIN_No__c = TIN_No__c;
    }

    public String getTIN_Number__c() {
        return TIN_Number__c;
    }

    public void setTIN_Number__c(String TIN_Number__c) {
        this.TIN_Number__c = TIN_Number__c;
    }

    public String getCustomer_Segment__c() {
        return Customer_Segment__c;
    }

    public void setCustomer_Segment__c(String customer_Segment__c) {
        Customer_Segment__c = customer_Segment__c;
    }

    public String getAddress__c() {
        return Address__c;
    }

    public void setAddress__c(String address__c) {
        Address__c = address__c;
    }

    public String getTown__c() {
        return Town__c;
    }

    public void setTown__c(String town__c) {
        Town__c = town__c;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getCustomer_Group__c() {
        return Customer_Group__c;
    }

    public void setCustomer_Group__c(String customer_Group__c) {
        Customer_Group__c = customer_Group__c;
    }

    /**
     * Active__c is text, so the active state is whatever string was stored, not a checked boolean.
     */
    public String getActive__c() {
        return Active__c;
    }

    public void setActive__c(String active__c) {
        Active__c = active__c;
    }

    /**
     * The score is kept as a String, so numeric use requires the caller to parse it, and parsing
     * may fail on non-numeric text.
     */
    public String getCustomer_Score_I__c() {
        return Customer_Score_I__c;
    }

    public void setCustomer_Score_I__c(String customer_Score_I__c) {
        Customer_Score_I__c = customer_Score_I__c;
    }

    public String getAD_TLNMBR__c() {
        return AD_TLNMBR__c;
    }

    public void setAD_TLNMBR__c(String AD_TLNMBR__c) {
        this.AD_TLNMBR__c = AD_TLNMBR__c;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Stored as given; nothing here enforces that it is unique across customers.
     */
    public String getUniqueIdentifier__c() {
        return UniqueIdentifier__c;
    }

    public void setUniqueIdentifier__c(String uniqueIdentifier__c) {
        UniqueIdentifier__c = uniqueIdentifier__c;
    }

    public String getSales_District_Text__c() {
        return Sales_District_Text__c;
    }

    public void setSales_District_Text__c(String sales_District_Text__c) {
        Sales_District_Text__c = sales_District_Text__c;
    }

    public String getEmail__c() {
        return Email__c;
    }

    public void setEmail__c(String email__c) {
        Email__c = email__c;
    }
}
