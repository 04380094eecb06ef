/*
 * Hosts a stack of child pages in one container, starting with a ChooseTypeFolderFragment and
 * adding a DownloadManagerFragment, TvShowFragment or FolderFileFragment when a NavigationEvent
 * arrives on the main thread. Each page is kept in its own field, so a page is added at most once
 * until hideKeyboard clears that field again. hideKeyboard acts as the back step: it removes
 * whichever tracked page sits on top of the container, or else calls TransferUtils.popTopFragment.
 * The folder_file_type argument read in onCreate is passed on to the chooser and folder file
 * pages. Events are handled only while the user-visible hint is true.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

public class FolderTabFragment extends BaseFragment {

    public FragmentManager childFragmentManager;

    public BaseFragment folderFragment;

    public BaseFragment homeFragment;

    public BaseFragment tvShowFragment;

    public BaseFragment folderFileFragment;

    public int folderFileType;

    public boolean userVisible;

    /**
     * Before onCreateView has run, the manager field is null, so the call goes straight to
     * TransferUtils.popTopFragment; type 4 navigation events also end up here.
     */
    @Override
    public void hideKeyboard() {
        if (this.childFragmentManager == null) {
            TransferUtils.popTopFragment(getActivity());
            return;
        }

        FragmentTransaction ft = this.childFragmentManager.beginTransaction();
        // The page shown on top of the container is removed, so only the one nearest the top
        // of this stack goes. The field is nulled so the
        // next navigation event may create it again.
        androidx.fragment.app.Fragment top = this.childFragmentManager.findFragmentById(ViewIds2.briage_container);
        // Only one branch runs, so a call removes at most one page; folderFragment is never
        // matched here, so when it is on top the call falls to popTopFragment.
        if(tvShowFragment != null && tvShowFragment == top){
            this.childFragmentManager.popBackStack();
            ft.remove(tvShowFragment);
            ft.commit();
            tvShowFragment = null;
        }else if(homeFragment != null && homeFragment == top){
            this.childFragmentManager.popBackStack();
            ft.remove(homeFragment);
            ft.commit();
            homeFragment = null;
        }else if(folderFileFragment != null && folderFileFragment == top){
            this.childFragmentManager.popBackStack();
            ft.remove(folderFileFragment);
            ft.commit();
            folderFileFragment = null;
        }else {
            TransferUtils.popTopFragment(getActivity());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                          int nextAnim) {
        // Returning null supplies no custom Animation for this fragment's transitions.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_tab_folder, container, false);
        // onEvent calls beginTransaction on this field without a null check, so it relies on this
        // field being set before any event arrives.
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // The null check stops a recreated view from adding a second chooser page while this
        // instance still holds the field; the add is put on the back stack like the later pages.
        if(folderFragment == null){
            folderFragment = new ChooseTypeFolderFragment();
            Bundle b = new Bundle();
            b.putInt("folder_file_type",folderFileType);
            folderFragment.setArguments(b);
            ft.add(ViewIds2.briage_container,folderFragment);
            ft.addToBackStack((String) null);
            ft.commit();
        }
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this runs; a Bundle without the key reads as 0.
        folderFileType = getArguments().getInt("folder_file_type");
        // The registration lasts for the whole fragment lifetime and is paired with the unregister
        // in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The stored flag gates onEvent, so navigation events are ignored while this fragment is
        // marked not visible.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            isResumed();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards to every child page still held, including the chooser page, which hideKeyboard
     * never clears.
     */
    @Override
    public void dismissChildren() {
        if (folderFragment != null) {
            folderFragment.dismissChildren();
        }
        if (folderFileFragment != null) {
            folderFileFragment.dismissChildren();
        }
        if (homeFragment != null) {
            homeFragment.dismissChildren();
        }
        if(tvShowFragment != null){
            tvShowFragment.dismissChildren();
        }
    }

    /**
     * Each type maps to one action: 1 adds the download manager page, 2 a TvShowFragment, 3 a
     * FolderFileFragment, and 4 runs hideKeyboard; other values do nothing. For example, two type
     * 2 events in a row add only one TvShowFragment, because the second finds the field set and
     * never commits its transaction.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent event) {
        if (!userVisible) {
            return;
        }
        // getActivity is null once the fragment is detached; the popTopFragment path needs the
        // activity.
        if (getActivity() == null) {
            return;
        }

        FragmentTransaction ft = null;
        if(event.type == 2){
            ft = childFragmentManager.beginTransaction();
            if(tvShowFragment == null){
                tvShowFragment = new TvShowFragment();
                Bundle b = new Bundle();
                // The id is read only when the page is first created, so a later type 2 event with
                // a different id leaves the shown page unchanged.
                b.putString("tv_show_id",event.tvShowId);
                tvShowFragment.setArguments(b);
                ft.add(ViewIds2.briage_container,tvShowFragment);
                ft.addToBackStack((String) null);
                ft.commit();
            }
        }else if(event.type == 1){
            ft = childFragmentManager.beginTransaction();
            if(homeFragment == null){
                homeFragment = new DownloadManagerFragment();
                ft.add(ViewIds2.briage_container,homeFragment);
                ft.addToBackStack((String) null);
                ft.commit();
            }
        }else if(event.type == 3){
            ft = childFragmentManager.beginTransaction();
            if(folderFileFragment == null){
                folderFileFragment = new FolderFileFragment();
                Bundle b = new Bundle();
                b.putInt("folder_file_type",folderFileType);
                folderFileFragment.setArguments(b);
                ft.add(ViewIds2.briage_container,folderFileFragment);
                ft.addToBackStack((String) null);
                ft.commit();
            }
        } else if(event.type == 4){
            hideKeyboard();
        }
    }
}
