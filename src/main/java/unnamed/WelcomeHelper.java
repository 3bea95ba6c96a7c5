/*
 * Decides whether to open a welcome activity and opens it for a result. It is skipped once it is
 * marked completed under the class's stored key, or once started. The started flag is carried
 * across recreation through saveState and the Bundle passed to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorralix.welcome.ui.WelcomeActivity;

public class WelcomeHelper {
	private Activity activity;
	private Class<? extends WelcomeActivity> welcomeClass;
	private boolean started;

	public WelcomeHelper(Activity activity,
			Class<? extends WelcomeActivity> welcomeClass) {
		started = false;
		this.activity = activity;
		this.welcomeClass = welcomeClass;
	}

	private void launchWelcome(int requestCode) {
		Intent i = new Intent(activity, welcomeClass);
		activity.startActivityForResult(i, requestCode);
	}

	private boolean wasStarted(Bundle savedInstanceState) {
		// Once started is true, the Bundle is no longer read, and a null Bundle leaves the flag
		// unchanged.
		if (!started && savedInstanceState != null) {
			started = savedInstanceState
					.getBoolean("com.example.welcome.welcome_screen_started");
		}
		return started;
	}
	
	private boolean shouldShow(Bundle savedInstanceState) {
		return !wasStarted(savedInstanceState) && !WelcomePreferences.isCompleted(activity,
				WelcomeUtils.getKey(welcomeClass));
	} 
	
	public boolean show(Bundle savedInstanceState) {
		// show uses request code 1.
		return showForResult(savedInstanceState, 1);
	}
	
	public boolean showForResult(Bundle savedInstanceState, int requestCode) {
		boolean show = shouldShow(savedInstanceState);
		
		if (show) {
			// Set before launching, so a second show call on the same helper returns false.
			started = true;
			launchWelcome(requestCode);
		}
		
		return show;
	}
	
	public void saveState(Bundle outState) {
		outState.putBoolean("com.example.welcome.welcome_screen_started",
				started);
	}

}
