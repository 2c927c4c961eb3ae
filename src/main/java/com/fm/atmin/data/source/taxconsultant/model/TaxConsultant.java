/*
 * Models one taxconsultant whose identity is the integer id alone, used by equals, while its sort
 * order comes from the display name built by getName. The contact getters turn a null field into
 * an empty string, so callers can compare and concatenate without null checks; the raw first and
 * last name getters do not. The detailsLoaded flag records whether the full contact data has been
 * filled in, and setDetailsLoaded returns the object so it can be chained after a constructor.
 * Each instance also carries its own list of folders, filled through addFolder.
 */
package com.fm.atmin.data.source.taxconsultant.model;

import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the taxconsultants with all their needed information.
 */
public class TaxConsultant implements Comparable<TaxConsultant> {

    /**
     * Sole key for equality: two objects with the same id are equal even if every other field
     * differs, which lets a bare TaxConsultant(id) serve as a probe for list searches such as
     * indexOf.
     */
    private int id;
    private String firstname;
    private String lastname;
    private String email;
    private String company;
    private String street;
    private String city;
    private String zip;
    private String phone;

    /**
     * Starts false in every constructor and only becomes true through setDetailsLoaded.
     */
    private boolean detailsLoaded;
    private List<Folder> folders;

    public TaxConsultant(int id, String firstname, String lastname, String email, String street,
                   String city, String zip, String phone, String company) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.company = company;
        this.email = email;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.phone = phone;

        // Each instance gets its own mutable folder list, so addFolder never shares folders
        // between consultants.
        folders = new ArrayList<>();
        this.detailsLoaded = false;
    }

    /**
     * Street, city, zip and phone stay null here, so their getters report empty strings.
     */
    public TaxConsultant(int id, String firstname, String lastname, String email, String company) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.company = company;

        folders = new ArrayList<>();
        this.detailsLoaded = false;
    }

    /**
     * Used when only the id of the taxconsultant is known, e.g. for lookups or before more
     * data is added later.
     */
    public TaxConsultant(int id) {
        // All name and contact fields stay null, so getName and every contact getter return an
        // empty string until setters fill them.
        this.id = id;

        folders = new ArrayList<>();
        this.detailsLoaded = false;
    }

    /**
     * Updates the taxconsultant with the one given.
     */
    public void update(TaxConsultant taxConsultant) {
        // The id is copied as well, so afterwards this object equals whatever the source equals;
        // folders and detailsLoaded keep their previous values.
        this.id = taxConsultant.getId();
        this.firstname = taxConsultant.getFirstname();
        this.lastname = taxConsultant.getLastname();
        this.email = taxConsultant.getEmail();
        this.company = taxConsultant.getCompany();
        this.street = taxConsultant.getStreet();
        this.city = taxConsultant.getCity();
        this.zip = taxConsultant.getZip();
        this.phone = taxConsultant.getPhone();
    }

    // Setter & Getter

    public boolean isDetailsLoaded() {
        return detailsLoaded;
    }

    /**
     * Returns this so the flag can be set in the same expression that constructs the object.
     */
    public TaxConsultant setDetailsLoaded(boolean detailsLoaded) {
        this.detailsLoaded = detailsLoaded;
        return this;
    }

    public void setFirstname(String firstname){
        this.firstname = firstname;
    }

    public void setLastname(String Lastname){
        this.lastname = Lastname;
    }

    public String getFirstname() { return this.firstname; }

    public String getLastname() { return this.lastname; }

    /**
     * Null and empty parts are treated alike. For example, firstname "X" with lastname null or ""
     * gives "X", both missing gives "", and both present gives "X Y" joined by one space.
     */
    public String getName(){
        if (firstname == null && lastname == null)
        {
            return "";
        }
        else if (firstname == null)
        {
            return lastname;
        }
        else if (lastname == null)
        {
            return firstname;
        }
        else if (lastname.equals("") && firstname.equals(""))
        {
            return "";
        }
        else if(firstname.equals(""))
        {
            return lastname;
        }
        else if (lastname.equals(""))
        {
            return firstname;
        }
        else
        {
            return firstname+" "+lastname;
        }
    }

    public void setCompany(String company){
        this.company = company;
    }

    public void setStreet(String street){
        this.street = street;
    }

    public void setCity(String city){
        this.city = city;
    }

    public void setZip(String zip){
        this.zip = zip;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public int getId() {
        return id;
    }

    /**
     * Null is reported as an empty string, like the other contact getters below, so the stored
     * field itself may still be null.
     */
    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getZip() {
        return zip == null ? "" : zip;
    }

    /**
     * Joins zip and city with a single space only when both are non-empty. For example, zip
     * "12345" with a null city gives "12345".
     */
    public String getZipCity() {
        if (getZip().equals("") && getCity().equals("")) {
            return "";
        } else if (getZip().equals("")){
            return getCity();
        }
        else if (getCity().equals("")){
            return getZip();
        }
        return getZip() + " " + getCity();
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public List<Folder> getFolders(){
        return folders;
    }

    /**
     * Duplicates are judged by List.contains, that is by the Folder's equals.
     */
    public void addFolder(Folder folder){
        if (!folders.contains(folder)){
            folders.add(folder);
        }
    }
    /**
     * Two taxconsultants are equal if they have the same id.
     */
    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, because instanceof is false for null.
        if (!(obj instanceof TaxConsultant)) {
            return false;
        }
        TaxConsultant user = (TaxConsultant) obj;
        return user.getId() == getId();
    }

    /**
     * Name comparison to organize lists of taxconsultants.
     * If name is null, later the email will be compared.
     */
    @Override
    public int compareTo(TaxConsultant otherTaxConsultant) {
        if (getName() == null && otherTaxConsultant.getName() == null) {
            return getEmail().compareTo(otherTaxConsultant.getEmail());
        } else if (getName() == null) {
            return getEmail().compareTo(otherTaxConsultant.getName());
        } else if (otherTaxConsultant.getName() == null) {
            return getName().compareTo(otherTaxConsultant.getEmail());
        }
        // Uses plain String.compareTo on the display names, so the order is case-sensitive and
        // follows character codes. For example, "Zed" sorts before "adam".
        return getName().compareTo(otherTaxConsultant.getName());
    }
}
