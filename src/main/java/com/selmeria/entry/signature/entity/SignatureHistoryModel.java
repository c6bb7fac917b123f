package com.selmeria.entry.signature.entity;

/**
 * A signature the user saved before; picking it fills the signature field, deleting sends its id.
 */
public class SignatureHistoryModel {

    private String id;
    private String autograph;

    public String getId() {
        return id;
    }

    public String getAutograph() {
        return autograph;
    }
}
