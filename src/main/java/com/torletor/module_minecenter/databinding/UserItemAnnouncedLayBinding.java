/*
 * Exposes five TextViews of user_item_announced_lay as fields and offers static ways to obtain
 * them, either by inflating that layout or by binding to a view already built from it. inflateView
 * and inflateViewAttached fill in DataBindingUtil's default component and delegate to the With
 * variants, which call ViewDataBinding.inflateInternal. bindView goes through
 * bindViewWithComponent to ViewDataBinding.bind. The TextViews are set once in the constructor and
 * never reassigned.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemAnnouncedLayBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    /**
     * Only the five TextViews are held here; the root LinearLayout is kept by
     * UserItemAnnouncedLayBindingImpl. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public UserItemAnnouncedLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView titleText, TextView contentText, TextView timeText,
                                       TextView countText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.countText = countText;
        this.nameText = nameText;
    }

    @NonNull
    public static UserItemAnnouncedLayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree, because inflateViewWith passes a null parent and
        // attachToRoot false. The caller adds getRoot() to a container.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAnnouncedLayBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated root to root immediately. Pass false when a
        // container such as a RecyclerView attaches the view later; root then only supplies
        // LayoutParams.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemAnnouncedLayBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as every other factory in this class, so all of them yield the
        // binding for user_item_announced_lay, with component forwarded to it.
        return ViewDataBinding.<UserItemAnnouncedLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_announced_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemAnnouncedLayBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Equivalent to inflateViewAttachedWith with a null root and attachToRoot false.
        return ViewDataBinding.<UserItemAnnouncedLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_announced_lay, null, false, component);
    }

    @NonNull
    public static UserItemAnnouncedLayBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemAnnouncedLayBinding bindViewWithComponent(@NonNull View view,
                                                                    @Nullable Object component) {
        // Reuses an existing view tree. The cast assumes that the binding the library resolves for
        // this layout id is a UserItemAnnouncedLayBinding.
        return (UserItemAnnouncedLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_announced_lay);
    }
}
