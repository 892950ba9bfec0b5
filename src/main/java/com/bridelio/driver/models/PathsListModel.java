/*
 * Holds one route with its id and the names of its origin and destination cities, read-only after
 * construction.
 */
package com.bridelio.driver.models;

public class PathsListModel {
    int id;
    String originCity;
    String destinationCity;

    public PathsListModel(int id, String originCity, String destinationCity) {
        this.id = id;
        this.originCity = originCity;
        this.destinationCity = destinationCity;
    }

    public int getId() {
        return id;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }
}
