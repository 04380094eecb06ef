/*
 * Shows local image files full-screen in a swipeable pager, with a translucent top bar titled with
 * the current file name and its position. The file paths and starting index come from the
 * "PhotoUrls" and "position" arguments. The nested adapter inflates one page per path, loads it
 * through Universal Image Loader and lets a tap toggle the top bar, and the page-change listener
 * keeps the title in step with the pager.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoViewFragment extends BaseFragment {
    public String title;
    public String[] photoUrls;
    public TextView titleView;
    public RelativeLayout topBar;
    public ImageView backButton;
    public ViewPager viewPager;
    /**
     * Static and built on the first page load, so every instance of the fragment shares the same
     * image options.
     */
    public static DisplayImageOptions displayOptions;


    /**
     * Also shows the activity's top bar through FragmentNavigator whenever the keyboard is hidden.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        FragmentNavigator.showTopBar(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds2.fragment_photos_display, container,
                false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        rootView.findViewById(ViewIds2.setting_btn_layout).setVisibility(View.GONE);
        titleView = rootView.findViewById(ViewIds2.mxshare_title);
        backButton = rootView.findViewById(ViewIds2.back_btn);
        if (getArguments() != null) {
            photoUrls = getArguments().getStringArray("PhotoUrls");
        }
        // Without paths the view stays inflated, but no title, back action or pager is set up.
        if (photoUrls == null) {
            return;
        }

        topBar = rootView.findViewById(ViewIds2.topbar);
        topBar.setBackgroundColor(Color.parseColor("#88000000"));

        // position must be a valid index into photoUrls and defaults to 0 when absent.
        int position = getArguments().getInt("position", 0);

        title = StorageUtils.getFileName(photoUrls[position]);
        // Example: position 2 of five photos shows "name(3/5)", because the count is one-based.
        titleView.setText(title + "(" + (position + 1) + "/" + photoUrls.length + ")");
        int spValue = getResources().getDimensionPixelSize(DimenRes.sp_18);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spValue);
        titleView.setTextColor(getResources().getColor(ColorRes.white));
        titleView.setCompoundDrawables(null, null, null, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // Places the title to the right of the back button.
        params.addRule(RelativeLayout.RIGHT_OF,ViewIds2.back_btn);

        backButton.setImageResource(SkinManager.getInstance().getSkin()
                .getThemeColor(DrawableRes.close_24_px__light));
        backButton.setColorFilter(getResources().getColor(ColorRes.white));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the screen also restores the activity's top bar.
                getActivity().onBackPressed();
                FragmentNavigator.showTopBar(getActivity());
            }
        });

        viewPager = rootView.findViewById(ViewIds2.photo_viewpager);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(photoUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                title = StorageUtils.getFileName(photoUrls[position]);
                titleView.setText(title + "(" + (position + 1) + "/" + photoUrls.length + ")");
            }
        });
        // Set after the listener is attached, so a non-zero start page also passes through
        // onPageSelected.
        viewPager.setCurrentItem(position);

    }
    public class PhotoPagerAdapter extends PagerAdapter {

        public String[] urls;

        public PhotoPagerAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d("PhotoViewFragment", "====instantiateItem====" + urls[position]);
            View view;
            // Inflated without a parent, so the layout root's own params are dropped and
            // MATCH_PARENT params are given in addView instead.
            view = LayoutInflater.from(getActivity()).inflate(LayoutIds2.item_photo_view,null);
            ImageView photoView = view.findViewById(ViewIds2.iv_photo);
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url="file://"+urls[position];
            // 初始化options
            if(displayOptions==null){
                DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
                builder.cacheInMemory(true);
                // Images are cached both in memory and on disk, and EXIF orientation is applied.
                builder.cacheOnDisk(true);
                builder.considerExifParams(true);
                // RGB_565 uses two bytes per pixel instead of four and has no alpha.
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                displayOptions=builder.build();
            }
            // 加载图片
            imageLoader.displayImage(url, photoView,displayOptions);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping any page toggles the fragment's top bar between shown and gone.
                    if (topBar.getVisibility() == View.GONE) {
                        topBar.setVisibility(View.VISIBLE);
                    } else {
                        topBar.setVisibility(View.GONE);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself, so the object here is that view and
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
