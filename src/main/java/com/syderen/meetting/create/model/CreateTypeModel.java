package com.syderen.meetting.create.model;

/**
 * One meeting type offered by the server (conference/type).
 */
public class CreateTypeModel {
    private String name;

    public String getName() {
        return name;
    }

    /** The type picker shows an entry by its text, which is the type's name. */
    @Override
    public String toString() {
        return name;
    }
}
