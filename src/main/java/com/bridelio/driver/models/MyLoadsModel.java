/*
 * Holds one row of the driver's loads list as FragmentMyLoads builds it from the loads reply. It
 * has read-only getters and no setters.
 */
package com.bridelio.driver.models;

public class MyLoadsModel {
    int id;
    int urgent;
    int suggestedPrice;
    String title;
    String from;
    String to;
    String statusTitle;
    String date;

    /**
     * suggestedPrice is 0 when FragmentMyLoads finds no fleet entry matching the driver's fleet;
     * urgent is stored as the raw integer from the reply.
     */
    public MyLoadsModel(int id, String title, String from, String to, String statusTitle, String date, int urgent, int suggestedPrice) {
        this.id = id;
        this.title = title;
        this.from = from;
        this.to = to;
        this.statusTitle = statusTitle;
        this.date = date;
        this.urgent = urgent;
        this.suggestedPrice = suggestedPrice;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public int getUrgent() {
        return urgent;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public int getSuggestedPrice() {
        return suggestedPrice;
    }
}
