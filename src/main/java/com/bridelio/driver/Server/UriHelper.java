/*
 * Holds the backend address and the endpoint URLs built from it, all as public static strings.
 */
package com.bridelio.driver.Server;

public class UriHelper {
    // The system properties BASE_URI and GET_CARS point a run at another backend, such as the stand-in.
    public static String BASE_URI = System.getProperty("BASE_URI", "https://application.freight-backend.example/");

    /**
     * Each endpoint below is joined to BASE_URI once, when the class initializes, so reassigning
     * BASE_URI afterwards leaves these values unchanged.
     */
    public static String GET_DRIVER_SUBSCRIPTION_INFORMATION = BASE_URI + "api/driver/getSubscriptionInformation/";
    public static String GET_DRIVER_PROFILE_INFO = BASE_URI + "api/driver/getDriverProfileInfo/";
    public static String UPDATE_DRIVER_PROFILE_INFO = BASE_URI + "api/driver/updateDriverProfileInfo/";
    public static String GET_TEL= BASE_URI+"api/getTel";
    public static String GET_NEW_LOAD_FOR_DRIVER = BASE_URI + "api/driver/getNewLoadForDriver/";
    public static String SEARCH_LOAD_FOR_DRIVER = BASE_URI + "api/driver/searchLoadForDriver/";
    public static String GET_LOAD_INFO = BASE_URI + "api/driver/getLoadInfo/";
    /**
     * GET_CARS is read from its own property and does not depend on BASE_URI.
     */
    public static String GET_CARS = System.getProperty("GET_CARS", "https://www.aref24.com/api/v1/cars");
}
