/*
 * Home screen for an employee, with two menus. The main menu opens the leave, job profile,
 * attendance and opportunity screens or an exit prompt; the movement menu records where the
 * employee goes. onCreateView fills the header from SessionData, picks a greeting from the current
 * hour and starts a background download of the profile picture. Opening the movement menu runs
 * MovementStatusTask, whose reply decides which movement buttons stay clickable. Each movement
 * button asks for confirmation (office work also asks for a reason), then runs MovementRequestTask
 * with a type code from 1 to 5. Both tasks share the progressDialog field and the userId read from
 * SessionData.employeeId.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralix.gil.AMSActivity;
import com.dorralix.gil.AMSAttendenceActivity;
import com.dorralix.gil.AMSLeaveActivity;
import com.dorralix.gil.JobProfileActivity;
import com.dorralix.gil.OpportunityActivty;
import com.dorralix.gil.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    ImageView profileImage;
    Calendar calendar;
    SimpleDateFormat timeFormat;
    LinearLayout mainMenu,moveMenu;
    LinearLayout officeWorkLayout;
    LinearLayout outstationLayout;
    LinearLayout outsLayout;
    LinearLayout personalsLayout;
    LinearLayout lunchLayout;
    LinearLayout inLayout;
    Button officeButton;
    Button inButton;
    Button outstationButton;
    Button outButton;
    Button personalButton;
    Button lunchButton;
    RelativeLayout personalLayout, jobLayout, attendanceLayout, movementLayout, opportunityLayout,outLayout;
    TextView iconPersonal, profileIcon, attendanceIcon, movementIcon, outIcon, dayText, nameText, timeText, opportunityIcon, closeIcon;
    /**
     * Boxed id read from SessionData.employeeId in onCreateView. Every movement task receives it
     * unboxed.
     */
    Integer userId;
    String currentTime;
    /**
     * Hour of day parsed from currentTime, from 0 to 23. currentHour is a copy of it that the
     * greeting choice reads.
     */
    int hour, currentHour;
    /**
     * Shared by MovementStatusTask and MovementRequestTask. Each task replaces it with a new
     * dialog in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced on each showOfficeWorkDialog call. ReasonClickListener reads whichever EditText the
     * field holds at click time.
     */
    EditText reasonInput;

    /**
     * Fetches SessionData.profileImageUrl with a blocking HTTP GET and decodes the body into a
     * Bitmap, so it must run off the main thread, as ImageLoadTask does. It returns null if one of
     * the caught exceptions is thrown or if BitmapFactory cannot decode the bytes. The connection
     * manager is shut down before returning on both the success path and the caught-exception
     * paths.
     */
    public static Bitmap downloadBitmap() {

        HttpClient httpclient = new DefaultHttpClient();

        // Prepare a request object
        HttpGet httpget = new HttpGet(SessionData.profileImageUrl);

        // Execute the request
        HttpResponse response;
        Bitmap bitmap = null;
        try {
            response = httpclient.execute(httpget);

            // Get hold of the response entity
            HttpEntity entity = response.getEntity();

            InputStream instream = entity.getContent();

            bitmap = BitmapFactory.decodeStream(instream);

            instream.close();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpclient.getConnectionManager().shutdown();
       return bitmap;
    }

    /**
     * Asks the user to confirm an out-station movement. Yes sends request type 3 with an empty
     * reason; No only closes the dialog.
     */
    public void showOutStationDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Out station ");
        alert.setIcon(R.drawable.is);
        alert.setMessage("Confirm your movement for out station.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MovementRequestTask(userId, 3, "").execute();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Office work, type 1, is the only movement that carries a reason, so this dialog holds an
     * EditText that is stored in reasonInput.
     */
    public void showOfficeWorkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Office Work");
        builder.setMessage("Enter Your Reason :");
        reasonInput = new EditText(getContext());

        builder.setView(reasonInput);
        // The empty listener is still needed: without setPositiveButton the dialog has no positive
        // button, and getButton would find none to take the real handler.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        // getButton returns the real button only after show(), so the listener swap must come
        // after this call.
        dialog.show();
        // Replace the default listener so the dialog stays open until a reason is entered
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new ReasonClickListener(dialog));

    }

    /**
     * Same confirm flow as the out-station dialog, but with request type 2.
     */
    public void showPersonalDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Personal");
        alert.setIcon(R.drawable.is);
        alert.setMessage("Confirm your movement for personal.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MovementRequestTask(userId, 2,"").execute();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }
    /**
     * Lunch sends request type 4 with an empty reason.
     */
    public void showLunchDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Lunch");
        alert.setIcon(R.drawable.is);
        alert.setMessage("Cofirm your movement for lunch.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               new MovementRequestTask(userId, 4,"").execute();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }
    /**
     * Final out sends request type 5 with an empty reason.
     */
    public void showFinalOutDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Final Out");
        alert.setIcon(R.drawable.is);
        alert.setMessage("Confirm your movement for out.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MovementRequestTask(userId, 5,"").execute();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.ams_menu, container, false);

        iconPersonal = (TextView) view.findViewById(R.id.tv_iconpersonal);
        profileIcon = (TextView) view.findViewById(R.id.tv_profileicon);
        attendanceIcon = (TextView) view.findViewById(R.id.tv_attenicon);
        movementIcon = (TextView) view.findViewById(R.id.tv_movicon);
        outIcon = (TextView) view.findViewById(R.id.tv_outicon);
        dayText = (TextView) view.findViewById(R.id.tv_day);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        opportunityIcon =(TextView)view.findViewById(R.id.tv_opportuniteicon);
        mainMenu=(LinearLayout)view.findViewById(R.id.ll_menu);
        moveMenu=(LinearLayout)view.findViewById(R.id.ll_move);
        profileImage = (ImageView) view.findViewById(R.id.iv_profile);
        officeButton=(Button)view.findViewById(R.id.btn_office);
        inButton=(Button)view.findViewById(R.id.btn_in);
        outstationButton=(Button)view.findViewById(R.id.btn_outstation);
        outButton=(Button)view.findViewById(R.id.btn_out);
        personalButton=(Button)view.findViewById(R.id.btn_personal);
        lunchButton=(Button)view.findViewById(R.id.btn_lunch);
        closeIcon = (TextView) view.findViewById(R.id.tv_close);
        officeWorkLayout = (LinearLayout) view.findViewById(R.id.rl_officework);
        outstationLayout = (LinearLayout) view.findViewById(R.id.rl_outstation);
        outsLayout = (LinearLayout) view.findViewById(R.id.rl_outs);
        personalsLayout = (LinearLayout) view.findViewById(R.id.rl_personals);
        lunchLayout = (LinearLayout) view.findViewById(R.id.rl_lunch);
        inLayout =(LinearLayout)view.findViewById(R.id.rl_in);

       // The download starts as soon as profileImage is bound. The bitmap reaches the view through
       // ImageLoadTask.onPostExecute.
       new ImageLoadTask().execute();
       //Loading Image from URL




        personalLayout = (RelativeLayout) view.findViewById(R.id.rl_personal);
        jobLayout = (RelativeLayout) view.findViewById(R.id.rl_job);
        attendanceLayout = (RelativeLayout) view.findViewById(R.id.rl_atten);
        movementLayout = (RelativeLayout) view.findViewById(R.id.rl_movement);
        outLayout=(RelativeLayout)view.findViewById(R.id.rl_out);
        opportunityLayout=(RelativeLayout)view.findViewById(R.id.rl_opportunite);

        // The Font Awesome font, loaded from the app's assets, makes the characters in these text
        // views draw as icons.
        Typeface icons = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        iconPersonal.setTypeface(icons);
        profileIcon.setTypeface(icons);
        attendanceIcon.setTypeface(icons);
        movementIcon.setTypeface(icons);
        outIcon.setTypeface(icons);
        closeIcon.setTypeface(icons);
        opportunityIcon.setTypeface(icons);

        // userId is unboxed to int when passed to the task constructors, so SessionData.employeeId
        // must be set before any movement action.
        userId = Integer.valueOf(SessionData.employeeId);
        nameText.setText(SessionData.employeeName);
        timeText.setText("Time is " + SessionData.shift);
        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        currentTime = timeFormat.format(calendar.getTime());
        // Example: at 13:05:09, currentTime is "13:05:09", splitting on the colon gives "13", so
        // hour is 13 and the greeting becomes Good Afternoon.
        hour = Integer.parseInt(currentTime.toString().split("\\:")[0]);
        currentHour = hour;
        // With the HH pattern the hour is 0 to 23. Hours 1–11 give morning, 12–15 afternoon, 16–20
        // evening, and 21–23 or 0 night, so each hour matches one branch.
        if (currentHour >= 1 && currentHour < 12) {
            dayText.setText("Good Morning");
        } else if (currentHour >= 12 && currentHour < 16) {
            dayText.setText("Good Afternoon");
        } else if (currentHour >= 16 && currentHour < 21) {
            dayText.setText("Good Evening");
        } else if ((currentHour >= 21 && currentHour <= 24) || currentHour == 0) {
            dayText.setText("Good Night");
        }

        // Every listener points to this fragment's onClick, which dispatches on the view id.
        // inButton is not registered here, so clicks on it have no handler.
        outLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        attendanceLayout.setOnClickListener(this);
        movementLayout.setOnClickListener(this);
        opportunityLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        outstationButton.setOnClickListener(this);
        officeButton.setOnClickListener(this);
        personalButton.setOnClickListener(this);
        lunchButton.setOnClickListener(this);
        outButton.setOnClickListener(this);

        // The screen starts on the main menu. The movement menu is shown only from onClick.
        mainMenu.setVisibility(View.VISIBLE);
        moveMenu.setVisibility(View.GONE);


        return view;
    }

    /**
     * Yes starts AMSActivity with FLAG_ACTIVITY_CLEAR_TOP. If an AMSActivity already runs in the
     * task, the activities above it are closed instead of a new screen being stacked on top.
     */
    public void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Acme-AMS");
        alert.setIcon(R.drawable.icon);
        alert.setMessage("Do you want to exit?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getActivity(),AMSActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The opportunity case builds a new dialog on every click. That dialog is matched by ids
        // from its own layout, not from this fragment's view.
        switch (v.getId()) {

            case R.id.rl_out:
                showExitDialog();
                break;
            case R.id.rl_personal:
                Intent i=new Intent(getActivity().getApplicationContext(),AMSLeaveActivity.class);
                startActivity(i);
                break;
            case R.id.rl_job:
                Intent j = new Intent(getActivity().getApplicationContext(),JobProfileActivity.class);
                startActivity(j);
                break;
            case R.id.rl_atten:
                Intent a = new Intent(getActivity().getApplicationContext(),AMSAttendenceActivity.class);
                startActivity(a);
                break;
            case R.id.tv_close:
                mainMenu.setVisibility(View.VISIBLE);
                moveMenu.setVisibility(View.GONE);
                break;
            case R.id.rl_movement:

                mainMenu.setVisibility(View.GONE);
                moveMenu.setVisibility(View.VISIBLE);
                inButton.setTextSize(12);
                officeButton.setTextSize(12);
                outstationButton.setTextSize(12);
                outButton.setTextSize(12);
                personalButton.setTextSize(11);
                lunchButton.setTextSize(12);

                // Button availability for this visit is decided by the status reply in
                // MovementStatusTask.onPostExecute.
                new MovementStatusTask(userId).execute();
                break;
            case R.id.rl_opportunite:
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.offerdialogue);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touches outside the dialog do not close it; the close icon does.
                dialog.setCanceledOnTouchOutside(false);
                TextView closeIcon = (TextView) dialog.findViewById(R.id.icon_close);
                Typeface icons = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
                closeIcon.setTypeface(icons);
                // Closing the dialog also opens OpportunityActivty, so the dialog works as a
                // notice shown before that screen.
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent2 = new Intent(getActivity().getApplicationContext(), OpportunityActivty.class);
                        startActivity(intent2);

                    }
                });

                dialog.show();
                break;

            case R.id.btn_office:
                showOfficeWorkDialog();
                break;
            case R.id.btn_outstation:
                showOutStationDialog();
                break;
            case R.id.btn_out:
               showFinalOutDialog();
                break;
            case R.id.btn_personal:
               showPersonalDialog();
                break;
            case R.id.btn_lunch:
                showLunchDialog();
                break;

            default:
                break;

        }
    }

    /**
     * Asks the server for the user's current movement status through
     * ApiClient.getCheckLoginStatus. The error field records a failure, so the main thread toasts
     * it instead of reading result.
     */
    class MovementStatusTask extends AsyncTask<Void, Void, String> {
        Exception error = null;
        String result;
        int userId;

        MovementStatusTask(int userId) {
            this.userId = userId;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // getActivity() is called on the background thread here. Any exception that
                // results, including from a detached fragment, is caught and stored in error like
                // an API failure.
                result = new ApiClient().getCheckLoginStatus(getActivity().getApplicationContext(), true, this.userId);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            if (error != null) {
                // The dialog is dismissed on both branches, so it closes whenever the task
                // finishes while the fragment is attached.
                progressDialog.dismiss();
                ApiClient.showToast(getActivity().getApplicationContext(), error);
            } else {
                progressDialog.dismiss();
                // The reply is matched by substring, and the order of checks matters. A reply
                // containing "False" enables office, out station, final out, personal and lunch.
                // Otherwise, a reply containing "Out" leaves only final out clickable. Any other
                // reply locks every movement button. inButton is never enabled here.
                if(result.contains("False")){

                    officeButton.setBackgroundResource(R.drawable.navigbg);
                    officeWorkLayout.setPadding(8, 8, 8, 8);
                    officeButton.setClickable(true);
                    outstationButton.setBackgroundResource(R.drawable.navigbg);
                    outstationLayout.setPadding(8, 8, 8, 8);
                    outstationButton.setClickable(true);
                    outButton.setBackgroundResource(R.drawable.navigbg);
                    outsLayout.setPadding(8, 8, 8, 8);
                    outButton.setClickable(true);
                    personalButton.setBackgroundResource(R.drawable.navigbg);
                    personalsLayout.setPadding(8, 8, 8, 8);
                    personalButton.setClickable(true);
                    lunchButton.setBackgroundResource(R.drawable.navigbg);
                    lunchLayout.setPadding(8, 8, 8, 8);
                    lunchButton.setClickable(true);

                }else if(result.contains("Out")){
                    inButton.setClickable(false);
                    outButton.setBackgroundResource(R.drawable.navigbg);
                    outButton.setClickable(true);
                    outsLayout.setPadding(8, 8, 8, 8);
                    officeButton.setClickable(false);
                    outstationButton.setClickable(false);
                    personalButton.setClickable(false);
                    lunchButton.setClickable(false);

                }
                else{

                    inButton.setClickable(false);
                    officeButton.setClickable(false);
                    outstationButton.setClickable(false);
                    outButton.setClickable(false);
                    personalButton.setClickable(false);
                    lunchButton.setClickable(false);


                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Movement Status Request...");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the movement buttons cannot be pressed while the status is being
            // fetched.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Sends one movement record through ApiClient.insertTempInOutMovement. requestType is the code
     * chosen by the dialogs: 1 office work, 2 personal, 3 out station, 4 lunch, 5 final out. The
     * reason is empty for every type except office work.
     */
    class MovementRequestTask extends AsyncTask<Void, Void, String> {

        Exception error = null;
        String result;
        int userId;
        int requestType;
        String reason;

        MovementRequestTask(int userId , int requestType, String reason) {
            this.userId = userId;
            this.requestType = requestType;
            this.reason = reason;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                result = new ApiClient().insertTempInOutMovement(getActivity().getApplicationContext(), true, userId, requestType, reason);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            if (error != null) {
                progressDialog.dismiss();
                ApiClient.showToast(getActivity().getApplicationContext(), error);
            } else {
                progressDialog.dismiss();

                // A reply containing "Success" greys out and locks every movement button,
                // including inButton, then points the user to reception. Any other reply is shown
                // verbatim as a toast.
                if(result.contains("Success")){
                    inLayout.setPadding(6, 6, 6, 6);
                    inButton.setBackgroundResource(android.R.drawable.btn_default);
                    inButton.setClickable(false);
                    officeButton.setBackgroundResource(android.R.drawable.btn_default);
                    officeButton.setClickable(false);
                    outstationButton.setBackgroundResource(android.R.drawable.btn_default);
                    outstationButton.setClickable(false);
                    outButton.setBackgroundResource(android.R.drawable.btn_default);
                    outButton.setClickable(false);
                    personalButton.setBackgroundResource(android.R.drawable.btn_default);
                    personalButton.setClickable(false);
                    lunchButton.setBackgroundResource(android.R.drawable.btn_default);
                    lunchButton.setClickable(false);

                   Toast.makeText(getActivity().getApplicationContext(),"Please Goto Your Nearest Reception..",Toast.LENGTH_LONG).show();

                }else{
                    Toast.makeText(getActivity().getApplicationContext(),result,Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Movement Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
    /**
     * Runs downloadBitmap off the main thread. A null bitmap is passed to profileImage as it is,
     * which clears the image.
     */
    class ImageLoadTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return downloadBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            profileImage.setImageBitmap(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    /**
     * Replaces the office-work dialog's OK handler. The dialog stays open, with an error on the
     * field, until the reason is neither blank nor the literal text "null".
     */
    class ReasonClickListener implements View.OnClickListener{
        private final AlertDialog dialog;

        public ReasonClickListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Trimming first means input made only of spaces counts as blank.
            String s = reasonInput.getText().toString().trim();
            if(s.equals("null") || s.equals("")){
                reasonInput.setError("Enter your valid work reason");
            }else{
                // The request sends the untrimmed text, so a reason such as " meeting " keeps its
                // surrounding spaces.
                s = reasonInput.getEditableText().toString();
                new MovementRequestTask(userId, 1, s).execute();
                // The dialog is dismissed only on valid input, so invalid input leaves it open for
                // correction. The request is started before the dialog closes.
                dialog.dismiss();
            }

        }
    }
    }
