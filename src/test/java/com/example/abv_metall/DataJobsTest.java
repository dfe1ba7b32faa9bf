package com.example.abv_metall;

import static com.example.abv_metall.HomeTest.login;
import static com.example.abv_metall.HomeTest.next;
import static com.example.abv_metall.HomeTest.slide;
import static com.example.abv_metall.NavigationTest.open;
import static com.example.abv_metall.NavigationTest.openDay;
import static com.example.abv_metall.NavigationTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** The jobs that talk to the shop's server, with its stand-in serving through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    ShopServer shop;

    @Before
    public void setUp() throws IOException {
        shop = new ShopServer(0, Paths.get("stubs/shop.properties"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(shop.port()));
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static int count(Activity activity, int id) {
        View view = activity.findViewById(id);
        Adapter adapter = view instanceof AdapterView ? ((AdapterView<?>) view).getAdapter()
                : ((AutoCompleteTextView) view).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The device's media store and camera: a content provider that hands out one JPEG. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File photo = File.createTempFile("photo", ".jpg");
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static Sbor_dannyh_by_day openDayWithCamera(String planDay) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        login();
        return openDay(planDay);
    }

    /** Takes a photo with the button: the camera app answers RESULT_OK. */
    static void photo(Sbor_dannyh_by_day day, int button) {
        day.findViewById(button).performClick();
        IntentForResult camera = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(day).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Fills the operation form the way a master does and slides it into the system. */
    void recordOperation(Sbor_dannyh_by_day day) throws InterruptedException {
        int recorded = shop.operations.size();
        await(() -> count(day, R.id.autoCompleteTextView2) == 2);
        pick(day, R.id.autoCompleteTextView2, 0);
        await(() -> count(day, R.id.autoCompleteTextView3) == 2 && count(day, R.id.autoCompleteTextView4) == 2);
        pick(day, R.id.autoCompleteTextView3, 1);
        pick(day, R.id.autoCompleteTextView4, 0);
        day.findViewById(R.id.switch_to_start).performClick();
        day.findViewById(R.id.switch_to_end).performClick();
        day.findViewById(R.id.tf_time_cap).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        day.findViewById(R.id.btn_mic).performClick();
        Intent speech = shadowOf(day).getNextStartedActivityForResult().intent;
        shadowOf(day).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("сварка рамы"))));
        photo(day, R.id.btn_foto1);
        slide(day, R.id.Zavesti_dannye_v_sistemu);
        await(() -> shop.operations.size() == recorded + 1);
    }

    @Test
    public void logInStoresTheUserAndOpensHome() throws InterruptedException {
        loginPage page = open(loginPage.class);
        type(page, R.id.etEmail, "master@workshop.example");
        type(page, R.id.etPassword, "wrong");
        page.findViewById(R.id.button).performClick();
        await(() -> toasted("error"));

        type(page, R.id.etPassword, "master");
        page.findViewById(R.id.button).performClick();
        await(page::isFinishing);
        Map<String, ?> prefs = page.getSharedPreferences("myAppName", Context.MODE_PRIVATE).getAll();
        assertEquals("true", prefs.get("logged"));
        assertEquals("1", prefs.get("user_id"));
        assertEquals("7", prefs.get("company_id"));
        assertEquals(user8.class.getName(), next(page));
    }

    @Test
    public void startingACollectionChecksTheNumbersAndOpensTheDay() throws InterruptedException {
        login();
        Sbor_dannyh screen = open(Sbor_dannyh.class);
        await(() -> count(screen, R.id.autoCompleteTextView2) == 3);
        slide(screen, R.id.slide_Perejti_k_sboru_dannyh);
        assertTrue(toasted("введите числа"));
        type(screen, R.id.tf_plan_date_sborki, "6");
        type(screen, R.id.tf_kol_zadeystvennyh, "3");
        slide(screen, R.id.slide_Perejti_k_sboru_dannyh);
        assertTrue(toasted("введите число  от 1 до 5"));
        type(screen, R.id.tf_plan_date_sborki, "12345678901");
        slide(screen, R.id.slide_Perejti_k_sboru_dannyh);
        assertTrue(toasted("введите числа"));

        type(screen, R.id.tf_plan_date_sborki, "2");
        pick(screen, R.id.autoCompleteTextView2, 1);
        slide(screen, R.id.slide_Perejti_k_sboru_dannyh);
        Intent day = shadowOf(screen).getNextStartedActivity();
        assertEquals(Sbor_dannyh_by_day.class.getName(), day.getComponent().getClassName());
        assertEquals("Кабина", day.getStringExtra("izdelie_name"));
        assertEquals("2", day.getStringExtra("plan_date_sborki"));
        assertEquals("3", day.getStringExtra("kol_zadeystvennyh"));
        assertEquals(screen.currentDate, day.getStringExtra("date_now"));
    }

    Sbor_dannyh saveDocument(String product, String planDay, String workers) throws InterruptedException {
        Sbor_dannyh screen = open(Sbor_dannyh.class);
        int saved = shop.documents.size();
        // Saved documents load first, and the spinner fills the fields with the first one.
        await(() -> count(screen, R.id.dd_mm_gg) == saved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) screen.findViewById(R.id.autoCompleteTextView2)).setText(product);
        type(screen, R.id.tf_plan_date_sborki, planDay);
        type(screen, R.id.tf_kol_zadeystvennyh, workers);
        screen.findViewById(R.id.Zavesti_dannye_v_sistemu).performClick();
        await(() -> shop.documents.size() == saved + 1 && toasted("success"));
        return screen;
    }

    @Test
    public void savingTheDaysDocumentPostsIt() throws InterruptedException {
        login();
        Sbor_dannyh screen = open(Sbor_dannyh.class);
        type(screen, R.id.tf_plan_date_sborki, "2");
        type(screen, R.id.tf_kol_zadeystvennyh, "19");
        screen.findViewById(R.id.Zavesti_dannye_v_sistemu).performClick();
        assertTrue(toasted("введите число  от 1 до 18"));
        type(screen, R.id.tf_kol_zadeystvennyh, "12345678901");
        screen.findViewById(R.id.Zavesti_dannye_v_sistemu).performClick();
        assertTrue(toasted("введите числа"));

        screen = saveDocument("Рама", "2", "5");
        Map<String, String> document = shop.documents.get(0);
        assertEquals("Рама", document.get("izdelie_name"));
        assertEquals("2", document.get("plan_date_sborki"));
        assertEquals("5", document.get("kol_zadeystvennyh"));
        assertEquals("1", document.get("user_id"));
        assertEquals(screen.currentDate, document.get("date_now"));
    }

    @Test
    public void reopeningASavedDocumentFillsTheFields() throws InterruptedException {
        login();
        saveDocument("Рама", "2", "5");
        saveDocument("Кабина", "4", "9");
        Sbor_dannyh screen = open(Sbor_dannyh.class);
        await(() -> count(screen, R.id.dd_mm_gg) == 2);
        ((AdapterView<?>) screen.findViewById(R.id.dd_mm_gg)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.currentDate, text(screen, R.id.tf_date_now));
        assertEquals("Кабина", text(screen, R.id.autoCompleteTextView2));
        assertEquals("4", text(screen, R.id.tf_plan_date_sborki));
        assertEquals("9", text(screen, R.id.tf_kol_zadeystvennyh));
    }

    @Test
    public void recordingAnOperationPostsItAndCountsTheWorkUp() throws Exception {
        Sbor_dannyh_by_day day = openDayWithCamera("1");
        await(() -> count(day, R.id.autoCompleteTextView2) == 2);
        slide(day, R.id.Zavesti_dannye_v_sistemu);
        assertTrue(toasted("заполните обязательные поля(Фото процесса, пост, работник и работа)"));

        photo(day, R.id.btn_foto3);
        recordOperation(day);
        await(() -> shop.problems.size() == 1);
        Map<String, String> operation = shop.operations.get(0);
        assertEquals("Пробный проект", operation.get("name_project"));
        assertEquals("петров", operation.get("master_smeny"));
        assertEquals("Сварка", operation.get("post_name"));
        assertEquals("Петров", operation.get("rabotnik_name"));
        assertEquals("Прихватка", operation.get("post_operation"));
        assertEquals("сварка рамы", operation.get("operation_name"));
        assertEquals("1", operation.get("nomer_raboty"));
        assertEquals("1", operation.get("plan_date_sborki"));
        assertEquals("7", operation.get("company_id"));
        assertTrue(operation.get("tf_time_start").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(operation.get("tf_time_end").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(operation.get("time_manual").matches("\\d+:\\d+"));
        byte[] image = Files.readAllBytes(Paths.get(operation.get("operation_image_path")));
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);

        assertEquals("2", text(day, R.id.tv_nomer_rabota));
        assertEquals("", text(day, R.id.tf_name));
        assertEquals("", text(day, R.id.tf_time_start));
        assertTrue(day.findViewById(R.id.switch_to_start).isEnabled());

        // The next record, taken without a problem photo, reports no problem again.
        recordOperation(day);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        assertEquals(1, shop.problems.size());
    }

    @Test
    public void reportingAProblemNeedsItsPhoto() throws InterruptedException {
        Sbor_dannyh_by_day day = openDayWithCamera("1");
        day.findViewById(R.id.btn_add).performClick();
        assertTrue(toasted("error1"));

        photo(day, R.id.btn_foto3);
        type(day, R.id.tf_problem, "трещина");
        day.findViewById(R.id.btn_add).performClick();
        await(() -> shop.problems.size() == 1);
        Map<String, String> problem = shop.problems.get(0);
        assertEquals("трещина", problem.get("problem_text"));
        assertEquals("1", problem.get("nomer_raboty"));
        assertTrue(new File(problem.get("image_path")).length() > 0);
    }

    @Test
    public void progressTurnsTheRecordedDayGreen() throws InterruptedException {
        recordOperation(openDayWithCamera("3"));
        progress_sbora_dannyh progress = open(progress_sbora_dannyh.class);
        int green = progress.getColor(R.color.green);
        await(() -> progress.findViewById(R.id.day3).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) progress.findViewById(R.id.day3).getBackground()).getColor() == green);
        assertFalse(progress.findViewById(R.id.day1).getBackground() instanceof ColorDrawable);
    }
}
