/*
 * Runs a sign-in screen: it asks a server for the current app version, checks the entered code and
 * PIN, and sends them to the server. Both requests run as AsyncTasks, with the network call on a
 * worker thread and the result handled on the main thread. A version that differs from the local
 * one opens an update dialog that links to the store. A login response passes if it has no "Fail"
 * and splits into at least 25 '|'-separated fields. Those fields are copied into static
 * SessionData fields and then AMSMenuActivity starts. The progressDialog field is shared:
 * LoginTask creates it before the request and dismisses it when the result arrives.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralix.gil.AMSMenuActivity;
import com.dorralix.gil.R;
import com.dorralix.gil.service.Utils;

public class ApplyLeaveFragment extends BaseFragment implements View.OnClickListener {

    EditText codeInput, pinInput;
    ImageView codeCheck, pinCheck;
    Button enterButton, cancelButton;
    private Utils utils;
    /**
     * Assigned only in VersionCheckTask.onVersionResult, just before it is compared with the
     * server's version code.
     */
    int installedVersion;
    TextView versionText;
    /**
     * Replaced with a new dialog by each LoginTask's onPreExecute, then dismissed in that task's
     * onLoginResult.
     */
    ProgressDialog progressDialog;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View v = layoutInflater.inflate(R.layout.ams_home, viewGroup, false);
        // Must exist before any LoginTask finishes, because onLoginResult shows its failure
        // messages through utils.
        utils = new Utils(getHostActivity().getApplication());
        codeInput = (EditText)  v.findViewById(R.id.et_code);
        pinInput = (EditText) v.findViewById(R.id.et_pin);
        versionText = (TextView) v.findViewById(R.id.tv_versioncode);
        // The version check starts while the view is being built. Its result arrives later on the
        // main thread and opens the update dialog only when the server value differs from
        // installedVersion.
        new VersionCheckTask().execute();
        codeCheck = (ImageView) v.findViewById(R.id.iv_check);
        pinCheck = (ImageView) v.findViewById(R.id.iv_checkpin);
        enterButton = (Button) v.findViewById(R.id.btn_enter);
        cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        enterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return v;
    }

    /**
     * No title bar and a transparent window background, so only the layout's own shape shows. The
     * dialog is full width with height wrapped to content. Touches outside do not dismiss it; the
     * close icon, the no option and Back close it.
     */
    public void showUpdateDialog() {
        // Each call builds and shows a new dialog, so a second version result would stack a second
        // dialog.
        final Dialog updateDialog = new Dialog(getHostContext());
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.updateversion);
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setCanceledOnTouchOutside(false);

        TextView iconClose = (TextView) updateDialog.findViewById(R.id.icon_close);
        // icon_close is drawn with this asset font, so its text displays as an icon glyph; the
        // font is loaded again on every call.
        Typeface fontAwesomeFont = Typeface.createFromAsset(getHostActivity().getAssets(), "fontawesome-webfont.ttf");
        iconClose.setTypeface(fontAwesomeFont);
        TextView no = (TextView) updateDialog.findViewById(R.id.tv_no);
        TextView yes = (TextView) updateDialog.findViewById(R.id.tv_yes);

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host app's own package id, so both store links open this app's listing.
                final String appPackageName = getHostActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // No store app installed: fall back to the web page
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

        updateDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only btn_enter and btn_cancel have this fragment as their click listener, so other ids
        // fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_enter:
                String code = codeInput.getText().toString();
                String pin = pinInput.getText().toString();
                // Both checks always run, so a bad code and an empty PIN can show both warning
                // icons at once. The code must be non-empty and at least 6 characters: "12345"
                // fails and "123456" passes.
                boolean codeValid = true;
                codeCheck.setVisibility(View.GONE);
                pinCheck.setVisibility(View.GONE);
                if (code == null || code.equalsIgnoreCase("") || (code.length() > 0 && code.length() < 6)) {
                    codeCheck.setVisibility(View.VISIBLE);
                    codeValid = false;
                }
                // The PIN only has to be non-empty. The request is sent only when the PIN is
                // filled and the code passed its check.
                if (pin == null || pin.equalsIgnoreCase("")) {
                    pinCheck.setVisibility(View.VISIBLE);
                } else if (codeValid) {
                    // This local variable hides the codeInput field for the rest of the case.
                    // Integer.parseInt throws NumberFormatException for non-digits or values
                    // beyond int range, and nothing here catches it.
                    int codeInput = Integer.parseInt(code);
                    new LoginTask(codeInput, pin).execute();
                }
                break;
            case R.id.btn_cancel:
                // Clears both inputs, but warning icons from an earlier Enter stay visible.
                codeInput.setText("");
                pinInput.setText("");
                break;
        }
    }

    /**
     * doInBackground calls fetchVersion on a worker thread. onPostExecute then passes the value to
     * onVersionResult on the main thread. The error field carries a caught exception from the
     * worker thread to the main thread.
     */
    class VersionCheckTask extends AsyncTask<Void, Void, String> {

        String result;
        Exception error = null;

        /**
         * If the call throws, result stays null and error is set, so onVersionResult takes the
         * toast branch.
         */
        protected String fetchVersion(Void... values) {
            try {
                ApiClient client = new ApiClient();
                result = client.getAppVersion(getHostActivity().getApplicationContext(), true);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        /**
         * Example: "v=17;" splits on '=' to "17;", then on ';' to "17". 17 differs from 16, so the
         * update dialog opens. A response with no '=' does nothing.
         */
        protected void onVersionResult(String version) {
            if (error != null) {

                ApiClient.showToast(getHostActivity(), error);

            } else {
                if (version.contains("=")) {
                    // Version code is the value between '=' and ';'
                    String versionCode = version.toString().split("\\=")[1].toString().split("\\;")[0];
                    int serverVersion = Integer.parseInt(versionCode);
                    installedVersion = 16;
                    if (installedVersion != serverVersion) {

                        showUpdateDialog();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... values) {
            return fetchVersion(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // If the fragment has no host activity by now, the result is dropped, because showing
            // the dialog or a toast needs it.
            if (getHostActivity() == null) return;
            onVersionResult(result);
        }

    }

    /**
     * Holds the code and PIN captured when Enter was pressed. Its methods run in order:
     * onPreExecute shows the progress dialog, doInBackground runs requestLogin off the main
     * thread, and onPostExecute hands the response to onLoginResult.
     */
    class LoginTask extends AsyncTask<Void, Void, String> {

        int code;
        String pin;
        String result;
        Exception error = null;

        LoginTask(int code, String pin) {
            this.code = code;
            this.pin = pin;
        }

        /**
         * Same pattern as fetchVersion: an exception is stored in error and result is returned as
         * null.
         */
        protected String requestLogin(Void... values) {
            try {
                ApiClient client = new ApiClient();
                result = client.checkLogin(getHostActivity().getApplicationContext(), true, code, pin);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        /**
         * Both branches dismiss the progress dialog before doing anything else, so the screen
         * stays blocked only while the request is running.
         */
        protected void onLoginResult(String response) {
            if (error != null) {
                progressDialog.dismiss();
                ApiClient.showToast(getHostActivity().getApplicationContext(), error);

            } else {
                progressDialog.dismiss();
                // A response containing "Fail" anywhere counts as a rejected login. Any other
                // response with all 25 fields is parsed as the field list.
                if (response.contains("Fail") == false && response.split("\\|").length > 24) {
                    // Response is a '|'-separated list of key=value fields
                    String arr[] = response.toString().split("\\|");
                    ResponseParser parser = new ResponseParser();
                    // Keeps the text between the first and second '=' of the parsed first field,
                    // e.g. "code=123" gives "123".
                    SessionData.employeeId = parser.parseEmployeeCode(String.valueOf(arr[0])).toString().split("\\=")[1];
                    SessionData.employeeName = parser.parseEmployeeName(String.valueOf(arr[1]));
                    SessionData.displayName = parser.parseDisplayName(String.valueOf(arr[2]));
                    SessionData.designation = parser.parseDesignation(String.valueOf(arr[3]));
                    SessionData.department = parser.parseDepartment(String.valueOf(arr[4]));
                    SessionData.branch = parser.parseBranch(String.valueOf(arr[5]));
                    SessionData.email = parser.parseEmail(String.valueOf(arr[6]));
                    SessionData.mobile = parser.parseMobile(String.valueOf(arr[7]));
                    SessionData.joinDate = parser.parseJoinDate(String.valueOf(arr[8]));
                    SessionData.grade = parser.parseGrade(String.valueOf(arr[9]));
                    SessionData.location = parser.parseLocation(String.valueOf(arr[10]));
                    SessionData.manager = parser.parseManager(String.valueOf(arr[11]));
                    SessionData.costCentre = parser.parseCostCentre(String.valueOf(arr[12]));
                    SessionData.region = parser.parseRegion(String.valueOf(arr[13]));
                    SessionData.company = parser.parseCompany(String.valueOf(arr[14]));
                    SessionData.unit = parser.parseUnit(String.valueOf(arr[15]));
                    SessionData.role = parser.parseRole(String.valueOf(arr[16]));
                    SessionData.level = parser.parseLevel(String.valueOf(arr[17]));
                    SessionData.shift = parser.parseShift(String.valueOf(arr[18]));
                    SessionData.team = parser.parseTeam(String.valueOf(arr[19]));
                    SessionData.extension = parser.parseExtension(String.valueOf(arr[20]));
                    SessionData.regionCode = parser.parseRegionCode(String.valueOf(arr[21]));
                    SessionData.profileImageUrl = parser.parseRegionCode(String.valueOf(arr[22]));
                    SessionData.status = parser.parseStatus(String.valueOf(arr[23]));
                    // Keeps only the text before the first ';', e.g. "12;" gives "12", because the
                    // last field carries that terminator.
                    SessionData.leaveBalance = parser.parseLeaveBalance(String.valueOf(arr[24])).toString().split("\\;")[0];
                    SessionData.pin = pin;
                    Intent intent = new Intent(getHostActivity(), AMSMenuActivity.class);
                    startActivity(intent);
                    // The inputs are cleared after the menu starts, so coming back to this screen
                    // shows empty fields.
                    codeInput.setText("");
                    pinInput.setText("");
                } else {
                    // Reached either when the response has "Fail" or when it has fewer than 25
                    // fields; only the first case is reported as a failed login.
                    if (response.contains("Fail")) {
                        utils.showMessage(getHostActivity(), "Login Failed");
                    } else {
                        utils.showMessage(getHostActivity(), "Try again later");
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, which keeps the screen blocked until onLoginResult
            // dismisses it.
            progressDialog = new ProgressDialog(getHostActivity());
            progressDialog.setMessage("Login Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... values) {
            return requestLogin(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // Same detached-fragment guard as VersionCheckTask, since onLoginResult needs the host
            // activity for messages and navigation.
            if (getHostActivity() == null) return;
            onLoginResult(result);
        }

    }

}
