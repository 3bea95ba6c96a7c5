/*
 * An ArrayList of PageBinding that is itself a PageListener. Every pager event and setup call goes
 * to each binding in list order, and colors are read from the bindings by position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class PageBindingList extends ArrayList<PageBinding> implements PageListener {
    public PageBindingList(PageBinding... pageBindings) {
        // The varargs are copied into this list, so later changes to the caller's array do not
        // show here.
        super(Arrays.asList(pageBindings));
    }

    @Override
    public void onPageSelected(int position) {
        for (PageBinding pageBinding : this) {
            pageBinding.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        for (PageBinding pageBinding : this) {
            pageBinding.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    public ColorValue[] getColors() {
        ArrayList<ColorValue> colors = new ArrayList<ColorValue>();
        for (PageBinding pageBinding : this) {
            colors.add(pageBinding.getColor());
        }
        // For an empty list, the size-1 array itself comes back holding one null. For one binding
        // it is filled in place, and for more a new array of the list's size is made.
        return colors.toArray(new ColorValue[1]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (PageBinding pageBinding : this) {
            pageBinding.onPageScrollStateChanged(state);
        }
    }

    public ColorValue getColorAt(int index) {
        return get(index).getColor();
    }

    @Override
    public void setup(WelcomeConfig config) {
        for (PageBinding binding : this) {
            binding.setup(config);
        }
    }
}
