/*
 * A province's id and name, set once by the constructor and read through getters.
 */
package com.bridelio.driver.models;

public class ProvinceModel {
    int id;
    String province;

    public ProvinceModel(int id, String province) {
        this.id = id;
        this.province = province;
    }

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }
}
