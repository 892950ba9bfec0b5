/*
 * Holds one fleet entry: an id, a parent id, a title, a picture value and an activity name, with
 * read-only getters.
 */
package com.bridelio.driver.models;

public class FleetModel {
    int id;
    String title;
    String pic;
    String activityName;
    int parent_id;

    /**
     * The arguments come in the order id, parent_id, title, pic, activityName.
     */
    public FleetModel(int id, int parent_id, String title, String pic, String activityName) {
        this.id = id;
        this.parent_id = parent_id;
        this.activityName = activityName;
        this.title = title;
        this.pic = pic;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
