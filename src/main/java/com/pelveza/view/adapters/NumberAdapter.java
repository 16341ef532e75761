/*
 * Binds a list of NumberDTO entries to a RecyclerView and shows each entry's key in a TextView
 * forced to a width fixed at construction. Selected entries get a rounded background with white
 * text, and the others get a transparent background with black text.
 */
package com.pelveza.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.R;
import com.pelveza.service.dtos.NumberDTO;

import java.util.ArrayList;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberVH> {
    private Context mContext;
    /**
     * Kept by reference, so changes to the caller's list show up after a notify call.
     */
    private ArrayList<NumberDTO> mList;
    /**
     * Width applied to every item's text view in place of the layout's own width: pixels, or a
     * LayoutParams constant such as MATCH_PARENT.
     */
    private int width;

    public NumberAdapter(Context context, ArrayList<NumberDTO> list,
                         int width) {
        mContext = context;
        mList = list;
        this.width = width;
    }

    @NonNull
    @Override
    public NumberVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_number_layout, viewGroup, false);
        return new NumberVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberVH numberVH, int i) {
        // This is set on every bind because recycled holders keep their params; editing the params
        // in place takes effect on the next layout pass.
        numberVH.mNameTv.getLayoutParams().width = width;
        numberVH.mNameTv.setText(mList.get(i).getKey());
        // Both branches set the background and the text colour, so a recycled view never keeps a
        // previous item's selected look.
        if (mList.get(i).isSelected()) {
            numberVH.mNameTv.setBackgroundResource(R.drawable.square_background_corner);
            numberVH.mNameTv.setTextColor(Color.WHITE);
        } else {
            numberVH.mNameTv.setBackgroundColor(Color.TRANSPARENT);
            numberVH.mNameTv.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the TextView lookup so that binding avoids findViewById.
     */
    class NumberVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        NumberVH(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_number);
        }
    }
}
