/*
 * Shows one employee's attendance for a chosen month, with year and month spinners above a list of
 * coloured day rows. Loading runs as a chain of background tasks. YearLoadTask fills the year
 * spinner; a year selection starts MonthLoadTask, which fills the month spinner, selects its last
 * entry and calls fetchAttendance; that starts AttendanceLoadTask, which fills the list. Each task
 * falls back to the matching DataCache list on failure and reports the exception instead of
 * touching the view, and each spinner and list adapter takes its rows from DataCache rather than
 * from the task's returned list.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorralix.gil.AttenReasonFragment;
import com.dorralix.gil.R;
import com.dorralix.gil.service.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The three tasks share this fragment's spinners, adapters, list and progressDialog fields, and
 * every task reads them only in onPostExecute, on the UI thread.
 */
public class AttendanceFragment extends BaseFragment implements View.OnClickListener {

    //Spinners
    Spinner yearSpinner, monthSpinner;
    //Arrays
    List<String> cachedItems, pendingItems;
    //Adapters
    ArrayAdapter<String> yearAdapter, monthAdapter;
    //Int
    int employeeId;
    //ListView;
    ListView attendanceList;

    TextView searchIcon;
    /**
     * Created in onCreateView; the tasks use it to show a message when a load returns an empty
     * list.
     */
    private Utils mUtils;

    //Adapter
    AttendanceAdapter attendanceAdapter;

    //Progress dialog
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View layout = inflater.inflate(R.layout.ams_monthatt, container, false);

        mUtils = new Utils(getActivity().getApplication());

        //Assigning a values
        yearSpinner = (Spinner) layout.findViewById(R.id.spn_year);
        monthSpinner = (Spinner) layout.findViewById(R.id.spn_month);

        cachedItems = new ArrayList<String>();
        pendingItems = new ArrayList<String>();
        //for listview
        attendanceList = (ListView) layout.findViewById(R.id.lv_list);
        // The list starts empty. Rows only appear once AttendanceLoadTask sets a new adapter over
        // DataCache.attendanceRecords.
        attendanceAdapter = new AttendanceAdapter(getActivity(), DataCache.attendanceRecords);
        // Fast scroll lets a user jump through a month of rows.
        attendanceList.setFastScrollEnabled(true);
        attendanceList.setAdapter(attendanceAdapter);
        attendanceAdapter.notifyDataSetChanged();
        attendanceList.setAdapter(null);


        // This local shadows the employeeId field and is the value captured by the year listener
        // below; parseInt throws NumberFormatException if SessionData.employeeId is not numeric,
        // which aborts view creation.
        int employeeId = Integer.parseInt(SessionData.employeeId);
        searchIcon = (TextView) layout.findViewById(R.id.tv_search);

        // The search view's text is drawn with this font loaded from the app's assets.
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        searchIcon.setTypeface(font1);

        // Android also fires this listener when the spinner first shows a selection after
        // YearLoadTask installs its adapter, and that first call is what starts the month and
        // attendance loads. Each later pick starts a fresh MonthLoadTask.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Spinner items are year strings, so parseInt needs them to be plain digits.
                int selectedYear=Integer.parseInt(yearSpinner.getSelectedItem().toString());
                //To display month list
                new MonthLoadTask(employeeId,selectedYear).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Nothing else loads until this task's result reaches showYears, so it is the start of the
        // whole chain.
        new YearLoadTask(employeeId).execute();

        searchIcon.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Precondition: both spinners must have a selected item, since getSelectedItem().toString()
     * runs on each; MonthLoadTask calls this only after filling the month spinner, and onClick
     * checks the month spinner first.
     */
    private void fetchAttendance() {
        // Clearing the adapter first stops the previous month's rows from staying on screen while
        // the new month loads.
        attendanceList.setAdapter(null);
        employeeId=Integer.parseInt(SessionData.employeeId);
        int selectedMonth = Integer.parseInt(monthSpinner.getSelectedItem().toString());
        final int selectedYear = Integer.parseInt(yearSpinner.getSelectedItem().toString());
        // On current platform versions execute() queues the task on AsyncTask's serial executor,
        // so the tasks in this file run one after another in start order.
        new AttendanceLoadTask(employeeId,selectedMonth,selectedYear).execute();
    }

    /**
     * Loads the months available for a year. On failure it hands back DataCache.months and keeps the
     * exception, so showMonths reports the error instead of building a spinner.
     */
    class MonthLoadTask extends AsyncTask<String, Void, ArrayList<String>> {
        /**
         * Set on the background thread and read in onPostExecute; AsyncTask makes the write
         * visible to the UI thread.
         */
        Exception exception = null;
        /**
         * The id sent to getMonthList is read from SessionData when the task is created.
         */
        int employeeId=Integer.parseInt(SessionData.employeeId);
        int year;

        MonthLoadTask(int employeeId,int year)
        {
            this.year=year;
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            ArrayList<String> monthResult;
            try {
                ApiClient connector = new ApiClient();
                // getActivity() runs on the worker thread here; if the fragment has been detached
                // it returns null, the NullPointerException is caught below and the task ends with
                // DataCache.months plus that exception.
                monthResult = connector.getMonthList(getActivity().getApplicationContext(), true, employeeId,year);
            } catch (Exception ex) {
                exception = ex;
                monthResult = DataCache.months;
            }
            return monthResult;
        }

        @Override
        protected void onPostExecute(ArrayList<String> monthResult) {
            // A detached fragment has no activity, so the result is dropped instead of building
            // adapters on a null context.
            if (getActivity() == null) return;
            showMonths(monthResult);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void showMonths(ArrayList<String> monthResult) {
            if (exception != null) {
                ApiClient.showToast(getActivity(), exception);
            } else {
                // An empty result is shown through its toString, which for an empty ArrayList is
                // "[]".
                if (!monthResult.isEmpty()) {
                    // The spinner shows DataCache.months. monthResult is only tested for emptiness.
                    monthAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DataCache.months);
                    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    monthSpinner.setAdapter(monthAdapter);
                    // Selecting the last entry picks the final month the server listed; with 12
                    // months the index is 11. fetchAttendance then reads both spinners, so the
                    // list loads that month of the selected year.
                    int lastIndex = monthAdapter.getCount() - 1;
                    monthSpinner.setSelection(lastIndex);
                    fetchAttendance();
                } else {
                    mUtils.showMessage(monthResult.toString());
                }
            }
        }
    }

    /**
     * Loads the years for the employee. On failure it returns DataCache.years and keeps the
     * exception, which showYears reports as a toast.
     */
    class YearLoadTask extends AsyncTask<String, Void, ArrayList<String>> {
        Exception exception = null;
        /**
         * The id sent to getYearList is read from SessionData when the task is created.
         */
        int employeeId=Integer.parseInt(SessionData.employeeId);

        YearLoadTask(int employeeId)
        {

        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            ArrayList<String> yearResult;
            try {
                ApiClient connector = new ApiClient();
                // As in MonthLoadTask, a null activity on a detached fragment ends up in the catch
                // with DataCache.years.
                yearResult = connector.getYearList(getActivity().getApplicationContext(), true, employeeId);
            } catch (Exception ex) {
                exception = ex;
                yearResult = DataCache.years;
            }
            return yearResult;
        }

        @Override
        protected void onPostExecute(ArrayList<String> yearResult) {
            // Skips showYears once the fragment is detached, so no adapter is built and no month
            // load starts.
            if (getActivity() == null) return;
            showYears(yearResult);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void showYears(ArrayList<String> yearResult) {
            if (exception != null) {
                ApiClient.showToast(getActivity(), exception);
            } else {
                if (!yearResult.isEmpty()) {
                    // The spinner shows DataCache.years. yearResult is only tested for emptiness.
                    yearAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DataCache.years);
                    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Installing this adapter makes the spinner select its first entry, which
                    // triggers the year listener set in onCreateView.
                    yearSpinner.setAdapter(yearAdapter);
                    Integer.parseInt(yearSpinner.getSelectedItem().toString());
                } else {
                    mUtils.showMessage(yearResult.toString());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search view is handled; any other id reaches the default break and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_search:
                // The month spinner has no selection until MonthLoadTask succeeds, so a search tap
                // before that does nothing.
                if (monthSpinner.getSelectedItem() != null) fetchAttendance();
            default:
                break;
        }
    }

    /**
     * Loads the in and out records for one month and year under a modal progress dialog. On
     * failure it returns DataCache.attendanceRecords and keeps the exception, which showRecords
     * reports as a toast.
     */
    class AttendanceLoadTask extends AsyncTask<String, Void, ArrayList<Event>> {
        Exception exception = null;
        /**
         * The id sent to getAttendanceInOut is read from SessionData when the task is created.
         */
        int employeeId = Integer.parseInt(SessionData.employeeId);
        int month;
        int year;
        AttendanceLoadTask(int employeeId,int month,int year)
        {
            this.month=month;
            this.year=year;
        }

        @Override
        protected ArrayList<Event> doInBackground(String... params) {
            ArrayList<Event> eventResult;
            try {
                ApiClient connector = new ApiClient();
                // The month and year are the parsed spinner values passed to the constructor, for
                // example month 3 when the month spinner shows "3".
                eventResult = connector.getAttendanceInOut(getActivity().getApplicationContext(), true,employeeId,month,year);
            } catch (Exception ex) {
                exception = ex;
                eventResult = DataCache.attendanceRecords;
            }
            return eventResult;
        }

        @Override
        protected void onPostExecute(ArrayList<Event> eventResult) {
            if (getActivity() == null) return;
            showRecords(eventResult);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the fragment's field so showRecords can dismiss it;
            // setCancelable(false) keeps the user from closing it before the result arrives.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Attendence Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * The dialog is dismissed in both branches, so it closes whether the load failed, came
         * back empty or returned rows.
         */
        private void showRecords(ArrayList<Event> list) {
            if (exception != null) {
                progressDialog.dismiss();
                ApiClient.showToast(getActivity().getApplicationContext(), exception);
            } else {
                progressDialog.dismiss();
                if (!list.isEmpty()) {
                    // A new adapter is set on each load instead of notifying the old one;
                    // fetchAttendance had already set the list's adapter to null.
                    attendanceList.setAdapter(new AttendanceAdapter(getActivity(), DataCache.attendanceRecords));
                } else {
                    mUtils.showMessage("No one data will be available");
                }
            }
        }
    }

    /**
     * One row per Event: date, in and out times, total hours, status code, status text and
     * approval text.
     */
    public class AttendanceAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        Context context;
        /**
         * getCount, getItem and getView index this list directly, so a row position is an index
         * into it.
         */
        ArrayList<Event> records;

        public AttendanceAdapter(Context context, ArrayList<Event> records) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, because the records carry no id used here.
            return position;
        }

        /**
         * Fills one row: it sets the texts, resets the row to a neutral style, attaches the click
         * listener, then recolours it by status code or, failing those, by comparing the punch
         * times with the shift from SessionData.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View rowView = convertView;
            try {
                // A recycled row already holds its ViewHolder in the tag, so the findViewById
                // lookups run only once per inflated row.
                if (convertView != null) {
                    rowView = convertView;
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    // With a null parent the row layout's own root layout parameters are not
                    // applied.
                    rowView = inflater.inflate(R.layout.ams_monthatten_row, null);
                    holder = new ViewHolder();

                    holder.dateView = (TextView) rowView.findViewById(R.id.tv_date);
                    holder.inView = (TextView) rowView.findViewById(R.id.tv_in);
                    holder.outView = (TextView) rowView.findViewById(R.id.tv_out);
                    holder.totalHoursView = (TextView) rowView.findViewById(R.id.tv_totalhrs);
                    holder.layout = (LinearLayout) rowView.findViewById(R.id.ll_data);


                    rowView.setTag(holder);
                }
                String date = records.get(position).getDate();
                String intime = records.get(position).getInTime();
                // "00:00 AM" means no punch and is shown blank, but the raw string is still parsed
                // and compared below.
                if (intime.equals("00:00 AM")) {
                    holder.inView.setText("");
                } else {
                    holder.inView.setText(intime);
                }
                String outtime = records.get(position).getOutTime();
                if (outtime.equals("00:00 AM")) {
                    holder.outView.setText("");
                } else {
                    holder.outView.setText(outtime);
                }
                String totalHours = records.get(position).getTotalHours();
                String statusCode = records.get(position).getStatusCode();
                String statusText = records.get(position).getStatusText();
                String approvedReason = records.get(position).getApprovedReason();
                // A total of "00:00" is shown blank in the same way.
                if (totalHours.equals("00:00")) {
                    holder.totalHoursView.setText("");
                } else {
                    holder.totalHoursView.setText(totalHours);
                }
                holder.dateView.setText(date);
                // Neutral style and the click listener come first. If the parsing below throws,
                // the row keeps this style, the texts already set and its listener.
                holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                // Rows are recycled, so every style a status branch can change (background, text
                // colour, visibility and bold total) is reset here first; without this a reused
                // row could keep another day's colours or hidden cells.
                holder.dateView.setBackgroundResource(R.drawable.attendae);
                holder.inView.setBackgroundResource(R.drawable.attendae);
                holder.outView.setBackgroundResource(R.drawable.attendae);
                holder.totalHoursView.setBackgroundResource(R.drawable.attendae);
                holder.dateView.setTextColor(Color.parseColor("#757575"));
                holder.inView.setTextColor(Color.parseColor("#757575"));
                holder.outView.setTextColor(Color.parseColor("#757575"));
                holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                holder.dateView.setVisibility(View.VISIBLE);
                holder.inView.setVisibility(View.VISIBLE);
                holder.outView.setVisibility(View.VISIBLE);
                holder.totalHoursView.setVisibility(View.VISIBLE);
                holder.totalHoursView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Every row is clickable, whatever its status.
                rowView.setClickable(true);
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2= new Intent(getActivity().getApplicationContext(), AttenReasonFragment.class);
                        // Passes this row's date under SessionData.dateKey.
                        // position is final so the listener reads the row it was built for.
                        intent2.putExtra(SessionData.dateKey, records.get(position).getDate());
                        startActivity(intent2);
                    }
                });

                //Shift timing is stored as "<start> To <end>"
                SimpleDateFormat fmt = new SimpleDateFormat("hh:mm aa");
                // The shift is read from SessionData for every row, so all rows are checked
                // against the same start and end times.
                String time = SessionData.shift.toString();
                // For "09:00 AM To 06:00 PM" the split gives "09:00 AM" and " 06:00 PM". A shift
                // string without " To" yields one part, and reading parts[1] throws
                // ArrayIndexOutOfBoundsException, which the catch below swallows.
                String[] parts = time.split(" To");
                String From = parts[0];
                String TO = parts[1];

                // With only time fields in the pattern, each parsed Date falls on the same base
                // day, so subtracting getTime values compares times of day. Because all four
                // parses run before the status checks, an unparseable time leaves even a status
                // row in the neutral style.
                Date starttime = fmt.parse(From);
                Date intimeview = fmt.parse(intime);
                Date endtime = fmt.parse(TO);
                // The status tests below use contains in order 1 to 5, so a code such as "12"
                // takes the first branch; the punch times are compared only when no digit matches.
                Date outtimeview = fmt.parse(outtime);

                //Row colours depend on the status code

                if (statusCode.contains("1")) {
                    // Status 1 tints every cell but keeps in, out and total visible with their
                    // normal texts.
                    holder.layout.setBackgroundColor(Color.parseColor("#FBA090"));
                    holder.dateView.setBackgroundColor(Color.parseColor("#FBA090"));
                    holder.inView.setBackgroundColor(Color.parseColor("#FBA090"));
                    holder.outView.setBackgroundColor(Color.parseColor("#FBA090"));
                    holder.totalHoursView.setBackgroundColor(Color.parseColor("#FBA090"));
                    holder.inView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.dateView.setVisibility(View.VISIBLE);
                } else if (statusCode.contains("2")) {
                    // Status 2, like 3 and 4 below, hides the in and out cells and puts statusText
                    // in the total cell in bold, in place of the hours.
                    holder.layout.setBackgroundColor(Color.parseColor("#DBCBDB"));
                    holder.dateView.setBackgroundColor(Color.parseColor("#DBCBDB"));
                    holder.inView.setBackgroundColor(Color.parseColor("#DBCBDB"));
                    holder.outView.setBackgroundColor(Color.parseColor("#DBCBDB"));
                    holder.totalHoursView.setBackgroundColor(Color.parseColor("#DBCBDB"));
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.inView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setText(statusText);
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.GONE);
                    holder.outView.setVisibility(View.GONE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.DEFAULT_BOLD);

                } else if (statusCode.contains("3")) {
                    // Same layout as status 2 with a different tint.
                    holder.layout.setBackgroundColor(Color.parseColor("#FFBBDD"));
                    holder.dateView.setBackgroundColor(Color.parseColor("#FFBBDD"));
                    holder.inView.setBackgroundColor(Color.parseColor("#FFBBDD"));
                    holder.outView.setBackgroundColor(Color.parseColor("#FFBBDD"));
                    holder.totalHoursView.setBackgroundColor(Color.parseColor("#FFBBDD"));
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.inView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setText(statusText);
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.GONE);
                    holder.outView.setVisibility(View.GONE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.DEFAULT_BOLD);
                }  else if (statusCode.contains("4")) {
                    // Same layout as status 2 with a yellow tint.
                    holder.layout.setBackgroundColor(Color.parseColor("#ffff00"));
                    holder.dateView.setBackgroundColor(Color.parseColor("#ffff00"));
                    holder.inView.setBackgroundColor(Color.parseColor("#ffff00"));
                    holder.outView.setBackgroundColor(Color.parseColor("#ffff00"));
                    holder.totalHoursView.setBackgroundColor(Color.parseColor("#ffff00"));
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.inView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setText(statusText);
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.GONE);
                    holder.outView.setVisibility(View.GONE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else if (statusCode.contains("5")) {
                    // Status 5 is the only case with white text and the only one showing
                    // approvedReason in the total cell.
                    holder.layout.setBackgroundColor(Color.parseColor("#04B904"));
                    holder.dateView.setBackgroundColor(Color.parseColor("#04B904"));
                    holder.inView.setBackgroundColor(Color.parseColor("#04B904"));
                    holder.outView.setBackgroundColor(Color.parseColor("#04B904"));
                    holder.totalHoursView.setBackgroundColor(Color.parseColor("#04B904"));
                    holder.dateView.setTextColor(Color.parseColor("#ffffff"));
                    holder.inView.setTextColor(Color.parseColor("#ffffff"));
                    holder.outView.setTextColor(Color.parseColor("#ffffff"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#ffffff"));
                    holder.totalHoursView.setText(approvedReason);
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.GONE);
                    holder.outView.setVisibility(View.GONE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (intimeview.getTime() - starttime.getTime() > 0) {

                    //For Setting in time to Red Color
                    holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.dateView.setBackgroundResource(R.drawable.attendae);
                    // Reached when the in time is after the shift start: with start 09:00 AM and
                    // in 09:15 AM the difference is 900000 ms, which is above zero, so only the in
                    // cell turns red with black text.
                    holder.inView.setBackgroundColor(Color.parseColor("#ff0000"));
                    holder.outView.setBackgroundResource(R.drawable.attendae);
                    holder.totalHoursView.setBackgroundResource(R.drawable.attendae);
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.inView.setTextColor(Color.parseColor("#000000"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.VISIBLE);
                    holder.outView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (endtime.getTime() - outtimeview.getTime() > 0) {

                    //For Setting out time to Red Color
                    if (outtime.contains("00:00")) {
                        // "00:00 AM" parses as midnight, so with no punch-out the out time is
                        // always before the shift end; this branch keeps such rows neutral instead
                        // of marking them early.
                        holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.dateView.setBackgroundResource(R.drawable.attendae);
                        holder.inView.setBackgroundResource(R.drawable.attendae);
                        holder.outView.setBackgroundResource(R.drawable.attendae);
                        holder.totalHoursView.setBackgroundResource(R.drawable.attendae);
                        holder.dateView.setTextColor(Color.parseColor("#757575"));
                        holder.inView.setTextColor(Color.parseColor("#757575"));
                        holder.outView.setTextColor(Color.parseColor("#757575"));
                        holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                        holder.dateView.setVisibility(View.VISIBLE);
                        holder.inView.setVisibility(View.VISIBLE);
                        holder.outView.setVisibility(View.VISIBLE);
                        holder.totalHoursView.setVisibility(View.VISIBLE);
                        holder.totalHoursView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.dateView.setBackgroundResource(R.drawable.attendae);
                        holder.inView.setBackgroundResource(R.drawable.attendae);
                        // An early leave: with end 06:00 PM and out 05:30 PM the difference is
                        // 1800000 ms, so only the out cell turns red with black text.
                        holder.outView.setBackgroundColor(Color.parseColor("#ff0000"));
                        holder.totalHoursView.setBackgroundResource(R.drawable.attendae);
                        holder.dateView.setTextColor(Color.parseColor("#757575"));
                        holder.inView.setTextColor(Color.parseColor("#757575"));
                        holder.outView.setTextColor(Color.parseColor("#000000"));
                        holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                        holder.dateView.setVisibility(View.VISIBLE);
                        holder.outView.setVisibility(View.VISIBLE);
                        holder.inView.setVisibility(View.VISIBLE);
                        holder.totalHoursView.setVisibility(View.VISIBLE);
                        holder.totalHoursView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    // Punched in on or before the start and out on or after the end: the neutral
                    // style is set again in full.
                    holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.dateView.setBackgroundResource(R.drawable.attendae);
                    holder.inView.setBackgroundResource(R.drawable.attendae);
                    holder.outView.setBackgroundResource(R.drawable.attendae);
                    holder.totalHoursView.setBackgroundResource(R.drawable.attendae);
                    holder.dateView.setTextColor(Color.parseColor("#757575"));
                    holder.inView.setTextColor(Color.parseColor("#757575"));
                    holder.outView.setTextColor(Color.parseColor("#757575"));
                    holder.totalHoursView.setTextColor(Color.parseColor("#757575"));
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.inView.setVisibility(View.VISIBLE);
                    holder.outView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setVisibility(View.VISIBLE);
                    holder.totalHoursView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            } catch (Exception e) {
                // Any exception in the steps above is swallowed, and the row is returned with
                // whatever texts and styles were set before it.
                e.printStackTrace();
            }

            return rowView;
        }

        /**
         * Holds the row's views in the row's tag so getView can refill a recycled row without
         * looking them up again.
         */
        public class ViewHolder {
            TextView dateView, inView, outView, totalHoursView;
            LinearLayout layout;

        }
    }
}
