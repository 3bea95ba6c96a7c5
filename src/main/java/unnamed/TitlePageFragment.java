/*
 * Builds a welcome title page from arguments. newInstance stores the image resource, title, show
 * flag and typeface path in a Bundle. createView inflates the fixed title layout and applies those
 * values.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralix.gil.R;

/**
 * A welcome page showing an image with a title under it.
 */
public class TitlePageFragment extends BaseFragment {

    public static TitlePageFragment newInstance(int drawableRes, String title,
            boolean showTitle, String titleTypeface) {
        Bundle args = new Bundle();
        args.putInt("drawable", drawableRes);
        args.putString("title", title);
        args.putBoolean("show_title", showTitle);
        args.putString("title_typeface", titleTypeface);
        TitlePageFragment fragment = new TitlePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.welcome_title_page, container, false);
        ((ImageView) view.findViewById(R.id.welcome_image)).setImageResource(args.getInt("drawable"));
        // The fixed layout must contain welcome_image and welcome_title, because both are used
        // without a null check.
        TextView titleView = (TextView) view.findViewById(R.id.welcome_title);
        titleView.setText(args.getString("title"));
        // GONE frees the title's layout space. The text and typeface are set either way.
        titleView.setVisibility(args.getBoolean("show_title") ? View.VISIBLE : View.GONE);
        WelcomeUtils.setTypeface(titleView, args.getString("title_typeface"), getHostContext());
        return view;
    }
}
