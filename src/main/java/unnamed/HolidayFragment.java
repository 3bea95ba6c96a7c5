/*
 * Displays holidays in a fast-scroll list. onCreateView binds a HolidayAdapter to the shared
 * DataCache.holidays list and starts a HolidayLoadTask in the same call. The task fetches through
 * ApiClient.getHolidays on a background thread. If that throws, the task falls back to the cached
 * list and the main thread shows the error as a toast. Otherwise a non-empty result gives the list
 * a new adapter over DataCache.holidays. Rows recycle their views through a holder that caches the
 * date and day labels.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorralix.gil.R;

import java.util.ArrayList;

/**
 * Lists holidays. It first shows whatever DataCache.holidays holds, then refreshes from the
 * server.
 */
public class HolidayFragment  extends BaseFragment  {
    /**
     * Assigned before HolidayLoadTask is started, and read again in its onPostExecute to rebind
     * the list.
     */
    ListView listView;
    HolidayAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.ams_holiday,container,false);

        listView=(ListView)view.findViewById(R.id.lv_list);
        // The adapter keeps a reference to the DataCache.holidays list itself, so it reflects
        // whatever that list holds when the list is redrawn.
        adapter=new HolidayAdapter(getActivity(),DataCache.holidays);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A new load runs each time the view is created. Its outcome replaces the adapter only if
        // no error occurred and the returned list is non-empty.
        new HolidayLoadTask().execute();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    /**
     * Adapter over a caller-supplied holiday list. The count, the items and the row text are read
     * from that list on every call rather than copied once.
     */
    public class HolidayAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<HolidayItem> holidays;

        public HolidayAdapter(Context context, ArrayList<HolidayItem> holidays) {
            super();
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.holidays = holidays;

        }

        @Override
        public int getCount() {
            return holidays.size();
        }

        @Override
        public Object getItem(int position) {
            return holidays.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id stays tied to a holiday only while the list order
            // does not change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HolidayViewHolder holder;
            // A recycled row already carries its holder as its tag, so the two findViewById
            // lookups happen only when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_holiday_row, null);
                holder = new HolidayViewHolder();

                holder.dateText = (TextView) convertView
                        .findViewById(R.id.tv_date);

                holder.dayText = (TextView) convertView
                        .findViewById(R.id.tv_day);


                convertView.setTag(holder);
            } else {
                holder = (HolidayViewHolder) convertView.getTag();
            }


            // Each row shows the holiday's date and day.
            holder.dateText.setText(holidays.get(position).getDate());
            holder.dayText.setText(holidays.get(position).getDay());

            return convertView;

        }

        public class HolidayViewHolder {

            TextView dateText;
            TextView dayText;

        }
    }

    /**
     * Loads holidays off the main thread and reports back on it. The error field holds any
     * exception from the fetch, so onPostExecute can tell a failure apart from an empty result.
     */
    class HolidayLoadTask extends AsyncTask<String, Void, ArrayList<HolidayItem>> {
        Exception error = null;

        @Override
        protected ArrayList<HolidayItem> doInBackground(String... params) {
            ArrayList<HolidayItem> holidays;
            try {
                holidays = new ApiClient().getHolidays(getActivity().getApplicationContext(), true);
            } catch (Exception e) {
                error = e;
                // On failure the cached list is returned instead, but onPostExecute only toasts
                // the error and leaves the list as it is.
                holidays = DataCache.holidays;
            }
            return holidays;
        }

        @Override
        protected void onPostExecute(ArrayList<HolidayItem> result) {
            // If the fragment has left its activity by the time the load ends, nothing is shown
            // and no view is touched.
            if (getActivity() == null) return;
            if (error != null) {
                ApiClient.showToast(getActivity().getApplicationContext(), error);
            } else {
                // An empty result leaves the current adapter in place.
                if(!result.isEmpty()){
                    listView.setAdapter(new HolidayAdapter(getActivity(),DataCache.holidays));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
