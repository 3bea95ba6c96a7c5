// Stand-in for Google Maps' CameraUpdateFactory and CameraUpdate: a move to a place or a zoom level.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdates {
    final LatLng target;
    final Float zoom;

    private CameraUpdates(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraUpdates newLatLng(LatLng target) {
        return new CameraUpdates(target, null);
    }

    public static CameraUpdates zoomTo(float zoom) {
        return new CameraUpdates(null, zoom);
    }
}
