package unnamed;

import android.content.Context;

import com.torletor.lib_http.bean.UserLoveInfoBean;

/**
 * Opens the intimacy level detail for LoveLevelDialog's taps: an IntimacyLevelDialog bound with the
 * bean's avatars, degree, counts and start date. A null bean (before LoveLevelDialog.bindData)
 * leaves the detail unbound.
 */
public final class LoveDialogFactory {
    public static final LoveDialogFactory instance = new LoveDialogFactory();

    public IntimacyLevelDialog createDialog(Context context, UserLoveInfoBean loveInfo) {
        IntimacyLevelDialog dialog = new IntimacyLevelDialog(context);
        if (loveInfo != null) {
            dialog.bindData(loveInfo.getManAvatar(), loveInfo.getFemaleAvatar(), loveInfo.getDegree(), loveInfo.getVideoMinutes(),
                    (int) loveInfo.getMessageCount(), loveInfo.getContinueChatDays(), loveInfo.getCompanionDays(), loveInfo.getStartDate());
        }
        return dialog;
    }
}
