/*
 * Shows a full-screen dialog with a pair of users' degree value and the twenty named levels it can
 * reach, paged three levels at a time. The constructor fills a fixed level table in ascending
 * order and sets up lazily built page and progress lists. It then inflates the layout, wires the
 * clicks and draws one dot per page. bindData loads the avatars and stats, maps the degree to a
 * level with findStageInfo and jumps to that level's page, while the arrow buttons move
 * selectedIndex through shiftLevel. Every change goes through refresh, which updates the progress
 * view, the dots and the arrows.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;
import com.torletor.module_chat.databinding.ChatDialogIntimacyDetailV2LayBinding;
import com.torletor.module_chat.view.widget.IntimacyTargetProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class IntimacyLevelDialog extends Dialog {
    public static final Companion Companion = new Companion();
    /**
     * Appended after every formatted degree value and drawn as a smaller superscript by
     * buildDegreeSpan.
     */
    public static final String DEGREE_SUFFIX = "\u00b0";

    /**
     * Fixed table of twenty levels in ascending degree order; findStageInfo stops at the first
     * threshold above the degree, so this order must hold.
     */
    public final List<LevelNode> levels;
    /**
     * Built on first use: the levels split into pages of three, with the last page padded to three
     * entries.
     */
    public final Lazy groupedLevels$delegate;
    /**
     * Built on first use: the same twenty levels converted to the progress view's node type,
     * without padding.
     */
    public final Lazy progressItems$delegate;
    public ChatDialogIntimacyDetailV2LayBinding binding;
    /**
     * Current page index, kept between 0 and the last page index (6 for twenty levels) by
     * shiftLevel and toPageIndex.
     */
    public int selectedIndex;
    /**
     * Degree last passed to bindData; it stays 0 until then, so the first refresh in initView
     * draws with zero.
     */
    public double degree;
    /**
     * Run by the confirm text; it is null until setCallback is called, and then the tap does
     * nothing.
     */
    public Function0<Unit> onConfirm;

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * One table entry: a level number, the minimum degree that reaches it, and its display name.
     * Equality compares degrees with Double.compare, so 0.0 and -0.0 differ and NaN equals NaN.
     */
    public static final class LevelNode {
        public final int level;
        public final double degree;
        public final String name;

        public LevelNode(int level, double degree, String name) {
            this.level = level;
            this.degree = degree;
            this.name = name;
        }

        public final int getLevel() {
            return this.level;
        }

        public final double getDegree() {
            return this.degree;
        }

        public final String getName() {
            return this.name;
        }

        public final int component1() {
            return this.level;
        }

        public final double component2() {
            return this.degree;
        }

        public final String component3() {
            return this.name;
        }

        public final LevelNode copy(int level, double degree, String name) {
            return new LevelNode(level, degree, name);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LevelNode)) {
                return false;
            }
            LevelNode levelNode = (LevelNode) obj;
            if (this.level != levelNode.level) {
                return false;
            }
            if (Double.compare(this.degree, levelNode.degree) != 0) {
                return false;
            }
            return Objects.equals(this.name, levelNode.name);
        }

        @Override
        public int hashCode() {
            return (((Integer.hashCode(this.level) * 31) + Double.hashCode(this.degree)) * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "LevelNode(level=" + this.level + ", degree=" + this.degree + ", name=" + this.name + ")";
        }
    }

    /**
     * Result of findStageInfo: the number and name of the reached level, without its threshold.
     */
    public static final class StageInfo {
        public final int level;
        public final String name;

        public StageInfo(int level, String name) {
            this.level = level;
            this.name = name;
        }

        public final int component1() {
            return this.level;
        }

        public final String component2() {
            return this.name;
        }

        public final StageInfo copy(int level, String name) {
            return new StageInfo(level, name);
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StageInfo)) {
                return false;
            }
            StageInfo stageInfo = (StageInfo) obj;
            if (this.level != stageInfo.level) {
                return false;
            }
            return Objects.equals(this.name, stageInfo.name);
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.level) * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "StageInfo(level=" + this.level + ", name=" + this.name + ")";
        }
    }

    public IntimacyLevelDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.levels = CollectionsKt.listOf(new LevelNode(1, 0.1d, "\u76f8\u9047"), new LevelNode(2, 1.0d, "\u76f8\u77e5"), new LevelNode(3, 5.2d, "\u76f8\u8bc6"), new LevelNode(4, 12.0d, "\u76f8\u4ea4"), new LevelNode(5, 36.0d, "\u76f8\u4f9d"), new LevelNode(6, 72.0d, "\u76f8\u604b"), new LevelNode(7, 208.0d, "\u76f8\u5b88"), new LevelNode(8, 500.0d, "\u4e00\u5f80\u60c5\u6df1"), new LevelNode(9, 999.0d, "\u4e24\u60c5\u76f8\u60a6"), new LevelNode(10, 2400.0d, "\u5982\u80f6\u4f3c\u6f06"), new LevelNode(11, 5200.0d, "\u6d53\u60c5\u871c\u610f"), new LevelNode(12, 9999.0d, "\u5fc3\u5fc3\u76f8\u5370"), new LevelNode(13, 15000.0d, "\u76f8\u656c\u5982\u5bbe"), new LevelNode(14, 20000.0d, "\u60c5\u6df1\u4f3c\u6d77"), new LevelNode(15, 30000.0d, "\u6d77\u8a93\u5c71\u76df"), new LevelNode(16, 52000.0d, "\u76f8\u6fe1\u4ee5\u6cab"), new LevelNode(17, 88000.0d, "\u9e3e\u51e4\u548c\u9e23"), new LevelNode(18, 169999.0d, "\u6bd4\u7ffc\u8fde\u679d"), new LevelNode(19, 299999.0d, "\u767d\u5934\u5055\u8001"), new LevelNode(20, 520000.0d, "\u5171\u5ea6\u4f59\u751f"));
        this.groupedLevels$delegate = LazyKt.lazy(() -> IntimacyLevelDialog.groupedLevels_delegate$lambda$0(this));
        this.progressItems$delegate = LazyKt.lazy(() -> IntimacyLevelDialog.progressItems_delegate$lambda$2(this));
        // Must stay last, because initView calls renderDots and refresh, which read the lazy page
        // list; levels and both delegates have to be assigned first.
        initView();
    }

    public final List<List<LevelNode>> getGroupedLevels() {
        // The first call runs groupedLevels_delegate$lambda$0; later calls return the same list.
        return (List) this.groupedLevels$delegate.getValue();
    }

    public final List<IntimacyTargetProgressView.LevelNode> getProgressItems() {
        return (List) this.progressItems$delegate.getValue();
    }

    public final void initView() {
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, com.torletor.lib_common.R.layout.chat_dialog_intimacy_detail_v2_lay, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent, full-screen window lets the root view catch every tap outside the
            // content and dismiss the dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(true);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$4(IntimacyLevelDialog.this, view);
            }
        });
        // Swallows taps on the content so they don't reach the dismissing root
        binding.rowOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$5(view);
            }
        });
        // Closes the dialog, the same as a tap outside the content.
        binding.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$6(IntimacyLevelDialog.this, view);
            }
        });
        // Confirm only invokes the callback; the dialog itself is not dismissed here.
        binding.textNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$7(IntimacyLevelDialog.this, view);
            }
        });
        // Steps one page back; imageThree below steps one page forward.
        binding.imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$8(IntimacyLevelDialog.this, view);
            }
        });
        binding.imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntimacyLevelDialog.initView$lambda$9(IntimacyLevelDialog.this, view);
            }
        });
        // Dots are created once for the page count; later refreshes only restyle them.
        renderDots();
        refresh();
    }

    public static final void initView$lambda$4(IntimacyLevelDialog intimacyLevelDialog, View view) {
        intimacyLevelDialog.dismiss();
    }

    public static final void initView$lambda$5(View view) {
    }

    public static final void initView$lambda$6(IntimacyLevelDialog intimacyLevelDialog, View view) {
        intimacyLevelDialog.dismiss();
    }

    public static final void initView$lambda$7(IntimacyLevelDialog intimacyLevelDialog, View view) {
        Function0<Unit> callback = intimacyLevelDialog.onConfirm;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void initView$lambda$8(IntimacyLevelDialog intimacyLevelDialog, View view) {
        intimacyLevelDialog.shiftLevel(-1);
    }

    public static final void initView$lambda$9(IntimacyLevelDialog intimacyLevelDialog, View view) {
        intimacyLevelDialog.shiftLevel(1);
    }

    /**
     * Moves by i pages, clamped to the valid range. For example, from page 6 with +1 the target 7
     * is clamped back to 6, so the method returns without redrawing.
     */
    public final void shiftLevel(int i) {
        int newIndex = RangesKt.coerceIn(this.selectedIndex + i, 0, CollectionsKt.getLastIndex(getGroupedLevels()));
        if (newIndex == this.selectedIndex) {
            return;
        }
        this.selectedIndex = newIndex;
        refresh();
    }

    public final void refresh() {
        if (getGroupedLevels().isEmpty()) {
            return;
        }
        // Each page shows three levels
        binding.targetProgress.setData(getProgressItems(), this.degree, this.selectedIndex * 3);
        updateDotStyles();
        updateButtons();
    }

    /**
     * Adds one 5dp inactive dot per page, seven for twenty levels, with 2dp on each side.
     * removeAllViews first keeps repeated calls from stacking extra dots.
     */
    public final void renderDots() {
        binding.rowThree.removeAllViews();
        int dotMargin = dpToPx(2);
        int size = getGroupedLevels().size();
        for (int i = 0; i < size; i++) {
            View view = new View(getContext());
            view.setBackground(view.getContext().getDrawable(com.torletor.lib_common.R.drawable.chat_selector_intimacy_dot_inactive));
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(5), dpToPx(5));
            layoutParams.setMarginStart(dotMargin);
            layoutParams.setMarginEnd(dotMargin);
            binding.rowThree.addView(view, layoutParams);
        }
    }

    /**
     * Gives the selected dot the active drawable and a 10dp width, and returns the others to 5dp.
     * The cast relies on renderDots having added the dots with LinearLayout.LayoutParams.
     */
    public final void updateDotStyles() {
        int activeWidth = dpToPx(10);
        int inactiveWidth = dpToPx(5);
        int dotHeight = dpToPx(5);
        int childCount = binding.rowThree.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.rowThree.getChildAt(i);
            boolean isSelected = i == this.selectedIndex;
            childAt.setBackground(getContext().getDrawable(isSelected ? com.torletor.lib_common.R.drawable.chat_selector_intimacy_dot_active : com.torletor.lib_common.R.drawable.chat_selector_intimacy_dot_inactive));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            layoutParams.width = isSelected ? activeWidth : inactiveWidth;
            layoutParams.height = dotHeight;
            childAt.setLayoutParams(layoutParams);
        }
    }

    /**
     * The back arrow shows only past page 0, and the forward arrow only before the last page.
     */
    public final void updateButtons() {
        boolean hasPrevious = this.selectedIndex > 0;
        boolean hasNext = this.selectedIndex < CollectionsKt.getLastIndex(getGroupedLevels());
        binding.imageFour.setEnabled(hasPrevious);
        binding.imageThree.setEnabled(hasNext);
        // An arrow disappears entirely at either end instead of
        // only being disabled.
        binding.imageFour.setVisibility(hasPrevious ? View.VISIBLE : View.GONE);
        binding.imageThree.setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a level number to the page that shows it with (level - 1) / 3, so levels 1 to 3 land on
     * page 0 and level 20 on page 6. Zero or negative levels, meaning no stage was reached, go to
     * page 0, and the clamp catches numbers above 21.
     */
    public final int toPageIndex(int level) {
        if (level <= 0) {
            return 0;
        }
        return RangesKt.coerceIn((level - 1) / 3, 0, CollectionsKt.getLastIndex(getGroupedLevels()));
    }

    /**
     * Stores the degree before calling refresh, so the progress view and the page jump both use
     * the new value.
     */
    public final void bindData(String userAvatar, String partnerAvatar, double degree, int videoMinutes, int textMessageCount, int consecutiveDays, int companionDays, String date) {
        ImageThumbnailRequests.request(binding.avatarOne, userAvatar).transform(new CircleCrop()).into(binding.avatarOne);
        ImageThumbnailRequests.request(binding.avatarTwo, partnerAvatar).transform(new CircleCrop()).into(binding.avatarTwo);
        this.degree = degree;
        // For example, degree 12.34 shows the prefix, then 12.3, then a small superscript degree
        // sign.
        binding.textTwenty.setText(buildDegreeSpan("\u5fc3\u52a8\u503c", degree, 0.6f));
        binding.textFifteen.setText("\u89c6\u9891\u901a\u8bdd " + videoMinutes + "\u5206\u949f");
        binding.textSixteen.setText("\u6587\u5b57\u6d88\u606f " + textMessageCount + "\u6761");
        StageInfo stageInfoFindStageInfo = findStageInfo(degree);
        binding.textOne.setText(formatDegreeSpan(degree, 0.58f));
        // Below the first threshold there is no stage, so a fixed fallback name and level 0 are
        // shown.
        binding.textEleven.setText(stageInfoFindStageInfo != null ? stageInfoFindStageInfo.getName() : "\u521d\u9047");
        binding.textTwentyOne.setText("\u5fc3\u52a8\u7b49\u7ea7LV" + (stageInfoFindStageInfo != null ? stageInfoFindStageInfo.getLevel() : 0));
        binding.textSeventeen.setText("\u8fde\u7eed\u804a\u5929" + consecutiveDays + "\u5929");
        // A blank date is replaced with today's date in yyyy-MM-dd form.
        if (StringsKt.isBlank(date)) {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        }
        binding.textFour.setText(date + " - \u81f3\u4eca \u5fc3\u52a8\u966a\u4f34" + companionDays + "\u5929");
        // Jumps to the page holding the reached level, or page 0 when none is reached. For
        // example, degree 40 reaches level 5, which gives page 1.
        this.selectedIndex = toPageIndex(stageInfoFindStageInfo != null ? stageInfoFindStageInfo.getLevel() : 0);
        refresh();
    }

    public final void setCallback(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * Walks the ascending table and keeps the last level whose threshold the degree meets, with
     * 1e-6 of slack for rounding. Degrees under 0.1, the first threshold, return null before the
     * loop. Example: 40 passes 0.1, 1, 5.2, 12 and 36, stops at 72, and returns level 5. The early
     * break depends on the thresholds being ascending.
     */
    public final StageInfo findStageInfo(double degree) {
        if (degree < 0.1d) {
            return null;
        }
        // Highest level whose threshold has been reached
        LevelNode levelNode = null;
        for (LevelNode candidate : this.levels) {
            // The slack lets a value such as 11.9999995 count as reaching 12.
            if (!(degree + 1.0E-6d >= candidate.getDegree())) {
                break;
            }
            levelNode = candidate;
        }
        // Null here means no threshold was met, which happens for NaN because it gets past the
        // check above.
        if (levelNode != null) {
            return new StageInfo(levelNode.getLevel(), levelNode.getName());
        }
        return null;
    }

    /**
     * Joins the prefix, the rounded value and the suffix, then shrinks the final character by
     * scale and raises it as superscript. For example, an empty prefix and degree 40 give "40°"
     * with both spans on index 2 only.
     */
    public final CharSequence buildDegreeSpan(String prefix, double degree, float scale) {
        String text = prefix + formatDegreeValue(degree) + DEGREE_SUFFIX;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span covers only the last character, which works because the degree suffix is one
        // character; a longer suffix would be partly unstyled.
        int spanStart = StringsKt.getLastIndex(text);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(scale), spanStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new SuperscriptSpan(), spanStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Same styling as buildDegreeSpan, but with the value alone and no prefix.
     */
    public final CharSequence formatDegreeSpan(double degree, float scale) {
        return buildDegreeSpan("", degree, scale);
    }

    /**
     * Rounds to one decimal with Math.rint, which breaks ties toward even: 12.25 becomes 122.5,
     * then 122, then 12.2. A result within 1e-6 of a whole number prints without decimals, so
     * 36.04 gives "36". Other results print with one decimal in the default locale, so the
     * separator may be a comma.
     */
    public final String formatDegreeValue(double degree) {
        double dRound = Math.rint(degree * 10.0d) / 10.0d;
        // Truncation toward zero: -0.04 rounds to -0.0 and prints as "0".
        int i = (int) dRound;
        if (Math.abs(dRound - i) < 1.0E-6d) {
            return String.valueOf(i);
        }
        return String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(dRound)}, 1));
    }

    /**
     * Truncates rather than rounds: at density 2.75, 5dp gives 13.75 and returns 13.
     */
    public final int dpToPx(int i) {
        return (int) (getContext().getResources().getDisplayMetrics().density * i);
    }

    /**
     * Chunks the twenty levels into seven pages. The last page holds only levels 19 and 20, so
     * level 20 is repeated once and every page has three entries.
     */
    public static final List groupedLevels_delegate$lambda$0(IntimacyLevelDialog intimacyLevelDialog) {
        List chunks = CollectionsKt.toMutableList((Collection) CollectionsKt.chunked(intimacyLevelDialog.levels, 3));
        List list = (List) CollectionsKt.lastOrNull(chunks);
        // Pad the last page to three entries by repeating its final level
        if (list != null && list.size() < 3) {
            LevelNode levelNode = (LevelNode) CollectionsKt.last(list);
            int lastIndex = CollectionsKt.getLastIndex(chunks);
            int padCount = 3 - list.size();
            ArrayList padding = new ArrayList(padCount);
            for (int i = 0; i < padCount; i++) {
                padding.add(levelNode);
            }
            // Replaces the short last chunk with a new list, so the chunks shown earlier in the
            // list stay unchanged.
            chunks.set(lastIndex, CollectionsKt.plus((Collection) list, padding));
        }
        return chunks;
    }

    /**
     * Copies each level into the progress view's node type one to one and in order, so the indexes
     * match the levels table and the page offsets passed in refresh.
     */
    public static final List progressItems_delegate$lambda$2(IntimacyLevelDialog intimacyLevelDialog) {
        List<LevelNode> list = intimacyLevelDialog.levels;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (LevelNode levelNode : list) {
            arrayList.add(new IntimacyTargetProgressView.LevelNode(levelNode.getLevel(), levelNode.getDegree(), levelNode.getName()));
        }
        return arrayList;
    }
}
