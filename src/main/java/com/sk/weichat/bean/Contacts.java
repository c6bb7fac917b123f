/*
 * Holds one address-book entry as a plain pair of name and phone number, both mutable strings that
 * stay null until set.
 */
package com.sk.weichat.bean;

/**
 * A contact of the phone's address book.
 */
public class Contacts {
    private String name;
    private String telephone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
