/*
 * Lets the signed-in user change their pin. onClick checks the three fields in a fixed order and
 * starts ChangePinTask only when every check passes; the task sends the new pin in the background
 * under a modal progress dialog. A reply containing "Success" returns to AMSActivity, clearing the
 * activities above it, while any other reply or an exception is shown as a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorralix.gil.AMSActivity;
import com.dorralix.gil.R;

public class ChangePinFragment extends BaseFragment implements View.OnClickListener {
    //For Dialog Progress
    ProgressDialog progressDialog;

    //Edittext
    EditText oldPinField, newPinField, confirmPinField;

    //Button
    Button changeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View layout = inflater.inflate(R.layout.ams_password, container, false);

        //For EditText
        oldPinField = (EditText) layout.findViewById(R.id.et_oldpin);
        newPinField = (EditText) layout.findViewById(R.id.et_newpin);
        confirmPinField = (EditText) layout.findViewById(R.id.et_connewpin);

        changeButton = (Button) layout.findViewById(R.id.btn_chngepwd);
        changeButton.setOnClickListener(this);


        return layout;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chngepwd:
                String oldpin = oldPinField.getText().toString();
                String newpin = newPinField.getText().toString();
                String conform = confirmPinField.getText().toString();
                // The old pin is checked locally against the pin kept in SessionData; the server
                // is only contacted with the new pin.
                String currentPin = SessionData.pin;
                // This parse runs on every click before any validation, and throws
                // NumberFormatException if SessionData.employeeId is not numeric.
                int employeeId=Integer.parseInt(SessionData.employeeId);

                //Condition for validation
                if (oldpin==null || oldpin.equals("")) {
                    // The checks run in order and only the first failing one sets an error on its
                    // field, so the user sees one problem at a time.
                    oldPinField.setError("Old Pin is required");
                } else if (!oldpin.equals(currentPin)) {
                    oldPinField.setError("Enter Valid OLD pin");
                } else if (newpin==null || newpin.equals("")) {
                    newPinField.setError("New Pin is required");
                } else if (newpin.length() < 8) {
                    // The length test comes before the pattern, so a short pin gets this message
                    // even though the pattern also requires eight characters.
                    newPinField.setError("New Pen set minimum 8 Character");
                } else if (!newpin.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$")) {
                    // The pattern needs at least one digit, one lower case letter, one upper case
                    // letter and one of @#$%^&+=, with no whitespace and eight or more characters.
                    // For example "Abcdef1@" passes, while "abcdefg1" fails for lacking both an
                    // upper case letter and a special character.
                    newPinField.setError("Create password atleast 1 digit,1 lower case,1 upper case and 1 special character");
                } else if(conform==null || conform.equals("")){
                    confirmPinField.setError("Re-enter your new pin");
                }
                else if (!conform.equals(newpin)) {
                    confirmPinField.setError("Pin is not match");
                }
                else {
                    // Reached only when all seven checks pass; the new pin and employee id go to
                    // the task's constructor.
                    new ChangePinTask(employeeId,newpin).execute();
                }
}
    }

    //Sends the new pin in the background
    class ChangePinTask extends AsyncTask<Void, Void, String> {

        /**
         * Stays null when setPassword throws, and exception is set instead.
         */
        String result;
        Exception exception = null;
        int employeeId;
        String newPin;

        ChangePinTask(int employeeId,String newPin) {
        this.employeeId=employeeId;
        this.newPin=newPin;
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                ApiClient connector = new ApiClient();
                // getActivity() runs on the worker thread; a detached fragment makes it null and
                // the resulting exception is kept for showResult.
                result = connector.setPassword(getActivity().getApplicationContext(), true, employeeId, newPin);
            } catch (Exception ex) {
                exception = ex;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so it stays up until showResult dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Change Pin Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        private void showResult(String result) {
            if (exception != null) {
                progressDialog.dismiss();
                ApiClient.showToast(getActivity().getApplicationContext(), exception);
            } else {
                progressDialog.dismiss();
                // Success is detected by the substring "Success" anywhere in the reply; any other
                // reply text is shown to the user as-is.
                if (result.contains("Success")) {
                    Intent intent = new Intent(getActivity(), AMSActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // AMSActivity in the task, so back navigation does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(getActivity().getApplicationContext(), "Password Update succesfully.Login again", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(getActivity().getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            }
            }
    }
}
