/*
 * Holds one action log entry as a plain serializable record, with every field, including flags and
 * dates, kept as a String and exposed through matching getters and setters. Being Serializable
 * lets instances travel in Intent extras or Bundles. No getter or setter converts or checks
 * values, so fields never set read back as null.
 */
package com.Evromex.CeatPJP.App.model;

import java.io.Serializable;

public class ActionLog implements Serializable{

    /**
     * The fields have package access, so other classes in this model package can read them without
     * the accessors.
     */
    String Id, WhatId, From, OwnerId, Description, ActivityDate, Action_to_be_taken__c,
            Priority, RecordTypeId, Conclusion__c, Status, Commitment_sheet_signed__c, Dealer__c, isSynch;

    public String getDealer__c() {
        return Dealer__c;
    }

    public void setDealer__c(String dealer__c) {
        Dealer__c = dealer__c;
    }

    public String getRecordTypeId() {
        return RecordTypeId;
    }

    public void setRecordTypeId(String recordTypeId) {
        RecordTypeId = recordTypeId;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    /**
     * Also a String, so a signed state is stored as text.
     */
    public String getCommitment_sheet_signed__c() {
        return Commitment_sheet_signed__c;
    }

    public void setCommitment_sheet_signed__c(String commitment_sheet_signed__c) {
        Commitment_sheet_signed__c = commitment_sheet_signed__c;
    }

    /**
     * The sync state is kept as a String, so it is whatever text was stored rather than a
     * true/false value, and it is null until set.
     */
    public String getIsSynch() {
        return isSynch;
    }

    public void setIsSynch(String isSynch) {
        this.isSynch = isSynch;
    }

    public String getConclusion__c() {
        return Conclusion__c;
    }

    public void setConclusion__c(String conclusion__c) {
        Conclusion__c = conclusion__c;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Dates are held as unparsed text; no format is enforced here.
     */
    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getWhatId() {
        return WhatId;
    }

    public void setWhatId(String whatId) {
        WhatId = whatId;
    }

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }

    public String getAction_to_be_taken__c() {
        return Action_to_be_taken__c;
    }

    public void setAction_to_be_taken__c(String action_to_be_taken__c) {
        Action_to_be_taken__c = action_to_be_taken__c;
    }
}
