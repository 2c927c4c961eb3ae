/*
 * Carries the values of the registration and profile forms as plain fields read through getters.
 * The no-arg constructor keeps the "" defaults, but the full constructor stores its arguments as
 * given, so a null passed in stays null. Only names, user name and both passwords have setters;
 * the other fields are set only through the constructor. Being Serializable lets the model travel
 * as an intent extra; the transient subscription list is not part of that copy.
 */
package com.fm.atmin.start.register;

import com.fm.atmin.data.source.settings.account.remote.model.SubscriptionList;

import java.io.Serializable;

/**
 * Form data of the registration wizard, handed between its pages as an intent extra, and of the
 * profile edit screen. Every text field starts as "", never null.
 */
public class RegisterModel implements Serializable {

    /**
     * These defaults apply only to the no-arg constructor and to fields left unset afterwards.
     */
    private String firstname = "";
    private String lastname = "";
    private String username = "";
    private String password = "";
    /**
     * Holds the repeated password entry; this class does not compare it with password.
     */
    private String password2 = "";
    private String title = "";
    private String address = "";
    private String zipcode = "";
    private String city = "";
    private String company = "";
    private String phone = "";
    private String birthday = "";
    private String email = "";
    /**
     * 1 male, 2 female, 3 diverse, as in ProfileEditActivity.
     */
    private int gender;
    /**
     * Not filled by the forms; transient because the list is not serializable.
     */
    private transient SubscriptionList subscriptionList;

    /**
     * Leaves gender at 0, which is none of the values 1 to 3 documented for the field.
     */
    public RegisterModel() {

    }

    /**
     * The parameter order is not the field order: company and phone come right after password2,
     * before title, so swapping arguments of the same type compiles without error.
     */
    public RegisterModel(String firstname, String lastname, String username, String password, String password2,
                         String company, String phone, String title, String address, String zipcode, String city,
                         String birthday, String email, int gender) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.username = username;
        this.password = password;
        this.password2 = password2;
        this.company = company;
        this.phone = phone;
        this.title = title;
        this.address = address;
        this.zipcode = zipcode;
        this.city = city;
        this.birthday = birthday;
        this.email = email;
        this.gender = gender;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    /**
     * Title, address, zip code, city, company, phone, birthday and e-mail have no setters and keep
     * their constructor values.
     */
    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Nothing in this class assigns the field, and serialization drops it, so a copy received as
     * an extra returns null.
     */
    public SubscriptionList getSubscriptionList() {
        return subscriptionList;
    }
}
