/*
 * A RecyclerView whose height can be capped by a dimension read from the MaxHeightScrollView
 * styleable. When the cap is positive, measuring passes an AT_MOST spec of that size, so the list
 * wraps its content up to the cap; otherwise the parent's spec is passed through.
 */
package com.pelveza.view.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pelveza.R;

public class MaxHeighRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeighRecyclerView(@NonNull Context context) {
        // Without attributes initialize is skipped, so mMaxHeight stays 0 and no cap applies.
        super(context);
    }

    public MaxHeighRecyclerView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeighRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        // Index 0 is the styleable's first attribute; an absent attribute keeps the default 0, and
        // match_parent or wrap_content come back negative, which also disables the cap.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's spec is replaced, not narrowed: with a cap of 300 the list may measure up
        // to 300 even if the parent offered 200.
        int height = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight,
                MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, height);
    }
}
