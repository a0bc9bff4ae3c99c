/*
 * Holds typed references to the views of the frag_lay_home_item2 layout, plus two binding
 * variables: a RecommendListBean item and an Integer position. The inflate and bind helpers return
 * an instance whose view fields are filled. The abstract setters let FragLayHomeItem2BindingImpl
 * decide how a new value marks the binding for a rebind. The getters return whatever the last
 * setter stored, which is null until a setter runs.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

public abstract class FragLayHomeItem2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final PlayerView avatarVideoCover;
    @NonNull
    public final Barrier signatureBarrier;
    /**
     * FragLayHomeItem2BindingImpl's executeBindings calls commonViewRadius on this view with 10.
     * The constructor takes it as its last parameter, even though the field is declared fourth.
     */
    @NonNull
    public final View cardBackground;
    /**
     * Unlike FragLayHomeFirstBinding, this base class holds the root ConstraintLayout as a field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView imgRecyclerview;
    @NonNull
    public final ImageView ivChatUp;
    @NonNull
    public final ImageView ivRenameIcon;
    @NonNull
    public final ImageView ivSmIcon;
    @NonNull
    public final ImageView ivVideoShow;
    @NonNull
    public final ImageView ivVipIcon;
    @NonNull
    public final ImageView ivVoicePlay;
    @NonNull
    public final ImageView ivVoiceWave;
    @NonNull
    public final LinearLayout llNameRow;
    @NonNull
    public final LinearLayout llVoiceSignature;
    /**
     * On each rebind with the item or full bit set, the Impl writes the item's userName into this
     * view.
     */
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserDesc;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvVoiceDuration;
    /**
     * This field is public, so writing it directly skips the dirty flag and the property
     * notification that setRecommendItem performs.
     */
    @Bindable
    public HomeRecommendBean.RecommendListBean mRecommendItem;
    /**
     * It is a boxed Integer, so it stays null until setPosition or setVariable supplies a value.
     */
    @Bindable
    public Integer mPosition;

    /**
     * The parameter order differs from the field order; for example, cardBackground comes last.
     * FragLayHomeItem2BindingImpl passes its casts in this exact order, so any change must be made
     * in both places.
     */
    public FragLayHomeItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarImage, PlayerView avatarVideoCover, Barrier signatureBarrier,
        ConstraintLayout rootLayout, RecyclerView imgRecyclerview,
        ImageView ivChatUp, ImageView ivRenameIcon, ImageView ivSmIcon, ImageView ivVideoShow,
        ImageView ivVipIcon, ImageView ivVoicePlay, ImageView ivVoiceWave, LinearLayout llNameRow,
        LinearLayout llVoiceSignature, TextView tvUserName, TextView tvUserDesc,
        TextView tvUserInfo, TextView tvVoiceDuration, View cardBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarVideoCover = avatarVideoCover;
        this.signatureBarrier = signatureBarrier;
        this.cardBackground = cardBackground;
        this.rootLayout = rootLayout;
        this.imgRecyclerview = imgRecyclerview;
        this.ivChatUp = ivChatUp;
        this.ivRenameIcon = ivRenameIcon;
        this.ivSmIcon = ivSmIcon;
        this.ivVideoShow = ivVideoShow;
        this.ivVipIcon = ivVipIcon;
        this.ivVoicePlay = ivVoicePlay;
        this.ivVoiceWave = ivVoiceWave;
        this.llNameRow = llNameRow;
        this.llVoiceSignature = llVoiceSignature;
        this.tvUserName = tvUserName;
        this.tvUserDesc = tvUserDesc;
        this.tvUserInfo = tvUserInfo;
        this.tvVoiceDuration = tvVoiceDuration;
    }

    /**
     * The Impl stores the item, marks it dirty and schedules a rebind, so callers should go
     * through this setter or setVariable rather than the field.
     */
    public abstract void setRecommendItem(@Nullable HomeRecommendBean.RecommendListBean recommendItem);

    @Nullable
    public HomeRecommendBean.RecommendListBean getRecommendItem() {
        return mRecommendItem;
    }

    /**
     * The Impl's version only stores the value.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Same as inflate(inflater, null, false): default component, no parent, not attached.
     */
    @NonNull
    public static FragLayHomeItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragLayHomeItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragLayHomeItem2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning a subclass of this type for the
        // frag_lay_home_item2 layout.
        return (FragLayHomeItem2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_home_item2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragLayHomeItem2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragLayHomeItem2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_lay_home_item2, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout, using the default component.
     */
    public static FragLayHomeItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLayHomeItem2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragLayHomeItem2Binding)bind(component, view, R.layout.frag_lay_home_item2);
    }
}
