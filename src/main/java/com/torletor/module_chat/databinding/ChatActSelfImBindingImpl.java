/*
 * Concrete binding for the self chat layout, which includes a nested user card layout. The
 * constructor maps the tree into an 18-slot array, where the include entry puts the nested
 * ChatItemUserCardLayBinding at slot 6. It then passes the typed views to the base class, keeps
 * the id-less container views and the nested binding, and calls invalidateAll. Each of
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner acts on this binding
 * and then forwards to the nested one, so the card is refreshed and gets the lifecycle owner
 * together with its parent.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.ChatComposerView;

import unnamed.BR;

public class ChatActSelfImBindingImpl extends ChatActSelfImBinding {

    /**
     * 18 matches the slot count that the constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Inside the view at slot 3, cardContainer, the chat_item_user_card_lay include is bound
        // to slot 6.
        sIncludes.setIncludes(3, new String[]{"chat_item_user_card_lay"},
            new int[]{6}, new int[]{ChatResources.ResourceIdsBlockOne.chat_item_user_card_lay});
        // Slots 5 and 7 to 17 are found by id; slots 0 to 4 and slot 6 are not in this table.
        sViewsWithIds.put(ChatResources.ChatIds.divider_view, 5);
        sViewsWithIds.put(ChatResources.ChatIds.subtitle_text, 7);
        sViewsWithIds.put(ChatResources.ChatIds.message_text, 8);
        sViewsWithIds.put(ChatResources.ChatIds.avatar_view, 9);
        sViewsWithIds.put(ChatResources.ChatIds.message_list, 10);
        sViewsWithIds.put(ChatResources.ChatIds.toolbar_layout, 11);
        sViewsWithIds.put(ChatResources.ChatIds.cover_image, 12);
        sViewsWithIds.put(ChatResources.ChatIds.name_text, 13);
        sViewsWithIds.put(ChatResources.ChatIds.back_button, 14);
        sViewsWithIds.put(ChatResources.ChatIds.more_button, 15);
        sViewsWithIds.put(ChatResources.ChatIds.composer_view, 16);
        sViewsWithIds.put(ChatResources.ChatIds.input_container, 17);
    }

    public final FrameLayout mboundView0;
    public final LinearLayout mboundView1;
    public final FrameLayout mboundView2;
    public final ChatItemUserCardLayBinding mboundView6;
    public final FrameLayout mboundView4;
    public long mDirtyFlags = -1L;

    public ChatActSelfImBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    public ChatActSelfImBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 8, keyed by message_text, becomes hintText, and slot 3 becomes cardContainer.
        super(component, root, 0, (ImageButton) bindings[14], (ImageButton) bindings[15],
                (ChatComposerView) bindings[16], (FrameLayout) bindings[17], (ImageView) bindings[9],
                (ImageView) bindings[12], (LinearLayout) bindings[11], (FrameLayout) bindings[3],
                (View) bindings[5], (RecyclerView) bindings[10], (TextView) bindings[13],
                (TextView) bindings[7], (TextView) bindings[8]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (FrameLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView6 = (ChatItemUserCardLayBinding) bindings[6];
        // Records this binding as the container of the nested card binding.
        setContainedBinding(this.mboundView6);
        mboundView4 = (FrameLayout) bindings[4];
        mboundView4.setTag(null);
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested card as well, so both rebind on the next pass.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is checked outside this object's lock.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs any pending bindings of the nested card after this binding's own mask, which no
        // view reads, has been cleared.
        executeBindingsOn(mboundView6);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested card observes the same lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

}
