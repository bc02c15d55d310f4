package com.Evromex.CeatPJP.App.model;

/**
 * Element type of the transactional data lists, which the screens keep empty.
 */
public class Tranactional_AccStmnt_Bean {
}
