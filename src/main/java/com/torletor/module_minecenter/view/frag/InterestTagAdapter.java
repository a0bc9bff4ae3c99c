/*
 * Renders interest tags in the interestTags flow layout by inflating the shared item_user_tag
 * TextView for each tag and colouring it by its type code. Types 1 to 5 select the sports, music,
 * food, movie and travel background and text colour; any other code, or a null tag, falls back to
 * the sports pair. The fragment reference is used only to reach its binding for the inflation
 * parent.
 */
package com.torletor.module_minecenter.view.frag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserFragUserDataLayBinding;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class InterestTagAdapter extends TagAdapter<InterestTag> {
    public final Context context;
    public final UserDataFragment fragment;

    public InterestTagAdapter(Context context, UserDataFragment fragment, InterestTag[] data) {
        super(data);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, InterestTag tag) {
        // Inflating with the parent and attachToRoot false builds layout params for that parent
        // without adding the view to it.
        View view = LayoutInflater.from(this.context).inflate(
                MineCenterResources.MinecenterResourceIdsMain.item_user_tag,
                ((UserFragUserDataLayBinding) this.fragment.getBinding()).interestTags,
                false
        );

        TextView tagView = (TextView) view;
        tagView.setText(tag != null ? tag.getLabel() : null);
        // Boxing into Integer lets a null tag skip every typed branch and reach the default pair.
        Integer type = tag != null ? tag.getTypeCode() : null;

        Pair pair;
        if (type != null && type == 1) {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_sports, MineCenterResources.ResourceIds.interest_tag_sports_text);
        } else if (type != null && type == 2) {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_music, MineCenterResources.ResourceIds.interest_tag_music_text);
        } else if (type != null && type == 3) {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_food, MineCenterResources.ResourceIds.interest_tag_food_text);
        } else if (type != null && type == 4) {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_movie, MineCenterResources.ResourceIds.interest_tag_movie_text);
        } else if (type != null && type == 5) {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_travel, MineCenterResources.ResourceIds.interest_tag_travel_text);
        } else {
            pair = TuplesKt.to(MineCenterResources.DrawableIds2.bg_interest_tag_sports, MineCenterResources.ResourceIds.interest_tag_sports_text);
        }

        int backgroundRes = ((Number) pair.getFirst()).intValue();
        int colorRes = ((Number) pair.getSecond()).intValue();
        tagView.setBackgroundResource(backgroundRes);
        // getColor with a null theme resolves the colour resource without theme attributes.
        tagView.setTextColor(this.context.getResources().getColor(colorRes, null));
        return tagView;
    }
}
