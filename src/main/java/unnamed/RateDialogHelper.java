/*
 * Counts app launches in a private preferences file. After at least seven launches, once three
 * days have passed since the first, it shows a dialog asking for a store rating. The editor from
 * maybeShowRateDialog is handed to the dialog. There, No Thanks stores the dontshowagain flag,
 * which makes every later call return at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralix.gil.R;

public class RateDialogHelper {
	
	public static void maybeShowRateDialog(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("rateus", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		// The count is written on every call that passes the flag check, including calls that then
		// show the dialog.
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// 0 is the default for a missing key, so the first call stores the current time, and later
		// calls keep that first value.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least 7 launches and 3 days before opening
		if (launch_count >= 7) {
			// The delay is computed in int arithmetic: 3*24*60*60*1000 = 259,200,000 ms. This fits
			// in an int and is widened when added to the long.
			if (System.currentTimeMillis() >= date_firstLaunch + (3 /* days */* 24 * 60 * 60 * 1000)) {
				showRateDialog(context, editor);
			}
		}

		// Dialog.show does not block, so the new count and first-launch time are committed before
		// the user picks any button.
		editor.commit();
	}

	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.ratedialog);
		dialog.setTitle("Rate ACME APP");

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(context);
		tv.setText("If you like ACME APP , please give us some stars and comment ");
		tv.setPadding(14, 10, 14, 10);
		ll.addView(tv);

		Button b1 = new Button(context);
		b1.setText("Rate ACME APP");
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.example.acme")));
				} catch (android.content.ActivityNotFoundException anfe) {
					// No store app installed: fall back to the web page
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.example.acme")));
				}
				dialog.dismiss();
			}
		});
		ll.addView(b1);

		Button b2 = new Button(context);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(context);
		b3.setText("No Thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With a null editor, No Thanks only closes the dialog, and the prompt can appear
				// again on later launches.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		// Replaces the ratedialog layout set earlier, so the dialog shows only the text and three
		// buttons built in code.
		dialog.setContentView(ll);
		dialog.show();
	}

}
