/* Stand-in for TUICore's UserIconView (Tencent TUIKit, not served): a round-cornered avatar that shows the first icon URL, or the default image. */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserIconView extends AppCompatImageView {
    private int defaultImageResId;
    private int radius;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        setImageResource(resId);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }

    /**
     * Only the first entry is loaded, whereas the kit's view combines several URLs, such as a
     * group's member faces, into one picture.
     */
    public void setIconUrls(List<Object> iconUrls) {
        Object first = iconUrls == null || iconUrls.isEmpty() ? null : iconUrls.get(0);
        if (first == null || "".equals(first)) {
            setImageResource(defaultImageResId);
            return;
        }
        Glide.with(getContext()).load(first).placeholder(defaultImageResId).error(defaultImageResId).into(this);
    }
}
