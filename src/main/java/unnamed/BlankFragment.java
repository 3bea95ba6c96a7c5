/*
 * A fragment with no members of its own beyond BaseFragment.
 */
package unnamed;

public class BlankFragment extends BaseFragment {


}
