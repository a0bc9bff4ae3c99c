/*
 * Banner adapter whose pages each show one image, loaded from a URL string into the ivAvatarImg
 * view of main_item_home_mating_banner_lay.
 */
package com.torletor.module_main.widge.drag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_main.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

public final class HomeMatingBannerAdapter extends BannerAdapter<String, HomeMatingBannerAdapter.ChatDragHolder> {

    public HomeMatingBannerAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(
            ChatDragHolder chatDragHolder, String url, int position, int size) {
        // The load uses the application object from KotlinUtilKt as its context rather than the
        // item view's context.
        GlideHelper.load(KotlinUtilKt.getApplication(), url, chatDragHolder.getAvatarView());
    }

    @Override
    public ChatDragHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = Objects.requireNonNull(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_home_mating_banner_lay, parent, false)
        );
        return new ChatDragHolder(view);
    }

    /**
     * Holds the single image view found once when the item is inflated. It shares its name with
     * the other adapters' holders but has no text views.
     */
    public final class ChatDragHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;

        public ChatDragHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.ivAvatarImg);
            avatarView = (ImageView) findViewById;
        }

        public final ImageView getAvatarView() {
            return avatarView;
        }
    }
}
