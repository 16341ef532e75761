// Stand-in for android.arch.lifecycle.ViewModel: no registry here serves android.arch.lifecycle:viewmodel.
package android.arch.lifecycle;

/**
 * A screen's data that ViewModelProviders keeps for the fragment it was asked for.
 */
public abstract class ViewModel {
}
