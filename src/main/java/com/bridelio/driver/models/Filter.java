/*
 * Collects list-filter choices as public fields; being Serializable, it can go into a Bundle or
 * Intent extra.
 */
package com.bridelio.driver.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filter implements Serializable {
    /**
     * Both id lists start empty rather than null; packingTypeId and fleetId start at 0, and sortBy
     * starts null.
     */
    public List<Integer> selectedLoadingCitiesIds = new ArrayList<>();
    public List<Integer> selectedDischargeCitiesIds = new ArrayList<>();
    public int packingTypeId;
    public String sortBy;
    public boolean showDate = false;
    public int fleetId;
}
