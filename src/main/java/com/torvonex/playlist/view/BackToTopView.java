/*
 * An ImageView that plays an animation whenever its visibility is set. VISIBLE loads the show
 * animation, and any other value loads the hide animation. An animation is only started when none
 * is attached to the view yet.
 */
package com.torvonex.playlist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import unnamed.AnimIds;

@SuppressLint("AppCompatCustomView")
public class BackToTopView extends ImageView {

	/**
	 * Holds the animation last started by setVisibility.
	 */
	public Animation visibilityAnimation;

    public BackToTopView(Context context) {
		super(context);
	}

	public BackToTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackToTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BackToTopView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

    @Override
	public void setVisibility(int visibility) {
		// The new visibility is applied first, so the animation then runs on a view that is
		// already marked visible, invisible or gone.
		super.setVisibility(visibility);

		// If an animation is already running, let it run to completion.
		if (visibility != View.VISIBLE) {
			if (getAnimation() == null) {
				visibilityAnimation = AnimationUtils.loadAnimation(getContext(),
						AnimIds.back_to_top_hide);
				startAnimation(visibilityAnimation);
			}
		} else {
			if (getAnimation() == null) {
				visibilityAnimation = AnimationUtils.loadAnimation(getContext(),
						AnimIds.back_to_top_show);
				startAnimation(visibilityAnimation);
			}
		}
	}
}
