/*
 * Shows contact details with a map. onCreate colours the phone and email labels. It makes a tap on
 * the phone label place a call and a tap on the email label open an email chooser with a fixed
 * recipient and subject. It also hands this activity to the map fragment as its
 * OnMapReadyListener. onMapReady keeps the MapHandle, adds a marker at a fixed position and shows
 * its info window, centres the camera there, zooms to level 13 and turns on the zoom controls.
 */
package com.dorralix.gil;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorralix.gil.service.Utils;

import unnamed.CameraUpdates;
import unnamed.MapHandle;
import unnamed.OnMapReadyListener;

public class ContactusActivity extends AppCompatActivity implements OnMapReadyListener {
    /**
     * Null until onMapReady runs.
     */
    private MapHandle map;
    TextView phoneView;
    TextView emailView;
    private Utils utils;

    @Override
    public void onMapReady(MapHandle map) {
        this.map = map;
        LatLng position = new LatLng(23.055193d, 72.5585d);
        this.map.addMarker(new MarkerOptions().position(position).a("Example Corp")).showInfoWindow();
        this.map.moveCamera(CameraUpdates.newLatLng(position));
        this.map.moveCamera(CameraUpdates.newLatLng(position));
        this.map.animateCamera(CameraUpdates.zoomTo(13.0f));
        this.map.getUiSettings().setZoomControlsEnabled(true);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        this.utils = new Utils(this);
        this.emailView = (TextView) findViewById(R.id.tv_email);
        this.phoneView = (TextView) findViewById(R.id.tv_phno);
        this.phoneView.setTextColor(Color.parseColor("#045fb4"));
        this.emailView.setTextColor(Color.parseColor("#F57C00"));
        this.phoneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_CALL places the call directly without showing the dialer, which is why
                // the CALL_PHONE permission is checked below.
                String phnoNumber = ("tel:" + "01234567890").trim();
                Intent callintent = new Intent("android.intent.action.CALL");
                callintent.setData(Uri.parse(phnoNumber));
                // The call starts only when the permission is granted. Any other result leaves the tap
                // without effect, and no permission is requested.
                if (PermissionChecker.checkSelfPermission(ContactusActivity.this, "android.permission.CALL_PHONE") == PermissionChecker.PERMISSION_GRANTED) {
                    ContactusActivity.this.startActivity(callintent);
                }
            }
        });
        this.emailView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"software@examplecorp.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", "Contact Example Corp via Mobile Application");
                // The body is left empty for the user to write.
                emailIntent.putExtra("android.intent.extra.TEXT", "");
                emailIntent.setType("message/rfc822");
                ContactusActivity.this.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).a((OnMapReadyListener) this);
    }
}
