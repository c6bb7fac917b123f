package com.selmeria.entry.signature.entity;

/**
 * A signature the user saved before; picking it fills the signature field, deleting sends its id.
 */
public class SignatureHistoryModel {

    private int id;
    private String autograph;

    public int getId() {
        return id;
    }

    public String getAutograph() {
        return autograph;
    }
}
