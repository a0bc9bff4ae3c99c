/*
 * Renders report history rows showing who was reported, the reason, the scene, an optional note, a
 * processing badge, the reply state, the time and up to four evidence thumbnails. convert fills
 * each field and falls back when values are blank. getReportTypeText maps the numeric scene code
 * to a label. addEvidenceImages rebuilds the thumbnail row from a comma-separated URL string, and
 * tapping a thumbnail opens an image viewer over the shown images, starting at the tapped one.
 */
package com.torletor.module_main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.ReportRecordBean;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import unnamed.DensityUtils;
import kotlin.text.StringsKt;

/**
 * 描述：举报记录列表适配器
 */
public final class ReportRecordAdapter extends BaseQuickAdapter<ReportRecordBean.ReportItem, BaseViewHolder> {

    public ReportRecordAdapter(List<ReportRecordBean.ReportItem> data) {
        super(R.layout.main_item_report_record_lay, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReportRecordBean.ReportItem item) {
        // Fallback order is name with ID, then name alone, then ID alone, then the raw uid. For
        // example, a blank name and number 1024 give ID:1024.
        String reportedUserText;
        if (!StringsKt.isBlank(item.getBeUserName()) && !StringsKt.isBlank(item.getBeUserNumber())) {
            reportedUserText = item.getBeUserName() + "（ID:" + item.getBeUserNumber() + "）";
        } else if (!StringsKt.isBlank(item.getBeUserName())) {
            reportedUserText = item.getBeUserName();
        } else if (!StringsKt.isBlank(item.getBeUserNumber())) {
            reportedUserText = "ID:" + item.getBeUserNumber();
        } else {
            reportedUserText = "UID:" + item.getBeUid();
        }
        holder.setText(R.id.tvReportedUser, reportedUserText);
        // A blank reason is replaced by a generic violation label, so this line is never empty
        // after its prefix.
        holder.setText(R.id.tvReportReason, "举报原因：" + (StringsKt.isBlank(item.getReason()) ? "违规行为" : item.getReason()));
        holder.setText(R.id.tvReportType, "举报场景：" + getReportTypeText(item.getReportType()));

        TextView tvReportDesc = (TextView) holder.getView(R.id.tvReportDesc);
        // A blank note hides the row. Visibility is set in both branches, so a recycled row never
        // shows the previous item's note.
        if (StringsKt.isBlank((CharSequence) item.getDes())) {
            tvReportDesc.setVisibility(View.GONE);
        } else {
            tvReportDesc.setVisibility(View.VISIBLE);
            tvReportDesc.setText("补充说明：" + item.getDes());
        }

        TextView tvStatusBadge = (TextView) holder.getView(R.id.tvReportStatusBadge);
        // Only status 1 counts as processed. Every other value, including unknown codes, shows the
        // under-review badge with the required-style background and accent color.
        if (item.getStatus() == 1) {
            tvStatusBadge.setText("已处理");
            tvStatusBadge.setBackgroundResource(com.torletor.lib_common.R.drawable.common_report_tag_optional_bg);
            tvStatusBadge.setTextColor(ContextCompat.getColor(this.getContext(), com.torletor.lib_common.R.color.color_575859));
        } else {
            tvStatusBadge.setText("官方核实中");
            tvStatusBadge.setBackgroundResource(com.torletor.lib_common.R.drawable.common_report_tag_required_bg);
            tvStatusBadge.setTextColor(ContextCompat.getColor(this.getContext(), com.torletor.lib_common.R.color.color_FF4A8F));
        }

        // The reply line follows the same rule: 1 means replied, and any other value means still
        // waiting.
        holder.setText(R.id.tvReportStatus, item.getReplyStatus() == 1 ? "官方已回复" : "等待结果通知");
        holder.setText(R.id.tvReportTime, item.getCreateTime());

        LinearLayout llReportEvidenceRow = (LinearLayout) holder.getView(R.id.llReportEvidenceRow);
        // The evidence views are built again on each bind and are not reused.
        addEvidenceImages(llReportEvidenceRow, item.getImg());
    }

    public final String getReportTypeText(int reportType) {
        // Codes 1 to 4 map to the content, comment, profile and chat/call scenes; any other value,
        // including 0, gets the other label.
        switch (reportType) {
            case 1:
                return "动态内容";
            case 2:
                return "动态评论";
            case 3:
                return "个人主页";
            case 4:
                return "私聊/通话";
            default:
                return "其他";
        }
    }

    public final void addEvidenceImages(LinearLayout row, String rawImg) {
        // A recycled row still holds the previous item's thumbnails, so the row is cleared before
        // new ones are added.
        row.removeAllViews();
        // Splitting on commas, trimming and dropping empty parts tolerates spaces and stray
        // commas: " a.jpg, ,b.jpg," yields a.jpg and b.jpg. An empty string splits into one empty
        // part, which is then dropped.
        List<String> urls = StringsKt.split(rawImg, new String[]{","}, false, 0);
        List<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
        for (String s : urls) {
            normalized.add(StringsKt.trim(s).toString());
        }
        List<String> visible = new ArrayList<>();
        for (String url : normalized) {
            if (!url.isEmpty()) {
                visible.add(url);
            }
        }
        // 最多展示 4 张凭证图
        List<String> displayUrls = CollectionsKt.take(visible, 4);
        // With no usable URL the whole row is hidden, so it leaves no blank gap.
        if (displayUrls.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }

        row.setVisibility(View.VISIBLE);
        // Thumbnails are 64dp squares with an 8dp gap, so four of them take 4*64 + 3*8 = 280dp.
        int imageSize = DensityUtils.dpToPx(64.0f);
        int gap = DensityUtils.dpToPx(8.0f);
        // The click handlers share this list, so the viewer pages through exactly the URLs on
        // screen, already capped at four.
        ArrayList<String> viewUrls = new ArrayList<>((Collection<? extends String>) displayUrls);
        int index = 0;
        for (String url : displayUrls) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            // Only images after the first get a start margin, so each gap sits between two images
            // and none comes before the first.
            if (index > 0) {
                params.setMarginStart(gap);
            }
            imageView.setLayoutParams(params);
            DetailBindingAdaptersKt.commonViewRadius(imageView, 10);
            GlideHelper.load(this.getContext(), url, (ImageView) imageView);
            // The index is captured per image so a tap opens the viewer at that image; tapping the
            // third thumbnail passes index 2.
            int currentIndex = index;
            imageView.setOnClickListener(v -> onEvidenceClick(viewUrls, currentIndex, v));
            row.addView(imageView);
            index++;
        }
    }

    public static final void onEvidenceClick(ArrayList<String> viewUrls, int index, View view) {
        // Opens the image viewer over the displayed URLs at the tapped index; the remaining viewer
        // option keeps its default.
        Navigator.openImageViewer$default(Navigator.INSTANCE, viewUrls, index, null, 4, null);
    }
}
