/*
 * Lists open positions by title and opens a detail screen for the one tapped. When no network is
 * connected, onCreate fades in an offline image and stops there. Otherwise it shows the cached
 * DataCache.careers at once and starts CareerLoadTask. The task shows a progress dialog, fetches
 * the list through ApiClient and, when it succeeds with a non-empty result, sets a new
 * CareerAdapter over DataCache.careers. A row tap stores the chosen item in
 * DataCache.selectedCareer and passes its title as an intent extra, the two inputs that
 * CareerDetailActivity reads.
 */
package com.dorralix.gil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralix.gil.service.Utils;

import java.util.ArrayList;

import unnamed.AddCareerItem;
import unnamed.ApiClient;
import unnamed.DataCache;
import unnamed.SessionData;

public class CareerActivity extends AppCompatActivity {
    CareerAdapter adapter;
    ImageView connectionImage;
    ListView listView;
    ProgressDialog progressDialog;
    /**
     * Created in onCreate before the load starts, because onPostExecute uses it for the empty-list
     * message.
     */
    private Utils utils;

    /**
     * Keeps the list by the reference passed in, and each getView call reads it by position.
     */
    public class CareerAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<AddCareerItem> positions;

        public class CareerViewHolder {
            TextView titleView;
        }

        public CareerAdapter(Context context, ArrayList<AddCareerItem> arrayList) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.positions = arrayList;
        }

        public int getCount() {
            return this.positions.size();
        }

        public Object getItem(int position) {
            return this.positions.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Position is final because the click listener captures it. A recycled view gets a new
         * listener each time it is bound, so a tap always uses the row's current position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            CareerViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.career_row, null);
                holder = new CareerViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_creerhead);
                convertView.setTag(holder);
            } else {
                holder = (CareerViewHolder) convertView.getTag();
            }
            holder.titleView.setText(this.positions.get(position).getTitle());
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The profile is taken from DataCache.careers while the title comes from this
                    // adapter's list. Both lists must hold the same items in the same order, or
                    // the detail screen and its header disagree.
                    DataCache.selectedCareer = DataCache.careers.get(position);
                    Intent intent = new Intent(CareerActivity.this, CareerDetailActivity.class);
                    intent.putExtra(SessionData.extraPosition, CareerAdapter.this.positions.get(position).getTitle());
                    CareerActivity.this.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    class CareerLoadTask extends AsyncTask<String, Void, ArrayList<AddCareerItem>> {
        Exception error = null;

        CareerLoadTask() {
        }

        /**
         * On any exception the error is stored and the cached DataCache.careers is returned, so
         * onPostExecute receives a list either way.
         */
        protected ArrayList<AddCareerItem> doInBackground(String... params) {
            ArrayList<AddCareerItem> arrayList;
            try {
                arrayList = new ApiClient().getAddCareerList(CareerActivity.this, Boolean.valueOf(true));
            } catch (Exception e) {
                this.error = e;
                arrayList = DataCache.careers;
            }
            return arrayList;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            CareerActivity.this.progressDialog = new ProgressDialog(CareerActivity.this);
            CareerActivity.this.progressDialog.setMessage("Career Request...");
            CareerActivity.this.progressDialog.setIndeterminate(false);
            CareerActivity.this.progressDialog.setCancelable(false);
            CareerActivity.this.progressDialog.show();
        }

        /**
         * A set error takes priority, and the returned list is then only the cached fallback. The
         * empty check reads the returned list, while the new adapter reads DataCache.careers.
         */
        protected void onPostExecute(ArrayList<AddCareerItem> profiles) {
            if (this.error != null) {
                CareerActivity.this.progressDialog.dismiss();
                ApiClient.showToast(CareerActivity.this, this.error);
            } else if (profiles.isEmpty()) {
                CareerActivity.this.progressDialog.dismiss();
                CareerActivity.this.utils.showMessage("No one position available right now");
            } else {
                CareerActivity.this.progressDialog.dismiss();
                CareerActivity.this.listView.setAdapter(new CareerAdapter(CareerActivity.this, DataCache.careers));
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.career);
        this.utils = new Utils(this);
        this.listView = (ListView) findViewById(R.id.lv_list);
        // getActiveNetworkInfo returns null when no network is active, so a null result and a
        // disconnected one both lead to the offline image.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            this.connectionImage = (ImageView) findViewById(R.id.iv_connection);
            // Fades alpha from 0 to 1 over 6000 ms with a decelerating curve, so the image
            // brightens quickly at first and slows toward full opacity.
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setInterpolator(new DecelerateInterpolator());
            fadeInAnimation.setDuration(6000L);
            this.connectionImage.startAnimation(fadeInAnimation);
            this.connectionImage.setVisibility(View.VISIBLE);
            // Returning here skips both the adapter and the load task, so while offline the list
            // stays empty.
            return;
        }
        // The cached careers are shown at once, and the task replaces the adapter when it
        // succeeds.
        this.adapter = new CareerAdapter(this, DataCache.careers);
        this.listView.setFastScrollEnabled(true);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        new CareerLoadTask().execute(new String[0]);
    }
}
