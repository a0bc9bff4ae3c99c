package com.torletor.module_main.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_common.commonui.utils.ICallBack;
import com.torletor.lib_http.bean.GiftInfoListBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;

/** The gift panel's pages: the gift list and the (empty) knapsack, through GiftPageViewModel and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftPageViewModelTest extends LoginTestSupport {

    private static final class Result implements ICallBack<List<GiftInfoListBean>> {
        List<GiftInfoListBean> gifts;
        String failure;
        boolean done;

        @Override
        public void onSuccess(List<GiftInfoListBean> data) {
            gifts = data;
            done = true;
        }

        @Override
        public void onFailed(String msg) {
            failure = msg;
            done = true;
        }

        @Override
        public void onFailed(int code, String msg) {
            onFailed(msg);
        }
    }

    @Test
    public void theGiftPageListsTheServersGiftsAndTheKnapsackIsEmpty() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000031", "gifts", 1, 100));
        GiftPageViewModel model = new GiftPageViewModel();

        Result page = new Result();
        model.loadGiftList(0, 1, (ICallBack) page);
        waitFor(() -> page.done);
        assertNotNull(page.gifts);
        List<String> names = new ArrayList<>();
        for (GiftInfoListBean gift : page.gifts) names.add(gift.getGiftName());
        assertEquals(List.of("玫瑰", "爱心", "钻戒"), names);
        assertEquals(520, page.gifts.get(2).getGiftPrice());

        Result knapsack = new Result();
        model.loadGiftList(1, 0, (ICallBack) knapsack);
        waitFor(() -> knapsack.done);
        assertTrue(knapsack.gifts.isEmpty());
    }
}
