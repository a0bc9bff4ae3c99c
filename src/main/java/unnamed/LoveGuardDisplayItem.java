/*
 * Immutable row value holding a row type, an optional section title, an optional guard relation
 * and a tab marker. equals, hashCode and copy all cover the same four fields, so two items built
 * from equal values compare equal. A mask constructor fills defaults for fields left out, and
 * copy$default fills them from an existing item.
 */
package unnamed;

import com.torletor.lib_http.bean.LoveGuardRelationBean;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data model class.
 */
public final class LoveGuardDisplayItem {

    public static final int TYPE_SECTION = 0;  // 分区标题
    public static final int TYPE_GUARD = 1;    // 守护项

    public final int type;
    public final String sectionTitle;
    public final LoveGuardRelationBean guard;
    // 标记所属 tab
    public final int tabType;

    public static final int TAB_LIST = 0;
    public static final int TAB_DETAIL = 1;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Bits 2, 4 and 8 of mask replace sectionTitle with "", guard with null and tabType with 0
     * (TAB_LIST); bit 1 is not read because type has no default. Example: mask 10 gives an empty
     * title and tab 0 but keeps the passed guard.
     */
    public LoveGuardDisplayItem(int type, String sectionTitle, LoveGuardRelationBean guard, int tabType,
            int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? "" : sectionTitle, (mask & 4) != 0 ? null : guard,
                (mask & 8) != 0 ? 0 : tabType);
    }

    public LoveGuardDisplayItem(int type, String sectionTitle, LoveGuardRelationBean guard, int tabType) {
        this.type = type;
        this.sectionTitle = sectionTitle;
        this.guard = guard;
        this.tabType = tabType;
    }

    public int component1() {
        return type;
    }

    public String component2() {
        return sectionTitle;
    }

    public LoveGuardRelationBean component3() {
        return guard;
    }

    public int component4() {
        return tabType;
    }

    public LoveGuardDisplayItem copy(int type, String sectionTitle, LoveGuardRelationBean guard, int tabType) {
        return new LoveGuardDisplayItem(type, sectionTitle, guard, tabType);
    }

    /**
     * Each set bit keeps the matching field of item instead of the passed argument: 1 for type, 2
     * for sectionTitle, 4 for guard, 8 for tabType. Example: mask 13 (1+4+8) gives a copy that
     * differs from item only in sectionTitle.
     */
    public static /* synthetic */ LoveGuardDisplayItem copy$default(
            LoveGuardDisplayItem item, int type, String sectionTitle, LoveGuardRelationBean guard, int tabType,
            int mask, Object handler) {
        if ((mask & 1) != 0) {
            type = item.type;
        }
        if ((mask & 2) != 0) {
            sectionTitle = item.sectionTitle;
        }
        if ((mask & 4) != 0) {
            guard = item.guard;
        }
        if ((mask & 8) != 0) {
            tabType = item.tabType;
        }
        return item.copy(type, sectionTitle, guard, tabType);
    }

    public int getType() {
        return type;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public LoveGuardRelationBean getGuard() {
        return guard;
    }

    public int getTabType() {
        return tabType;
    }

    @Override
    public String toString() {
        return "MyLoveGuardDisplayItem(type=" + this.type + ", sectionTitle=" + this.sectionTitle +
                ", guard=" + this.guard + ", tabType=" + this.tabType + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields that equals compares, multiplying by 31 at each step. sectionTitle is
        // dereferenced directly, so it must be non-null, while a null guard hashes as 0.
        int result = Integer.hashCode(this.type);
        result = result * 31 + this.sectionTitle.hashCode();
        result = result * 31 + (this.guard == null ? 0 : this.guard.hashCode());
        result = result * 31 + Integer.hashCode(this.tabType);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoveGuardDisplayItem)) return false;
        LoveGuardDisplayItem item = (LoveGuardDisplayItem) other;
        if (this.type != item.type) return false;
        // Intrinsics.areEqual treats two nulls as equal, so items with null guards can still
        // match.
        if (!Intrinsics.areEqual(this.sectionTitle, item.sectionTitle)) return false;
        if (!Intrinsics.areEqual(this.guard, item.guard)) return false;
        return this.tabType == item.tabType;
    }
}
