/*
 * Seeds a user with 10 coins and an avatar, starts Home, opens the mine tab and from it the task
 * centre, and claims the reward of the first task row. The balance must then read 30. A second
 * claim made directly through the screen's view model must call its failure callback and leave the
 * balance at 30.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import stubs.backend.Store;

/** The task centre, reached from Home's mine tab: a finished task's reward is claimed once and credits the balance. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTaskCenterActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void finishedTaskRewardIsCreditedOnceAndASecondClaimIsRefused() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000901", "任务", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        me.avatar = "avatar.png"; // the avatar task is finished, the others are not
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        // The Robolectric system clock is moved two seconds forward before each click, so the taps
        // are spaced apart in SystemClock time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.getSupportFragmentManager().findFragmentByTag("home_tab_3").requireView().findViewById(R.id.llTaskLay).performClick();
        harness.runLooper(3, null);
        UserTaskCenterActivity centre = (UserTaskCenterActivity) harness.top();
        // A screenshot is taken only when the task.shot system property names a file; otherwise
        // this step is skipped.
        String shot = System.getProperty("task.shot");
        if (shot != null) StartHarness.screenshot(centre.getWindow().getDecorView(), new java.io.File(shot));

        RecyclerView tasks = centre.findViewById(R.id.newRecyclerView);
        TextView claim = tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvButtonView);
        assertEquals("领奖励", claim.getText().toString()); // the finished task is sorted first
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        claim.performClick();
        harness.runLooper(3, null);
        // The seeded 10 coins plus the reward make 30, so the avatar task pays 20 here.
        assertEquals(30.0, me.coin, 0.001);

        AtomicBoolean refused = new AtomicBoolean();
        // The second claim skips the UI and calls taskReceiveReward with the task key. The success
        // lambda does nothing and the failure lambda records the refusal, returning Unit because
        // it implements a Kotlin function type.
        centre.getTaskViewModel().taskReceiveReward("new_uploadAvatar", reward -> { }, () -> {
            refused.set(true);
            return Unit.INSTANCE;
        });
        harness.runLooper(2, null);
        assertTrue(refused.get());
        // The balance staying at 30 shows the refused claim credited nothing.
        assertEquals(30.0, me.coin, 0.001);
    }
}
