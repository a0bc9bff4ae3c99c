/*
 * Binds one community post per row: avatar, name, gender label, collapsible text, an image grid,
 * like and comment counts, an online dot and a chat button. convert fills the simple fields and
 * hands the rest to bindContentText and bindImageList. Whether the text folds is decided in a task
 * posted until after layout. The open state is kept on the item bean, so a recycled row shows it
 * again. Image URLs come from a comma-separated string and are routed by count to one of two
 * nested lists, whose clicks open the image preview with the tapped URL and the post's details.
 */
package com.torletor.module_main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.LevelHelper;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class DynamicListAdapter extends BaseQuickAdapter<CommunityDynamicItemBean, BaseViewHolder> {

    public DynamicListAdapter(List<CommunityDynamicItemBean> list) {
        super(R.layout.dyna_item_dynamic_item_lay, list);
        // These taps go to the base adapter's child-click listener, set by whoever owns this
        // adapter, not to handlers in this class.
        addChildClickViewIds(R.id.avatarImage);
        addChildClickViewIds(R.id.llLikeLay);
        addChildClickViewIds(R.id.llNewsLay);
        addChildClickViewIds(R.id.llChatLay);
        addChildClickViewIds(R.id.ivMore);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityDynamicItemBean item) {
        GlideHelper.load(getContext(), item.getAvatar(), helper.getView(R.id.avatarImage));
        helper.setText(R.id.nameText, item.getUserName());
        LevelHelper.INSTANCE.applyGenderLabel(helper.getView(R.id.tvGender), item.getSex(), String.valueOf(item.getAge()));
        bindContentText(helper, item);
        bindImageList(helper, item);
        // Only a hasLike of exactly 1 shows the selected heart.
        helper.setImageResource(R.id.ivLikeIcon, item.getHasLike() == 1 ? R.mipmap.res_community_heart_sel : R.mipmap.res_community_heart_nor);
        helper.setText(R.id.tvLikeNum, String.valueOf(item.getLikes()));
        helper.setText(R.id.tvCommentNum, String.valueOf(item.getComments()));
        helper.setVisible(R.id.ivUOnline, item.getOnline() == 1);
        // The private-chat label and grey text are used when the session enables private chat or
        // this post's toChat is 1; otherwise the greeting label is shown in pink.
        if (UserSession.INSTANCE.isPrivateChatEnabled() || item.getToChat() == 1) {
            helper.setImageResource(R.id.ivChatDs, R.mipmap.res_community_chat_bg);
            helper.setText(R.id.tvChatDs, "私聊");
            helper.setTextColorRes(R.id.tvChatDs, R.color.color_666666);
        } else {
            helper.setImageResource(R.id.ivChatDs, R.mipmap.res_community_chat_hi);
            helper.setText(R.id.tvChatDs, "搭讪");
            helper.setTextColorRes(R.id.tvChatDs, R.color.color_EB8DFF);
        }
    }

    public final void bindImageList(BaseViewHolder holder, CommunityDynamicItemBean item) {
        RecyclerView rvSingleImage = holder.getView(R.id.imgSingleRecyclerView);
        RecyclerView rvMultiImages = holder.getView(R.id.imgMoreRecyclerView);
        // The URL list sits in a Kotlin Ref holder so the click lambdas below can capture it; it
        // starts empty so a post without images reaches the hidden case.
        Ref.ObjectRef urls = new Ref.ObjectRef();
        urls.element = new ArrayList<>();
        if (item.getImgs().length() > 0) {
            // Kotlin split with limit 0 keeps every piece, empty ones included, so "a,b" yields
            // two URLs and "a,,b" yields three.
            String[] splitImages = ((Collection<String>) StringsKt.split(item.getImgs(), new String[]{","}, false, 0)).toArray(new String[0]);
            urls.element = new ArrayList<>((Collection) CollectionsKt.listOf((String[]) Arrays.copyOf(splitImages, splitImages.length)));
        }
        // With no URLs, both nested lists and their container are hidden and nothing else is
        // bound.
        if (((List) urls.element).size() == 0) {
            rvSingleImage.setVisibility(View.GONE);
            rvMultiImages.setVisibility(View.GONE);
            holder.setGone(R.id.rlImageLay, true);
            return;
        }
        if (((List) urls.element).size() == 1) {
            // Clearing first makes the null check below pass, so a recycled row always gets a new
            // adapter holding this post's URLs instead of the previous post's.
            rvSingleImage.setAdapter(null);
            if (rvSingleImage.getAdapter() == null) {
                DynamicMoreImgAdapter imageAdapter = new DynamicMoreImgAdapter((List) urls.element, R.layout.dyna_item_dynamic_single_img_lay, 1);
                // Vertical scrolling is disabled so the nested grid never scrolls on its own
                // inside the feed row.
                LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                imageAdapter.setOnItemClickListener((adapter, view, position) -> onSingleImageClick(urls, item, adapter, view, position));
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rvSingleImage.setLayoutManager(layoutManager);
                ((SimpleItemAnimator) rvSingleImage.getItemAnimator()).setSupportsChangeAnimations(false);
                rvSingleImage.setAdapter(imageAdapter);
                rvSingleImage.setVisibility(View.VISIBLE);
                rvMultiImages.setVisibility(View.GONE);
                holder.setGone(R.id.rlImageLay, false);
                return;
            }
            return;
        }
        // Cleared once for both remaining cases, so the null checks below always rebuild the
        // adapter for this post.
        rvMultiImages.setAdapter(null);
        // Two to four images use two columns; for example, four images give two rows of two.
        if (((List) urls.element).size() >= 2 && ((List) urls.element).size() < 5) {
            if (rvMultiImages.getAdapter() == null) {
                DynamicMoreImgAdapter imageAdapter2 = new DynamicMoreImgAdapter((List) urls.element, R.layout.dyna_item_dynamic_image_item_lay, 2);
                LinearLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                imageAdapter2.setOnItemClickListener((adapter, view, position) -> onMultiImageClick(urls, item, adapter, view, position));
                layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
                ((SimpleItemAnimator) rvMultiImages.getItemAnimator()).setSupportsChangeAnimations(false);
                rvMultiImages.setLayoutManager(layoutManager2);
                rvMultiImages.setAdapter(imageAdapter2);
                rvMultiImages.setVisibility(View.VISIBLE);
                rvSingleImage.setVisibility(View.GONE);
                holder.setGone(R.id.rlImageLay, false);
                return;
            }
            return;
        }
        // Five or more images use three columns; seven images lay out as rows of 3, 3 and 1.
        if (rvMultiImages.getAdapter() == null) {
            DynamicMoreImgAdapter imageAdapter3 = new DynamicMoreImgAdapter((List) urls.element, R.layout.dyna_item_dynamic_image_item_lay, 2);
            LinearLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            imageAdapter3.setOnItemClickListener((adapter, view, position) -> onTripleImageClick(urls, item, adapter, view, position));
            layoutManager3.setOrientation(GridLayoutManager.VERTICAL);
            ((SimpleItemAnimator) rvMultiImages.getItemAnimator()).setSupportsChangeAnimations(false);
            rvMultiImages.setLayoutManager(layoutManager3);
            rvMultiImages.setAdapter(imageAdapter3);
            rvMultiImages.setVisibility(View.VISIBLE);
            rvSingleImage.setVisibility(View.GONE);
            holder.setGone(R.id.rlImageLay, false);
        }
    }

    public final void bindContentText(BaseViewHolder holder, CommunityDynamicItemBean item) {
        TextView tvContent = holder.getView(R.id.contentText);
        TextView tvOpenUp = holder.getView(R.id.openUpText);
        tvOpenUp.setText(item.isOpen() ? "收起" : "展开");
        // Lines are uncapped before setText so the posted check measures the full text, not a
        // count capped by an earlier binding of this recycled view.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(item.getContent());
        // Posting waits until the new text has been laid out; before that, getLineCount can be
        // zero or stale.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                updateContentFold(tvContent, tvOpenUp);
                // updateContentFold caps long text at three lines, so a post the user has already
                // opened is expanded again here.
                if (item.isOpen()) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        // The lambda captures this item, so each tap flips the state of the post currently bound
        // to the row.
        tvOpenUp.setOnClickListener(v -> toggleContentOpen(item, tvContent, tvOpenUp, v));
    }

    /**
     * 内容展开/收起
     */
    public static void toggleContentOpen(CommunityDynamicItemBean item, TextView tvContent, TextView tvOpenUp, View it) {
        // The flag is read before it is flipped: an open post folds to three lines and a closed
        // one expands fully.
        if (item.isOpen()) {
            tvContent.setMaxLines(3);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        }
        item.setOpen(!item.isOpen());
        tvOpenUp.setText(item.isOpen() ? "收起" : "展开");
    }

    /**
     * 内容行数超过3行时折叠显示
     */
    public static void updateContentFold(TextView tvContent, TextView tvOpenUp) {
        // This only gives a real count after layout. Five lines fold to three with the toggle
        // shown, while exactly three lines stay as they are and the toggle is hidden.
        if (tvContent.getLineCount() > 3) {
            tvContent.setMaxLines(3);
            tvOpenUp.setVisibility(View.VISIBLE);
        } else {
            tvOpenUp.setVisibility(View.GONE);
        }
    }

    public static void onSingleImageClick(Ref.ObjectRef urls, CommunityDynamicItemBean item, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list the nested adapter shows, so it stays in range.
        String clickedUrl = (String) ((List) urls.element).get(position);
        // No URL list is passed, since a single-image post has only the tapped image.
        Navigator.openDynamicImagePreview(Navigator.INSTANCE, clickedUrl, item.getUid(), item.getUserName(), item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(), 0, item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(), item.getToChat(), item.getOnline(), false, null, false, 458752, null);
    }

    public static void onMultiImageClick(Ref.ObjectRef urls, CommunityDynamicItemBean item, BaseQuickAdapter adapter, View view, int position) {
        String clickedUrl = (String) ((List) urls.element).get(position);
        // The whole URL list goes along with the tapped URL, so the preview receives all of the
        // post's images.
        Navigator.openDynamicImagePreview(Navigator.INSTANCE, clickedUrl, item.getUid(), item.getUserName(), item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(), 0, item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(), item.getToChat(), item.getOnline(), false, (List) urls.element, false, 327680, null);
    }

    public static void onTripleImageClick(Ref.ObjectRef urls, CommunityDynamicItemBean item, BaseQuickAdapter adapter, View view, int position) {
        String clickedUrl = (String) ((List) urls.element).get(position);
        // Identical to onMultiImageClick; it serves the five-or-more-image grid.
        Navigator.openDynamicImagePreview(Navigator.INSTANCE, clickedUrl, item.getUid(), item.getUserName(), item.getAvatar(), item.getRealType(), item.getLikes(), item.getComments(), item.getChooseLike(), 0, item.getId(), item.getSex(), item.getAge(), item.getContent(), item.getCreateTimestamp(), item.getToChat(), item.getOnline(), false, (List) urls.element, false, 327680, null);
    }
}
