/*
 * Seeds one user with three freeze-related events, opens the deposit page as that user and follows
 * its tip link. The intent that link starts is passed to a second, separately built activity. The
 * test therefore checks two things: that the link targets the freeze record screen, and that the
 * record list, once filled, shows the last-added freeze first with its reason and amount.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActDepositLayBinding;
import com.torletor.module_minecenter.view.wallet.DepositActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The withdraw page's freeze link opens the user's freeze records: a partial freeze with its amount, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawFreezeRecordActivityTest extends LoginTestSupport {

    @Test
    public void theFreezeLinkListsTheUsersFreezes() throws Exception {
        String token = backend.seedUser("13800000077", "frozen", 0, 0);
        Store.User me = backend.user(token);
        // The events are added in this order: a freeze with no amount, an unfreeze, then a freeze
        // of 3000. The list is expected to hold all three, so unfreeze events are listed too. The
        // last one added is expected at position 0.
        backend.store.addEvent("withdrawFreeze", 0, me.id, "异常提现", 0);
        backend.store.addEvent("withdrawUnfreeze", 0, me.id, "申诉通过", 0);
        backend.store.addEvent("withdrawFreeze", 0, me.id, "风险订单", 3000);
        UserSession.setUserToken(token);
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().visible().get();
        click(((UserActDepositLayBinding) deposit.getBinding()).tvTip);
        Intent next = nextStarted();
        assertEquals(WithdrawFreezeRecordActivity.class.getName(), next.getComponent().getClassName());

        WithdrawFreezeRecordActivity page = Robolectric.buildActivity(WithdrawFreezeRecordActivity.class, next).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView creates view holders only after measure and layout, so
        // findViewHolderForAdapterPosition would return null without these calls. measure(0, 0)
        // passes UNSPECIFIED specs, and layout then gives the list a 1080x1920 box to place its
        // rows in.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        // Reason and amount are read from row 0, which must be the 3000 freeze for the
        // newest-first order to hold.
        assertEquals("原因：风险订单", ((TextView) first.itemView.findViewById(R.id.tvFreezeReason)).getText().toString());
        assertEquals("冻结金额：3000钻石", ((TextView) first.itemView.findViewById(R.id.tvFreezeAmount)).getText().toString());
    }
}
