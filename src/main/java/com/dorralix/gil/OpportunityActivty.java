/*
 * onCreate binds the list to the shared opportunity list, then starts a job-list download and a
 * referral-count request. When the job list arrives, one download task per cached opportunity
 * fetches its image, stores it on each entry with the same key and rebinds the list. Each row bind
 * starts an ImageLoadTask that puts that entry's stored photo into the row and counts completions
 * to close the loading dialog. A row's inquiry icon opens a form that, once valid, sends a
 * referral and on success refreshes the count. The loading dialog, last bitmap and completion
 * counter are activity fields that several tasks write.
 */
package com.dorralix.gil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.SessionData;
import unnamed.DataCache;
import unnamed.Member;
import unnamed.ApiClient;

/**
 * Lists opportunities from DataCache.opportunities, shows the referral count and sends referrals for one
 * entry. Several tasks share progressDialog, bitmap and processedCount.
 */
public class OpportunityActivty extends AppCompatActivity {
    OpportunityAdapter adapter;
    private TextView referralCountView;
    private Toolbar toolbar;
    /**
     * Parsed once in onCreate and passed to each ShareReferralTask as the referring employee.
     */
    int employeeId;
    /**
     * The activity itself; each inquiry dialog is built with it.
     */
    final Context context = this;
    /**
     * Created in JobListTask.onPreExecute. BitmapDownloadTask and ImageLoadTask change its message
     * and ImageLoadTask.showImage closes it, so those tasks rely on it already existing.
     */
    ProgressDialog progressDialog;
    /**
     * Written by each BitmapDownloadTask's background run; applyDownloadedImage works on the value
     * passed to onPostExecute, not on this field.
     */
    Bitmap bitmap;
    /**
     * Counts ImageLoadTask completions and is compared with the number of visible rows in
     * showImage.
     */
    int processedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ams_opportunity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        referralCountView = (TextView) findViewById(R.id.tv_referralcount);
        // Throws NumberFormatException if SessionData.employeeId is not a whole number.
        employeeId = Integer.parseInt(SessionData.employeeId);
        listView = (ListView) findViewById(R.id.lv_opplist);
        // The adapter keeps the shared list by reference, so later changes to
        // DataCache.opportunities appear when rows are redrawn.
        adapter = new OpportunityActivty.OpportunityAdapter(OpportunityActivty.this, DataCache.opportunities);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // execute runs onPreExecute at once on this thread, so the loading dialog exists before
        // the list lays out its rows and their ImageLoadTasks touch it.
        JobListTask jobListTask = new JobListTask();
        jobListTask.execute();
        // Runs independently of the job list and never touches the loading dialog.
        ReferralCountTask referralCountTask = new ReferralCountTask();
        referralCountTask.execute();
    }

    /**
     * Assigned in onCreate; BitmapDownloadTask rebinds it and ImageLoadTask reads its visible row
     * count.
     */
    private ListView listView;

    public class OpportunityAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Member> items;
        Context context;

        public OpportunityAdapter(Context context, ArrayList<Member> items) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            OpportunityViewHolder holder;
            View view;
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                view = inflater.inflate(R.layout.ams_opportunity_row, null);
                // view holder pattern
                holder = new OpportunityViewHolder();
                holder.headView = (TextView) view.findViewById(R.id.tv_head);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
                holder.inquiryView = (TextView) view.findViewById(R.id.btn_inquiry);
                holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (OpportunityViewHolder) view.getTag();
            }
            holder.headView.setText(items.get(position).getHead());
            holder.titleView.setText(items.get(position).getTitle());

            Typeface iconFont1 = Typeface.createFromAsset(getApplication().getAssets(), "fontawesome-webfont.ttf");
            holder.inquiryView.setTypeface(iconFont1);
            // Every bind, including a recycled view, starts a new ImageLoadTask. It only reads the
            // photo already stored on the Member, so the row shows whatever the last finished
            // download set, or no image while that is still null.
            new OpportunityActivty.ImageLoadTask(holder.imageView, items.get(position)).execute();
            holder.inquiryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each tap; position is final so the send handler
                    // refers to this row's entry.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.opportunity_dialogue);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A transparent window background, so only the dialog layout's own background is
                    // visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);
                    final EditText nameField = (EditText) dialog.findViewById(R.id.et_name);
                    final EditText phoneField = (EditText) dialog.findViewById(R.id.et_no);
                    final EditText emailField = (EditText) dialog.findViewById(R.id.et_mail);
                    final EditText descriptionField = (EditText) dialog.findViewById(R.id.et_description);
                    TextView crossIcon = (TextView) dialog.findViewById(R.id.icon_close);
                    Typeface iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
                    crossIcon.setTypeface(iconFont);
                    Button sendButton = (Button) dialog.findViewById(R.id.btn_send);
                    crossIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is taken from DataCache.opportunities by row position and stored
                            // as DataCache.selectedOpportunity. Its job id is parsed, and a
                            // non-numeric job id throws NumberFormatException.
                            DataCache.selectedOpportunity = DataCache.opportunities.get(position);
                            int job_id = Integer.parseInt(DataCache.selectedOpportunity.getJobId());
                            String name = nameField.getText().toString();
                            String phone = phoneField.getText().toString();
                            String email = emailField.getText().toString();
                            String description = descriptionField.getText().toString();

                            // The name is checked first, then the phone. An empty phone gives
                            // "Enter Contact no", 1 to 9 characters give "Enter valid Contact no",
                            // and 10 or more start the referral. Email and description are sent
                            // unchecked.
                            if (name == null || name.equalsIgnoreCase(""))
                                nameField.setError("Enter Referral Name");
                            else if (phone.length() > 0 || !phone.equalsIgnoreCase(""))
                                if (phone.length() < 10) phoneField.setError("Enter valid Contact no");
                                else {
                                    ShareReferralTask shareReferralTask = new ShareReferralTask(job_id, name, phone, email, employeeId, description);
                                    shareReferralTask.execute();
                                    // The form closes at once; the outcome is reported through the
                                    // task's own progress dialog and toast.
                                    dialog.dismiss();
                                }
                            else
                                phoneField.setError("Enter Contact no");
                        }
                    });

                    dialog.show();
                }
            });
            return view;
        }

        public class OpportunityViewHolder {
            TextView headView;
            TextView titleView;
            ImageView imageView;
            TextView inquiryView;
        }
    }

    /**
     * Fetches the opportunity list off the main thread and, on success, starts one image download
     * per cached entry.
     */
    class JobListTask extends AsyncTask<String, Void, ArrayList<Member>> {
        Exception error = null;

        @Override
        protected ArrayList<Member> doInBackground(String... param) {
            // Do in Background
            try {
                ApiClient client = new ApiClient();
                // The returned list is later only tested for emptiness.
                ArrayList<Member> result = client.getOpertunities(OpportunityActivty.this, true);
                return result;
            } catch (Exception e) {
                // On failure error is set and DataCache.opportunities is returned in place of a result.
                error = e;
                return DataCache.opportunities;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Member> result) {
            onJobsLoaded(result);
        }

        /**
         * Runs on the main thread. An error closes the dialog and shows a toast, and an empty list
         * just closes it. Otherwise the dialog stays up for the image stage; for example, 3 cached
         * entries start 3 BitmapDownloadTasks.
         */
        protected void onJobsLoaded(ArrayList<Member> result) {
            if (error != null) {
                progressDialog.dismiss();
                ApiClient.showToast(OpportunityActivty.this, error);
            } else if (result.isEmpty()) {
                progressDialog.dismiss();
            } else {
                // Iterates DataCache.opportunities, not result. Each entry's key is the match key and
                // its image URL is downloaded.
                for (int i = 0; i < DataCache.opportunities.size(); i++) {
                    BitmapDownloadTask downloadTask = new BitmapDownloadTask(DataCache.opportunities.get(i).getKey(), DataCache.opportunities.get(i).getImageUrl());
                    downloadTask.execute();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog is dismissed by onJobsLoaded when there is nothing to show, else by
            // ImageLoadTask.showImage.
            progressDialog = new ProgressDialog(OpportunityActivty.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    /**
     * Posts one referral for a job on a background thread and reports the outcome with its own
     * dialog and toast.
     */
    class ShareReferralTask extends AsyncTask<Void, Void, String> {
        Exception error = null;
        String result;
        // this task's own dialog, separate from the activity's loading dialog
        ProgressDialog progressDialog;
        int jobId;
        String name;
        String phone;
        String email;
        int employeeIdValue;
        String description;

        ShareReferralTask(int jobId, String name, String phone, String email, int employeeId, String description) {
            this.jobId = jobId;
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.employeeIdValue = employeeId;
            this.description = description;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                ApiClient client = new ApiClient();
                // An exception leaves result null and is kept in error for onShareResult.
                result = client.insertOpertunityInquiry(OpportunityActivty.this, true, jobId, name, phone, email, employeeIdValue, description);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OpportunityActivty.this);
            progressDialog.setMessage("Share Idea Request...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            onShareResult(result);
        }

        /**
         * Runs on the main thread and closes this task's dialog in both branches. A reply
         * containing "Success" anywhere thanks the user and starts a new ReferralCountTask so the
         * label shows the new count; any other reply text is shown as a short toast.
         */
        protected void onShareResult(String result) {
            if (error != null) {
                progressDialog.dismiss();
                ApiClient.showToast(OpportunityActivty.this, error);
            } else {
                progressDialog.dismiss();
                if (result.contains("Success")) {
                    Toast.makeText(OpportunityActivty.this, "Thankyou for sharing your Referral", Toast.LENGTH_SHORT).show();
                    ReferralCountTask referralCountTask = new ReferralCountTask();
                    referralCountTask.execute();
                } else {
                    Toast.makeText(OpportunityActivty.this, result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    //Referral Count
    class ReferralCountTask extends AsyncTask<Void, Void, String> {
        Exception error = null;
        String result;

        @Override
        protected String doInBackground(Void... params) {
            try {
                ApiClient client = new ApiClient();
                // As in the other tasks, an exception leaves result null and is kept in error.
                result = client.getOpertunityInquiryCount(OpportunityActivty.this, true);
            } catch (Exception e) {
                error = e;
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            showCount(result);
        }

        /**
         * Reads the count between the first "=" and the following ";". For example, "n=12;ok"
         * gives array[1] "12;ok" and msg[0] "12". A reply without "=" leaves the label unchanged.
         */
        protected void showCount(String result) {
            if (error != null) {
                ApiClient.showToast(OpportunityActivty.this, error);
            } else {
                if (result.contains("=")) {
                    String array[] = result.toString().split("\\=");
                    // split returns the whole string when there is no ";", so a reply of "n=12"
                    // also gives "12".
                    String msg[] = array[1].toString().split("\\;");
                    referralCountView.setText("Referral Count : " + msg[0]);
                }
            }
        }
    }

    //download image
    class BitmapDownloadTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * key is the opportunity key to match and url is the image address. The result also goes into
         * the activity's bitmap field.
         */
        String key, url;

        /**
         * Created only by JobListTask.onJobsLoaded, after the loading dialog has been built.
         */
        public BitmapDownloadTask(String key, String url) {
            this.key = key;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            bitmap = downloadBitmap(url);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyDownloadedImage(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the loading dialog created by JobListTask.onPreExecute, which ran before this
            // task was created.
            progressDialog.setMessage("Processing...");
        }

        /**
         * Every opportunity whose key equals key gets the bitmap, which is null if the download
         * failed. Rebinding the list afterwards starts new ImageLoadTasks for the rows drawn.
         */
        protected void applyDownloadedImage(Bitmap bitmap) {
            if (DataCache.opportunities != null) {
                for (int i = 0; i < DataCache.opportunities.size(); i++) {
                    // An opportunity with a null key throws here.
                    if (DataCache.opportunities.get(i).getKey().equals(key)) {
                        // The new Member is replaced at once by the cached entry, so setPhoto
                        // changes that cached object itself and set stores the same object back at
                        // index i.
                        Member member;
                        member = new Member();
                        member = DataCache.opportunities.get(i);
                        member.setPhoto(bitmap);
                        DataCache.opportunities.set(i, member);
                    }
                }
            }
            // Each finished download rebinds the list with a new adapter, so with N entries the
            // list is rebound N times and each rebind starts ImageLoadTasks for the visible rows.
            listView.setAdapter(new OpportunityActivty.OpportunityAdapter(OpportunityActivty.this, DataCache.opportunities));
        }
    }

    //    download image
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        final HttpClient client = new DefaultHttpClient();
        final HttpGet getRequest = new HttpGet(url);
        HttpResponse response = null;
        try {
            response = client.execute(getRequest);
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            bitmap = BitmapFactory.decodeStream(content);
            content.close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on success and after any of the caught exceptions, so the client's connections
        // are closed in those cases.
        client.getConnectionManager().shutdown();
        return bitmap;
    }

    /**
     * Puts a Member's stored photo into one row's ImageView and counts the completion that may
     * close the loading dialog.
     */
    class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A weak reference lets the row view be collected even while this task is still pending.
         */
        private final WeakReference<ImageView> imageViewRef;
        Member member;

        public ImageLoadTask(ImageView view, Member member) {
            this.imageViewRef = new WeakReference<>(view);
            this.member = member;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadImageInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showImage(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processedCount = 0;
            progressDialog.setMessage("Processing...");
        }

        Bitmap loadImageInBackground(Void... params) {
            // No I/O here: the photo was set by BitmapDownloadTask.applyDownloadedImage and is
            // null until then.
            return member.getPhoto();
        }

        void showImage(Bitmap result) {
            Bitmap photo = result;
            // A cancelled task clears the image and skips the view, but still counts toward
            // closing the dialog.
            if (isCancelled()) {
                photo = null;
            }
            if (imageViewRef != null) {
                ImageView imageView = imageViewRef.get();
                if (imageView != null && !isCancelled()) {
                    imageView.setImageBitmap(photo);
                }
            }
            // The dialog closes when the counter equals the rows on screen. For example, with 5
            // rows shown it closes on the 5th completion after the last reset.
            int total = listView.getChildCount();
            processedCount++;
            if (processedCount == total)
                progressDialog.dismiss();
        }
    }
}
