/*
 * Supplies ViewPager pages, one per URL. Each page is a black, full-size FrameLayout holding a
 * zoomable PhotoView with a centered spinner on top, and the spinner is hidden when the
 * GlideHelper load callback runs. Tapping a photo finishes the hosting activity. Pages are built
 * on demand in instantiateItem and removed in destroyItem, and getItemPosition makes the pager
 * rebuild every page after a data change.
 */
package com.torvavio.lib_middle.widge.MyPhotoView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.torletor.lib_common.commonui.utils.GlideHelper;

import java.util.List;

import unnamed.Logger4;

public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = "MyImageAdapter";

    public List<String> urls;

    public AppCompatActivity activity;

    public MyImageAdapter(List<String> urls, AppCompatActivity activity) {
        this.urls = urls;

        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // to match them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = urls.get(position);

        // Converts 36dp to pixels, rounded to the nearest pixel: at density 2.75 this is
        // 36*2.75+0.5 = 99.5, truncated to 99.
        final int loadingSize = (int) (36 * activity.getResources().getDisplayMetrics().density + 0.5f);
        FrameLayout container2 = new FrameLayout(activity);
        container2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container2.setBackgroundColor(Color.BLACK);

        PhotoView photoView = new PhotoView(activity);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ProgressBar loading = new ProgressBar(activity);
        loading.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#CCFFFFFF")));
        loading.setClickable(false);
        loading.setFocusable(false);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(loadingSize, loadingSize, Gravity.CENTER);

        container2.addView(photoView);
        // The spinner is added after the photo, so it draws on top of it.
        container2.addView(loading, loadingParams);

        GlideHelper.loadProgressiveFullImage(
                activity,
                url,
                photoView,
                () -> loading.setVisibility(View.GONE)
        );

        photoView.setOnClickListener(v -> {
            Logger4.log(TAG, "onClick: ");
            activity.finish();
        });

        // The same wrapper is both attached and returned, which lets destroyItem cast the key back
        // to a View and remove it.
        container.addView(container2);
        return container2;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every item as changed, so notifyDataSetChanged destroys and
        // re-creates all live pages.
        return POSITION_NONE;
    }
}
