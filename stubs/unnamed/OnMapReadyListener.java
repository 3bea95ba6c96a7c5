// Stand-in for Google Maps' OnMapReadyCallback.
package unnamed;

public interface OnMapReadyListener {
    void onMapReady(MapHandle map);
}
