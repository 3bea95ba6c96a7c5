/*
 * Builds the launcher screen: onCreate sets the layout, lets WelcomeHelper show the welcome slides
 * and RateDialogHelper count the launch, then wires every button. The services button toggles an
 * expandable list filled by ServicesAdapter, and each other button starts one screen through
 * openOnClick. welcomeHelper reads the instance-state bundle in show and writes to it in
 * saveState, so it must be created in onCreate before onSaveInstanceState can run.
 */
package com.dorralix.gil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import unnamed.RateDialogHelper;
import unnamed.ServicesAdapter;
import unnamed.WelcomeHelper;

/**
 * Launcher: one entry for each part of the app. Shows the welcome slides until they are completed
 * and counts the launch for the rate dialog.
 */
public class MainActivity extends AppCompatActivity {
    private WelcomeHelper welcomeHelper;
    ExpandableListView servicesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // welcomeHelper is assigned here, before anything else uses it; onSaveInstanceState
        // depends on it being non-null.
        welcomeHelper = new WelcomeHelper(this, MyWelcomeActivity.class);
        welcomeHelper.show(savedInstanceState);
        RateDialogHelper.maybeShowRateDialog(this);

        servicesList = (ExpandableListView) findViewById(R.id.elv_services);
        servicesList.setAdapter(new ServicesAdapter(this, getLayoutInflater()));
        findViewById(R.id.btn_services).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VISIBLE and GONE. GONE also frees the list's space in the
                // layout. Any other state, such as INVISIBLE, becomes VISIBLE.
                servicesList.setVisibility(servicesList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        openOnClick(R.id.btn_aboutus, AboutusActivity.class);
        openOnClick(R.id.btn_career, CareerActivity.class);
        openOnClick(R.id.btn_contactus, ContactusActivity.class);
        openOnClick(R.id.btn_write, LatestActivity.class);
        openOnClick(R.id.btn_ams, AMSActivity.class);
    }

    /**
     * screen is final so that the anonymous listener can capture it. Each click builds a new
     * explicit Intent from this activity to screen.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        welcomeHelper.saveState(outState);
    }
}
