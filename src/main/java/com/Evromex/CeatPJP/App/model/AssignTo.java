package com.Evromex.CeatPJP.App.model;

/**
 * One user an action log can be assigned to, or one action log record type: an Id and a Name.
 */
public class AssignTo {
    String Id, Name;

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
}
