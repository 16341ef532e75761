// Stand-in for android.arch.lifecycle.ViewModelProvider: no registry here serves android.arch.lifecycle:viewmodel.
package android.arch.lifecycle;

import java.util.Map;

/**
 * Hands out the view models of one owner, creating each type once through its no-argument
 * constructor.
 */
public class ViewModelProvider {

    private final Map<String, ViewModel> mViewModels;

    ViewModelProvider(Map<String, ViewModel> viewModels) {
        mViewModels = viewModels;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Local and anonymous classes work here; the library rejects them for lacking canonical
        // names.
        ViewModel viewModel = mViewModels.get(modelClass.getName());
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        try {
            viewModel = modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        mViewModels.put(modelClass.getName(), viewModel);
        return (T) viewModel;
    }
}
