/*
 * Holds a single action text with a plain getter and setter.
 */
package com.Evromex.CeatPJP.App.model;

public class ActionToBeTaken {
    String Action;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }
}
