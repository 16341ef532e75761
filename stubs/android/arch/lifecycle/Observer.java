// Stand-in for android.arch.lifecycle.Observer: no registry here serves android.arch.lifecycle:livedata-core,
// and data binding's ViewDataBinding implements it.
package android.arch.lifecycle;

public interface Observer<T> {

    void onChanged(T t);
}
