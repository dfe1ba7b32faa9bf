package com.example.abv_metall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.ncorti.slidetoact.SlideToActView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppName", Context.MODE_PRIVATE)
                .edit().putString("logged", "true").putString("user_id", "1").putString("company_id", "7").commit();
    }

    static boolean loggedOut() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myAppName", Context.MODE_PRIVATE).getAll().isEmpty();
    }

    /** Slides a slider to the end as a finger would, letting its animation run out. */
    static void slide(Activity activity, int id) {
        ((SlideToActView) activity.findViewById(id)).completeSlider();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutLoggedFlagHomeSendsToLogin() {
        user8 home = Robolectric.buildActivity(user8.class).setup().get();
        assertEquals(loginPage.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeOpensPanelResetsPlanAndBackLogsOut() {
        login();
        user8 home = Robolectric.buildActivity(user8.class).setup().get();
        slide(home, R.id.slide_panel_ruk);
        assertEquals(Panel_Rukovoditelya.class.getName(), next(home));

        home = Robolectric.buildActivity(user8.class).setup().get();
        SlideToActView plan = home.findViewById(R.id.slide_plan_real);
        slide(home, R.id.slide_plan_real);
        assertTrue(plan.isCompleted());
        slide(home, R.id.slide_tovar_vupusk);
        assertFalse(plan.isCompleted());

        home.onBackPressed();
        assertTrue(loggedOut());
        assertEquals(loginPage.class.getName(), next(home));
    }
}
