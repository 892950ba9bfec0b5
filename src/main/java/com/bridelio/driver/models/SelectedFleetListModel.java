/*
 * Holds one selected-fleet row: fleet id, picture, title, counts, a remove-button flag and a
 * suggested price. All seven values are set once by the constructor and exposed only through
 * getters.
 */
package com.bridelio.driver.models;

public class SelectedFleetListModel {
    private int id;
    private String pic;
    private String title;
    private int numOfFleets;
    private boolean displayRemoveButton;
    private int numOfSelectedDrivers;
    /**
     * Unlike the other fields, this one is package-private, so classes in this package can read
     * and change it directly.
     */
    int suggestedPrice;

    public SelectedFleetListModel(int id, String pic, String title, int numOfFleets,
                                  boolean displayRemoveButton, int numOfSelectedDrivers, int suggestedPrice) {
        this.id = id;
        this.pic = pic;
        this.title = title;
        this.numOfFleets = numOfFleets;
        this.displayRemoveButton = displayRemoveButton;
        this.numOfSelectedDrivers = numOfSelectedDrivers;
        this.suggestedPrice = suggestedPrice;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getNumOfFleets() {
        return numOfFleets;
    }

    /**
     * The boolean getter uses the get prefix rather than is.
     */
    public boolean getDisplayRemoveButton() {
        return displayRemoveButton;
    }

    public int getNumOfSelectedDrivers() {
        return numOfSelectedDrivers;
    }

    public int getSuggestedPrice() {
        return suggestedPrice;
    }
}
