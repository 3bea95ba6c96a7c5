/*
 * Lists the user's time update requests and movement requests in two ListViews switched by two
 * text tabs. onCreate parses the employee id and starts InTimeLoadTask. Tapping a tab clears both
 * lists, restyles the tabs and starts the matching load task. Each task fetches through ApiClient
 * on a background thread and then, on the UI thread, attaches an adapter. That adapter reads the
 * shared DataCache list rather than the list the task returned. The two adapters turn each row's
 * date, status, times and reasons into text, backgrounds and visibility, reusing row views through
 * a view holder.
 */
package com.dorralix.gil;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralix.gil.service.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.SessionData;
import unnamed.DataCache;
import unnamed.Contact;
import unnamed.Offer;
import unnamed.ApiClient;

public class AllRequestsActivity extends AppCompatActivity {
    ListView listView;
    ListView movementListView;
    TextView inOutTab,movementTab;
    LinearLayout inOutLayout,movementLayout;
    /**
     * One dialog field is shared by both tasks; each task's onPreExecute replaces it with a new
     * instance.
     */
    ProgressDialog progressDialog;
    /**
     * Parsed once in onCreate and passed to each task's constructor.
     */
    int userId;
    InTimeAdapter inTimeAdapter;
    MovementAdapter movementAdapter;
    private Utils utils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allintimelist);
        utils = new Utils(this);
        // SessionData.employeeId must hold a decimal integer string. Otherwise Integer.parseInt
        // throws NumberFormatException and the screen fails to open.
        userId = Integer.parseInt(SessionData.employeeId);
        listView = (ListView) findViewById(R.id.lv_list);
        movementListView = (ListView) findViewById(R.id.lv_listmove);

        inOutTab = (TextView) findViewById(R.id.tv_inout);
        movementTab = (TextView) findViewById(R.id.tv_movement);

        movementLayout = (LinearLayout) findViewById(R.id.ll_movement);
        inOutLayout = (LinearLayout) findViewById(R.id.ll_inout);
        // The in/out list loads as soon as the screen opens, before either tab is tapped.
        new InTimeLoadTask(userId).execute();
        movementTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter over DataCache.movementUpdateRequests is attached and then detached
                // at once. The movement list stays empty until MovementLoadTask sets a fresh
                // adapter when it finishes.
                movementAdapter = new MovementAdapter(AllRequestsActivity.this, DataCache.movementUpdateRequests);
                movementListView.setFastScrollEnabled(true);
                movementListView.setAdapter(movementAdapter);
                movementAdapter.notifyDataSetChanged();
                movementListView.setAdapter(null);
                new MovementLoadTask(userId).execute();
                // The chosen tab is drawn with an orange background and white text, and the other
                // the reverse; inOutTab's click sets the opposite pair.
                inOutTab.setBackgroundColor(Color.parseColor("#ffffff"));
                inOutTab.setTextColor(Color.parseColor("#FF8C21"));
                movementTab.setBackgroundColor(Color.parseColor("#FF8C21"));
                movementTab.setTextColor(Color.parseColor("#ffffff"));
                movementLayout.setVisibility(View.VISIBLE);
                // Clearing the in/out list leaves only the movement list to be filled by the
                // running task.
                listView.setAdapter(null);

            }
        });
        // Mirrors the movement tab. It attaches and detaches an adapter over
        // DataCache.updateTimeRequests, reloads through InTimeLoadTask and clears the movement
        // list.
        inOutTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inTimeAdapter = new InTimeAdapter(AllRequestsActivity.this, DataCache.updateTimeRequests);
                listView.setFastScrollEnabled(true);
                listView.setAdapter(inTimeAdapter);
                inTimeAdapter.notifyDataSetChanged();
                listView.setAdapter(null);
                new InTimeLoadTask(userId).execute();
                movementTab.setBackgroundColor(Color.parseColor("#ffffff"));
                movementTab.setTextColor(Color.parseColor("#FF8C21"));
                inOutTab.setBackgroundColor(Color.parseColor("#FF8C21"));
                inOutTab.setTextColor(Color.parseColor("#ffffff"));
                inOutLayout.setVisibility(View.VISIBLE);
                movementListView.setAdapter(null);
            }
        });
    }



    /**
     * An AsyncTask instance can execute only once, so each tab tap creates a new task and error
     * always starts as null.
     */
    class InTimeLoadTask extends AsyncTask<String, String, ArrayList<Contact>> {
        /**
         * This field is parsed from SessionData.employeeId when the task object is created, and
         * loadInTimes sends this field, so the parse rule noted in onCreate holds here too.
         */
        int userId = Integer.parseInt(SessionData.employeeId);
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs those two in order,
         * so the UI thread sees the stored value.
         */
        Exception error = null;

        InTimeLoadTask(int userId){


        }
        /**
         * Runs on a background thread through doInBackground. On any exception it keeps the error
         * and returns DataCache.updateTimeRequests, so onPostExecute still receives that field's list.
         */
        protected ArrayList<Contact> loadInTimes(String... args) {
            ArrayList<Contact> contacts;
            try {
                contacts = new ApiClient().getUpdateTimeRequests(AllRequestsActivity.this,true,userId);


            } catch (Exception e) {
                error = e;
                contacts = DataCache.updateTimeRequests;
            }

            return contacts;
        }

        /**
         * Runs on the UI thread through onPostExecute, so it may touch listView. A stored error
         * wins over any rows: a toast shows and the list is left as it was. An empty result shows
         * a toast instead of an empty list. Rows are read from DataCache.updateTimeRequests, not from the
         * returned list.
         */
        protected void showInTimes(ArrayList<Contact> contacts) {
            if (error != null)
                ApiClient.showToast(AllRequestsActivity.this, error);
            else if(!contacts.isEmpty())
                listView.setAdapter(new InTimeAdapter(AllRequestsActivity.this, DataCache.updateTimeRequests));
            else
                Toast.makeText( AllRequestsActivity.this, "No one data will be available", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected ArrayList<Contact> doInBackground(String... args) {
            // Delegates to loadInTimes on the worker thread; no progress is published.
            return loadInTimes(args);

        }

        @Override
        protected void onPostExecute(ArrayList<Contact> contacts) {
            // Delegates to showInTimes on the UI thread with whatever loadInTimes returned.
            showInTimes(contacts);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AllRequestsActivity.this);
        }
    }
    /**
     * Same flow as InTimeLoadTask but for movement requests: loadMovements on the worker thread,
     * then showMovements on the UI thread.
     */
    class MovementLoadTask extends AsyncTask<String, String, ArrayList<Offer>> {
        /**
         * Parsed from SessionData.employeeId when the task is created; this field, not the
         * constructor argument, goes to the request.
         */
        int userId = Integer.parseInt(SessionData.employeeId);
        /**
         * Set only when loadMovements catches an exception; showMovements checks it before looking
         * at the rows.
         */
        Exception error = null;

        MovementLoadTask(int userId){


        }
        /**
         * Runs on a background thread. On any exception it keeps the error and returns
         * DataCache.movementUpdateRequests.
         */
        protected ArrayList<Offer> loadMovements(String... args) {
            ArrayList<Offer> offers;
            try {
                offers = new ApiClient().getMovementUpdateRequests(AllRequestsActivity.this,true,userId);


            } catch (Exception e) {
                error = e;
                offers = DataCache.movementUpdateRequests;
            }

            return offers;
        }

        /**
         * Runs on the UI thread. A stored error takes priority over rows, and an empty result
         * shows a toast. Rows are read from DataCache.movementUpdateRequests.
         */
        protected void showMovements(ArrayList<Offer> offers) {
            if (error != null)
                ApiClient.showToast(AllRequestsActivity.this, error);
            else if(!offers.isEmpty())
                movementListView.setAdapter(new MovementAdapter(AllRequestsActivity.this, DataCache.movementUpdateRequests));
            else
                Toast.makeText( AllRequestsActivity.this, "No one data will be available", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected ArrayList<Offer> doInBackground(String... args) {
            return loadMovements(args);

        }

        @Override
        protected void onPostExecute(ArrayList<Offer> offers) {
            showMovements(offers);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Called on the UI thread before the background fetch; it only assigns the shared
            // field.
            progressDialog = new ProgressDialog(AllRequestsActivity.this);
        }
    }
    /**
     * Holds the given list by reference, so the count and rows follow that list's current contents
     * each time the ListView asks; getItemId is just the position.
     */
    public class MovementAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<Offer> items;

        public MovementAdapter(Context contacts, ArrayList<Offer> values) {
            context = contacts;
            inflater = (LayoutInflater)contacts.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            items = values;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A null convertView means a new row: it is inflated and its child views are cached in a
         * holder stored as the tag. Otherwise the holder is read back from the recycled view's
         * tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            MovementViewHolder inTimeViewHolder;

            if(convertView == null) {
                convertView = inflater.inflate(R.layout.allmovelist_row, null);

                inTimeViewHolder = new MovementViewHolder();
                inTimeViewHolder.newOutView = (TextView) convertView.findViewById(R.id.tv_hnewout);
                inTimeViewHolder.newInView = (TextView) convertView.findViewById(R.id.tv_hnewin);
                inTimeViewHolder.validReasonView = (TextView) convertView.findViewById(R.id.tv_hvalidreason);
                inTimeViewHolder.rejectReasonView = (TextView) convertView.findViewById(R.id.tv_hrejectreason);
                inTimeViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_hmovedate);
                inTimeViewHolder.rejectLabelView = (TextView) convertView.findViewById(R.id.tv_hrres);
                convertView.setTag(inTimeViewHolder);

            } else {
                inTimeViewHolder = (MovementViewHolder) convertView.getTag();
            }

            // The date text is read with the pattern dd/MM/yyyy and printed again as a two-digit
            // day, an abbreviated month name in the device's default locale and a four-digit year.
            String dateString = items.get(position).getDate();
            SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy");

            Date d1 = null;
            try {
                d1 = sfd.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String sameDateString = new SimpleDateFormat("dd MMM yyyy").format(d1);
            inTimeViewHolder.dateView.setText(sameDateString);
            // The status is matched exactly and case-sensitively. "Accept" and "Pending" get their
            // own backgrounds, while "Reject" and any other value share the reject drawable. A
            // null status throws NullPointerException at equals.
            String mc = items.get(position).getStatus();
            if(mc.equals("Accept")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.accept);
            }
            else if(mc.equals("Pending")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.pending);
            }
            else if(mc.equals("Reject")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.reject);
            }else {
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.reject);
            }

            // The new in and out times and the valid reason are shown as they come, with no
            // "00:00" check, unlike the time rows in InTimeAdapter.
            String nin = items.get(position).getNewInTime();
            String nout = items.get(position).getNewOutTime();
            String re = items.get(position).getValidReason();
            String ad = items.get(position).getRejectReason();
            inTimeViewHolder.newOutView.setText(nout);
            inTimeViewHolder.newInView.setText(nin);
            inTimeViewHolder.validReasonView.setText(re);
            // A reject reason equal to "00:00" hides both the reason and its label. Both branches
            // set visibility because a recycled row may still carry the previous row's state.
            if (ad.equals("00:00")){
                inTimeViewHolder.rejectReasonView.setVisibility(View.GONE);
                inTimeViewHolder.rejectLabelView.setVisibility(View.GONE);
            }
            else {
                inTimeViewHolder.rejectReasonView.setVisibility(View.VISIBLE);
                inTimeViewHolder.rejectLabelView.setVisibility(View.VISIBLE);
                inTimeViewHolder.rejectReasonView.setText(ad);
            }
            return convertView;
        }


        /**
         * Holds the six child views found once per inflated row, so getView avoids repeated
         * findViewById calls.
         */
        public class MovementViewHolder {
            TextView newOutView,newInView,validReasonView,rejectReasonView,dateView,rejectLabelView;
        }
    }

    /**
     * Shows Contact rows from allintimelist_row. It uses the same date and status handling as
     * MovementAdapter and adds a rule that blanks a "00:00" in or out time.
     */
    public class InTimeAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<Contact> items;

        public InTimeAdapter(Context contacts, ArrayList<Contact> values) {
            context = contacts;
            inflater = (LayoutInflater)contacts.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            items = values;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the same holder pattern as MovementAdapter, caching eight child views per inflated
         * row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            InTimeViewHolder inTimeViewHolder;

            if(convertView == null) {
                convertView = inflater.inflate(R.layout.allintimelist_row, null);

                inTimeViewHolder = new InTimeViewHolder();
                inTimeViewHolder.inView = (TextView) convertView.findViewById(R.id.tv_hinshold);
                inTimeViewHolder.outView = (TextView) convertView.findViewById(R.id.tv_houtshold);
                inTimeViewHolder.reasonView = (TextView) convertView.findViewById(R.id.tv_hreason);
                inTimeViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_hdate);
                inTimeViewHolder.adminReasonView = (TextView) convertView.findViewById(R.id.tv_hadreason);
                inTimeViewHolder.adminLabelView = (TextView) convertView.findViewById(R.id.tv_hadres);
                inTimeViewHolder.inLabelView = (TextView) convertView.findViewById(R.id.tv_hin);
                inTimeViewHolder.outLabelView = (TextView) convertView.findViewById(R.id.tv_hout);
                convertView.setTag(inTimeViewHolder);

            } else {
                inTimeViewHolder = (InTimeViewHolder) convertView.getTag();
            }

            // The date text must parse as dd/MM/yyyy; it is shown as day, abbreviated month name
            // and year.
            String dateString = items.get(position).getDate();
            SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy");

            Date d1 = null;
            try {
                d1 = sfd.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String sameDateString = new SimpleDateFormat("dd MMM yyyy").format(d1);
            inTimeViewHolder.dateView.setText(sameDateString);
            // The status sets the date view's background: "Accept" and "Pending" have their own
            // drawables, and every other value uses reject.
            String mc = items.get(position).getStatus();
            if(mc.equals("Accept")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.accept);
            }
            else if(mc.equals("Pending")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.pending);
            }
            else if(mc.equals("Reject")){
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.reject);
            }else {
                inTimeViewHolder.dateView.setBackgroundResource(R.drawable.reject);
            }

            String nin = items.get(position).getInTime();
            String nout = items.get(position).getOutTime();
            String re = items.get(position).getReason();
            String ad = items.get(position).getAdminReason();

            // "00:00" marks a time that was not requested
            if (!nout.contains("00:00") & nin.contains("00:00")){
                // For example, out "18:30" with in "00:00" shows the out time and leaves the in
                // view blank.
                inTimeViewHolder.outView.setText(nout);
                inTimeViewHolder.inView.setText("");
            }
            else if (!nin.contains("00:00") & nout.contains("00:00")){
                // For example, in "09:15" with out "00:00" shows the in time and leaves the out
                // view blank.
                inTimeViewHolder.inView.setText(nin);
                inTimeViewHolder.outView.setText("");
            }
            else {
                // Reached when both times or neither time contain "00:00", so two "00:00" values
                // are both shown as "00:00". contains is used, so a value such as "00:00:00" also
                // counts as unrequested.
                inTimeViewHolder.inView.setText(nin);
                inTimeViewHolder.outView.setText(nout);
            }
            inTimeViewHolder.reasonView.setText(re);
            // Unlike the times, the admin reason is compared with equals, so only the exact text
            // "00:00" hides it and its label; both branches set visibility so that recycled rows
            // are reset.
            if (ad.equals("00:00")){
                inTimeViewHolder.adminReasonView.setVisibility(View.GONE);
                inTimeViewHolder.adminLabelView.setVisibility(View.GONE);
            }
            else {
                inTimeViewHolder.adminReasonView.setVisibility(View.VISIBLE);
                inTimeViewHolder.adminLabelView.setVisibility(View.VISIBLE);
                inTimeViewHolder.adminReasonView.setText(ad);
            }
            return convertView;
        }


        /**
         * Cached child views of one in/out row, stored as the row view's tag.
         */
        public class InTimeViewHolder {
            TextView inView,outView,reasonView,dateView,adminReasonView,adminLabelView,inLabelView,outLabelView;
        }
    }


}
