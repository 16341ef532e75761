// Stand-in for android.arch.lifecycle.LiveData: no registry here serves android.arch.lifecycle:livedata-core,
// and data binding's ViewDataBinding needs the class to load. observe and removeObserver are what it calls.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the observers registered with their owners.
 */
public abstract class LiveData<T> {

    private final Map<Observer<T>, LifecycleOwner> mObservers = new HashMap<>();

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // Only records the pair. Unlike the library, it never delivers values to the observer and
        // ignores the owner's lifecycle.
        mObservers.put(observer, owner);
    }

    public void removeObserver(Observer<T> observer) {
        mObservers.remove(observer);
    }
}
