/*
 * Screen where the signed-in employee types an idea and sends it in the background. The button and
 * the done menu item both call shareIdea, which rejects empty text and otherwise starts a
 * ShareIdeaTask. The task shows a blocking progress dialog and calls ApiClient.insertIdea off the
 * main thread. It then dismisses the dialog and toasts a thank-you, clearing the input, or else
 * the server's reply or the caught error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.Service;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralix.gil.R;

public class IdeaShareFragment extends BaseFragment implements
        View.OnClickListener {
    TextView nameView;
    Button shareButton;
    EditText ideaInput;
    int userId;
    /**
     * Created by each ShareIdeaTask in onPreExecute and dismissed in showResult.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ams_utility, container, false);
        setHasOptionsMenu(true);
        // parseInt throws NumberFormatException if SessionData.employeeId is null or not a whole
        // number. The value is read again each time the view is created.
        userId = Integer.parseInt(SessionData.employeeId);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        ideaInput = (EditText) view.findViewById(R.id.et_idea);
        nameView.setText(SessionData.employeeName);
        shareButton = (Button) view.findViewById(R.id.btn_idea);
        shareButton.setOnClickListener(this);
        return view;
    }

    public void shareIdea() {
        String idea = ideaInput.getText().toString();
        // Only an exactly empty input is rejected, so text made only of spaces is sent as is.
        if (idea.equals("") || idea.equalsIgnoreCase("")) {
            ideaInput.setError("Enter your idea");
        } else {
            // The userId parsed when the view was created is copied into the task, along with the
            // idea text read just now.
            new ShareIdeaTask(userId, idea).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The done item hides the soft keyboard for the idea field's window, then runs the
            // same validation and send as the button. Returning true marks the item as handled.
            case R.id.menu_item:
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(
                                Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ideaInput.getWindowToken(),
                        0);
                shareIdea();
                handled = true;
                break;
        }
        // Any other item id returns false, so another handler can act on it.
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_idea:
                shareIdea();
                break;

            default:
                break;
        }

    }

    class ShareIdeaTask extends AsyncTask<Void, Void, String> {
        /**
         * Holds any exception thrown during the background call. showResult checks it first, so
         * after a failure the error is shown and response is not read.
         */
        Exception error = null;
        int userId;
        String idea, response;

        ShareIdeaTask(int userId, String idea) {
            this.userId = userId;
            this.idea = idea;
        }

        protected String sendIdea(Void... params) {
            try {
                ApiClient client = new ApiClient();
                // getActivity() is called on the background thread. If the fragment has been
                // detached by then, it returns null, and the resulting exception is caught below
                // like any request failure.
                response = client.insertIdea(getActivity()
                                .getApplicationContext(), true,
                        userId, idea);
            } catch (Exception e) {
                error = e;
            }
            return response;
        }

        protected void showResult(String response) {
            if (error != null) {
                progressDialog.dismiss();

                ApiClient.showToast(getActivity()
                                .getApplicationContext(),
                        error);
            } else {
                progressDialog.dismiss();
                // A reply counts as success if it contains "Success" anywhere. Any other reply
                // text becomes the toast message itself.
                if (response.contains("Success")) {
                    Toast.makeText(
                            getActivity()
                                    .getApplicationContext(),
                            "Thankyou for sharing your thought",
                            Toast.LENGTH_SHORT).show();
                    ideaInput.setText("");
                } else {
                    Toast.makeText(
                            getActivity()
                                    .getApplicationContext(),
                            response, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return sendIdea(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Skips all result handling once the fragment is detached, because showResult needs
            // getActivity() for its toasts.
            if (getActivity() == null) return;
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Share Idea Request...");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until showResult dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
