/*
 * Records one assembly work item after another for a production day and posts each to a PHP
 * backend through Volley. Header data arrives as intent extras. The post dropdown is filled from
 * the server at start, and choosing a post fetches the workers and operations that belong to it.
 * Start and end times come from switches that stamp the clock and the break time from a picker,
 * while three text fields can be filled by speech recognition. Camera shots are written to
 * MediaStore URIs and read back as bitmaps. The slider sends the work record plus any problem
 * photo, then clears the form and moves the work number on, while the add button sends a problem
 * report alone.
 */
package com.example.abv_metall;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ncorti.slidetoact.SlideToActView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared between the anonymous listeners built in onCreate and the result launchers
 * further down, which write the photo bitmaps and permission flags that the listeners read later.
 */
public class Sbor_dannyh_by_day extends AppCompatActivity {
    String[] items = {"Рабочий стол", "Канбан доска", "План цеха", "Выход"};
    /**
     * Request codes passed to promptSpeechInput. onActivityResult switches on them to pick the
     * field that gets the dictated text: 101 goes to tf_name, 102 to tf_process and 103 to
     * tf_problem.
     */
    final private int REQ_CODE_SPEECH_INPUT1 = 101;
    final private int REQ_CODE_SPEECH_INPUT2 = 102;
    final private int REQ_CODE_SPEECH_INPUT3 = 103;
    Button btn_mic,btn_mic2, btn_mic3, btn_foto1, btn_foto3, btn_add, zakonchit;
    TextInputEditText tf_name, tf_time_start ,tf_time_end, tf_time_cap, tf_process, tf_problem;
    private String user_id, hash, email;
    private String password;
    SharedPreferences sharedPreferences;
    /**
     * Index 0 is the storage permission and index 1 the camera permission. The launchers and
     * request methods below address them only by these indexes, so the order must stay.
     */
    String [] requared_permisions = new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Both flags start false and are set only by the permission callbacks or the already-granted
     * branches. The photo buttons read is_camera_access_permitted on every tap.
     */
    boolean is_storage_image_permitted = false;
    boolean is_camera_access_permitted = false;
    String TAG = "Permission";
    /**
     * Target URIs created by openCamera1 and openCamera2 just before each capture. The matching
     * launcher callback reads the image back from the same URI, so each URI must be set before its
     * launch.
     */
    Uri uri_for_camera1, uri_for_camera2;
    /**
     * operationBitmap holds the latest process photo and gates the slider submission.
     * problemBitmap holds the problem photo and is cleared after each slider submission.
     */
    Bitmap operationBitmap, problemBitmap;
    ImageView operationImage, problemImage;
    SlideToActView Zavesti_dannye_v_sistemu;
    /**
     * autoCompleteTextView2 holds the chosen post, 3 the worker and 4 the operation.
     */
    AutoCompleteTextView autoCompleteTextView1, autoCompleteTextView2, autoCompleteTextView3, autoCompleteTextView4;
    ArrayAdapter<String> PostAdapter,  RabotnikAdapter, RabotaAdapter;
    TextView tv_nomer_rabota, tv_nomer_plan_date_sborki;
    /**
     * Sequence number of the work item being entered. It is shown in tv_nomer_rabota and sent as
     * nomer_raboty, starts at 1 for each new instance of the screen and goes up by one after each
     * slider submission.
     */
    int iNomerRabota = 1;
    TimePickerDialog picker;
    /**
     * Written by currentTime and read right after by the start and end switch handlers.
     */
    String currentTimeText;
    SwitchMaterial switch_to_start, switch_to_end,switch_to_cap;
    /**
     * Counts process photos taken since the last slider submission. The slider refuses to send
     * while it is zero, so every work item needs a new photo even though operationBitmap keeps the
     * previous one.
     */
    int operationInt = 0;
    /**
     * Backing lists for the three dropdown adapters, filled by the Volley responses set up in
     * onCreate.
     */
    ArrayList<String> PostList = new ArrayList<String>();
    ArrayList<String> RabotnikList = new ArrayList<String>();
    ArrayList<String> RabotaList = new ArrayList<String>();
    /**
     * Endpoint for the main work record sent when the slide completes.
     */
    String insertUrl = "http://practice.example/insertToDB.php";

    /**
     * Steps run in this order: bind views, read the extras, check the login flag, start the post
     * list request, then begin the permission chain. All buttons and the slider are wired here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbor_dannyh_by_day);


        btn_mic = findViewById(R.id.btn_mic);
        btn_mic2 = findViewById(R.id.btn_mic2);
        btn_mic3 = findViewById(R.id.btn_mic3);
        zakonchit = findViewById(R.id.zakonchit);
        // Finishing the day opens the efficiency screen and closes this one, so the back stack
        // does not return here.
        zakonchit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sbor_dannyh_by_day.this, Povyshenie_effektivnosti_Sborki.class);
                startActivity(intent);
                finish();

            }
        });
        tv_nomer_rabota = findViewById(R.id.tv_nomer_rabota);
        tv_nomer_plan_date_sborki = findViewById(R.id.tv_nomer_plan_date_sborki);
        Zavesti_dannye_v_sistemu = findViewById(R.id.Zavesti_dannye_v_sistemu);

        // Shows the starting work number before any record is entered.
        tv_nomer_rabota.setText(String.valueOf(iNomerRabota));

        // The launching intent must supply the five extras read through get().toString(), or the
        // toString call throws. Only name_project has a fallback, an empty string.
        Bundle arguments = getIntent().getExtras();
        String date_now = arguments.get("date_now").toString();
        String izdelie_name = arguments.get("izdelie_name").toString();
        String plan_date_sborki = arguments.get("plan_date_sborki").toString();
        String kol_zadeystvennyh = arguments.get("kol_zadeystvennyh").toString();
        String master_smeny = arguments.get("master_smeny").toString();
        String name_project = arguments.getString("name_project", "");
        // The plan date is shown here and is also captured by the request bodies below, so work
        // records and problem reports both carry it.
        tv_nomer_plan_date_sborki.setText(plan_date_sborki);

        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
        // The flag falls back to the string false when it was never stored, so a first run also
        // goes to the login page.
        String logado = sharedPreferences.getString("logged","false");
        if (logado.equals("false")){

            Intent intent = new Intent(getApplicationContext(), loginPage.class);
            startActivity(intent);
            finish();
        }


        switch_to_start = findViewById(R.id.switch_to_start);
        switch_to_end = findViewById(R.id.switch_to_end);

        tf_time_start = findViewById(R.id.tf_time_start);
        tf_time_end = findViewById(R.id.tf_time_end);

        tf_time_cap = findViewById(R.id.tf_time_cap);

        // Each tap stamps the current clock into the start field and disables the switch. The
        // start time then cannot be overwritten until the form reset after a submission enables
        // the switch again.
        switch_to_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTime();
                tf_time_start.setText(currentTimeText);
                switch_to_start.setEnabled(false);
            }
        });


        // Stamps the end time the same way the start switch stamps the start time.
        switch_to_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTime();
                tf_time_end.setText(currentTimeText);
                switch_to_end.setEnabled(false);
            }
        });


        //for time picker
        tf_time_cap.setInputType(InputType.TYPE_NULL);
        // TYPE_NULL, set just above, keeps the soft keyboard away, so the break time is entered
        // only through the picker. The dialog opens at the current time in 24-hour mode and writes
        // hour and minute without zero padding, so picking 9:05 leaves the text 9:5.
        tf_time_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // time picker dialog
                final Calendar cldr = Calendar.getInstance();
                int hour = cldr.get(Calendar.HOUR_OF_DAY);
                int minutes = cldr.get(Calendar.MINUTE);
                picker = new TimePickerDialog(Sbor_dannyh_by_day.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                tf_time_cap.setText(sHour + ":" + sMinute);
                            }
                        }, hour, minutes, true);
                picker.show();

            }

        });


        autoCompleteTextView2 = findViewById(R.id.autoCompleteTextView2);
        autoCompleteTextView3 = findViewById(R.id.autoCompleteTextView3);
        autoCompleteTextView4 = findViewById(R.id.autoCompleteTextView4);


        // Fetches all post names once at start. The response must hold a post array of objects
        // with a post_name field, and each name is appended to PostList and shown in the post
        // dropdown.
        String postUrl = "http://practice.example/post_spinner.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, postUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("post");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String post_name = jsonObject.optString("post_name");
                        PostList.add(post_name);
                        PostAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, PostList);
                        autoCompleteTextView2.setAdapter(PostAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            // Volley network and server errors appear only as a short toast with the error's text.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
            }
        });
        // One queue serves this screen. The listeners below capture it to send the worker,
        // operation, problem and work-record requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);


        // Picking a post fires two requests, one for the workers and one for the operations of
        // that post. The name is URL-encoded so spaces and Cyrillic letters survive the query
        // string.
        autoCompleteTextView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before the request so that workers of the previously chosen post do not
                // stay in the list. The operations list is cleared inside its own response
                // instead.
                RabotnikList.clear();
                String selectedPost = parent.getItemAtPosition(position).toString();
                String rabotnikUrl = "http://practice.example/rabotnik_layer.php?post_name=";
                rabotnikUrl = rabotnikUrl + Uri.encode(selectedPost);

                String rabotaUrl = "http://practice.example/rabota_layer.php?post_name=";
                rabotaUrl = rabotaUrl + Uri.encode(selectedPost);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, rabotnikUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Expects a rabotnik array whose objects carry rabotnik_name.
                            JSONArray jsonArray = response.getJSONArray("rabotnik");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String rabotnik_name = jsonObject.optString("rabotnik_name");
                                RabotnikList.add(rabotnik_name);
                                RabotnikAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, RabotnikList);
                                RabotnikAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                autoCompleteTextView3.setAdapter(RabotnikAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
                    }
                });
                // The worker and operation requests are queued separately, so either dropdown may
                // fill before the other.
                requestQueue.add(jsonObjectRequest);


                JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, rabotaUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            RabotaList.clear();
                            // The operations response reuses the post key for its array, and each
                            // object carries post_operation.
                            JSONArray jsonArray = response.getJSONArray("post");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String post_operation = jsonObject.optString("post_operation");
                                RabotaList.add(post_operation);
                                RabotaAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, RabotaList);
                                RabotaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                autoCompleteTextView4.setAdapter(RabotaAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
                    }
                });

                requestQueue.add(jsonObjectRequest1);

            }
        });


        tf_name = findViewById(R.id.tf_name);
        tf_process = findViewById(R.id.tf_process);
        tf_problem = findViewById(R.id.tf_problem);

        // Each mic button passes its own request code, which decides the field that the recognised
        // text is appended to.
        btn_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput(REQ_CODE_SPEECH_INPUT1);

            }
        });

        btn_mic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput(REQ_CODE_SPEECH_INPUT2);

            }
        });

        btn_mic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput(REQ_CODE_SPEECH_INPUT3);

            }
        });

        btn_foto3 = findViewById(R.id.btn_foto3);
        btn_foto1 = findViewById(R.id.btn_foto1);


        // The flag is still false here, so each creation starts the permission chain. Storage is
        // asked first, and then camera, which either the storage callback or the already-granted
        // branch triggers.
        if (is_storage_image_permitted == false) {
            requestPermissionStorageImages();
        }

        // Without camera permission a tap only requests it, and the user must tap again after
        // granting to open the camera.
        btn_foto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_camera_access_permitted == true) {
                    openCamera1();
                } else {
                    requestPermissionCameraAccess();
                }
            }
        });

        // Captures the problem photo, which the second launcher stores in problemBitmap.
        btn_foto3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_camera_access_permitted == true) {
                    openCamera2();
                } else {
                    requestPermissionCameraAccess();
                }
            }
        });


        btn_add = findViewById(R.id.btn_add);

        // Sends a problem report on its own, without a work record, using the current work number,
        // the problem text and the problem photo.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the login check from onCreate at the time of the tap.
                sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
                String logado = sharedPreferences.getString("logged","false");
                if (logado.equals("false")){

                    Intent intent = new Intent(getApplicationContext(), loginPage.class);
                    startActivity(intent);
                    finish();
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // This button requires a problem photo. With none taken it shows a toast and sends
                // nothing.
                if (problemBitmap == null) {
                    Toast.makeText(getApplicationContext(), "error1", Toast.LENGTH_SHORT).show();
                } else {
                    // Compresses to JPEG at quality 100 and then encodes with Base64.DEFAULT,
                    // which wraps the text with line breaks.
                    problemBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byte_array = stream.toByteArray();
                    //Base64 -  преобразование байтов картинки в строку
                    String problemBase64Image = Base64.encodeToString(byte_array, Base64.DEFAULT);

                    String nomer_raboty = tv_nomer_rabota.getText().toString().trim();
                    String problem_text = tf_problem.getText().toString().trim();

                    // A missing key falls back to a fixed text instead of null, so the form body
                    // always gets a string value.
                    String user_id = sharedPreferences.getString("user_id", "нет значений");
                    String company_id = sharedPreferences.getString("company_id", "нет значений");

                    String UrlProblem = "http://practice.example/problemLoad.php";

                    StringRequest problemRequest = new StringRequest(Request.Method.POST, UrlProblem, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A success reply shows nothing here. Only an explicit failure reply
                            // gets a toast, and any other reply text is ignored.
                            if (response.equals("success")) { // проверяем вернул ли нам php файл что данные успешно добавлены
                            } else if (response.equals("failure")) {
                                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> data = new HashMap<>();

                            data.put("user_id", user_id);
                            data.put("company_id", company_id);
                            data.put("plan_date_sborki", plan_date_sborki);

                            data.put("nomer_raboty", nomer_raboty);
                            data.put("problem_text", problem_text);
                            data.put("image", problemBase64Image);

                            return data;
                        }
                    };
                    requestQueue.add(problemRequest);

                }
            }
        });


        // Slider
        Zavesti_dannye_v_sistemu.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            // Completing the slide submits the current work item. It requires the process photo, a
            // photo counter above zero and real post, worker and operation choices. Otherwise the
            // slider springs back so the user can fix the form and slide again.
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {

                // The selections are checked by comparing each field's text with the prompt texts
                // it shows before a choice is made.
                if (operationBitmap == null || autoCompleteTextView2.getText().toString().trim().equals("выберите пост") || autoCompleteTextView3.getText().toString().trim().equals("выберите работника") || autoCompleteTextView4.getText().toString().trim().equals("выберите работу")|| operationInt == 0) {
                    Toast.makeText(getApplicationContext(), "заполните обязательные поля(Фото процесса, пост, работник и работа)", Toast.LENGTH_LONG).show();
                    Zavesti_dannye_v_sistemu.resetSlider();
                } else {



                    // Values are read into locals before the requests are built because the form
                    // is cleared at the end of this branch, while the queued requests may build
                    // their bodies later.
                    String user_id = sharedPreferences.getString("user_id", "нет значений");
                    String company_id = sharedPreferences.getString("company_id", "нет значений");

                    String nomer_raboty = tv_nomer_rabota.getText().toString().trim();
                    String time_start = tf_time_start.getText().toString().trim();
                    String time_end = tf_time_end.getText().toString().trim();
                    String time_cap = tf_time_cap.getText().toString().trim();


                    String operation_description = tf_process.getText().toString().trim();
                    String selectedPost = autoCompleteTextView2.getText().toString();
                    String rabotnik_name = autoCompleteTextView3.getText().toString();
                    String selectedoperation = autoCompleteTextView4.getText().toString();
                    String operation_name = tf_name.getText().toString().trim();

                    String problem_text = tf_problem.getText().toString().trim();


                    // Encodes the process photo the same way as the problem photo: JPEG at full
                    // quality, then Base64.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    //сжатие картинки
                    operationBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);//сжимаем образ
                    byte[] byte_array = byteArrayOutputStream.toByteArray();
                    //Base64 -  преобразование байтов картинки в строку
                    String operationBase64Image = Base64.encodeToString(byte_array, Base64.DEFAULT);

                    // The main work record carries the header extras from the previous screen, the
                    // chosen post, worker and operation, the typed name and description, the three
                    // times, the work number and the process photo.
                    StringRequest SQL_work_done = new StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response.equals("success")) { // проверяем вернул ли нам php файл что данные успешно добавлены
                                Toast.makeText(getApplicationContext(), "работает", Toast.LENGTH_LONG).show();
                            } else if (response.equals("failure")) {
                                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {


                            //Map это набор данных в парах ключ - значение
                            //то есть набор однотипных элеменов
                            HashMap<String, String> data = new HashMap<String, String>();

                            data.put("user_id", user_id);
                            data.put("company_id", company_id);

                            // информация с прошлого окна

                            data.put("name_project", name_project);
                            data.put("date_now", date_now);
                            data.put("izdelie_name", izdelie_name);
                            data.put("plan_date_sborki", plan_date_sborki);
                            data.put("kol_zadeystvennyh", kol_zadeystvennyh);
                            data.put("master_smeny", master_smeny);
                            data.put("post_name", selectedPost);
                            data.put("rabotnik_name", rabotnik_name);
                            data.put("post_operation", selectedoperation);
                            data.put("operation_name", operation_name);
                            data.put("image", operationBase64Image);
                            data.put("nomer_raboty", nomer_raboty);
                            // The time keys use the field ids as names. The stamped times reach
                            // this point without the leading space that currentTime adds, because
                            // they are trimmed when read.
                            data.put("tf_time_start", time_start);
                            data.put("tf_time_end", time_end);
                            data.put("tf_time_cap", time_cap);
                            data.put("operation_description", operation_description);


                            return data;
                        }
                    };
                    requestQueue.add(SQL_work_done);


                    // Unlike the add button, the slider treats the problem photo as optional and
                    // sends a problem report only when a photo was taken.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    if (problemBitmap != null) {
                        problemBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] problem_byte_array = stream.toByteArray();
                        //Base64 -  преобразование байтов картинки в строку
                        String problemBase64Image = Base64.encodeToString(problem_byte_array, Base64.DEFAULT);

                        String UrlProblem = "http://practice.example/problemLoad.php";

                        StringRequest problemRequest = new StringRequest(Request.Method.POST, UrlProblem, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (response.equals("success")) { // проверяем вернул ли нам php файл что данные успешно добавлены
                                    Toast.makeText(getApplicationContext(), "работает", Toast.LENGTH_LONG).show();
                                } else if (response.equals("failure")) {
                                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();

                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> data = new HashMap<>();

                                data.put("user_id", user_id);
                                data.put("company_id", company_id);
                                data.put("plan_date_sborki", plan_date_sborki);

                                data.put("nomer_raboty", nomer_raboty);
                                data.put("problem_text", problem_text);
                                data.put("image", problemBase64Image);

                                return data;
                            }
                        };
                        requestQueue.add(problemRequest);

                    }
                    // Clears the per-item inputs for the next work item but keeps the post, worker
                    // and operation choices and the header data. The work number moves on by one,
                    // for example from 1 to 2, and the switches are unchecked and enabled again so
                    // new times can be stamped.
                    tf_name.setText("");
                    tf_time_start.setText("");
                    tf_time_end.setText("");
                    tf_time_cap.setText("");
                    tf_process.setText("");
                    tf_problem.setText("");
                    iNomerRabota++;
                    tv_nomer_rabota.setText(String.valueOf(iNomerRabota));
                    switch_to_start.setChecked(false);
                    switch_to_start.setEnabled(true);
                    switch_to_end.setChecked(false);
                    switch_to_end.setEnabled(true);
                    // Resets the slider after a send as well, so it can be slid again for the next
                    // item.
                    Zavesti_dannye_v_sistemu.resetSlider();
                    // Zeroing the counter forces a new process photo for the next item. Clearing
                    // problemBitmap stops the same problem photo from being sent again.
                    operationInt = 0;
                    problemBitmap = null;

                }
            }
        });

    }


    private void setSupportActionBar(AppBarLayout appBarLayout) {
        getActionBar();
    }


    /**
     * Showing speech input dialog
     */
    private void promptSpeechInput(int req) {
        // Asks the system recognizer for free-form speech in the device language. The request code
        // passed in comes back in onActivityResult and selects the target field.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Speak to text");

        // On a device with no speech recognizer the launch throws ActivityNotFoundException. The
        // user then gets a short toast and no field changes.
        try {
            startActivityForResult(intent, req);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "error2",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles only the three speech codes. Camera results arrive through the launchers further
     * down instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The top recognition result is appended after a space, so each dictation adds
                    // to the field instead of replacing it. Dictating a and then b into an empty
                    // field leaves " a b".
                    tf_name.append( " " + result.get(0));
                }
                break;
            }
            case REQ_CODE_SPEECH_INPUT2: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    tf_process.append( " " + result.get(0));
                }
                break;
            }
            case REQ_CODE_SPEECH_INPUT3: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    tf_problem.append( " " + result.get(0));
                }
                break;
            }

        }

    }


    /**
     * Back opens the earlier data-collection screen as a new activity and finishes this one, which
     * drops any unsent form input.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Sbor_dannyh.class);
        startActivity(intent);
        finish();

    }


    /**
     * The launchers are created as field initializers, so they are registered before the activity
     * reaches STARTED, as registerForActivityResult requires. Whatever the storage answer, the
     * callback moves on to the camera request, which keeps the two permission requests one after
     * the other.
     */
    private ActivityResultLauncher<String> request_permission_launcher_storage_images = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            Log.d(TAG, requared_permisions[0] + "granted");
            is_storage_image_permitted = true;
        } else {
            Log.d(TAG, requared_permisions[0] + "not granted");
            is_storage_image_permitted = false;
        }
        requestPermissionCameraAccess();
    });

    /**
     * Only records the camera answer. The photo buttons check the flag again on the next tap.
     */
    private ActivityResultLauncher<String> request_permission_launcher_camera_access = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            Log.d(TAG, requared_permisions[1] + "granted");
            is_camera_access_permitted = true;
        } else {
            Log.d(TAG, requared_permisions[1] + "not granted");
            is_camera_access_permitted = false;
        }
    });


    /**
     * When storage is already granted the dialog is skipped, but the camera request is still
     * chained so that both permissions are checked at start.
     */
    public void requestPermissionStorageImages() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), requared_permisions[0]) == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, requared_permisions[0] + "granted");
            is_storage_image_permitted = true;
            requestPermissionCameraAccess();
        } else {
            request_permission_launcher_storage_images.launch(requared_permisions[0]);
        }
    }

    /**
     * Sets the flag directly if the camera is already granted. Otherwise it shows the system
     * dialog, whose answer lands in the camera launcher.
     */
    public void requestPermissionCameraAccess() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), requared_permisions[1]) == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, requared_permisions[1] + "granted");
            is_camera_access_permitted = true;
        } else {
            request_permission_launcher_camera_access.launch(requared_permisions[1]);
        }
    }

    /**
     * Inserts an empty MediaStore image entry to get a content URI and passes it to the camera as
     * EXTRA_OUTPUT, so the camera writes the full-size photo there. Each call adds a new gallery
     * entry.
     */
    public void openCamera1() {
        ContentValues values1 = new ContentValues();
        values1.put(MediaStore.Images.Media.TITLE, "ПРИМЕР-ЦЕХ");
        values1.put(MediaStore.Images.Media.DESCRIPTION, "отснято благодаря ПРИМЕР-ЦЕХ");
        uri_for_camera1 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values1);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_for_camera1);
        launcher_for_camera1.launch(cameraIntent);
    }

    public void openCamera2() {
        ContentValues values2 = new ContentValues();
        values2.put(MediaStore.Images.Media.TITLE, "ПРИМЕР-ЦЕХ");
        values2.put(MediaStore.Images.Media.DESCRIPTION, "отснято благодаря ПРИМЕР-ЦЕХ");
        uri_for_camera2 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values2);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_for_camera2);
        launcher_for_camera2.launch(cameraIntent);
    }

    /**
     * On RESULT_OK it loads the photo from uri_for_camera1 and counts it in operationInt. A
     * cancelled capture changes nothing, so the previous bitmap and count stay.
     */
    private ActivityResultLauncher<Intent> launcher_for_camera1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            operationBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri_for_camera1);
                            Toast.makeText(getApplicationContext(),"фото операции добавлено",Toast.LENGTH_LONG).show();
                            operationInt++;

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"фото операции не добавлено",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

    /**
     * Loads the problem photo the same way. This launcher never touches operationInt, so a problem
     * photo does not satisfy the slider's photo check.
     */
    private ActivityResultLauncher<Intent> launcher_for_camera2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            problemBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri_for_camera2);
                            Toast.makeText(getApplicationContext(),"фото добавлено",Toast.LENGTH_LONG).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"фото не добавлено",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

    /**
     * The pattern starts with a space and gives text such as " 14:03:27". Submission trims the
     * space off when it reads the field.
     */
    public void currentTime(){
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm:ss", Locale.getDefault());
        currentTimeText = sdf.format(new Date());
    }

}
