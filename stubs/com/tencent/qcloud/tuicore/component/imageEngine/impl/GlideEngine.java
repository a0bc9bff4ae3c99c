/* Stand-in for TUICore's GlideEngine (Tencent TUIKit, not served): loads an image with Glide. */
package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public static void loadImage(ImageView imageView, Object source) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(source).into(imageView);
    }
}
