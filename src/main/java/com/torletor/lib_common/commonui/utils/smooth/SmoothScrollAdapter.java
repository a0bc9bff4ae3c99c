/*
 * Feeds a RecyclerView a practically endless list of rows, all inflated from the same layout. Each
 * holder looks up its ImageView once so recycled rows reuse the reference.
 */
package com.torletor.lib_common.commonui.utils.smooth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

import unnamed.ImageWidthHelper;

public final class SmoothScrollAdapter extends RecyclerView.Adapter<SmoothScrollAdapter.ViewHolder> {
    private int imgWidth = ImageWidthHelper.getImageWidth();

    public int getItemCount() {
        // Integer.MAX_VALUE as the count lets the list be scrolled in either direction almost
        // without reaching an end.
        return Integer.MAX_VALUE;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_item_login_bg_lay, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivItemImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than per bind; findViewById yields null if the
            // layout has no view with this id.
            ivItemImg = itemView.findViewById(R.id.ivItemImg);
        }

        public final ImageView getIvItemImg() {
            return ivItemImg;
        }

        public final void setIvItemImg(ImageView ivItemImg) {
            this.ivItemImg = ivItemImg;
        }
    }

}
