/*
 * Holds one city with its id, its province id and a selection flag, all fixed at construction.
 */
package com.bridelio.driver.models;

public class CityModel {
    int id;
    int province_id;
    String city;
    boolean selected;

    /**
     * The arguments come in the order id, city, province_id, selected, which differs from the
     * field order.
     */
    public CityModel(int id, String city, int province_id, boolean selected) {
        this.id = id;
        this.city = city;
        this.province_id = province_id;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getCity() {
        return city;
    }

    public boolean isSelected() {
        return selected;
    }
}
