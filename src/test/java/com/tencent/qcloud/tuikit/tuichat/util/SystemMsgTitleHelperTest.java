/*
 * Checks SystemMsgTitleHelper's two lookups. getTitle maps a message type, and sometimes its body,
 * to a title or to null. inferActionSpec scans a body for words and returns an action spec whose
 * code names the action, or null.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** System messages: the title and the action bar that a notice gets, by its type or its words. */
public class SystemMsgTitleHelperTest {

    @Test
    public void aKnownTypeNamesTheTitleAndAnUnknownOneFallsBackToTheBody() {
        // Type 9 gets its own title even though the body is an account-login text.
        assertEquals("实名认证", SystemMsgTitleHelper.getTitle(9, "您的账号在其他终端登录"));
        assertEquals("账号安全提醒", SystemMsgTitleHelper.getTitle(20, "您的账号在其他终端登录，请联系官方客服"));
        // The same type 20 gives a title for one body and null for another, so its title depends
        // on the words.
        assertNull(SystemMsgTitleHelper.getTitle(20, "【系统】您的动态已通过"));
    }

    @Test
    public void aFraudWarningGetsNoActionEvenWhenItNamesCustomerService() {
        // The fraud-warning body contains the customer-service phrase that maps to ACTION_KEFU
        // below, yet yields no action.
        assertNull(SystemMsgTitleHelper.inferActionSpec("谨防网络诈骗，如有疑问请联系客服"));
        assertEquals(SystemMsgTitleHelper.ACTION_KEFU, SystemMsgTitleHelper.inferActionSpec("如有疑问请联系客服").code);
    }

    @Test
    public void theFirstMatchingWordDecidesTheAction() {
        // The body matches a week-card word before any wallet word, so ACTION_WEEK_CARD wins.
        assertEquals(SystemMsgTitleHelper.ACTION_WEEK_CARD, SystemMsgTitleHelper.inferActionSpec("充值周卡成功").code);
        assertEquals(SystemMsgTitleHelper.ACTION_WALLET, SystemMsgTitleHelper.inferActionSpec("首充到账").code);
    }

    @Test
    public void aReportNeedsItsOutcomeToOpenTheReportList() {
        // Being reported is not enough; only a body with a report outcome maps to ACTION_REPORT.
        assertNull(SystemMsgTitleHelper.inferActionSpec("您被举报了"));
        assertEquals(SystemMsgTitleHelper.ACTION_REPORT, SystemMsgTitleHelper.inferActionSpec("您的举报已核实").code);
    }
}
