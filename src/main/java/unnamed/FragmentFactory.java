/*
 * Each getFragment call builds a new fragment and remembers it. getCachedFragment returns the
 * latest one, or null before the first build.
 */
package unnamed;

public abstract class FragmentFactory {

    private BaseFragment cached = null;
    protected abstract BaseFragment createFragment();

    public BaseFragment getFragment() {
    	cached = createFragment();
        return cached;
    }
    
    public BaseFragment getCachedFragment() {
    	return cached;
    }
}
