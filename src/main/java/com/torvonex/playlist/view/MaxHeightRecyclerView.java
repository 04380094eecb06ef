/*
 * A RecyclerView whose height is capped by a maxHeight layout attribute, which the attribute
 * constructors read and onMeasure applies.
 */
package com.torvonex.playlist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.StyleableIds;

public class MaxHeightRecyclerView extends RecyclerView {

	/**
	 * Stays 0 when the view is created from code or the attribute is absent, which leaves
	 * measuring uncapped. match_parent or wrap_content read as negative values and also leave it
	 * uncapped.
	 */
	public int maxHeight;

	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.MaxHeightRecyclerView);
		maxHeight = a
				.getLayoutDimension(
						StyleableIds.MaxHeightRecyclerView_maxHeight,
						maxHeight);
		a.recycle();
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.MaxHeightRecyclerView);
		maxHeight = a
				.getLayoutDimension(
						StyleableIds.MaxHeightRecyclerView_maxHeight,
						maxHeight);
		a.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a maxHeight of 300 px with a parent offering exactly 500 px becomes AT_MOST
		// 300, which replaces the parent's spec entirely.
		heightMeasureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(
				maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
