/*
 * Shows a full-screen, portrait-locked pager of images whose URLs come from the launching intent,
 * with a "position/total" label kept in step with the current page. When the intent carries an
 * ownerUid, the screen is bound to the signed-in session: isOwnerValid is checked at creation and
 * on every resume, and the activity finishes on a mismatch. While the binding is valid, the window
 * gets the "chat" WindowSecurity setting, which reapplyWindowFlags applies again once the
 * screenshot config refresh calls back. bindViews must run before initView, because initView uses
 * viewPager and pageIndicator.
 */
package com.torvavio.lib_middle.widge.MyPhotoView;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torvavio.lib_middle.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import unnamed.WindowSecurity;
import unnamed.UserSession;

public class CustomPhotoViewActivity extends BaseActivity {
    public PhotoViewPager viewPager;
    public TextView pageIndicator;
    public List<String> imgUrls = new ArrayList<>();
    public MyImageAdapter adapter;
    public int currentPosition;
    public String ownerUid;
    public String currentUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
//        window全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(ResourceIds.MiddleResLayouts.customPhotoView);

        // The views are looked up through the decor view, which holds the content set just above,
        // so this step must follow setContentView.
        View view = getWindow().getDecorView();
        bindViews(view);

        initView();
    }

    private void initView() {
        // currentUid is captured once here; isOwnerValid later compares it with the session's live
        // value, so a session change made while this screen is in the background ends the screen
        // on resume.
        ownerUid = getIntent().getStringExtra("ownerUid");
        currentUid = UserSession.INSTANCE.getCurrentUid();
        if (!isOwnerValid()) {
            finish();
            return;
        }
        imgUrls = (List<String>) getIntent().getSerializableExtra("imgUrls");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        if (!ListUtils.isEmpty(imgUrls)) {
            // Clamps the requested start index into range: position 7 with 3 URLs becomes 2, and
            // -1 becomes 0.
            currentPosition = Math.max(0, Math.min(currentPosition, imgUrls.size() - 1));
            adapter = new MyImageAdapter(imgUrls, this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition, false);
            // The label is 1-based, so index 0 of 3 URLs shows "1/3".
            pageIndicator.setText((currentPosition + 1) + "/" + imgUrls.size());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    pageIndicator.setText((currentPosition + 1) + "/" + imgUrls.size());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isOwnerValid()) {
            finish();
            return;
        }
        // Without an ownerUid, isOwnerValid returns true and no window security is applied.
        if (ownerUid != null) {
            WindowSecurity.apply(getWindow(), "chat");
            AppInit2ConfigHelper.INSTANCE.refreshScreenshotConfig(this::reapplyWindowFlags);
        }
    }

    public final void bindViews(View view) {
        pageIndicator = view.findViewById(ResourceIds.Id.pageIndicator);
        viewPager = view.findViewById(ResourceIds.Id.photoViewPager);
    }

    public final void reapplyWindowFlags() {
        // The refresh callback can arrive after the activity has started finishing or after the
        // session has changed, so it applies nothing in those cases.
        if (isFinishing() || isDestroyed() || !isOwnerValid()) return;
        WindowSecurity.apply(getWindow(), "chat");
    }

    /**
     * A null ownerUid means the screen is not bound and always passes. Otherwise ownerUid must be
     * non-empty and equal the self uid, and the uid captured in initView must be non-empty and
     * still equal the current uid. For example, with owner "a", self "a", captured "x" and current
     * "y", the result is false.
     */
    public final boolean isOwnerValid() {
        if (ownerUid == null) return true;
        if (ownerUid.isEmpty()) return false;
        if (!ownerUid.equals(UserSession.INSTANCE.getSelfUid())) return false;
        if (currentUid == null || currentUid.isEmpty()) return false;
        return currentUid.equals(UserSession.INSTANCE.getCurrentUid());
    }
}
