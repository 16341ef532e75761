// Stand-in for android.viewbinding.ViewBinding: com.android.databinding:viewbinding 9.3.2, which
// ViewDataBinding implements, is served by no registry here.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
