/*
 * Stand-in for osmbonuspack's RoadManager, which no registry serves: computes a road from its
 * waypoints and builds the real osmdroid Polyline that draws it.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;

public abstract class RoadManager {

    public abstract Road getRoad(ArrayList<GeoPoint> waypoints);

    public static Polyline buildRoadOverlay(Road road, int color, float width) {
        Polyline polyline = new Polyline();
        polyline.getOutlinePaint().setColor(color);
        polyline.getOutlinePaint().setStrokeWidth(width);
        if (road != null && road.mStatus == Road.STATUS_OK) {
            polyline.setPoints(road.mRouteHigh);
        }
        return polyline;
    }
}
