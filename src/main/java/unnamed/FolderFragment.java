package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.SelectedFilesBottomView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The file picker of send mode: one tab per kind of file (videos, music, photos, apps), each a
 * FolderTabFragment, and a bottom bar with the number of files picked and "send".
 */
public class FolderFragment extends BaseFragment implements SelectionFragment {
    /**
     * The folder_file_type of each tab, in tab order.
     */
    public static final int[] TYPES = {2, 3, 4, 1};

    public ViewPager viewPager;
    public MagicIndicator indicator;
    public SelectedFilesBottomView bottomView;
    public final List<FolderTabFragment> tabs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutRes.fragment_folder, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(StringResourceIds.select_media_tab));
        titles.add(getString(StringResourceIds.select_audio_tab));
        titles.add(getString(StringResourceIds.select_image_tab));
        titles.add(getString(StringResourceIds.select_app_tab));
        tabs.clear();
        for (int type : TYPES) {
            FolderTabFragment tab = findTab(type);
            if (tab == null) {
                tab = new FolderTabFragment();
                Bundle args = new Bundle();
                args.putInt("folder_file_type", type);
                tab.setArguments(args);
            }
            tabs.add(tab);
        }
        viewPager = view.findViewById(ViewIds2.view_pager);
        viewPager.setOffscreenPageLimit(TYPES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        indicator = view.findViewById(ViewIds2.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TabTitleAdapter(this, titles));
        indicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });

        bottomView = view.findViewById(ViewIds2.bottom_view);
        bottomView.countText = view.findViewById(ViewIds2.selected_count_tv);
        bottomView.confirmButton = view.findViewById(ViewIds2.send_btn);
        bottomView.confirmButton.setOnClickListener(new FileSelectClickListener2(bottomView, this));
        bottomView.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActionActivity.transferQueue.itemsByKey.isEmpty()) {
                    bottomView.showShareDialog();
                }
            }
        });
        bottomView.listener = new ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                unselect(item);
            }
        };
        bottomView.updateButtons();
        EventBus.getDefault().register(this);
    }

    private FolderTabFragment findTab(int type) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof FolderTabFragment && f.getArguments() != null
                    && f.getArguments().getInt("folder_file_type", -1) == type) {
                return (FolderTabFragment) f;
            }
        }
        return null;
    }

    /**
     * Takes a file (or, for a category header, all files of that kind) off the send queue.
     */
    public void unselect(Object item) {
        List<FileItem3> queued = ActionActivity.transferQueue.getItems();
        for (FileItem3 file : queued) {
            boolean match = item instanceof CategoryHeader ? file.fileType == ((CategoryHeader) item).type
                    : item instanceof BaseEntry && file.filePath != null && file.filePath.equals(((BaseEntry) item).path);
            if (match) {
                ActionActivity.transferQueue.itemsByKey.remove(file.filePath);
                file.isSelected = false;
            }
        }
        new SelectionChangedEvent(item).post();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionChangedEvent event) {
        bottomView.updateButtons();
        bottomView.refreshSelected();
        if (ActionActivity.transferQueue.itemsByKey.isEmpty() && bottomView.dialog != null) {
            bottomView.dialog.dismiss();
        }
        for (FolderTabFragment tab : tabs) {
            if (tab.isAdded()) {
                for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof BaseFragment3) {
                        ((BaseFragment3) page).updateSelectionState();
                    }
                }
            }
        }
    }

    /**
     * Back goes back inside the tab shown (a folder to its folder list), or leaves the picker.
     */
    @Override
    public void hideKeyboard() {
        if (viewPager == null || tabs.isEmpty()) {
            super.hideKeyboard();
            return;
        }
        tabs.get(viewPager.getCurrentItem()).hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
