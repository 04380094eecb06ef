/*
 * Receiver-picking screen that lists receiver names in a grid and connects to the one tapped.
 * initViews shows the local device name, builds the grid from the "more_waiter" string list in the
 * fragment arguments, and registers with EventBus. From then until onDestroy unregisters it, each
 * ReceiverFoundEvent replaces the grid's items on the main thread.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ButtonGridAdapter;
import unnamed.LayoutRes;
import unnamed.ReceiverFoundEvent;
import unnamed.TransferUtils;
import unnamed.ViewIds2;

public class MoreChooseFragment
        extends ReceiverChooseBaseFragment {

    private static final String TAG = "MoreChooseFragment";

    TextView deviceNameView;
    TextView devicePasswordView;
    GridView receiverGrid;
    ButtonGridAdapter receiverAdapter;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so no layout params from a container are applied to
        // the root.
        rootView = inflater.inflate(LayoutRes.fragment_more_receiver_choose, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void initViews() {
        super.initViews();

        deviceNameView = (TextView) rootView.findViewById(ViewIds2.device_name);
        deviceNameView.setText(TransferUtils.getDeviceName());

        devicePasswordView = (TextView) rootView.findViewById(ViewIds2.device_password);

        receiverGrid = (GridView) rootView.findViewById(ViewIds2.list);
        // The initial list comes from the arguments; later, the adapter is given each event's
        // receivers instead.
        ArrayList<String> receivers = getArguments().getStringArrayList("more_waiter");
        receiverAdapter = new ButtonGridAdapter(receivers, getActivity(), new ButtonGridAdapter.Callback() {
            @Override
            public final void onItemClick(String device) {
                // The tapped string is passed to connectBySsid as the target.
                connectBySsid(device);
            }
        });
        receiverGrid.setAdapter(receiverAdapter);

        // Registration happens here and unregistration in onDestroy. initViews must therefore not
        // run twice before onDestroy, because EventBus refuses a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiverFoundEvent event) {
        // The adapter's list is replaced by the event's list, not merged with it, and then the
        // whole grid is redrawn.
        receiverAdapter.items = event.receivers;
        receiverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
