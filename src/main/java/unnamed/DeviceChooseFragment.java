/*
 * Shows this device's name and a grid of receiver names for the user to pick from. onCreateView
 * inflates the layout into rootView, and initViews then finds the child views and builds the grid
 * adapter from the "more_waiter" string list in the fragment arguments. onEvent runs on the main
 * thread and swaps in a fresh list of names from a StringListHolder, then redraws the grid.
 * initViews must therefore have run before any such event arrives.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收设备选择
 */
public class DeviceChooseFragment extends BaseFragment4 {
    public static final String TAG = DeviceChooseFragment.class.getSimpleName();
    public TextView deviceNameView;
    public GridView receiverGrid;
    public ButtonGridAdapter receiverAdapter;

    @Override
    public void onCreate(Bundle savedInfoState) {
        super.onCreate(savedInfoState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from container are applied; rootView is
        // kept for initViews to search.
        rootView = inflater.inflate(LayoutIds2.fragment_more_receiver_choose, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringListHolder host) {
        // Replaces the adapter's whole list rather than merging, and needs receiverAdapter to have
        // been set by initViews.
        this.receiverAdapter.items = host.names;
        receiverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();

        deviceNameView = (TextView) rootView.findViewById(ViewIds2.device_name);
        deviceNameView.setText(TransferUtils.getDeviceName());
        TextView passwordView = (TextView)rootView.findViewById(ViewIds2.device_password);
        receiverGrid = (GridView) rootView.findViewById(ViewIds2.list);
        // The fragment must be given arguments before its views are built, because getArguments()
        // returns null when none were set.
        ArrayList<String> items = getArguments().getStringArrayList("more_waiter");
        receiverAdapter = new ButtonGridAdapter(items, getActivity(), new ButtonGridAdapter.Callback() {
            @Override
            public void onComplete(List items) {

            }
        });
        receiverGrid.setAdapter(receiverAdapter);
    }
}
