package com.example.abv_metall;

import static com.example.abv_metall.DataJobsTest.await;
import static com.example.abv_metall.DataJobsTest.count;
import static com.example.abv_metall.HomeTest.login;
import static com.example.abv_metall.HomeTest.loggedOut;
import static com.example.abv_metall.HomeTest.next;
import static com.example.abv_metall.HomeTest.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Before
    public void setUp() {
        login();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Sbor_dannyh_by_day openDay(String planDay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sbor_dannyh_by_day.class)
                .putExtra("date_now", "16-12-26").putExtra("izdelie_name", "Рама")
                .putExtra("plan_date_sborki", planDay).putExtra("kol_zadeystvennyh", "3")
                .putExtra("master_smeny", "петров").putExtra("name_project", "Пробный проект");
        return Robolectric.buildActivity(Sbor_dannyh_by_day.class, intent).setup().get();
    }

    static void pick(Activity activity, int id, int position) {
        AutoCompleteTextView view = activity.findViewById(id);
        view.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        view.setListSelection(position);
        view.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOfEveryScreenToastsItemsAndLogsOut() throws InterruptedException {
        Class<?>[] screens = {user8.class, Panel_Rukovoditelya.class, Proekty_effektivnosti.class,
                Povyshenie_effektivnosti_Sborki.class, Probnyj_proekt_rpm.class, Sbor_dannyh.class,
                progress_sbora_dannyh.class};
        for (Class<?> screen : screens) {
            login();
            Activity activity = open(screen.asSubclass(Activity.class));
            pick(activity, R.id.autoCompleteTextView1, 0);
            assertEquals(screen.getName(), "itemРабочий стол", ShadowToast.getTextOfLatestToast());
            pick(activity, R.id.autoCompleteTextView1, 3);
            assertTrue(screen.getName(), loggedOut());
            assertEquals(loginPage.class.getName(), next(activity));
            assertTrue(activity.isFinishing());
            // Typing filters the list: the chosen item, not its place in it, decides.
            login();
            ((AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView1)).setText("Вых");
            await(() -> count(activity, R.id.autoCompleteTextView1) == 1);
            pick(activity, R.id.autoCompleteTextView1, 0);
            assertTrue(screen.getName(), loggedOut());
        }
    }

    @Test
    public void projectChainGoesForwardBySlidersAndBackByBack() {
        Object[][] forward = {
                {Panel_Rukovoditelya.class, R.id.slide_Proekty_effektivnost, Proekty_effektivnosti.class},
                {Proekty_effektivnosti.class, R.id.slide_Povyshenie_effektivnosti_sborki, Povyshenie_effektivnosti_Sborki.class},
                {Povyshenie_effektivnosti_Sborki.class, R.id.slide_Probnyj_proekt_rpm, Probnyj_proekt_rpm.class},
                {Probnyj_proekt_rpm.class, R.id.slide_Progress_sbora_dannyh, progress_sbora_dannyh.class},
                {Probnyj_proekt_rpm.class, R.id.slide_Sbor_dannyh, Sbor_dannyh.class}};
        for (Object[] step : forward) {
            Activity activity = open(((Class<?>) step[0]).asSubclass(Activity.class));
            slide(activity, (Integer) step[1]);
            assertEquals(((Class<?>) step[2]).getName(), next(activity));
            assertTrue(activity.isFinishing());
        }
        Class<?>[][] back = {{Panel_Rukovoditelya.class, user8.class},
                {Proekty_effektivnosti.class, Panel_Rukovoditelya.class},
                {Povyshenie_effektivnosti_Sborki.class, Proekty_effektivnosti.class},
                {Probnyj_proekt_rpm.class, Povyshenie_effektivnosti_Sborki.class},
                {Sbor_dannyh.class, Probnyj_proekt_rpm.class},
                {progress_sbora_dannyh.class, Probnyj_proekt_rpm.class}};
        for (Class<?>[] step : back) {
            Activity activity = open(step[0].asSubclass(Activity.class));
            activity.onBackPressed();
            assertEquals(step[1].getName(), next(activity));
        }
        assertFalse(loggedOut());
    }

    @Test
    public void finishingTheDayGoesBackToTheAssemblyScreen() {
        Sbor_dannyh_by_day day = openDay("1");
        day.findViewById(R.id.zakonchit).performClick();
        assertEquals(Povyshenie_effektivnosti_Sborki.class.getName(), next(day));
        assertTrue(day.isFinishing());
    }

    @Test
    public void shopPlanAndScannerScreensOpen() {
        assertFalse(open(plan_tseha.class).isFinishing());
        assertFalse(open(CaptureAct.class).isFinishing());
    }
}
