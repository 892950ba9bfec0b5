/*
 * Stand-in for osmbonuspack's OSRMRoadManager. The OSRM road server can't be had, so the road runs
 * in straight segments through the waypoints it is given; its length is the sum of their
 * great-circle distances.
 */
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class OSRMRoadManager extends RoadManager {

    public OSRMRoadManager(Context context) {
    }

    @Override
    public Road getRoad(ArrayList<GeoPoint> waypoints) {
        Road road = new Road();
        if (waypoints == null || waypoints.size() < 2) {
            return road;
        }
        double metres = 0;
        for (int i = 1; i < waypoints.size(); i++) {
            metres += waypoints.get(i - 1).distanceToAsDouble(waypoints.get(i));
        }
        road.mRouteHigh = new ArrayList<>(waypoints);
        road.mLength = metres / 1000;
        road.mStatus = Road.STATUS_OK;
        return road;
    }
}
