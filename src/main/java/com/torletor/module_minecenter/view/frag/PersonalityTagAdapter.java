/*
 * Renders each personality string as an item_user_tag TextView inside the skillTags flow layout,
 * with one fixed background, text colour and text size for every tag.
 */
package com.torletor.module_minecenter.view.frag;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserFragUserDataLayBinding;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public final class PersonalityTagAdapter extends TagAdapter<String> {
    public final Context context;
    public final UserDataFragment fragment;

    public PersonalityTagAdapter( String[] data,  Context context,  UserDataFragment fragment) {
        super(data);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public View getView( FlowLayout parent,  int position,  String tag) {
        View view = LayoutInflater.from(this.context)
                .inflate(MineCenterResources.MinecenterResourceIdsMain.item_user_tag, ((UserFragUserDataLayBinding)this.fragment.getBinding()).skillTags, false);
        TextView tagView = (TextView)view;
        tagView.setText((CharSequence)tag);
        tagView.setBackgroundResource(MineCenterResources.DrawableIds2.bg_personality_tag);
        tagView.setTextColor(this.context.getResources().getColor(MineCenterResources.ResourceIds.personality_tag_text, null));
        // COMPLEX_UNIT_PX matches getDimension's pixel result, so the
        // size is not scaled a second time.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(MineCenterResources.ResourceIds2.personality_tag_text_size));
        return tagView;
    }
}
