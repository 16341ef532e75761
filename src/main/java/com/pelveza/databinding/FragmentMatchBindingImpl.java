/*
 * Binds the match screen layout: a static table sends each tagged view to a slot of the bindings
 * array, the private constructor passes those slots as typed views to the base class, and a
 * MatchViewModel arrives through setVariable or its setter. Pending work lives in a dirty bitmask
 * guarded by this object's lock. invalidateAll and onFieldChange set bits in it, and
 * executeBindings takes and clears them.
 */
package com.pelveza.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelveza.R;
import com.pelveza.viewmodel.MatchViewModel;

public class FragmentMatchBindingImpl extends FragmentMatchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, either literal numbers or R.id constants, and values are slots in the
        // array that mapBindings fills. Each slot must match the cast used for it in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230870, 1);
        sViewsWithIds.put(2131230823, 2);
        sViewsWithIds.put(2131230852, 3);
        sViewsWithIds.put(2131230826, 4);
        sViewsWithIds.put(2131230989, 5);
        sViewsWithIds.put(2131230857, 6);
        sViewsWithIds.put(2131230999, 7);
        sViewsWithIds.put(2131230930, 8);
        sViewsWithIds.put(2131230855, 9);
        sViewsWithIds.put(2131230932, 10);
        sViewsWithIds.put(2131230990, 11);
        sViewsWithIds.put(2131230858, 12);
        sViewsWithIds.put(2131231000, 13);
        sViewsWithIds.put(2131230764, 14);
        sViewsWithIds.put(2131231010, 15);
        sViewsWithIds.put(R.id.won_text, 16);
        sViewsWithIds.put(2131231011, 17);
        sViewsWithIds.put(2131230994, 18);
        sViewsWithIds.put(2131230995, 19);
        sViewsWithIds.put(2131230806, 20);
        sViewsWithIds.put(R.id.draw_text, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMatchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 sizes the array: slot 0, which is read as mboundView0, plus the 21 slots listed in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMatchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields, matching the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[5]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[11]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[18]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[19]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[7]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[17]
            , (com.pelveza.view.customviews.LegendsTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it requests sees every view field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves only bit 1 (0x2) and replaces any pending bits;
            // hasPendingBindings stays true until executeBindings clears it.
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
            // Only id 1 is accepted; other ids change nothing and return false. An object with id
            // 1 that is not a MatchViewModel throws ClassCastException.
            if (1 == variableId) {
                setMatchViewModel((MatchViewModel) variable);
                    }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setMatchViewModel(@Nullable MatchViewModel matchViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mMatchViewModel = matchViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMatchViewModel((MatchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchViewModel(MatchViewModel MatchViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps pending bits such as 0x2 and adds bit 0, the matchViewModel
                        // flag; field ids other than 0 return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock means a bit set by another thread can't slip in
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
