package com.dorralix.gil;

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

import com.dorralix.gil.service.Utils;

import java.util.ArrayList;

import unnamed.SessionData;
import unnamed.DataCache;
import unnamed.Notice;
import unnamed.ApiClient;

/**
 * Screen listing job profile notices for the signed-in user. Its list is bound to the shared
 * DataCache.jobDetails list.
 */
public class JobProfileActivity extends AppCompatActivity {
    JobProfileAdapter adapter;
    ListView listView;
    private Utils utils;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ams_jobprofile);
        utils = new Utils(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Fill List
        listView = (ListView) findViewById(R.id.lv_list);
        // The adapter keeps a reference to DataCache.jobDetails itself, so the rows show whatever that
        // shared list holds when they are drawn.
        adapter = new JobProfileAdapter(JobProfileActivity.this, DataCache.jobDetails);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Integer.parseInt throws NumberFormatException if SessionData.employeeId is null or not a
        // whole number, which ends onCreate.
        int employeeId = Integer.parseInt(SessionData.employeeId);
        // Download List Of Jobs
        JobProfileLoadTask jobProfileDownloadTask = new JobProfileLoadTask(employeeId);
        jobProfileDownloadTask.execute();
    }

    public class JobProfileAdapter extends BaseAdapter {

        LayoutInflater inflater;
        ArrayList<Notice> items;
        Context context;

        public JobProfileAdapter(Context context, ArrayList<Notice> items) {
            this.context = context;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public int getCount() {
            return (items.size());
        }

        @Override
        public Object getItem(int position) {
            return (items.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProfileViewHolder holder;
            View view;
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                view = inflater.inflate(R.layout.ams_jobprofile_row, null);
                // view holder pattern
                holder = new ProfileViewHolder();
                holder.serialNumberView = (TextView) view.findViewById(R.id.tv_srno);
                holder.detailView = (TextView) view.findViewById(R.id.tv_detail);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProfileViewHolder) view.getTag();
            }
            // The title goes into serialNumberView and the body into detailView.
            holder.serialNumberView.setText(items.get(position).getTitle());
            holder.detailView.setText(items.get(position).getBody());
            return view;
        }

        public class ProfileViewHolder {
            TextView serialNumberView;
            TextView detailView;
        }
    }

    class JobProfileLoadTask extends AsyncTask<String, Void, ArrayList<Notice>> {
        /**
         * The id sent to getJobDetails is read from SessionData.employeeId when the task object is
         * built.
         */
        int employeeId = Integer.parseInt(SessionData.employeeId);
        Exception error = null;

        JobProfileLoadTask(int employeeId) {
        }

        @Override
        protected ArrayList<Notice> doInBackground(String... params) {
            // Do in Background
            try {
                ApiClient client = new ApiClient();
                ArrayList<Notice> result = client.getJobDetails(JobProfileActivity.this, true, employeeId);
                return result;
            } catch (Exception e) {
                // On any failure the error is kept for onJobsLoaded, and the current
                // DataCache.jobDetails is returned in place of a result.
                error = e;
                return DataCache.jobDetails;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Notice> result) {
            onJobsLoaded(result);
        }

        /**
         * Runs on the main thread. An error takes priority over any result. A non-empty result
         * rebinds the list to DataCache.jobDetails, and an empty one shows a message. A null result
         * without an error throws here.
         */
        protected void onJobsLoaded(ArrayList<Notice> result) {
            if (error != null) {
                ApiClient.showToast(JobProfileActivity.this, error);
            } else if (!result.isEmpty()) {
                listView.setAdapter(new JobProfileAdapter(JobProfileActivity.this, DataCache.jobDetails));
            } else {
                utils.showMessage("No one data available");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
