// Stand-in for Google Maps' SupportMapFragment (play-services-maps is served only in a version that
// needs androidx): a support Fragment with a plain placeholder view and one map that keeps what it is given.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.MapHandle;
import unnamed.OnMapReadyListener;

public class SupportMapFragment extends Fragment {
    private final MapHandle map = new MapHandle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows only a grey "Map" text label where SupportMapFragment shows a live map view.
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("Map");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        return placeholder;
    }

    /** The placeholder map is ready at once, so the listener gets it straight away. */
    public void a(OnMapReadyListener listener) {
        listener.onMapReady(map);
    }
}
