// Stand-in for android.arch.lifecycle.ViewModelProviders: no registry here serves android.arch.lifecycle:extensions' viewmodel.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives each fragment its own store of view models, kept as long as the fragment lives.
 */
public class ViewModelProviders {

    private static final Map<Fragment, Map<String, ViewModel>> sStores = new WeakHashMap<>();

    /**
     * Unlike the library, an unattached fragment throws no exception here.
     */
    public static ViewModelProvider of(Fragment fragment) {
        Map<String, ViewModel> store = sStores.get(fragment);
        if (store == null) {
            store = new HashMap<>();
            sStores.put(fragment, store);
        }
        return new ViewModelProvider(store);
    }
}
