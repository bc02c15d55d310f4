/*
 * Holds one catalogue entry name with a plain getter and setter.
 */
package com.Evromex.CeatPJP.App.model;

public class ECatalogue_Details_Bean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
