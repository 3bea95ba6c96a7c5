/*
 * Shows the attendance reasons recorded for one date. onCreate reads the date from the launching
 * intent's extras, shows it in a label and starts ReasonLoadTask. The task shows a blocking
 * progress dialog, fetches the entries through ApiClient off the main thread and, when it succeeds
 * with a non-empty result, sets an AttenReasonAdapter over DataCache.inOutTranDetails on the list.
 * That shared cached list is also what doInBackground returns when the fetch throws, so the rows
 * shown come from the cache rather than from the task's return value. A failure or an empty result
 * only dismisses the dialog and shows a toast.
 */
package com.dorralix.gil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.DataCache;
import unnamed.InOutTranItem;
import unnamed.SessionData;

public class AttenReasonFragment extends AppCompatActivity {
    /**
     * Built in onCreate over the cached list, but the list view's adapter is cleared later in
     * onCreate and replaced by a new one in onPostExecute, so this instance is not what the
     * finished screen shows.
     */
    AttenReasonAdapter adapter;
    ListView listView;
    /**
     * Shared with ReasonLoadTask: onPreExecute creates and shows it, and each branch of
     * onPostExecute dismisses it.
     */
    ProgressDialog progressDialog;
    String selectedDate;
    TextView selectedDateLabel;
    private Toolbar toolbar;

    /**
     * Binds each InOutTranItem to an ams_reason_row view. The list is kept by the reference passed
     * in, so later changes to it show after notifyDataSetChanged.
     */
    public class AttenReasonAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<InOutTranItem> reasons;

        public class ReasonViewHolder {
            TextView reasonNoView;
            TextView reasonView;
            TextView inTimeView;
            TextView outTimeView;
        }

        public AttenReasonAdapter(Context context, ArrayList<InOutTranItem> arrayList) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.reasons = arrayList;
        }

        public int getCount() {
            return this.reasons.size();
        }

        public Object getItem(int position) {
            return this.reasons.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given and reads its holder from the tag set on first
         * inflation, so findViewById runs once per row view. Position indexes straight into
         * reasons, so it must be below getCount.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ReasonViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.ams_reason_row, null);
                holder = new ReasonViewHolder();
                holder.reasonNoView = (TextView) convertView.findViewById(R.id.tv_reasonno);
                holder.outTimeView = (TextView) convertView.findViewById(R.id.tv_outtime);
                holder.inTimeView = (TextView) convertView.findViewById(R.id.tv_intime);
                holder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            holder.reasonNoView.setText("Reason : " + this.reasons.get(position).getReasonNo());
            holder.outTimeView.setText(this.reasons.get(position).getOutTime());
            holder.inTimeView.setText(this.reasons.get(position).getInTime());
            String reasonType = this.reasons.get(position).getReasonType();
            String remarks = this.reasons.get(position).getRemarks();
            // The checks run in order and use contains, so a type "12" shows as Office Work and
            // "23" as Personal. Any type holding none of 1, 2 or 3 falls through to Lunch. A null
            // type throws here. Only Office Work shows the remarks.
            if (reasonType.contains("1")) {
                holder.reasonView.setText("Office Work ( " + remarks + " )");
            } else if (reasonType.contains("2")) {
                holder.reasonView.setText("Personal");
            } else if (reasonType.contains("3")) {
                holder.reasonView.setText("Out Stations");
            } else {
                holder.reasonView.setText("Lunch");
            }
            return convertView;
        }
    }

    /**
     * Loads the entries for one date off the main thread, while onPreExecute and onPostExecute run
     * on the main thread on either side of doInBackground.
     */
    class ReasonLoadTask extends AsyncTask<String, Void, ArrayList<InOutTranItem>> {
        String date;
        Exception error = null;
        /**
         * employeeId is read from SessionData.employeeId when the task is created, and the constructor
         * keeps only the date. parseInt throws NumberFormatException if the id is not a decimal
         * integer.
         */
        int employeeId = Integer.parseInt(SessionData.employeeId);

        ReasonLoadTask(int employeeId, String date) {
            this.date = date;
        }

        /**
         * On any exception the error is kept for onPostExecute and the cached DataCache.inOutTranDetails
         * list is returned in place of a fresh result.
         */
        protected ArrayList<InOutTranItem> doInBackground(String... params) {
            ArrayList<InOutTranItem> arrayList;
            try {
                arrayList = new ApiClient().getInOutTranDetails(AttenReasonFragment.this, Boolean.valueOf(true), this.employeeId, this.date);
            } catch (Exception e) {
                this.error = e;
                arrayList = DataCache.inOutTranDetails;
            }
            return arrayList;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            AttenReasonFragment.this.progressDialog = new ProgressDialog(AttenReasonFragment.this);
            AttenReasonFragment.this.progressDialog.setMessage("Attendence Request...");
            AttenReasonFragment.this.progressDialog.setIndeterminate(false);
            AttenReasonFragment.this.progressDialog.setCancelable(false);
            AttenReasonFragment.this.progressDialog.show();
        }

        /**
         * A set error takes priority, and the returned cached list is then ignored. The empty
         * check reads the returned list, but the new adapter is built over
         * DataCache.inOutTranDetails.
         */
        protected void onPostExecute(ArrayList<InOutTranItem> reasons) {
            if (this.error != null) {
                AttenReasonFragment.this.progressDialog.dismiss();
                ApiClient.showToast(AttenReasonFragment.this, this.error);
            } else if (reasons.isEmpty()) {
                AttenReasonFragment.this.progressDialog.dismiss();
                Toast.makeText(AttenReasonFragment.this, "No one data will be available", Toast.LENGTH_SHORT).show();
            } else {
                AttenReasonFragment.this.progressDialog.dismiss();
                AttenReasonFragment.this.listView.setAdapter(new AttenReasonAdapter(AttenReasonFragment.this, DataCache.inOutTranDetails));
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ams_reason);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.listView = (ListView) findViewById(R.id.lv_list);
        this.adapter = new AttenReasonAdapter(this, DataCache.inOutTranDetails);
        this.listView.setFastScrollEnabled(true);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // With the adapter cleared, the list stays empty until ReasonLoadTask succeeds with a
        // non-empty result and sets a new one.
        this.listView.setAdapter(null);
        // getExtras returns null when the intent carries no extras, which makes this line throw,
        // so the caller must pass the date under SessionData.dateKey.
        this.selectedDate = getIntent().getExtras().getString(SessionData.dateKey);
        this.selectedDateLabel = (TextView) findViewById(R.id.tv_selecteddate);
        this.selectedDateLabel.setText("Selected Date : " + this.selectedDate);
        int employeeId = Integer.parseInt(SessionData.employeeId);
        // doInBackground ignores its varargs, so an empty array is passed.
        new ReasonLoadTask(employeeId,this.selectedDate).execute(new String[0]);
    }
}
