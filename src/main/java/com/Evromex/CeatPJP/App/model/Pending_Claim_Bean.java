/*
 * Holds one claim as a serializable record, with every field, including dates and measurements,
 * kept as a String behind plain getters and setters. Being Serializable lets whole claims be
 * passed in Intent extras or Bundles. No accessor parses, validates or converts values, so fields
 * never set read back as null.
 */
package com.Evromex.CeatPJP.App.model;

import java.io.Serializable;

public class Pending_Claim_Bean implements Serializable {

    /**
     * All fields share one declaration and have package access, so other classes in this model
     * package can reach them without the accessors.
     */
    String
            pending_id,claimno,customerno,customername,claimstatus,
            srno,materialdesc,tyresize,materialtype,remarks,description,wear,
            srnoclaim,manfdateclaim, actualnsd,disposition,inspectiondate,
            fitment, defect,complaintref, originalnsd,spotreplacement,oisdate,oisno,manfdate,partycode,name;

    /**
     * name is a separate field from customername; setting one leaves the other unchanged.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * partycode and customerno are stored independently, and nothing here relates them.
     */
    public String getPartycode() {
        return partycode;
    }

    public void setPartycode(String partycode) {
        this.partycode = partycode;
    }

    public String getComplaintref() {
        return complaintref;
    }

    public void setComplaintref(String complaintref) {
        this.complaintref = complaintref;
    }

    /**
     * Dates such as oisdate, manfdate and inspectiondate are unparsed text, so any format, or an
     * empty string, is accepted.
     */
    public String getOisdate() {
        return oisdate;
    }

    public void setOisdate(String oisdate) {
        this.oisdate = oisdate;
    }

    public String getOisno() {
        return oisno;
    }

    public void setOisno(String oisno) {
        this.oisno = oisno;
    }

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getFitment() {
        return fitment;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    /**
     * spotreplacement is text rather than a boolean, so its meaning depends on whatever string was
     * stored.
     */
    public String getSpotreplacement() {
        return spotreplacement;
    }

    public void setSpotreplacement(String spotreplacement) {
        this.spotreplacement = spotreplacement;
    }

    /**
     * originalnsd and actualnsd are kept as strings. Comparing them numerically requires the
     * caller to parse both, and parsing fails on non-numeric text.
     */
    public String getOriginalnsd() {
        return originalnsd;
    }

    public void setOriginalnsd(String originalnsd) {
        this.originalnsd = originalnsd;
    }

    public String getActualnsd() {
        return actualnsd;
    }

    public void setActualnsd(String actualnsd) {
        this.actualnsd = actualnsd;
    }

    /**
     * manfdateclaim is a separate field from manfdate; each setter writes only its own field.
     */
    public String getManfdateclaim() {
        return manfdateclaim;
    }

    public void setManfdateclaim(String manfdateclaim) {
        this.manfdateclaim = manfdateclaim;
    }

    /**
     * srnoclaim likewise stays independent of srno.
     */
    public String getSrnoclaim() {
        return srnoclaim;
    }

    public void setSrnoclaim(String srnoclaim) {
        this.srnoclaim = srnoclaim;
    }

    public String getManfdate() {
        return manfdate;
    }

    public void setManfdate(String manfdate) {
        this.manfdate = manfdate;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getMaterialdesc() {
        return materialdesc;
    }

    public void setMaterialdesc(String materialdesc) {
        this.materialdesc = materialdesc;
    }

    public String getTyresize() {
        return tyresize;
    }

    public void setTyresize(String tyresize) {
        this.tyresize = tyresize;
    }

    public String getMaterialtype() {
        return materialtype;
    }

    public void setMaterialtype(String materialtype) {
        this.materialtype = materialtype;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWear() {
        return wear;
    }

    public void setWear(String wear) {
        this.wear = wear;
    }

    public String getDisposition() {
        return disposition;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public String getInspectiondate() {
        return inspectiondate;
    }

    public void setInspectiondate(String inspectiondate) {
        this.inspectiondate = inspectiondate;
    }

    public String getClaimno() {
        return claimno;
    }

    public void setClaimno(String claimno) {
        this.claimno = claimno;
    }

    public String getCustomerno() {
        return customerno;
    }

    public void setCustomerno(String customerno) {
        this.customerno = customerno;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    /**
     * claimstatus is free text; no set of allowed statuses is enforced here.
     */
    public String getClaimstatus() {
        return claimstatus;
    }

    public void setClaimstatus(String claimstatus) {
        this.claimstatus = claimstatus;
    }

    /**
     * pending_id is stored as given; the class does not ensure it is unique or non-null.
     */
    public String getPending_id() {
        return pending_id;
    }

    public void setPending_id(String pending_id) {
        this.pending_id = pending_id;
    }
}
