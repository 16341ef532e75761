/*
 * Fills FragmentSuperHeroBinding from the inflated super hero layout: a static table sends tagged
 * views to slots in the bindings array, and the private constructor casts those slots into the
 * base class fields. The hero model comes in through setVariable or setHero. No local fields are
 * observed, so pending work comes only from invalidateAll, recorded in a lock-guarded dirty
 * bitmask that executeBindings reads and clears.
 */
package com.pelveza.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelveza.R;
import com.pelveza.viewmodel.SuperHeroViewModel;

public class FragmentSuperHeroBindingImpl extends FragmentSuperHeroBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, literal or R.id; values 1 to 10 are slots in the bindings array, and
        // each must agree with the cast for that slot in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230816, 1);
        sViewsWithIds.put(2131230817, 2);
        sViewsWithIds.put(R.id.image_layout, 3);
        sViewsWithIds.put(2131230837, 4);
        sViewsWithIds.put(2131230991, 5);
        sViewsWithIds.put(2131230854, 6);
        sViewsWithIds.put(2131230851, 7);
        sViewsWithIds.put(2131230828, 8);
        sViewsWithIds.put(2131230765, 9);
        sViewsWithIds.put(2131230908, 10);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public FragmentSuperHeroBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus the ten table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSuperHeroBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[9]
            , (android.support.design.widget.FloatingActionButton) bindings[1]
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[5]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2, so hasPendingBindings reports true until executeBindings
            // runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted; any other id returns false, and a
            // non-SuperHeroViewModel with id 2 throws on the cast.
            if (2 == variableId) {
                setHero((SuperHeroViewModel) variable);
                    }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setHero(@Nullable SuperHeroViewModel hero) {
        // Only stores the model; no dirty bit or rebind follows.
        this.mHero = hero;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask under one lock, so no bit set concurrently is lost between the
        // two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
