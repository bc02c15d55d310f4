/*
 * Keeps a local SQLite database of six text-only tables: customers, visits, action logs, and three
 * lookup lists (actions, assignees, record types). Each add method copies a model object's getters
 * into a row. Each read method walks a cursor and rebuilds model objects by column position, so
 * every reader depends on the column order fixed in onCreate. Customers, visits and action logs
 * carry an isSynch text flag, and the getAllSynch methods select rows whose flag is the text
 * 'false'. The update methods rewrite whole rows by Id, and the delete methods empty tables while
 * leaving their schema in place.
 */
package com.Evromex.CeatPJP.App.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.ActionToBeTaken;
import com.Evromex.CeatPJP.App.model.AssignTo;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;

import java.util.ArrayList;

/**
 * No table declares a primary key, unique constraint or foreign key. Inserting the same Id twice
 * therefore stores two rows, and an update or delete by Id affects every row that shares it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "PJP";

    // Customer table name

    private static final String TABLE_CUSTOMER = "customer";


    /**
     * Shared column name: customer, visit, assign_to, record_type and action_log all have an Id
     * column, and every update and single-row lookup matches on it.
     */
    private static final String Id = "Id";

    /**
     * Also shared: the Name column appears in customer, visit, assign_to and record_type, and
     * getRecordTypeId and the name search filter on it.
     */
    private static final String Name = "Name";

    private static final String Sales_District_Text__c = "Sales_District_Text__c";

    /**
     * getCustomerSap returns this column, not SAP_code.
     */
    private static final String UniqueIdentifier__c = "UniqueIdentifier__c";

    private static final String AD_TLNMBR__c = "AD_TLNMBR__c";

    private static final String Email__c = "Email__c";

    private static final String Customer_Score_I__c = "Customer_Score_I__c";

    private static final String Customer_Group__c = "Customer_Group__c";

    private static final String Active__c = "Active__c";

    private static final String Fax = "Fax";

    private static final String TIN_No__c = "TIN_No__c";

    private static final String TIN_Number__c = "TIN_Number__c";

    /**
     * getCustomerPriority returns this column.
     */
    private static final String Customer_Segment__c = "Customer_Segment__c";

    private static final String Address__c = "Address__c";

    /**
     * getCustomerTown returns this column.
     */
    private static final String Town__c = "Town__c";

    private static final String Rating = "Rating";

    private static final String PARNR__c = "PARNR__c";

    /**
     * getCustomerType returns this column.
     */
    private static final String Dealer_Type__c = "Dealer_Type__c";

    private static final String SAP_code = "SAP_code";

    private static final String KUNNR__c = "KUNNR__c";

    private static final String PAN_NUmber = "PAN_NUmber";

    private static final String PAN_Number__c = "PAN_Number__c";

    private static final String Contact_Number = "Contact_Number";

    private static final String Phone_No = "Phone_No";

    /**
     * Flag column in customer, visit and action_log. The getAllSynch methods pick only rows whose
     * text is exactly 'false', so a null, 'False' or any other value keeps a row out of those
     * lists.
     */
    private static final String isSynch = "isSynch";


    private static final String TABLE_VISIT = "visit";


    /**
     * Used in both visit and action_log. getAllVisit(String) filters visits by it, and
     * getVisitDealer reads it back.
     */
    private static final String Dealer__c = "Dealer__c";

    private static final String Geolocation__c = "Geolocation__c";

    private static final String SAP_Code__c = "SAP_Code__c";

    private static final String Visit_Day__c = "Visit_Day__c";

    private static final String Unplanned_visit__c = "Unplanned_visit__c";

    private static final String Master_Location__c = "Master_Location__c";

    private static final String Status__c = "Status__c";

    private static final String Type_of_Day__c = "Type_of_Day__c";

    private static final String Master_Plan__c = "Master_Plan__c";

    private static final String Owner_Name__c = "Owner_Name__c";

    private static final String Deviation__c = "Deviation__c";

    private static final String Record_Type_Name__c = "Record_Type_Name__c";

    private static final String Check_In__c = "Check_In__c";

    private static final String Client_Side_Error_Log__c = "Client_Side_Error_Log__c";

    private static final String Segment__c = "Segment__c";

    private static final String TYPE_OF_INFLUENCER__C = "Type_of_Influencer__c";

    /**
     * The SQL uses the string values, not the constant names, so the stored columns are Latitude
     * and Longitude. Renaming a constant is harmless, but changing its value changes the schema.
     */
    private static final String Geolocation__Latitude__s = "Latitude";

    private static final String Geolocation__Longitude__s = "Longitude";

    /**
     * Stored as In_Time; the Out_Time__c constant below likewise maps to Out_Time.
     */
    private static final String In_Time__c = "In_Time";

    private static final String Out_Time__c = "Out_Time";

    private static final String ActualTime = "ActualTime";


    /**
     * One column and no Id, so no method here can update or look up a single entry; rows are only
     * added, listed in bulk, or all deleted.
     */
    private static final String TABLE_ACTION_TO_BE_TAKEN = "action_to_be_taken";

    private static final String Action = "action";


    /**
     * Holds Id and Name pairs that are written by addAssign and listed by getAllAssign.
     */
    private static final String TABLE_ASSIGN_TO = "assign_to";

    /**
     * Same two-column layout as assign_to. It is filled by addRecordType from AssignTo objects and
     * searched by getRecordTypeId.
     */
    private static final String TABLE_RECORD_TYPE = "record_type";


    private static final String TABLE_ACTION_LOG = "action_log";

    /**
     * getOpenAndPendingActionLog compares this column against literal status texts.
     */
    private static final String Status = "Status";

    private static final String Description = "Description";

    private static final String ActivityDate = "ActivityDate";

    private static final String Priority = "Priority";

    /**
     * getAllActionLog(String) selects action logs by this column.
     */
    private static final String WhatId = "WhatId";

    private static final String OwnerId = "OwnerId";

    private static final String Action_to_be_taken__c = "Action_to_be_taken__c";

    private static final String Conclusion__c = "Conclusion__c";

    private static final String Commitment_sheet_signed__c = "commitment_sheet_signed__c";
    /**
     * The constant is named From, but the column it creates is fromScreen.
     */
    private static final String From = "fromScreen";
    private static final String RecordTypeId = "recordtypeid";


    /**
     * The null argument selects the default cursor factory. The helper does not open or create the
     * file here; that happens on the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * The helper calls this only when the database file does not yet exist. The order of columns
     * in each CREATE statement sets the positions that the cursor readers below use with
     * getString(n).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 25 columns, positions 0 to 24, with isSynch last at 24. Inserting a column anywhere but
        // the end shifts every later index in all four customer readers.
        String CREATE_CUSTOMER_TABLE = "CREATE TABLE " + TABLE_CUSTOMER + "("
                + Id + " TEXT,"
                + Name + " TEXT,"
                + Sales_District_Text__c + " TEXT,"
                + UniqueIdentifier__c + " TEXT,"
                + AD_TLNMBR__c + " TEXT,"
                + Email__c + " TEXT,"
                + Customer_Score_I__c + " TEXT,"
                + Customer_Group__c + " TEXT,"
                + Active__c + " TEXT,"
                + Fax + " TEXT,"
                + TIN_No__c + " TEXT,"
                + TIN_Number__c + " TEXT,"
                + Customer_Segment__c + " TEXT,"
                + Address__c + " TEXT,"
                + Town__c + " TEXT,"
                + Rating + " TEXT,"
                + PARNR__c + " TEXT,"
                + Dealer_Type__c + " TEXT,"
                + SAP_code + " TEXT,"
                + KUNNR__c + " TEXT,"
                + PAN_NUmber + " TEXT,"
                + PAN_Number__c + " TEXT,"
                + Contact_Number + " TEXT,"
                + Phone_No + " TEXT,"
                + isSynch + " TEXT)";

        // 24 columns, positions 0 to 23. isSynch sits at 17 between Segment__c and
        // Type_of_Influencer__c, and the visit readers follow exactly that order.
        String CREATE_VISIT_TABLE = "CREATE TABLE " + TABLE_VISIT + "("
                + Id + " TEXT,"
                + Name + " TEXT,"
                + Dealer__c + " TEXT,"
                + Geolocation__c + " TEXT,"
                + SAP_Code__c + " TEXT,"
                + Visit_Day__c + " TEXT,"
                + Unplanned_visit__c + " TEXT,"
                + Master_Location__c + " TEXT,"
                + Status__c + " TEXT,"
                + Type_of_Day__c + " TEXT,"
                + Master_Plan__c + " TEXT,"
                + Owner_Name__c + " TEXT,"
                + Deviation__c + " TEXT,"
                + Record_Type_Name__c + " TEXT,"
                + Check_In__c + " TEXT,"
                + Client_Side_Error_Log__c + " TEXT,"
                + Segment__c + " TEXT,"
                + isSynch + " TEXT,"
                + TYPE_OF_INFLUENCER__C + " TEXT,"
                + Geolocation__Latitude__s + " TEXT,"
                + Geolocation__Longitude__s + " TEXT,"
                + In_Time__c + " TEXT,"
                + Out_Time__c + " TEXT,"
                + ActualTime + " TEXT)";

        // A single column, so getAllAction reads position 0 only.
        String CREATE_ACTION_TABLE = "CREATE TABLE " + TABLE_ACTION_TO_BE_TAKEN + "("
                + Action + " TEXT)";

        // Id at 0 and Name at 1; getAllAssign reads these positions.
        String CREATE_ASSIGN_TABLE = "CREATE TABLE " + TABLE_ASSIGN_TO + "("
                + Id + " TEXT,"
                + Name + " TEXT)";
        // Id must stay first, because getRecordTypeId returns getString(0) from a SELECT *.
        String CREATE_RECORD_TYPE_TABLE = "CREATE TABLE " + TABLE_RECORD_TYPE + "("
                + Id + " TEXT,"
                + Name + " TEXT)";

        // 14 columns, positions 0 to 13, ending with Dealer__c at 13; all three action-log readers
        // map them in this order.
        String CREATE_ACTION_LOG_TABLE = "CREATE TABLE " + TABLE_ACTION_LOG + "("
                + Id + " TEXT,"
                + Status + " TEXT,"
                + Description + " TEXT,"
                + ActivityDate + " TEXT,"
                + Priority + " TEXT,"
                + WhatId + " TEXT,"
                + OwnerId + " TEXT,"
                + Action_to_be_taken__c + " TEXT,"
                + Conclusion__c + " TEXT,"
                + isSynch + " TEXT,"
                + Commitment_sheet_signed__c + " TEXT,"
                + From + " TEXT,"
                + RecordTypeId + " TEXT,"
                + Dealer__c + " TEXT)";

        // The tables do not reference one another, so their creation order carries no dependency.
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves none
        // of the tables created.
        db.execSQL(CREATE_CUSTOMER_TABLE);
        db.execSQL(CREATE_ACTION_TABLE);
        db.execSQL(CREATE_VISIT_TABLE);
        db.execSQL(CREATE_ASSIGN_TABLE);
        db.execSQL(CREATE_ACTION_LOG_TABLE);
        db.execSQL(CREATE_RECORD_TYPE_TABLE);
    }

    /**
     * The oldVersion and newVersion arguments are ignored. Every table is dropped and rebuilt
     * empty, so rows whose isSynch is still 'false' are gone after an upgrade as well. IF EXISTS
     * keeps the drops from failing when a table is missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VISIT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSIGN_TO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD_TYPE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_TO_BE_TAKEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTION_LOG);

        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts one customer row with all 25 fields. Because the values are keyed by column name,
     * the order of the put calls does not matter here, unlike the positional readers. Nothing
     * checks for an existing row with the same Id, so repeated calls store duplicates.
     */
    public  void addCustomer(Customer customer) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, customer.getId());
        values.put(Name, customer.getName());
        values.put(Sales_District_Text__c, customer.getSales_District_Text__c());
        values.put(UniqueIdentifier__c, customer.getUniqueIdentifier__c());
        values.put(AD_TLNMBR__c, customer.getAD_TLNMBR__c());
        values.put(Email__c, customer.getEmail__c());
        values.put(Customer_Score_I__c, customer.getCustomer_Score_I__c());
        values.put(Customer_Group__c, customer.getCustomer_Group__c());
        values.put(Active__c, customer.getActive__c());
        values.put(Fax, customer.getFax());
        values.put(TIN_No__c, customer.getTIN_No__c());
        values.put(TIN_Number__c, customer.getTIN_Number__c());
        values.put(Customer_Segment__c, customer.getCustomer_Segment__c());
        values.put(Address__c, customer.getAddress__c());
        values.put(Town__c, customer.getTown__c());
        values.put(Rating, customer.getRating());
        values.put(PARNR__c, customer.getPARNR__c());
        values.put(Dealer_Type__c, customer.getDealer_Type__c());
        values.put(SAP_code, customer.getSAP_code());
        values.put(KUNNR__c, customer.getKUNNR__c());
        values.put(PAN_NUmber, customer.getPAN_NUmber());
        values.put(PAN_Number__c, customer.getPAN_Number__c());
        values.put(Contact_Number, customer.getContact_Number());
        values.put(Phone_No, customer.getPhone_No());
        values.put(isSynch, customer.getIsSynch());
        // Inserting Row
        db.insert(TABLE_CUSTOMER, null, values);
        // The helper reopens a connection the next time any method asks for one.
        db.close(); // Closing database connection
    }

    /**
     * Returns every customer row as a new Customer each. An empty table gives an empty list, never
     * null. There is no ORDER BY, so the list follows whatever order SQLite returns.
     */
    public  ArrayList<Customer> getAllCustomer() {
        ArrayList<Customer> customerList = new ArrayList<Customer>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_CUSTOMER;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The do-while runs only after moveToFirst has confirmed at least one row, and
            // moveToNext returning false ends it after the last row.
            do {
                Customer customer = new Customer();
                // The positions match the CREATE order, for example 14 is Town__c and 24 is
                // isSynch; a schema change must be mirrored here.
                customer.setId(cursor.getString(0));
                customer.setName(cursor.getString(1));
                customer.setSales_District_Text__c(cursor.getString(2));
                customer.setUniqueIdentifier__c(cursor.getString(3));
                customer.setAD_TLNMBR__c(cursor.getString(4));
                customer.setEmail__c(cursor.getString(5));
                customer.setCustomer_Score_I__c(cursor.getString(6));
                customer.setCustomer_Group__c(cursor.getString(7));
                customer.setActive__c(cursor.getString(8));
                customer.setFax(cursor.getString(9));
                customer.setTIN_No__c(cursor.getString(10));
                customer.setTIN_Number__c(cursor.getString(11));
                customer.setCustomer_Segment__c(cursor.getString(12));
                customer.setAddress__c(cursor.getString(13));
                customer.setTown__c(cursor.getString(14));
                customer.setRating(cursor.getString(15));
                customer.setPARNR__c(cursor.getString(16));
                customer.setDealer_Type__c(cursor.getString(17));
                customer.setSAP_code(cursor.getString(18));
                customer.setKUNNR__c(cursor.getString(19));
                customer.setPAN_NUmber(cursor.getString(20));
                customer.setPAN_Number__c(cursor.getString(21));
                customer.setContact_Number(cursor.getString(22));
                customer.setPhone_No(cursor.getString(23));
                customer.setIsSynch(cursor.getString(24));


                // Adding customer to list
                customerList.add(customer);
            } while (cursor.moveToNext());
        }

        // The cursor is closed once its values have been copied into the list.
        cursor.close();
        // return customer list
        return customerList;
    }


    /**
     * Inserts one visit with all 24 fields keyed by column name; a repeated Id adds a second row
     * rather than replacing the first.
     */
    public  void addVisit(Visit visit) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, visit.getId());
        values.put(Name, visit.getName());
        values.put(Dealer__c, visit.getDealer__c());
        values.put(Geolocation__c, visit.getGeolocation__c());
        values.put(SAP_Code__c, visit.getSAP_Code__c());
        values.put(Visit_Day__c, visit.getVisit_Day__c());
        values.put(Unplanned_visit__c, visit.getUnplanned_visit__c());
        values.put(Master_Location__c, visit.getMaster_Location__c());
        values.put(Status__c, visit.getStatus__c());
        values.put(Type_of_Day__c, visit.getType_of_Day__c());
        values.put(Master_Plan__c, visit.getMaster_Plan__c());
        values.put(Owner_Name__c, visit.getOwner_Name__c());
        values.put(Deviation__c, visit.getDeviation__c());
        values.put(Record_Type_Name__c, visit.getRecord_Type_Name__c());
        values.put(Check_In__c, visit.getCheck_In__c());
        values.put(Client_Side_Error_Log__c, visit.getClient_Side_Error_Log__c());
        values.put(Segment__c, visit.getSegment__c());
        values.put(isSynch, visit.getIsSynch());
        values.put(TYPE_OF_INFLUENCER__C, visit.getType_of_Influencer__c());
        values.put(Geolocation__Latitude__s, visit.getGeolocation__Latitude__s());
        values.put(Geolocation__Longitude__s, visit.getGeolocation__Longitude__s());
        values.put(In_Time__c, visit.getIn_Time__c());
        values.put(Out_Time__c, visit.getOut_Time__c());
        values.put(ActualTime, visit.getActualTime());
        // Inserting Row
        db.insert(TABLE_VISIT, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns every visit row, or an empty list when the table is empty, with fields mapped by
     * position 0 to 23.
     */
    public  ArrayList<Visit> getAllVisit() {
        ArrayList<Visit> visitList = new ArrayList<Visit>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_VISIT;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Visit visit = new Visit();
                visit.setId(cursor.getString(0));
                visit.setName(cursor.getString(1));
                visit.setDealer__c(cursor.getString(2));
                visit.setGeolocation__c(cursor.getString(3));
                visit.setSAP_Code__c(cursor.getString(4));
                visit.setVisit_Day__c(cursor.getString(5));
                visit.setUnplanned_visit__c(cursor.getString(6));
                visit.setMaster_Location__c(cursor.getString(7));
                visit.setStatus__c(cursor.getString(8));
                visit.setType_of_Day__c(cursor.getString(9));
                visit.setMaster_Plan__c(cursor.getString(10));
                visit.setOwner_Name__c(cursor.getString(11));
                visit.setDeviation__c(cursor.getString(12));
                visit.setRecord_Type_Name__c(cursor.getString(13));
                visit.setCheck_In__c(cursor.getString(14));
                visit.setClient_Side_Error_Log__c(cursor.getString(15));
                visit.setSegment__c(cursor.getString(16));
                // Position 17 is isSynch, not Type_of_Influencer__c; the flag sits mid-table in
                // the visit schema.
                visit.setIsSynch(cursor.getString(17));
                visit.setType_of_Influencer__c(cursor.getString(18));
                visit.setGeolocation__Latitude__s(cursor.getString(19));
                visit.setGeolocation__Longitude__s(cursor.getString(20));
                visit.setIn_Time__c(cursor.getString(21));
                visit.setOut_Time__c(cursor.getString(22));
                visit.setActualTime(cursor.getString(23));
                // Adding visit to list
                visitList.add(visit);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return visit list
        return visitList;
    }


    /**
     * Stores only the action text, with no Id or flag, so the same text added twice appears twice
     * in getAllAction.
     */
    public  void addAction(ActionToBeTaken action) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Action, action.getAction());
        // Inserting Row
        db.insert(TABLE_ACTION_TO_BE_TAKEN, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Lists every stored action text as its own ActionToBeTaken in the order SQLite returns the
     * rows; an empty table gives an empty list.
     */
    public  ArrayList<ActionToBeTaken> getAllAction() {
        ArrayList<ActionToBeTaken> actionList = new ArrayList<ActionToBeTaken>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_ACTION_TO_BE_TAKEN;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ActionToBeTaken action = new ActionToBeTaken();
                action.setAction(cursor.getString(0));
                // Adding action to list
                actionList.add(action);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return action list
        return actionList;
    }


    /**
     * Inserts an Id and Name pair; nothing prevents duplicates.
     */
    public  void addAssign(AssignTo assign) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, assign.getId());
        values.put(Name, assign.getName());
        // Inserting Row
        db.insert(TABLE_ASSIGN_TO, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Rebuilds an AssignTo for each row from positions 0 (Id) and 1 (Name).
     */
    public  ArrayList<AssignTo> getAllAssign() {
        ArrayList<AssignTo> assignList = new ArrayList<AssignTo>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_ASSIGN_TO;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AssignTo assign = new AssignTo();
                assign.setId(cursor.getString(0));
                assign.setName(cursor.getString(1));
                // Adding assignee to list
                assignList.add(assign);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return assignee list
        return assignList;
    }

    /**
     * Inserts one action log with all 14 fields keyed by column name.
     */
    public  void addActionLog(ActionLog actionLog) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, actionLog.getId());
        values.put(Status, actionLog.getStatus());
        values.put(Description, actionLog.getDescription());
        values.put(ActivityDate, actionLog.getActivityDate());
        values.put(Priority, actionLog.getPriority());
        values.put(WhatId, actionLog.getWhatId());
        values.put(OwnerId, actionLog.getOwnerId());
        values.put(Action_to_be_taken__c, actionLog.getAction_to_be_taken__c());
        values.put(Conclusion__c, actionLog.getConclusion__c());
        values.put(isSynch, actionLog.getIsSynch());
        values.put(Commitment_sheet_signed__c, actionLog.getCommitment_sheet_signed__c());
        values.put(From, actionLog.getFrom());
        values.put(RecordTypeId, actionLog.getRecordTypeId());
        values.put(Dealer__c, actionLog.getDealer__c());
        // Inserting Row
        db.insert(TABLE_ACTION_LOG, null, values);
        db.close(); // Closing database connection
    }

    /**
     * The status test is an exact, case-sensitive text match. For example, rows with Status 'Open'
     * or 'Pending' are returned, while 'open', 'Closed' or null are not.
     */
    public  ArrayList<ActionLog> getOpenAndPendingActionLog() {
        ArrayList<ActionLog> actionLogList = new ArrayList<ActionLog>();
        // Select all open or pending action logs
        String selectQuery = "SELECT * FROM " + TABLE_ACTION_LOG + " WHERE ( " + Status + "='Open' OR " + Status + "='Pending' )";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ActionLog actionLog = new ActionLog();
                // Positions 0 to 13 follow the action_log CREATE order, with isSynch at 9 and
                // Dealer__c at 13.
                actionLog.setId(cursor.getString(0));
                actionLog.setStatus(cursor.getString(1));
                actionLog.setDescription(cursor.getString(2));
                actionLog.setActivityDate(cursor.getString(3));
                actionLog.setPriority(cursor.getString(4));
                actionLog.setWhatId(cursor.getString(5));
                actionLog.setOwnerId(cursor.getString(6));
                actionLog.setAction_to_be_taken__c(cursor.getString(7));
                actionLog.setConclusion__c(cursor.getString(8));
                actionLog.setIsSynch(cursor.getString(9));
                actionLog.setCommitment_sheet_signed__c(cursor.getString(10));
                actionLog.setFrom(cursor.getString(11));
                actionLog.setRecordTypeId(cursor.getString(12));
                actionLog.setDealer__c(cursor.getString(13));
                // Adding action log to list
                actionLogList.add(actionLog);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return action log list
        return actionLogList;
    }

    /**
     * Looks up one customer's Name by Id. The Id is bound through the ? placeholder, and the loop
     * keeps overwriting, so with duplicate Ids the last row returned wins. With no match the
     * result stays "". For example, with rows (A1, "Ravi") and (A1, "Ravi K") the call returns
     * "Ravi K", assuming SQLite returns them in that order.
     */
    public  String getCustomerName(String dealer__c) {
        String customerName = "";
        String selectQuery = "SELECT " + Name + " FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null argument into the four-letter text "null", so a null id
        // matches only a row whose Id is literally that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});
        if (cursor.moveToFirst()) {
            do {
                customerName = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerName;
    }

    /**
     * Same lookup pattern as getCustomerName, but it returns UniqueIdentifier__c, or "" when no
     * customer has that Id.
     */
    public  String getCustomerSap(String dealer__c) {
        String customerSap = "";
        String selectQuery = "SELECT " + UniqueIdentifier__c + " FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});
        if (cursor.moveToFirst()) {
            do {
                customerSap = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerSap;
    }

    /**
     * Returns Town__c for the given customer Id, the last match when Ids repeat, or "" when none.
     */
    public  String getCustomerTown(String dealer__c) {
        String customerTown = "";
        String selectQuery = "SELECT " + Town__c + " FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});
        if (cursor.moveToFirst()) {
            do {
                customerTown = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerTown;
    }

    /**
     * Returns Dealer_Type__c for the customer Id, with the same last-match and empty-string rules.
     */
    public  String getCustomerType(String dealer__c) {
        String customerType = "";
        String selectQuery = "SELECT " + Dealer_Type__c + " FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});
        if (cursor.moveToFirst()) {
            do {
                customerType = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerType;
    }

    /**
     * Returns Customer_Segment__c for the customer Id, the last match when Ids repeat, or "" when
     * none.
     */
    public  String getCustomerPriority(String dealer__c) {
        String customerPriority = "";
        String selectQuery = "SELECT " + Customer_Segment__c + " FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});
        if (cursor.moveToFirst()) {
            do {
                customerPriority = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerPriority;
    }

    /**
     * Matches on the visit table's Id and returns that visit's Dealer__c. It returns the last
     * match when Ids repeat, or "" when no visit has that Id.
     */
    public  String getVisitDealer(String ID) {
        String dealerId = "";
        String selectQuery = "SELECT " + Dealer__c + " FROM " + TABLE_VISIT + " WHERE " + Id + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ID)});
        if (cursor.moveToFirst()) {
            do {
                dealerId = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dealerId;
    }

    /**
     * Name search. SQLite's LIKE ignores ASCII case by default, so "ram" finds both "Ramesh" and
     * "Vikram". An empty search text becomes "%%", which matches every non-null Name. A null
     * search text becomes "%null%" through Java string concatenation.
     */
    public  ArrayList<Customer> getAllCustomer(String CustomerName) {
        ArrayList<Customer> customerList = new ArrayList<Customer>();
        // Select customers whose name contains the search text
        String selectQuery = "SELECT * FROM " + TABLE_CUSTOMER + " WHERE " + Name + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // The pattern is bound as a parameter rather than spliced into the SQL text. A % or _
        // inside CustomerName still acts as a LIKE wildcard.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + CustomerName + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Customer customer = new Customer();
                customer.setId(cursor.getString(0));
                customer.setName(cursor.getString(1));
                customer.setSales_District_Text__c(cursor.getString(2));
                customer.setUniqueIdentifier__c(cursor.getString(3));
                customer.setAD_TLNMBR__c(cursor.getString(4));
                customer.setEmail__c(cursor.getString(5));
                customer.setCustomer_Score_I__c(cursor.getString(6));
                customer.setCustomer_Group__c(cursor.getString(7));
                customer.setActive__c(cursor.getString(8));
                customer.setFax(cursor.getString(9));
                customer.setTIN_No__c(cursor.getString(10));
                customer.setTIN_Number__c(cursor.getString(11));
                customer.setCustomer_Segment__c(cursor.getString(12));
                customer.setAddress__c(cursor.getString(13));
                customer.setTown__c(cursor.getString(14));
                customer.setRating(cursor.getString(15));
                customer.setPARNR__c(cursor.getString(16));
                customer.setDealer_Type__c(cursor.getString(17));
                customer.setSAP_code(cursor.getString(18));
                customer.setKUNNR__c(cursor.getString(19));
                customer.setPAN_NUmber(cursor.getString(20));
                customer.setPAN_Number__c(cursor.getString(21));
                customer.setContact_Number(cursor.getString(22));
                customer.setPhone_No(cursor.getString(23));
                customer.setIsSynch(cursor.getString(24));

                // Adding customer to list
                customerList.add(customer);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return customer list
        return customerList;
    }

    /**
     * Returns every action log whose WhatId exactly equals the argument, or an empty list if none
     * match. A null argument is bound as the text "null".
     */
    public  ArrayList<ActionLog> getAllActionLog(String whatId) {
        ArrayList<ActionLog> actionLogList = new ArrayList<ActionLog>();
        // Select action logs of the given record
        String selectQuery = "SELECT * FROM " + TABLE_ACTION_LOG + " WHERE " + WhatId + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(whatId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ActionLog actionLog = new ActionLog();
                actionLog.setId(cursor.getString(0));
                actionLog.setStatus(cursor.getString(1));
                actionLog.setDescription(cursor.getString(2));
                actionLog.setActivityDate(cursor.getString(3));
                actionLog.setPriority(cursor.getString(4));
                actionLog.setWhatId(cursor.getString(5));
                actionLog.setOwnerId(cursor.getString(6));
                actionLog.setAction_to_be_taken__c(cursor.getString(7));
                actionLog.setConclusion__c(cursor.getString(8));
                actionLog.setIsSynch(cursor.getString(9));
                actionLog.setCommitment_sheet_signed__c(cursor.getString(10));
                actionLog.setFrom(cursor.getString(11));
                actionLog.setRecordTypeId(cursor.getString(12));
                actionLog.setDealer__c(cursor.getString(13));
                // Adding action log to list
                actionLogList.add(actionLog);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return action log list
        return actionLogList;
    }

    /**
     * Returns every visit whose Dealer__c exactly equals dealerId; the comparison is
     * case-sensitive because the TEXT columns use SQLite's default binary collation.
     */
    public  ArrayList<Visit> getAllVisit(String dealerId) {
        ArrayList<Visit> visitList = new ArrayList<Visit>();
        // Select visits of the given dealer
        String selectQuery = "SELECT * FROM " + TABLE_VISIT + " WHERE " + Dealer__c + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealerId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Visit visit = new Visit();
                visit.setId(cursor.getString(0));
                visit.setName(cursor.getString(1));
                visit.setDealer__c(cursor.getString(2));
                visit.setGeolocation__c(cursor.getString(3));
                visit.setSAP_Code__c(cursor.getString(4));
                visit.setVisit_Day__c(cursor.getString(5));
                visit.setUnplanned_visit__c(cursor.getString(6));
                visit.setMaster_Location__c(cursor.getString(7));
                visit.setStatus__c(cursor.getString(8));
                visit.setType_of_Day__c(cursor.getString(9));
                visit.setMaster_Plan__c(cursor.getString(10));
                visit.setOwner_Name__c(cursor.getString(11));
                visit.setDeviation__c(cursor.getString(12));
                visit.setRecord_Type_Name__c(cursor.getString(13));
                visit.setCheck_In__c(cursor.getString(14));
                visit.setClient_Side_Error_Log__c(cursor.getString(15));
                visit.setSegment__c(cursor.getString(16));
                visit.setIsSynch(cursor.getString(17));
                visit.setType_of_Influencer__c(cursor.getString(18));
                visit.setGeolocation__Latitude__s(cursor.getString(19));
                visit.setGeolocation__Longitude__s(cursor.getString(20));
                visit.setIn_Time__c(cursor.getString(21));
                visit.setOut_Time__c(cursor.getString(22));
                visit.setActualTime(cursor.getString(23));
                // Adding visit to list
                visitList.add(visit);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return visit list
        return visitList;
    }

    /**
     * Never returns null. When no customer has that Id, the result is a fresh Customer whose
     * fields are whatever Customer's constructor leaves.
     */
    public Customer getCustomer(String dealer__c) {
        Customer customer = new Customer();
        String selectQuery = "SELECT * FROM " + TABLE_CUSTOMER + " WHERE " + Id + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealer__c)});

        // the last matching row fills the customer
        if (cursor.moveToFirst()) {
            do {
                customer.setId(cursor.getString(0));
                customer.setName(cursor.getString(1));
                customer.setSales_District_Text__c(cursor.getString(2));
                customer.setUniqueIdentifier__c(cursor.getString(3));
                customer.setAD_TLNMBR__c(cursor.getString(4));
                customer.setEmail__c(cursor.getString(5));
                customer.setCustomer_Score_I__c(cursor.getString(6));
                customer.setCustomer_Group__c(cursor.getString(7));
                customer.setActive__c(cursor.getString(8));
                customer.setFax(cursor.getString(9));
                customer.setTIN_No__c(cursor.getString(10));
                customer.setTIN_Number__c(cursor.getString(11));
                customer.setCustomer_Segment__c(cursor.getString(12));
                customer.setAddress__c(cursor.getString(13));
                customer.setTown__c(cursor.getString(14));
                customer.setRating(cursor.getString(15));
                customer.setPARNR__c(cursor.getString(16));
                customer.setDealer_Type__c(cursor.getString(17));
                customer.setSAP_code(cursor.getString(18));
                customer.setKUNNR__c(cursor.getString(19));
                customer.setPAN_NUmber(cursor.getString(20));
                customer.setPAN_Number__c(cursor.getString(21));
                customer.setContact_Number(cursor.getString(22));
                customer.setPhone_No(cursor.getString(23));
                customer.setIsSynch(cursor.getString(24));

            } while (cursor.moveToNext());
        }

        cursor.close();
        // return customer
        return customer;
    }

    /**
     * Overwrites every column of each visit row whose Id equals visit.getId() and returns the
     * number of rows changed, which is 0 when none match. A null getter value is stored as NULL,
     * so a partly filled Visit clears the columns it leaves unset.
     */
    public  int updateVisit(Visit visit) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, visit.getId());
        values.put(Name, visit.getName());
        values.put(Dealer__c, visit.getDealer__c());
        values.put(Geolocation__c, visit.getGeolocation__c());
        values.put(SAP_Code__c, visit.getSAP_Code__c());
        values.put(Visit_Day__c, visit.getVisit_Day__c());
        values.put(Unplanned_visit__c, visit.getUnplanned_visit__c());
        values.put(Master_Location__c, visit.getMaster_Location__c());
        values.put(Status__c, visit.getStatus__c());
        values.put(Type_of_Day__c, visit.getType_of_Day__c());
        values.put(Master_Plan__c, visit.getMaster_Plan__c());
        values.put(Owner_Name__c, visit.getOwner_Name__c());
        values.put(Deviation__c, visit.getDeviation__c());
        values.put(Record_Type_Name__c, visit.getRecord_Type_Name__c());
        values.put(Check_In__c, visit.getCheck_In__c());
        values.put(Client_Side_Error_Log__c, visit.getClient_Side_Error_Log__c());
        values.put(Segment__c, visit.getSegment__c());
        values.put(isSynch, visit.getIsSynch());
        values.put(TYPE_OF_INFLUENCER__C, visit.getType_of_Influencer__c());
        values.put(Geolocation__Latitude__s, visit.getGeolocation__Latitude__s());
        values.put(Geolocation__Longitude__s, visit.getGeolocation__Longitude__s());
        values.put(In_Time__c, visit.getIn_Time__c());
        values.put(Out_Time__c, visit.getOut_Time__c());
        values.put(ActualTime, visit.getActualTime());
        // updating row
        return db.update(TABLE_VISIT, values, Id + " = ?",
                new String[]{String.valueOf(visit.getId())});
    }

    /**
     * Rewrites all 14 columns of the action log rows matching actionLog.getId() and returns how
     * many changed. Null fields in the object become NULL in the table.
     */
    public  int updateActionLog(ActionLog actionLog) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, actionLog.getId());
        values.put(Status, actionLog.getStatus());
        values.put(Description, actionLog.getDescription());
        values.put(ActivityDate, actionLog.getActivityDate());
        values.put(Priority, actionLog.getPriority());
        values.put(WhatId, actionLog.getWhatId());
        values.put(OwnerId, actionLog.getOwnerId());
        values.put(Action_to_be_taken__c, actionLog.getAction_to_be_taken__c());
        values.put(Conclusion__c, actionLog.getConclusion__c());
        values.put(isSynch, actionLog.getIsSynch());
        values.put(Commitment_sheet_signed__c, actionLog.getCommitment_sheet_signed__c());
        values.put(From, actionLog.getFrom());
        values.put(RecordTypeId, actionLog.getRecordTypeId());
        values.put(Dealer__c, actionLog.getDealer__c());
        // updating row
        return db.update(TABLE_ACTION_LOG, values, Id + " = ?",
                new String[]{String.valueOf(actionLog.getId())});
    }

    /**
     * Rewrites all 25 customer columns for rows with customer.getId() and returns the count
     * changed, 0 when the Id is absent. Null getters clear their columns.
     */
    public  int updateCustomer(Customer customer) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, customer.getId());
        values.put(Name, customer.getName());
        values.put(Sales_District_Text__c, customer.getSales_District_Text__c());
        values.put(UniqueIdentifier__c, customer.getUniqueIdentifier__c());
        values.put(AD_TLNMBR__c, customer.getAD_TLNMBR__c());
        values.put(Email__c, customer.getEmail__c());
        values.put(Customer_Score_I__c, customer.getCustomer_Score_I__c());
        values.put(Customer_Group__c, customer.getCustomer_Group__c());
        values.put(Active__c, customer.getActive__c());
        values.put(Fax, customer.getFax());
        values.put(TIN_No__c, customer.getTIN_No__c());
        values.put(TIN_Number__c, customer.getTIN_Number__c());
        values.put(Customer_Segment__c, customer.getCustomer_Segment__c());
        values.put(Address__c, customer.getAddress__c());
        values.put(Town__c, customer.getTown__c());
        values.put(Rating, customer.getRating());
        values.put(PARNR__c, customer.getPARNR__c());
        values.put(Dealer_Type__c, customer.getDealer_Type__c());
        values.put(SAP_code, customer.getSAP_code());
        values.put(KUNNR__c, customer.getKUNNR__c());
        values.put(PAN_NUmber, customer.getPAN_NUmber());
        values.put(PAN_Number__c, customer.getPAN_Number__c());
        values.put(Contact_Number, customer.getContact_Number());
        values.put(Phone_No, customer.getPhone_No());
        values.put(isSynch, customer.getIsSynch());

        // updating row
        return db.update(TABLE_CUSTOMER, values, Id + " = ?",
                new String[]{String.valueOf(customer.getId())});
    }

    /**
     * Empties all six tables but keeps their schema. Each helper runs as its own statement on its
     * own connection, so the deletions are not committed together, and any exception stops the
     * remaining ones.
     */
    public  void deleteAll() {
        deleteActionLog();
        deleteAssignTo();
        deleteVisit();
        deleteCustomer();
        deleteActionToBe();
        deleteRecordType();
    }

    /**
     * A DELETE with no WHERE clause removes every row in action_log.
     */
    public  void deleteActionLog() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_ACTION_LOG);
        db.close();
    }

    /**
     * Removes every visit row.
     */
    public  void deleteVisit() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_VISIT);
        db.close();
    }

    /**
     * Removes every assign_to row.
     */
    public  void deleteAssignTo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_ASSIGN_TO);
        db.close();
    }
    /**
     * Removes every record_type row.
     */
    public  void deleteRecordType() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_RECORD_TYPE);
        db.close();
    }

    /**
     * Removes every customer row.
     */
    public  void deleteCustomer() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CUSTOMER);
        db.close();
    }

    /**
     * Removes every stored action text.
     */
    public  void deleteActionToBe() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_ACTION_TO_BE_TAKEN);
        db.close();
    }
    /**
     * Fills record_type from an AssignTo, whose Id and Name go to the table's two columns.
     */
    public  void addRecordType(AssignTo assign) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, assign.getId());
        values.put(Name, assign.getName());
        // Inserting Row
        db.insert(TABLE_RECORD_TYPE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * The match after the name is mapped is exact and case-sensitive. For example, "REPLACEMENTS"
     * becomes "Replacement", and null or "" also become "Replacement". "replacement" is left as it
     * is, so it finds only a row named exactly "replacement". The result is "" when nothing
     * matches.
     */
    public  String getRecordTypeId(String recordTypeName) {
        String recordId = "";
        // empty names and "replacements" fall back to the Replacement record type
        if (!TextUtils.isEmpty(recordTypeName)) {
            // equalsIgnoreCase covers any casing of the plural, such as "Replacements" or
            // "REPLACEMENTS".
            if (recordTypeName.equalsIgnoreCase("replacements")) {
                recordTypeName = "Replacement";
            }
        } else {
            recordTypeName = "Replacement";
        }
        // SELECT * on record_type returns Id at position 0, which is why getString(0) below yields
        // the Id.
        String selectQuery = "SELECT * FROM " + TABLE_RECORD_TYPE + " WHERE " + Name + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{recordTypeName});

        // the last matching row's Id is returned
        if (cursor.moveToFirst()) {
            do {
                recordId = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recordId;
    }


    /**
     * Lists customers whose isSynch text is exactly 'false', mapped by the same positions 0 to 24
     * as getAllCustomer.
     */
    public  ArrayList<Customer> getAllSynchCustomer() {
        ArrayList<Customer> customerList = new ArrayList<Customer>();
        // Select customers not yet synchronised
        String selectQuery = "SELECT * FROM " + TABLE_CUSTOMER + " WHERE " + isSynch + "='false'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Customer customer = new Customer();
                customer.setId(cursor.getString(0));
                customer.setName(cursor.getString(1));
                customer.setSales_District_Text__c(cursor.getString(2));
                customer.setUniqueIdentifier__c(cursor.getString(3));
                customer.setAD_TLNMBR__c(cursor.getString(4));
                customer.setEmail__c(cursor.getString(5));
                customer.setCustomer_Score_I__c(cursor.getString(6));
                customer.setCustomer_Group__c(cursor.getString(7));
                customer.setActive__c(cursor.getString(8));
                customer.setFax(cursor.getString(9));
                customer.setTIN_No__c(cursor.getString(10));
                customer.setTIN_Number__c(cursor.getString(11));
                customer.setCustomer_Segment__c(cursor.getString(12));
                customer.setAddress__c(cursor.getString(13));
                customer.setTown__c(cursor.getString(14));
                customer.setRating(cursor.getString(15));
                customer.setPARNR__c(cursor.getString(16));
                customer.setDealer_Type__c(cursor.getString(17));
                customer.setSAP_code(cursor.getString(18));
                customer.setKUNNR__c(cursor.getString(19));
                customer.setPAN_NUmber(cursor.getString(20));
                customer.setPAN_Number__c(cursor.getString(21));
                customer.setContact_Number(cursor.getString(22));
                customer.setPhone_No(cursor.getString(23));
                customer.setIsSynch(cursor.getString(24));


                // Adding customer to list
                customerList.add(customer);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return customer list
        return customerList;
    }


    /**
     * Lists visits whose isSynch is exactly 'false', mapped by positions 0 to 23 with the flag at
     * 17.
     */
    public  ArrayList<Visit> getAllSynchVisit() {
        ArrayList<Visit> visitList = new ArrayList<Visit>();
        // Select visits not yet synchronised
        String selectQuery = "SELECT * FROM " + TABLE_VISIT + " WHERE " + isSynch + "='false'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Visit visit = new Visit();
                visit.setId(cursor.getString(0));
                visit.setName(cursor.getString(1));
                visit.setDealer__c(cursor.getString(2));
                visit.setGeolocation__c(cursor.getString(3));
                visit.setSAP_Code__c(cursor.getString(4));
                visit.setVisit_Day__c(cursor.getString(5));
                visit.setUnplanned_visit__c(cursor.getString(6));
                visit.setMaster_Location__c(cursor.getString(7));
                visit.setStatus__c(cursor.getString(8));
                visit.setType_of_Day__c(cursor.getString(9));
                visit.setMaster_Plan__c(cursor.getString(10));
                visit.setOwner_Name__c(cursor.getString(11));
                visit.setDeviation__c(cursor.getString(12));
                visit.setRecord_Type_Name__c(cursor.getString(13));
                visit.setCheck_In__c(cursor.getString(14));
                visit.setClient_Side_Error_Log__c(cursor.getString(15));
                visit.setSegment__c(cursor.getString(16));
                visit.setIsSynch(cursor.getString(17));
                visit.setType_of_Influencer__c(cursor.getString(18));
                visit.setGeolocation__Latitude__s(cursor.getString(19));
                visit.setGeolocation__Longitude__s(cursor.getString(20));
                visit.setIn_Time__c(cursor.getString(21));
                visit.setOut_Time__c(cursor.getString(22));
                visit.setActualTime(cursor.getString(23));
                // Adding visit to list
                visitList.add(visit);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return visit list
        return visitList;
    }

    /**
     * Lists action logs whose isSynch is exactly 'false', mapped by positions 0 to 13.
     */
    public  ArrayList<ActionLog> getAllSynchActionLog() {
        ArrayList<ActionLog> actionLogList = new ArrayList<ActionLog>();
        // Select action logs not yet synchronised
        String selectQuery = "SELECT * FROM " + TABLE_ACTION_LOG + " WHERE " + isSynch + "='false'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ActionLog actionLog = new ActionLog();
                actionLog.setId(cursor.getString(0));
                actionLog.setStatus(cursor.getString(1));
                actionLog.setDescription(cursor.getString(2));
                actionLog.setActivityDate(cursor.getString(3));
                actionLog.setPriority(cursor.getString(4));
                actionLog.setWhatId(cursor.getString(5));
                actionLog.setOwnerId(cursor.getString(6));
                actionLog.setAction_to_be_taken__c(cursor.getString(7));
                actionLog.setConclusion__c(cursor.getString(8));
                actionLog.setIsSynch(cursor.getString(9));
                actionLog.setCommitment_sheet_signed__c(cursor.getString(10));
                actionLog.setFrom(cursor.getString(11));
                actionLog.setRecordTypeId(cursor.getString(12));
                actionLog.setDealer__c(cursor.getString(13));
                // Adding action log to list
                actionLogList.add(actionLog);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return action log list
        return actionLogList;
    }


    /**
     * Selects rows by actionId but writes actionLog.getId() into the Id column. When the two
     * differ, the row is re-keyed and later lookups must use the new Id. The result is the number
     * of rows changed, so 0 means no row had actionId.
     */
    public  int updateActionLog(ActionLog actionLog, String actionId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, actionLog.getId());
        values.put(Status, actionLog.getStatus());
        values.put(Description, actionLog.getDescription());
        values.put(ActivityDate, actionLog.getActivityDate());
        values.put(Priority, actionLog.getPriority());
        values.put(WhatId, actionLog.getWhatId());
        values.put(OwnerId, actionLog.getOwnerId());
        values.put(Action_to_be_taken__c, actionLog.getAction_to_be_taken__c());
        values.put(Conclusion__c, actionLog.getConclusion__c());
        values.put(isSynch, actionLog.getIsSynch());
        values.put(Commitment_sheet_signed__c, actionLog.getCommitment_sheet_signed__c());
        values.put(From, actionLog.getFrom());
        values.put(RecordTypeId, actionLog.getRecordTypeId());
        values.put(Dealer__c, actionLog.getDealer__c());
        // updating row
        return db.update(TABLE_ACTION_LOG, values, Id + " = ?",
                new String[]{String.valueOf(actionId)});
    }

    /**
     * Finds the visit by visitId and replaces all columns, including Id, with the object's
     * values. When visit.getId() differs from visitId, later lookups must use the new Id. It
     * returns 0 when no row has visitId.
     */
    public  int updateVisit(Visit visit, String visitId) {
        // The values are built exactly as in updateVisit(Visit); the two methods differ only in
        // which Id selects the rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Id, visit.getId());
        values.put(Name, visit.getName());
        values.put(Dealer__c, visit.getDealer__c());
        values.put(Geolocation__c, visit.getGeolocation__c());
        values.put(SAP_Code__c, visit.getSAP_Code__c());
        values.put(Visit_Day__c, visit.getVisit_Day__c());
        values.put(Unplanned_visit__c, visit.getUnplanned_visit__c());
        values.put(Master_Location__c, visit.getMaster_Location__c());
        values.put(Status__c, visit.getStatus__c());
        values.put(Type_of_Day__c, visit.getType_of_Day__c());
        values.put(Master_Plan__c, visit.getMaster_Plan__c());
        values.put(Owner_Name__c, visit.getOwner_Name__c());
        values.put(Deviation__c, visit.getDeviation__c());
        values.put(Record_Type_Name__c, visit.getRecord_Type_Name__c());
        values.put(Check_In__c, visit.getCheck_In__c());
        values.put(Client_Side_Error_Log__c, visit.getClient_Side_Error_Log__c());
        values.put(Segment__c, visit.getSegment__c());
        values.put(isSynch, visit.getIsSynch());
        values.put(TYPE_OF_INFLUENCER__C, visit.getType_of_Influencer__c());
        values.put(Geolocation__Latitude__s, visit.getGeolocation__Latitude__s());
        values.put(Geolocation__Longitude__s, visit.getGeolocation__Longitude__s());
        values.put(In_Time__c, visit.getIn_Time__c());
        values.put(Out_Time__c, visit.getOut_Time__c());
        values.put(ActualTime, visit.getActualTime());
        // updating row
        return db.update(TABLE_VISIT, values, Id + " = ?",
                new String[]{String.valueOf(visitId)});
    }
}
