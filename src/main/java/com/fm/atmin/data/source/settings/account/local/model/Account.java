/*
 * Holds one user's account profile as public mutable fields: name and title, postal address,
 * company, phone, birthday, email, an int gender code, a profile image URL and the subscription
 * list.
 */
package com.fm.atmin.data.source.settings.account.local.model;

import com.fm.atmin.data.source.settings.account.remote.model.SubscriptionList;

public class Account {
    public String username;
    public String titel;
    public String firstname;
    public String lastname;

    public String street;
    public String city;
    public String zip;
    public String company;
    public String phone;

    public String bday;
    public String email;
    public int gender;
    public String profileImageUrl;
    public SubscriptionList subscriptions;

    /**
     * Sets only the username; every other reference field stays null and gender stays 0.
     */
    public Account(String username) {
        this.username = username;
    }

    /**
     * Leaves all fields at their defaults, null for references and 0 for gender.
     */
    public Account() {
    }

    /**
     * Copies every argument into the field of the same name, in declaration order.
     */
    public Account(String username, String titel, String firstname, String lastname, String street, String city,
                   String zip, String company, String phone, String bday, String email, int gender, String profileImageUrl,
                   SubscriptionList subscriptions) {
        this.username = username;
        this.titel = titel;
        this.firstname = firstname;
        this.lastname = lastname;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.company = company;
        this.phone = phone;
        this.bday = bday;
        this.email = email;
        this.gender = gender;
        this.profileImageUrl = profileImageUrl;
        this.subscriptions = subscriptions;
    }
}
