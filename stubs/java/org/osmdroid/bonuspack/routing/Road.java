/*
 * Stand-in for osmbonuspack's Road, which no registry serves: a road as a list of points with its
 * length and the status of the lookup.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class Road {
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = 1;

    public int mStatus = STATUS_INVALID;
    /** Length in kilometres. */
    public double mLength;
    public ArrayList<GeoPoint> mRouteHigh = new ArrayList<>();
}
