package com.selmeria.common.entity;

/**
 * A city in the alphabetical city list: its name and the first letter it is sorted under.
 */
public class CityModel {
    private String cityName;
    private String firstName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The upper-case first letter of the pinyin, "@" for the top entries and "#" for the rest.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
