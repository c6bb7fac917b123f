package com.selmeria.entry.fragment.schedule.model;

/**
 * The current weather of a city. weatherCode is an HTML character reference of the icon font.
 */
public class WeatherLive {

    private String weather;
    private String temperature;
    private String weatherCode;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeatherCode() {
        return weatherCode;
    }
}
