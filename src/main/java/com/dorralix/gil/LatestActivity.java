/*
 * Collects a name, mobile number and idea in a form and sends them in the background, from either
 * the send button or the done menu item. submitForm checks the fields in a fixed order and marks
 * only the first one that fails; only when all pass does it start a SendFeedbackTask. The task
 * shows a blocking progress dialog and calls the API off the main thread. Back on the main thread
 * it closes the dialog and shows the error, clears the form on a reply containing "Success", or
 * shows any other reply as a toast.
 */
package com.dorralix.gil;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorralix.gil.service.Utils;

import unnamed.ApiClient;

/**
 * Form that sends a name, a mobile number and an idea or feedback through
 * ApiClient.insertWriteToCompany.
 */
public class LatestActivity extends AppCompatActivity {
    Button sendButton;
    EditText nameField;
    EditText mobileField;
    EditText ideaField;
    private Utils utils;
    /**
     * Created by SendFeedbackTask.onPreExecute and closed by onSendResult, so both steps of one
     * task use the same field.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gitaskware);
        utils = new Utils(this);
        nameField = (EditText) findViewById(R.id.tv_name);
        mobileField = (EditText) findViewById(R.id.tv_phno);
        ideaField = (EditText) findViewById(R.id.et_idea);
        sendButton = (Button) findViewById(R.id.btn_idea);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the done menu; its menu_item entry is handled in onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item:
                // Closes the soft keyboard through the idea field's window token, then runs the
                // same submitForm that the send button uses.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ideaField.getWindowToken(), 0);
                submitForm();
                return true;
            default:
                // Any other item is reported as not handled.
                return false;
        }
    }

    /**
     * Reads the three fields and checks them top to bottom, stopping at the first problem. For
     * example, an empty name with a 9-character number sets only the name error; once the name is
     * filled, the next submit reports "Invalid mobile no" because 9 < 10. Any 10 or more
     * characters pass the number check.
     */
    public void submitForm() {
        String name = nameField.getEditableText().toString();
        String mobileNo = mobileField.getEditableText().toString();
        String idea = ideaField.getEditableText().toString();

        if (name.equals("") || name.equalsIgnoreCase("")) {
            nameField.setError("Enter your name");
        } else if (mobileNo.equals("") || mobileNo.equalsIgnoreCase("")) {
            mobileField.setError("Enter your mobile no.");
        } else if (mobileNo.length() < 10) {
            mobileField.setError("Invalid mobile no");
        } else if (idea.equals("") || idea.equalsIgnoreCase("")) {
            ideaField.setError("Share your Idea / Feedback");
        } else {
            // Each valid submit builds a new task, because an AsyncTask instance can be executed
            // only once.
            SendFeedbackTask sendFeedbackTask = new SendFeedbackTask(name, mobileNo, idea);
            sendFeedbackTask.execute();
        }
    }

    /**
     * Carries the three form values into the background call; result stays null when the call
     * throws and error is set instead.
     */
    class SendFeedbackTask extends AsyncTask<Void, Void, String> {
        Exception error = null;
        String result;
        String name;
        String phone;
        String idea;

        SendFeedbackTask(String name, String phone, String idea) {
            this.name = name;
            this.phone = phone;
            this.idea = idea;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                ApiClient client = new ApiClient();
                result = client.insertWriteToCompany(LatestActivity.this, true, name, phone, idea);
            } catch (Exception e) {
                // The exception is kept for onSendResult rather than thrown, and the null result
                // is still returned.
                error = e;
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LatestActivity.this);
            progressDialog.setMessage("Send to GIL...");
            progressDialog.setIndeterminate(false);
            // With cancelling turned off, back cannot close the dialog; it stays up until
            // onSendResult runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            onSendResult(result);
        }

        /**
         * Runs on the main thread after doInBackground, and both branches close the dialog first.
         * A stored error always wins. Otherwise a reply containing "Success" anywhere clears all
         * three fields, and any other reply text is shown as it stands.
         */
        protected void onSendResult(String result) {
            if (error != null) {
                progressDialog.dismiss();
                ApiClient.showToast(LatestActivity.this, error);
            } else {
                progressDialog.dismiss();
                if (result.contains("Success")) {
                    nameField.setText("");
                    mobileField.setText("");
                    ideaField.setText("");
                    Toast.makeText(LatestActivity.this, "Send Successfully..", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LatestActivity.this, result, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
