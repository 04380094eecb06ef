/*
 * Base screen that other fragments extend. It builds a Handler in onCreate and loads the same
 * enter and exit animation for every transition. It also consumes every touch that reaches its
 * root view. Subclasses override the empty hooks and hideKeyboard as needed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements View.OnTouchListener {
	/**
	 * rootView is left unset here; subclasses assign it, usually when they inflate their view.
	 */
	public View rootView;
	public boolean touchEnabled;
	public Handler handler;

	/**
	 * Empty hook that subclasses override to clear their own state.
	 */
	public void reset() {
	}

	/**
	 * Closes what this screen keeps open inside it; screens that hold others pass it on.
	 */
	public void dismissChildren() {
	}

	/**
	 * Pops the activity's top fragment through TransferUtils rather than touching the input
	 * method. The null check makes it do nothing once the fragment is detached.
	 */
	public void hideKeyboard() {
		if (getActivity() != null) {
			TransferUtils.popTopFragment(getActivity());
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The no-argument Handler binds to the Looper of the thread running onCreate, normally the
		// main thread. Posted work therefore runs there.
		this.handler = new Handler();
	}

	@Override
	public Animation onCreateAnimation(int i, boolean z, int i2) {
		// When z is true (entering), the enter animation is used; otherwise the exit one. The
		// transit and nextAnim arguments are ignored.
		return AnimationUtils.loadAnimation(getActivity(), z ? AnimIds.fragment_in_anim : AnimIds.fragment_out_anim);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returns true, so every touch on the root view is consumed here. It never falls through
		// to whatever lies beneath this fragment.
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Registers this fragment as the touch listener on each view the fragment manager hands
		// over, which is what makes onTouch take effect.
		view.setOnTouchListener(this);
	}
}
