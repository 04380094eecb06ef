/*
 * Base fragment that plays fixed enter and exit animations, ignoring transit and nextAnim. Its
 * root view consumes every touch that reaches it, so taps do not fall through to sibling views
 * stacked beneath it.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import unnamed.ActivityUtils;
import unnamed.ResourceIds;

public class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Public and not assigned here; subclasses decide what it holds.
     */
    public View rootView;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_in_anim);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_out_anim);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void hideKeyboard() {
        // Does nothing while detached, when getActivity() returns null.
        if (getActivity() != null) {
            ActivityUtils.goBack(getActivity());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //  拦截掉onTouch 事件，不走初始默认onTouch 事件函数
        return true;
    }
}
