/*
 * Shows the fields of one career profile and lets the user apply by email. onCreate fills the
 * header from the intent's position extra and the other views from DataCache.selectedCareer. The
 * apply button opens a dialog with a new name field. After the dialog is shown, its positive
 * button is rebound to ApplyClickListener, which checks the name and, if it passes, opens an email
 * chooser with fixed recipients and then closes the dialog.
 */
package com.dorralix.gil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.DataCache;
import unnamed.SessionData;

/**
 * Shows the profile held in DataCache.selectedCareer. That field must be set before launch, as
 * CareerActivity's row click does, and the intent must carry the position extra.
 */
public class CareerDetailActivity extends AppCompatActivity {
    Button applyButton;
    /**
     * Holds the activity so the anonymous listeners can build the dialog and its EditText with it.
     */
    final Context context = this;
    TextView locationView;
    /**
     * Replaced on each press of the apply button, so ApplyClickListener always reads the field of
     * the dialog now shown.
     */
    EditText nameInput;
    TextView positionHeader;
    String positionTitle;
    String position;
    String location;
    String qualification;
    String experience;
    String compensation;
    String contact;
    TextView titleView;
    TextView qualificationView;
    TextView experienceView;
    TextView compensationView;
    TextView contactView;

    /**
     * Holds the dialog so it closes only after a valid name has led to the email chooser.
     */
    class ApplyClickListener implements View.OnClickListener {
        private final AlertDialog dialog;

        public ApplyClickListener(AlertDialog alertDialog) {
            this.dialog = alertDialog;
        }

        public void onClick(View v) {
            String input = CareerDetailActivity.this.nameInput.getText().toString();
            // Rejects an empty name and the literal text "null". Whitespace such as " " passes. On
            // rejection the dialog stays open and the field shows an error.
            if (input.equals("null") || input.equals("")) {
                CareerDetailActivity.this.nameInput.setError("Enter your name");
                return;
            }
            // Reads the same text again through getEditableText. The body is the name, a blank
            // line, then a prompt to attach a resume.
            String text = CareerDetailActivity.this.nameInput.getEditableText().toString();
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"info@examplecorp.example"});
            emailIntent.putExtra("android.intent.extra.CC", new String[]{"hr@examplecorp.example"});
            // The subject uses the position title from the intent extra, not from selectedCareer.
            emailIntent.putExtra("android.intent.extra.SUBJECT", "Apply for " + CareerDetailActivity.this.position);
            emailIntent.putExtra("android.intent.extra.TEXT", text + "\n\nAttach your resume here");
            // The message/rfc822 type makes the chooser offer apps that handle email.
            emailIntent.setType("message/rfc822");
            CareerDetailActivity.this.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            this.dialog.dismiss();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.career_detail);
        // Throws if the intent carries no extras. CareerActivity supplies the title under
        // SessionData.extraPosition.
        this.position = getIntent().getExtras().getString(SessionData.extraPosition);
        this.positionHeader = (TextView) findViewById(R.id.tv_posiition);
        this.positionHeader.setText(this.position);
        this.titleView = (TextView) findViewById(R.id.tv_pos);
        this.locationView = (TextView) findViewById(R.id.tv_location);
        this.qualificationView = (TextView) findViewById(R.id.tv_qualification);
        this.experienceView = (TextView) findViewById(R.id.tv_experience);
        this.compensationView = (TextView) findViewById(R.id.tv_compensation);
        this.contactView = (TextView) findViewById(R.id.tv_contact);
        this.applyButton = (Button) findViewById(R.id.btn_apply);
        // selectedCareer must be non-null here, or this throws before any field is shown.
        this.positionTitle = DataCache.selectedCareer.getPosition();
        this.location = DataCache.selectedCareer.getLocation();
        this.qualification = DataCache.selectedCareer.getQualification();
        this.experience = DataCache.selectedCareer.getExperience();
        this.compensation = DataCache.selectedCareer.getCompensation();
        this.contact = DataCache.selectedCareer.getContact();
        this.titleView.setText(this.positionTitle);
        this.locationView.setText(this.location);
        this.qualificationView.setText(this.qualification);
        this.experienceView.setText(this.experience);
        this.compensationView.setText(this.compensation);
        this.contactView.setText(this.contact);
        this.applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CareerDetailActivity.this.context);
                builder.setTitle("Make Your Career");
                builder.setMessage("Enter Your Name Here");
                CareerDetailActivity.this.nameInput = new EditText(CareerDetailActivity.this.context);
                builder.setView(CareerDetailActivity.this.nameInput);
                // A positive button must exist for getButton to return it after show, and this
                // empty handler is replaced below.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                // The dialog's buttons can be fetched only once it is shown, so show comes before
                // the rebinding.
                alertDialog.show();
                // Rebinding the positive button keeps the dialog open when the name is invalid
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ApplyClickListener(alertDialog));
            }
        });
    }
}
