/*
 * Declares the map operations a map screen offers: drawing a polyline from a point list or between
 * two points, animating the camera to a position at a zoom, and initializing the map. DefaultImpls
 * fills in omitted arguments. Callers pass a bitmask in which bit n set means argument n was left
 * out; the helper substitutes the default and forwards to the interface method. A non-null last
 * argument marks a super call, which these helpers reject with UnsupportedOperationException.
 */
package com.taltator.flitrack.vts.widgets.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface MapActions {

    public static final class DefaultImpls {
        public static Object addPolyLine$default(MapActions mapActions, int color, int width, ArrayList points, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPolyLine");
            }
            // Bit 0 stands for color and bit 1 for width. With mask 3, both are defaulted, drawing
            // a line in -16776961 (0xFF0000FF, Android's Color.BLUE) that is 6 wide.
            if ((mask & 1) != 0) {
                color = -16776961;
            }
            if ((mask & 2) != 0) {
                width = 6;
            }
            return mapActions.addPolyLine(color, width, points);
        }

        public static Object addPolyLine$default(MapActions mapActions, LatLng start, LatLng end, int color, int width, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPolyLine");
            }
            // Here color and width are arguments 2 and 3, hence bits 4 and 8; start and end have
            // no default.
            if ((mask & 4) != 0) {
                color = -16776961;
            }
            if ((mask & 8) != 0) {
                width = 6;
            }
            return mapActions.addPolyLine(start, end, color, width);
        }

        public static void animateCameraWithZoom$default(MapActions mapActions, LatLng latLng, double zoom, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateCameraWithZoom");
            }
            // Only zoom (bit 1) has a default, 15.6; latLng must always be given.
            if ((mask & 2) != 0) {
                zoom = 15.6d;
            }
            mapActions.animateCameraWithZoom(latLng, zoom);
        }

        public static void initializeMap$default(MapActions mapActions, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initializeMap");
            }
            if ((mask & 1) != 0) {
                flag = false;
            }
            mapActions.initializeMap(flag);
        }
    }

    Object addPolyLine(int color, int width, ArrayList<LatLng> points);

    Object addPolyLine(LatLng start, LatLng end, int color, int width);

    void animateCameraWithZoom(LatLng latLng, double zoom);

    void initializeMap(boolean flag);
}
