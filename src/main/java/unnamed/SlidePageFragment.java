/*
 * Builds a welcome page from arguments. newInstance packs the layout, texts, typeface paths and
 * parallax factors into a Bundle. createView inflates the layout and fills the title and
 * description when they are present. onPageScrolled shifts the page's child views sideways.
 * Because all settings live in the arguments, the framework can rebuild the fragment with the same
 * values. The other PageCallback methods do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorralix.gil.R;

import java.util.ArrayList;

/**
 * A welcome page from a layout holding welcome_title and welcome_description. While the page
 * scrolls its children move at speeds spread from firstFactor to lastFactor.
 */
public class SlidePageFragment extends BaseFragment implements PageBinding.PageCallback {

    public static SlidePageFragment newInstance(int layoutRes, String title, String description,
            float firstFactor, float lastFactor, boolean recursive,
            String titleTypeface, String descriptionTypeface) {
        Bundle args = new Bundle();
        args.putInt("layout", layoutRes);
        args.putString("title", title);
        args.putString("description", description);
        args.putFloat("first_factor", firstFactor);
        args.putFloat("last_factor", lastFactor);
        args.putBoolean("recursive", recursive);
        args.putString("title_typeface", titleTypeface);
        args.putString("description_typeface", descriptionTypeface);
        SlidePageFragment fragment = new SlidePageFragment();
        // The arguments are set before the fragment is attached, and the framework restores them
        // when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the pager adds the returned view itself.
        View view = inflater.inflate(args.getInt("layout"), container, false);
        TextView titleView = (TextView) view.findViewById(R.id.welcome_title);
        TextView descriptionView = (TextView) view.findViewById(R.id.welcome_description);
        // A custom layout may lack either view. A missing view is skipped instead of failing.
        if (titleView != null) {
            titleView.setText(args.getString("title"));
            WelcomeUtils.setTypeface(titleView, args.getString("title_typeface"), getHostContext());
        }
        if (descriptionView != null) {
            descriptionView.setText(args.getString("description"));
            WelcomeUtils.setTypeface(descriptionView, args.getString("description_typeface"),
                    getHostContext());
        }
        return view;
    }

    @Override
    public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
        // Before createView, or after the view is gone, getView is null and fails instanceof, so
        // nothing moves.
        if (!(getView() instanceof ViewGroup)) return;
        ArrayList<View> views = new ArrayList<View>();
        // The views are collected anew on every scroll event, so children added later are moved
        // too.
        collect((ViewGroup) getView(), getArguments().getBoolean("recursive"), views);
        float first = getArguments().getFloat("first_factor");
        float last = getArguments().getFloat("last_factor");
        for (int i = 0; i < views.size(); i++) {
            // Factors are spread evenly by index. Example: with first 0.2, last 1.0 and 5 views,
            // i=2 gets 0.2 + 0.8*2/4 = 0.6. A single view gets first, which also avoids dividing
            // by zero.
            float factor = views.size() == 1 ? first
                    : first + (last - first) * i / (views.size() - 1);
            // Example: factor 0.6 with an offset of 100 px moves the view 60 px. A factor of 0
            // keeps the view still.
            views.get(i).setTranslationX(factor * positionOffsetPixels);
        }
    }

    /**
     * The group's children in order; with recursive, nested groups give their own children instead.
     */
    private static void collect(ViewGroup group, boolean recursive, ArrayList<View> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Without recursive, a nested group moves as one view. With it, the group's children
            // move individually, and an empty nested group adds nothing.
            if (recursive && child instanceof ViewGroup) {
                collect((ViewGroup) child, true, views);
            } else {
                views.add(child);
            }
        }
    }

    @Override
    public void onScrollStateChangedAt(int pageIndex, int state) { }

    @Override
    public void onPageSelectedAt(int pageIndex, int selectedPosition) { }
}
