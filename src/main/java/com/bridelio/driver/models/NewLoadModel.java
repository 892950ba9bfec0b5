/*
 * Holds one load offer with its prices, route, fleet name, title and timing. The two constructors
 * differ only in whether distance and currentTime are set. The one getter that computes a value
 * derives elapsed time from time and currentTime.
 */
package com.bridelio.driver.models;

public class NewLoadModel {
    int id;
    int proposedPriceForDriver;
    int urgent;
    int suggestedPrice;
    int time;
    int currentTime;
    String from;
    String to;
    String fleetName;
    String priceBased;
    String title;
    double distance;

    /**
     * Leaves distance at 0.0 and currentTime at 0.
     */
    public NewLoadModel(int id, int proposedPriceForDriver, int suggestedPrice, int urgent, String from, String to, String fleetName, String priceBased, String title, int time) {
        this.id = id;
        this.proposedPriceForDriver = proposedPriceForDriver;
        this.suggestedPrice = suggestedPrice;
        this.urgent = urgent;
        this.from = from;
        this.to = to;
        this.fleetName = fleetName;
        this.priceBased = priceBased;
        this.title = title;
        this.time = time;
    }

    /**
     * Takes distance and currentTime as well, so getStoreMinTime has both timestamps to work from.
     */
    public NewLoadModel(int id, int proposedPriceForDriver, int suggestedPrice, int urgent, String from, String to, String fleetName, String priceBased, String title, double distance, int time, int currentTime) {
        this.id = id;
        this.proposedPriceForDriver = proposedPriceForDriver;
        this.suggestedPrice = suggestedPrice;
        this.urgent = urgent;
        this.from = from;
        this.to = to;
        this.fleetName = fleetName;
        this.priceBased = priceBased;
        this.title = title;
        this.distance = distance;
        this.time = time;
        this.currentTime = currentTime;
    }

    public int getId() {
        return id;
    }

    public int getProposedPriceForDriver() {
        return proposedPriceForDriver;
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

    public String getFleetName() {
        return fleetName;
    }

    public String getPriceBased() {
        return priceBased;
    }

    public int getSuggestedPrice() {
        return suggestedPrice;
    }

    public String getTitle() {
        return title;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Integer division truncates toward zero: currentTime 1000 and time 100 give 900 / 60 = 15.
     * After the shorter constructor, currentTime is 0, so time 300 gives -5.
     */
    public int getStoreMinTime() {
        return (currentTime - time) / 60;
    }
}
