/*
 * Sorts love-list entries by num in ascending order for buildLevelStages. compareValues on the
 * boxed doubles follows Double.compareTo, and each argument is cast to ULoveListBean.
 */
package unnamed;

import com.torletor.lib_http.bean.UserLoveInfoBean;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders love list entries by ascending num. */
public final class LoveNumComparator<T> implements Comparator {

    @Override
    public final int compare(final Object t, final Object t2) {
        return ComparisonsKt.compareValues(((UserLoveInfoBean.ULoveListBean) t).getNum(), ((UserLoveInfoBean.ULoveListBean) t2).getNum());
    }
}
