/*
 * Shows a full-screen dialog with a couple's love level: two avatars, the current degree, a window
 * of three level stages, progress toward the next stage, and interaction counts. The constructor
 * inflates the layout and wires the window insets and click listeners. bindData fills every view
 * and stores the bean; until it runs, the info clicks pass a null loveInfo to showLoveDialog.
 * Stages come from buildLevelStages, which uses the server list when it has at least six usable
 * distinct entries and the built-in twenty otherwise. A stage counts as reached when the degree is
 * at least its threshold, within a 1e-6 tolerance.
 */
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.RequestBuilder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.lib_http.bean.UserLoveInfoBean;
import com.torletor.module_chat.ChatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoveLevelDialog extends Dialog {

    /**
     * One level row: its number, the degree needed to reach it, and its display name. Equality and
     * hashing cover all three fields.
     */
    public static final class LevelStage {

        public final int level;

        /**
         * Threshold degree for this stage. bindData treats the stage as reached once the current
         * degree plus 1e-6 is at least this value.
         */
        public final double degree;

        public final String name;

        public LevelStage(final int level, final double degree, final String name) {
            this.level = level;
            this.degree = degree;
            this.name = name;
        }

        /** Copies the stage, taking the current value for every field whose bit is set in the mask. */
        public static LevelStage store(final LevelStage stage, final int level, final double degree, final String name, final int mask, final Object unused) {
            // For example, store(s, 9, 1.0, "x", 2, null) keeps s.degree and takes level 9 and
            // name "x".
            return stage.copy((mask & 1) != 0 ? stage.level : level, (mask & 2) != 0 ? stage.degree : degree, (mask & 4) != 0 ? stage.name : name);
        }

        /**
         * component1 to component3 return the fields in declaration order, so a stage can be read
         * by position.
         */
        public final int component1() {
            return this.level;
        }

        public final double component2() {
            return this.degree;
        }

        public final String component3() {
            return this.name;
        }

        public final LevelStage copy(final int level, final double degree, final String name) {
            return new LevelStage(level, degree, name);
        }

        @Override
        public boolean equals(final Object n) {
            if (this == n) {
                return true;
            }
            if (!(n instanceof LevelStage)) {
                return false;
            }
            final LevelStage other = (LevelStage) n;
            if (this.level != other.level) {
                return false;
            }
            // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which matches
            // Double.hashCode in hashCode.
            if (Double.compare(this.degree, other.degree) != 0) {
                return false;
            }
            return Intrinsics.areEqual(this.name, other.name);
        }

        public final double getDegree() {
            return this.degree;
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.level) * 31 + Double.hashCode(this.degree)) * 31 + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "LevelStage(level=" + this.level + ", degree=" + this.degree + ", name=" + this.name + ')';
        }
    }

    /**
     * Inflated root layout. Every findViewById in this class searches under it, including the one
     * in the insets listener.
     */
    public final View contentView;

    /**
     * Built-in stages with levels 1 to 20 and thresholds rising from 0.1 to 520000. The backward
     * and forward searches in bindData rely on this ascending order. buildLevelStages returns this
     * same list when the server data is too short.
     */
    public final List<LevelStage> levelStages = CollectionsKt.listOf(new LevelStage(1, 0.1, "相遇"), new LevelStage(2, 1.0, "相知"), new LevelStage(3, 5.2, "相识"), new LevelStage(4, 12.0, "相交"), new LevelStage(5, 36.0, "相依"), new LevelStage(6, 72.0, "相恋"), new LevelStage(7, 208.0, "相守"), new LevelStage(8, 500.0, "一往情深"), new LevelStage(9, 999.0, "两情相悦"), new LevelStage(10, 2400.0, "如胶似漆"), new LevelStage(11, 5200.0, "浓情蜜意"), new LevelStage(12, 9999.0, "心心相印"), new LevelStage(13, 15000.0, "相敬如宾"), new LevelStage(14, 20000.0, "情深似海"), new LevelStage(15, 30000.0, "海誓山盟"), new LevelStage(16, 52000.0, "相濡以沫"), new LevelStage(17, 88000.0, "鸾凤和鸣"), new LevelStage(18, 169999.0, "比翼连枝"), new LevelStage(19, 299999.0, "白头偕老"), new LevelStage(20, 520000.0, "共度余生"));

    /**
     * Stays null until setCallback is called; a tap on the action view then does nothing.
     */
    public Function0<Unit> callback;

    /**
     * Set by bindData and handed to the dialog that showLoveDialog creates.
     */
    public UserLoveInfoBean loveInfo;

    public LoveLevelDialog(final Context context) {
        super(context, R.style.ShareDialog);
        this.contentView = LayoutInflater.from(context).inflate(ChatResources.ChatLayouts.dialog_love_level, null, false);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // because Android rejects feature requests once content is added.
        this.requestWindowFeature(1);
        this.setContentView(this.contentView);
        final Window window = this.getWindow();
        if (window != null) {
            // Color 0 gives a transparent window background. Layout -1 by -1 is MATCH_PARENT both
            // ways, so the dialog covers the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
        }
        this.setCanceledOnTouchOutside(true);
        final View bottomPanel = this.contentView.findViewById(ChatResources.ChatIds.bottom_panel);
        final View bottomButton = this.contentView.findViewById(ChatResources.ChatIds.bottom_button);
        // The original padding and margin are captured once, outside the listener. Each insets
        // pass then adds the navigation bar height to these base values instead of to an already
        // enlarged value, so repeated passes don't make the gap grow.
        final int paddingBottom = bottomPanel != null ? bottomPanel.getPaddingBottom() : 0;
        ViewGroup.LayoutParams layoutParams;
        if (bottomButton != null) {
            layoutParams = bottomButton.getLayoutParams();
        } else {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        final int bottomMargin = marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0;
        // applyInsets gets the captured bottom panel, its base padding, the bottom button and its
        // base margin, along with the view and insets from each dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(this.contentView, (view, insets) -> applyInsets(this, bottomPanel, paddingBottom, bottomButton, bottomMargin, view, insets));
        ((ImageView) this.contentView.findViewById(ChatResources.ChatIds.iv_close)).setOnClickListener(view -> onDismissClick$lambda$2(this, view));
        // Four views open the same info dialog through showLoveDialog. The three looked up below
        // are null-checked, so the layout can leave them out without a crash; this one and
        // iv_close are not.
        this.contentView.findViewById(ChatResources.ChatIds.iv_level_info).setOnClickListener(view -> onTitleClick$lambda$1(this, view));
        final View levelInfoText = this.contentView.findViewById(ChatResources.ChatIds.tv_level_info);
        if (levelInfoText != null) {
            levelInfoText.setOnClickListener(view -> onHeaderClick$lambda$5(this, view));
        }
        final View levelInfoLayout = this.contentView.findViewById(ChatResources.ChatIds.layout_level_info);
        if (levelInfoLayout != null) {
            levelInfoLayout.setOnClickListener(view -> onPanelClick$lambda$7(this, view));
        }
        final View viewLevelsText = this.contentView.findViewById(ChatResources.ChatIds.tv_view_levels);
        if (viewLevelsText != null) {
            viewLevelsText.setOnClickListener(view -> onFooterClick$lambda$6(this, view));
        }
        // The action view only runs the optional callback; it does not dismiss the dialog.
        this.contentView.findViewById(ChatResources.ChatIds.tv_action).setOnClickListener(view -> onActionClick$lambda$11(this, view));
    }

    /** Pads the top bar below the status bar and lifts the bottom views above the navigation bar. */
    public static WindowInsetsCompat applyInsets(final LoveLevelDialog dialog, final View view, final int n, final View view2, final int n2, final View view3, final WindowInsetsCompat windowInsetsCompat) {
        final WindowInsetsCompat windowInsetsCompat2 = windowInsetsCompat;
        // Status bar and display cutout insets are combined, so a notch taller than the status bar
        // also pushes the top bar down.
        final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
        final Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        final int top = insets.top;
        int b = insets2.bottom;
        final View viewById = dialog.contentView.findViewById(ChatResources.ChatIds.top_bar);
        if (viewById != null) {
            viewById.setPadding(viewById.getPaddingLeft(), top, viewById.getPaddingRight(), viewById.getPaddingBottom());
        }
        if (view != null) {
            // Bottom padding is base plus navigation bar. For example, a base of 16 and a bar of
            // 48 give 64, and a second pass with the same insets gives 64 again.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), n + b);
        }
        Object layoutParams;
        if (view2 != null) {
            layoutParams = view2.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams != null) {
            // The margin is built the same way from the captured base. setLayoutParams is called
            // so the changed margin is applied.
            marginLayoutParams.bottomMargin = n2 + b;
            view2.setLayoutParams(marginLayoutParams);
        }
        // The insets are returned unchanged rather than consumed.
        return windowInsetsCompat2;
    }

    /**
     * Rounds to one decimal and drops a zero tenth. For example, 12.04 gives rint(120.4) = 120,
     * then 12.0, shown as "12"; 5.16 gives rint(51.6) = 52, shown as "5.2". Math.rint rounds
     * halves to even, so 0.25 gives rint(2.5) = 2, shown as "0.2".
     */
    public final String formatDegree(final double n) {
        final double rint = Math.rint(n * 10.0) / 10.0;
        final long n2 = (long) rint;
        // A 1e-6 tolerance decides whether the rounded value is whole, instead of an exact double
        // comparison.
        if (Math.abs(rint - n2) < 1.0E-6) {
            return String.valueOf(n2);
        }
        final StringCompanionObject companion = StringCompanionObject.INSTANCE;
        final Locale locale = Locale.getDefault();
        // The default locale picks the decimal separator, so some locales show "5,2" instead of
        // "5.2".
        return String.format(locale, "%.1f", Arrays.copyOf(new Object[] { rint }, 1));
    }

    /** Builds the stages from the server list, falling back to the built-in ones when fewer than six distinct entries are usable. */
    public final List<LevelStage> buildLevelStages(final List<UserLoveInfoBean.ULoveListBean> list) {
        final Iterable iterable;
        // A null list is treated as empty, which leads to the built-in stages below.
        if (list == null) {
            iterable = CollectionsKt.emptyList();
        }
        else {
            iterable = list;
        }
        final Collection collection = new ArrayList<Object>();
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final UserLoveInfoBean.ULoveListBean uLoveListBean = (UserLoveInfoBean.ULoveListBean) next;
            // Keeps only entries with a positive num, where StringsKt.isBlank is false for the level name or
            // the remark.
            if (uLoveListBean.getNum() > 0.0 && (!StringsKt.isBlank(uLoveListBean.getLevelName()) || !StringsKt.isBlank(uLoveListBean.getRemark()))) {
                ((Collection<Object>) collection).add(next);
            }
        }
        // sortedWith is stable, so entries with equal num keep their original relative order.
        final Iterable list2 = (Iterable) CollectionsKt.sortedWith(collection, new LoveNumComparator<>());
        final HashSet set = new HashSet<Object>();
        final ArrayList list3 = new ArrayList<Object>();
        for (final Object next2 : list2) {
            // Entries are deduplicated on num rounded to tenths, keeping the first of each in
            // sorted order. For example, 5.2 and 5.21 both map to 52, so 5.21 is dropped.
            if (set.add((long) Math.rint(((UserLoveInfoBean.ULoveListBean) next2).getNum() * 10.0))) {
                ((Collection<Object>) list3).add(next2);
            }
        }
        // The check comes after filtering and deduplication, so a long list of near-equal nums can
        // still fall back. The returned list is the shared levelStages field itself.
        if (list3.size() < 6) {
            return this.levelStages;
        }
        final ArrayList<LevelStage> collection3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list3, 10));
        final int size = list3.size();
        int n = 0;
        int position = 0;
        while (position < size) {
            final Object next3 = list3.get(position);
            position++;
            // Levels are renumbered 1..n by sorted position; the server entries supply only the
            // degree and the name.
            final int level = n + 1;
            // Guards the int counter against wrapping past Integer.MAX_VALUE.
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            final UserLoveInfoBean.ULoveListBean uLoveListBean2 = (UserLoveInfoBean.ULoveListBean) next3;
            final double num = uLoveListBean2.getNum();
            String levelName = uLoveListBean2.getLevelName();
            // Falls back to the remark when StringsKt.isBlank is true for the level name.
            if (StringsKt.isBlank(levelName)) {
                levelName = uLoveListBean2.getRemark();
            }
            collection3.add(new LevelStage(level, num, levelName));
            n = level;
        }
        return collection3;
    }

    public static void onDismissClick$lambda$2(final LoveLevelDialog loveLevelDialog, final View view) {
        loveLevelDialog.dismiss();
    }

    public static void onTitleClick$lambda$1(final LoveLevelDialog loveLevelDialog, final View view) {
        loveLevelDialog.showLoveDialog();
    }

    public static void onHeaderClick$lambda$5(final LoveLevelDialog loveLevelDialog, final View view) {
        loveLevelDialog.showLoveDialog();
    }

    public static void onFooterClick$lambda$6(final LoveLevelDialog loveLevelDialog, final View view) {
        loveLevelDialog.showLoveDialog();
    }

    public static void onActionClick$lambda$11(final LoveLevelDialog loveLevelDialog, final View view) {
        final Function0<Unit> callback = loveLevelDialog.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static void onPanelClick$lambda$7(final LoveLevelDialog loveLevelDialog, final View view) {
        loveLevelDialog.showLoveDialog();
    }

    public final void bindData(final UserLoveInfoBean loveInfo) {
        this.loveInfo = loveInfo;
        final CircleImageView circleImageView = (CircleImageView) this.contentView.findViewById(ChatResources.ChatIds.iv_man_avatar);
        ((RequestBuilder) ImageThumbnailRequests.request(circleImageView, loveInfo.getManAvatar()).placeholder(ChatResources.IdResources.ic_default_avatar)).into(circleImageView);
        final CircleImageView circleImageView2 = (CircleImageView) this.contentView.findViewById(ChatResources.ChatIds.iv_female_avatar);
        ((RequestBuilder) ImageThumbnailRequests.request(circleImageView2, loveInfo.getFemaleAvatar()).placeholder(ChatResources.IdResources.ic_default_avatar)).into(circleImageView2);
        // A negative degree is clamped to 0, so every comparison and display below starts at zero
        // or more.
        final double currentDegree = RangesKt.coerceAtLeast(loveInfo.getDegree(), 0.0);
        final String string = this.formatDegree(currentDegree) + "℃";
        final TextView textView = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_current_degree);
        // The prefix has five characters plus a space, so offsets 0 to 6 cover the label and 6 to
        // the end cover the value. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, AbsoluteSizeSpan with true
        // uses dip units, and StyleSpan(1) is bold.
        final SpannableStringBuilder text = new SpannableStringBuilder("当前心动值 ".concat(string));
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 0, 6, 33);
        text.setSpan(new AbsoluteSizeSpan(17, true), 0, 6, 33);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A8F")), 6, text.length(), 33);
        text.setSpan(new AbsoluteSizeSpan(25, true), 6, text.length(), 33);
        text.setSpan(new StyleSpan(1), 6, text.length(), 33);
        textView.setText(text);
        final List<LevelStage> levelStages = this.buildLevelStages(loveInfo.getLoveList());

        // Index of the highest stage already reached, or -1 when none is.
        final ListIterator<LevelStage> stageIterator = levelStages.listIterator(levelStages.size());
        int currentIndex;
        while (true) {
            if (!stageIterator.hasPrevious()) {
                currentIndex = -1;
                break;
            }
            if (currentDegree + 1.0E-6 >= stageIterator.previous().getDegree()) {
                currentIndex = stageIterator.nextIndex();
                break;
            }
        }

        // Show three stages, starting one before the current stage where possible.
        int n2;
        // The three-stage window starts one before the current stage, clamped so it never runs
        // past the end. Current index 2 gives start 1 (Lv.2 to 4). Index 19 of 20 gives 18,
        // clamped to 17, so the last three show. An index of 0 or -1 starts at 0.
        if (currentIndex <= 0) {
            n2 = 0;
        }
        else {
            n2 = RangesKt.coerceIn(currentIndex - 1, 0, RangesKt.coerceAtLeast(levelStages.size() - 3, 0));
        }
        // buildLevelStages returns either twenty stages or at least six, so this always yields
        // three, one for each slot in the id arrays.
        final List v = CollectionsKt.take((Iterable) CollectionsKt.drop(levelStages, n2), 3);
        final int[] array = { ChatResources.ChatIds.tv_stage_degree_1, ChatResources.ChatIds.tv_stage_degree_2, ChatResources.ChatIds.tv_stage_degree_3 };
        final int[] array2 = { ChatResources.ChatIds.tv_stage_name_1, ChatResources.ChatIds.tv_stage_name_2, ChatResources.ChatIds.tv_stage_name_3 };
        final int[] array3 = { ChatResources.ChatIds.iv_stage_1, ChatResources.ChatIds.iv_stage_2, ChatResources.ChatIds.iv_stage_3 };
        int n3 = 0;
        for (final Object next : v) {
            final int nextIndex = n3 + 1;
            if (n3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            final LevelStage levelStage = (LevelStage) next;
            // Reached means the degree, with tolerance, meets this stage's threshold; a reached
            // stage can sit below the current one.
            final boolean b = currentDegree + 1.0E-6 >= levelStage.getDegree();
            final int n4;
            // n4 is 1 only for the current stage. It also serves as the typeface style at
            // setTypeface, where 1 is bold and 0 is normal.
            if (currentIndex >= 0 && levelStages.get(currentIndex).getLevel() == levelStage.getLevel()) {
                n4 = 1;
            }
            else {
                n4 = 0;
            }
            final ImageView imageView = (ImageView) this.contentView.findViewById(array3[n3]);
            if (imageView != null) {
                float alpha;
                if (b) {
                    alpha = 1.0f;
                }
                else {
                    // Icons of unreached stages are dimmed to 58% opacity.
                    alpha = 0.58f;
                }
                imageView.setAlpha(alpha);
            }
            final TextView textView2 = (TextView) this.contentView.findViewById(array[n3]);
            textView2.setText(this.formatDegree(levelStage.getDegree()) + "℃");
            String s3;
            if (b) {
                s3 = "#FF4A8F";
            }
            else {
                s3 = "#86909C";
            }
            textView2.setTextColor(Color.parseColor(s3));
            final TextView textView3 = (TextView) this.contentView.findViewById(array2[n3]);
            textView3.setText("Lv." + levelStage.getLevel() + ' ' + levelStage.getName());
            String s4;
            // The name color gives the current stage priority over the reached color, and both
            // over the unreached color.
            if (n4 != 0) {
                s4 = "#282828";
            }
            else if (b) {
                s4 = "#4E5969";
            }
            else {
                s4 = "#86909C";
            }
            textView3.setTextColor(Color.parseColor(s4));
            textView3.setTypeface(null, n4);
            n3 = nextIndex;
        }
        final String levelText;
        // Shows the fixed "初遇" label when no stage is reached, meaning the degree is below the
        // first threshold.
        if (currentIndex >= 0) {
            final LevelStage levelStage2 = levelStages.get(currentIndex);
            levelText = "Lv." + levelStage2.getLevel() + ' ' + levelStage2.getName();
        }
        else {
            levelText = "初遇";
        }
        ((TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_current_level)).setText(levelText);

        // First stage not yet reached, or null when the top stage is reached.
        final Iterator<LevelStage> iterator4 = levelStages.iterator();
        LevelStage nextStage = null;
        while (iterator4.hasNext()) {
            final LevelStage next2 = iterator4.next();
            if (next2.getDegree() > currentDegree + 1.0E-6) {
                nextStage = next2;
                break;
            }
        }
        // The progress base is the current stage's threshold, or 0 when no stage is reached.
        final double degree;
        if (currentIndex >= 0) {
            degree = levelStages.get(currentIndex).getDegree();
        }
        else {
            degree = 0.0;
        }
        int n6;
        if (nextStage != null) {
            // Progress is measured on a 0 to 1000 scale. For example, degree 6, base 5.2 and next
            // stage 12 give 0.8 / 6.8 * 1000 = 117.6, which rounds to 118. The divisor has a floor
            // of 0.1 so the division never uses zero or a negative value.
            n6 = RangesKt.coerceIn(MathKt.roundToInt((currentDegree - degree) / RangesKt.coerceAtLeast(nextStage.getDegree() - degree, 0.1) * 1000.0), 0, 1000);
        }
        else {
            // Once the top stage is reached, the bar shows the full 1000.
            n6 = 1000;
        }
        ((ProgressBar) this.contentView.findViewById(ChatResources.ChatIds.progress_level)).setProgress(n6);
        String s6;
        if (nextStage == null) {
            s6 = "已达到最高心动等级";
        }
        else {
            // The remaining gap is clamped at 0 and formatted with formatDegree. For example, 12 -
            // 6 gives "6".
            s6 = "还差 " + this.formatDegree(RangesKt.coerceAtLeast(nextStage.getDegree() - currentDegree, 0.0)) + "℃ 升至 Lv." + nextStage.getLevel() + " " + nextStage.getName();
        }
        ((TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_next_level)).setText(s6);
        String startDate = loveInfo.getStartDate();
        // When StringsKt.isBlank is true for the date, it becomes "今天". The companion text then shows only
        // the day count, without the date.
        if (StringsKt.isBlank(startDate)) {
            startDate = "今天";
        }
        // Companion days are shown as at least 1. This value also feeds tv_companion_days and the
        // summary.
        final int n = RangesKt.coerceAtLeast(loveInfo.getCompanionDays(), 1);
        ((TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_companion))
                .setText(Intrinsics.areEqual(startDate, "今天") ? "相识第" + n + "天" : "相识" + n + "天 · " + startDate);
        final TextView messageCountView = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_message_count);
        // These four count views are optional and null-checked. tv_summary below is not checked
        // and repeats the same figures.
        if (messageCountView != null) {
            messageCountView.setText(loveInfo.getMessageCount() + " 条");
        }
        final TextView videoMinutesView = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_video_minutes);
        if (videoMinutesView != null) {
            videoMinutesView.setText(loveInfo.getVideoMinutes() + " 分钟");
        }
        final TextView continueDaysView = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_continue_days);
        if (continueDaysView != null) {
            continueDaysView.setText(loveInfo.getContinueChatDays() + " 天");
        }
        final TextView companionDaysView = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_companion_days);
        if (companionDaysView != null) {
            companionDaysView.setText(n + " 天");
        }
        final TextView textView4 = (TextView) this.contentView.findViewById(ChatResources.ChatIds.tv_summary);
        textView4.setText("文字消息 " + loveInfo.getMessageCount() + "条    视频通话 " + loveInfo.getVideoMinutes() + "分钟\n连续互动 " + loveInfo.getContinueChatDays() + "天    陪伴 " + n + "天");
    }

    public final void setCallback(final Function0<Unit> callback) {
        this.callback = callback;
    }

    public final void showLoveDialog() {
        final LoveDialogFactory instance = LoveDialogFactory.instance;
        final Context context = this.getContext();
        // Hands the current loveInfo, which is null before bindData, to the dialog built by
        // LoveDialogFactory.instance, then shows that dialog.
        instance.createDialog(context, this.loveInfo).show();
    }

    @Override
    public void show() {
        super.show();
        final Window window = this.getWindow();
        if (window != null) {
            // The MATCH_PARENT size is set again after super.show(), as well as in the
            // constructor.
            window.setLayout(-1, -1);
        }
    }
}
