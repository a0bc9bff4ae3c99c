/*
 * Holds the views of a latest-dynamic card in a row and binds them: bind fills the title, time and
 * cover and shows the card, while clear hides it. Both first cancel any Glide load on the cover,
 * so a slower request from an earlier bind cannot land in a reused row.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatDynamicCardBinder {
    private final View card;
    private final ImageView cover;
    private final TextView title;
    private final TextView time;

    public ChatDynamicCardBinder(View root) {
        card = root.findViewById(R.id.llDynamicCard);
        cover = root.findViewById(R.id.ivDynamicCover);
        title = root.findViewById(R.id.tvDynamicTitle);
        time = root.findViewById(R.id.tvDynamicTime);
    }

    public void bind(String titleText, String updatedAt, String coverUrl, View.OnClickListener onClick) {
        Glide.with(cover).clear(cover);
        // An empty title falls back to a fixed default, and an empty time hides the time view.
        title.setText(TextUtils.isEmpty(titleText) ? "最新动态" : titleText);
        time.setText(updatedAt);
        time.setVisibility(TextUtils.isEmpty(updatedAt) ? View.GONE : View.VISIBLE);
        // The default image is set before loading, so an empty URL leaves it in place.
        cover.setImageResource(R.mipmap.login_userinfo_def_head);
        if (!TextUtils.isEmpty(coverUrl)) {
            // Corner radius is 6dp converted to pixels, with a minimum of 1: density 3 gives 18.5,
            // which truncates to 18 px.
            int radiusPx = Math.max(1, (int) (cover.getResources().getDisplayMetrics().density * 6 + 0.5f));
            Glide.with(cover).load(coverUrl)
                    .placeholder(R.mipmap.login_userinfo_def_head)
                    .error(R.mipmap.login_userinfo_def_head)
                    .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                    .into(cover);
        }
        card.setOnClickListener(onClick);
        card.setVisibility(View.VISIBLE);
    }

    public void clear() {
        Glide.with(cover).clear(cover);
        cover.setImageResource(R.mipmap.login_userinfo_def_head);
        // Drops the click listener, so a hidden card holds no reference to the last bound handler.
        card.setOnClickListener(null);
        card.setVisibility(View.GONE);
    }
}
