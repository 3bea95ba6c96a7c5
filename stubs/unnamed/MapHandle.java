// Stand-in for Google Maps' GoogleMap: draws nothing, keeps the markers, the camera and the zoom
// controls setting it is given.
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapHandle {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng target;
    public float zoom = 2f;
    private final UiSettings uiSettings = new UiSettings();

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        return new Marker();
    }

    public void moveCamera(CameraUpdates update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /**
     * Applies the change at once, unlike GoogleMap, which animates the camera over time.
     */
    public void animateCamera(CameraUpdates update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public static class Marker {
        public boolean infoWindowShown;

        /**
         * Only sets a flag; nothing is drawn.
         */
        public void showInfoWindow() {
            infoWindowShown = true;
        }
    }

    public static class UiSettings {
        public boolean zoomControlsEnabled;

        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }
    }
}
