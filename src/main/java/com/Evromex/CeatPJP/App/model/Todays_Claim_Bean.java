package com.Evromex.CeatPJP.App.model;

/**
 * One claim row of the today's and search lists: claim number, customer name, claim type and
 * created date.
 */
public class Todays_Claim_Bean {
    String id, name, defect, date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
