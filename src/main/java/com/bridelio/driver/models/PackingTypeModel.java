/*
 * One packing type as an id, a title and a picture value, fixed at construction and read through
 * getters.
 */
package com.bridelio.driver.models;

public class PackingTypeModel {
    int id;
    String title;
    String pic;

    public PackingTypeModel(int id, String title, String pic) {
        this.id = id;
        this.title = title;
        this.pic = pic;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
