/*
 * Collects and submits a planned assembly record: the user picks an izdelie_name, types
 * plan_date_sborki (1 to 5) and kol_zadeystvennyh (1 to 18), then either slides to open
 * Sbor_dannyh_by_day with those values or taps a button that POSTs them to the server. On start it
 * checks the "logged" preference and sends a logged-out user to loginPage. It then queues two POST
 * loads on one shared Volley queue: one fills the izdelie_name suggestions, the other fills the
 * dd_mm_gg spinner with saved records, and picking a record copies its fields back into the form.
 * The submit button reuses that queue, so the queue must exist before any click. Back navigates to
 * Probnyj_proekt_rpm instead of popping the stack.
 */
package com.example.abv_metall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ncorti.slidetoact.SlideToActView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists and adapters below are filled by Volley callbacks on the main thread after onCreate
 * returns, so they start empty.
 */
public class Sbor_dannyh extends AppCompatActivity {
    /**
     * A menu label's position here picks its action in the item-click switch, so reordering this
     * array changes which entry logs out (index 3).
     */
    String[] items = {"Рабочий стол", "Канбан доска", "План цеха", "Выход"};
    ArrayAdapter<String> adapteritems;
    AutoCompleteTextView autoCompleteTextView2;
    ArrayAdapter<String> dd_mm_ggAdapter;
    /**
     * One entry per record in the same order as the response array, which onItemSelected relies on
     * to turn a spinner position back into a record.
     */
    ArrayList<String> dd_mm_ggList = new ArrayList<>();
    /**
     * Created once in onCreate and shared by both load requests and every submit.
     */
    RequestQueue requestQueue;
    ArrayAdapter<String> post_carAdapter;
    /**
     * Grows by one suggestion per element of the post_car response.
     */
    ArrayList<String> post_carList = new ArrayList<>();
    /**
     * Holds "logged" and "user_id"; the logout entry clears it entirely.
     */
    SharedPreferences sharedPreferences;
    /**
     * Computed once when the activity object is built, as two-digit day, month and year joined by
     * dashes in the device locale; both send paths use it rather than tf_date_now.
     */
    String currentDate = new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(new Date());
    /**
     * Receives the form as POST parameters and replies with plain text that is matched exactly
     * against success and failure.
     */
    private String addDocUrl = "http://workshop.example/addDoc.php";
    /**
     * Replies with a JSON object whose Probnyj_proekt_rpm array holds records with date_now,
     * izdelie_name, plan_date_sborki and kol_zadeystvennyh.
     */
    private String outputUrl = "http://workshop.example/output.php";
    /**
     * Replies with a JSON object whose post array supplies the post_car suggestion values.
     */
    String postCarUrl = "http://workshop.example/post_car_spinner.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or they return null.
        setContentView(R.layout.activity_sbor_dannyh);
        SlideToActView slide_Perejti_k_sboru_dannyh = findViewById(R.id.slide_Perejti_k_sboru_dannyh);
        // Fields used inside the anonymous listeners are declared final so the closures can
        // capture them.
        final TextInputEditText tf_date_now = findViewById(R.id.tf_date_now);
        autoCompleteTextView2 = findViewById(R.id.autoCompleteTextView2);
        final TextInputEditText tf_plan_date_sborki = findViewById(R.id.tf_plan_date_sborki);
        final TextInputEditText tf_kol_zadeystvennyh = findViewById(R.id.tf_kol_zadeystvennyh);
        AutoCompleteTextView autoCompleteTextView1 = findViewById(R.id.autoCompleteTextView1);
        MaterialButton Zavesti_dannye_v_sistemu = findViewById(R.id.Zavesti_dannye_v_sistemu);
        MaterialButton download = findViewById(R.id.download);
        final Spinner dd_mm_gg = findViewById(R.id.dd_mm_gg);
        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
        // A missing key defaults to "false", so a fresh install counts as logged out.
        String isLoggedIn = sharedPreferences.getString("logged", "false");
        if (isLoggedIn.equals("false")) {
            Intent loginIntent = new Intent(getApplicationContext(), loginPage.class);
            startActivity(loginIntent);
            // finish() only schedules the close; onCreate still runs to its end, so the requests
            // below are still queued.
            finish();
        }

        // Sent as POST with no JSON body; the listener expects an object containing a post array.
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, postCarUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("post");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // optString returns an empty string when the key is absent, so such a
                        // record adds a blank suggestion.
                        String post_car = jsonObject.optString("post_car");
                        post_carList.add(post_car);
                        // A new adapter over the whole list is set on every pass, so after the
                        // loop the field offers every value received.
                        post_carAdapter = new ArrayAdapter<>(
                                getApplicationContext(),
                                R.layout.support_simple_spinner_dropdown_item,
                                post_carList
                        );
                        autoCompleteTextView2.setAdapter(post_carAdapter);
                    }
                } catch (JSONException e) {
                    // Thrown when post is missing or an element is not an object; suggestions
                    // added before that point stay.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures surface only as a short toast with the VolleyError
                // text.
                Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
            }
        });
        // Stored in the field because the second load and the submit listener add to the same
        // queue.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest1);
        slide_Perejti_k_sboru_dannyh.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                // Either field blank stops the slide; the slider is reset so the user can try
                // again.
                if (TextUtils.isEmpty(tf_plan_date_sborki.getText().toString()) | TextUtils.isEmpty(tf_kol_zadeystvennyh.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "введите числа", Toast.LENGTH_LONG).show();
                    slide_Perejti_k_sboru_dannyh.resetSlider();
                } else {
                    int plan_date_sborkiINT, kol_zadeystvennyhINT;
                    try {
                        // Trimmed text is parsed, so " 3 " gives 3 while "3.5" or "abc" throws
                        // NumberFormatException.
                        plan_date_sborkiINT = Integer.parseInt(tf_plan_date_sborki.getText().toString().trim());
                        kol_zadeystvennyhINT = Integer.parseInt(tf_kol_zadeystvennyh.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "введите числа", Toast.LENGTH_LONG).show();
                        slide_Perejti_k_sboru_dannyh.resetSlider();
                        // Returns early because the two ints are unassigned when parsing failed.
                        return;
                    }
                    // plan_date_sborki must be 1 to 5 and kol_zadeystvennyh 1 to 18, checked in
                    // that order, so only the first failing rule is shown; for example 0 and 20
                    // reports the first range only.
                    if (plan_date_sborkiINT < 1 || plan_date_sborkiINT > 5) {
                        Toast.makeText(getApplicationContext(), "введите число  от 1 до 5", Toast.LENGTH_LONG).show();
                        slide_Perejti_k_sboru_dannyh.resetSlider();
                    } else if (kol_zadeystvennyhINT < 1 || kol_zadeystvennyhINT > 18) {
                        Toast.makeText(getApplicationContext(), "введите число  от 1 до 18", Toast.LENGTH_LONG).show();
                        slide_Perejti_k_sboru_dannyh.resetSlider();
                    } else {
                        // Values travel as the trimmed strings, not the parsed ints, so the next
                        // screen must parse them itself.
                        Intent intent = new Intent(Sbor_dannyh.this, Sbor_dannyh_by_day.class);

                        // передаем данные в обьект intent
                        String date_now = currentDate;
                        // izdelie_name is not validated and may be empty.
                        String izdelie_name = autoCompleteTextView2.getText().toString().trim();
                        String plan_date_sborki = tf_plan_date_sborki.getText().toString().trim();
                        String kol_zadeystvennyh = tf_kol_zadeystvennyh.getText().toString().trim();
                        // master_smeny is a fixed literal here and differs from the literal the
                        // submit button sends.
                        String master_smeny = "петров";
                        intent.putExtra("date_now", date_now);
                        intent.putExtra("izdelie_name", izdelie_name);
                        intent.putExtra("plan_date_sborki", plan_date_sborki);
                        intent.putExtra("kol_zadeystvennyh", kol_zadeystvennyh);
                        intent.putExtra("master_smeny", master_smeny);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so back from the next
                        // screen does not return here.
                        finish();
                    }
                }

            }
        });

        // Navigation menu backed by the fixed items array.
        adapteritems = new ArrayAdapter<String>(this, R.layout.list_item, items);
        autoCompleteTextView1.setAdapter(adapteritems);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                         @Override
                                                         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                             String item = parent.getItemAtPosition(position).toString();
                                                             // Maps the chosen label back to its index in items;
                                                             // a label not in items gives -1 and matches no case.
                                                             switch (Arrays.asList(items).indexOf(item)) {
                                                                 case 0:
                                                                     // The first three entries only show a toast with
                                                                     // their label.
                                                                     Toast.makeText(getApplicationContext(), "item" + item, Toast.LENGTH_SHORT).show();
                                                                     break;
                                                                 case 1:
                                                                     Toast.makeText(getApplicationContext(), "item" + item, Toast.LENGTH_SHORT).show();
                                                                     break;
                                                                 case 2:
                                                                     Toast.makeText(getApplicationContext(), "item" + item, Toast.LENGTH_SHORT).show();
                                                                     break;
                                                                 case 3:
                                                                     SharedPreferences.Editor editor = sharedPreferences.edit();
                                                                     // clear() removes every key, including "logged" and
                                                                     // "user_id"; commit() writes synchronously, so
                                                                     // loginPage starts with the logged-out state already
                                                                     // stored.
                                                                     editor.clear().commit();
                                                                     Intent intent = new Intent(getApplicationContext(), loginPage.class);
                                                                     startActivity(intent);
                                                                     finish();
                                                                     break;
                                                             }
                                                         }
                                                     }

        );
        // Second load fills the dd_mm_gg spinner with saved records.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, outputUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("Probnyj_proekt_rpm");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String date_now = jsonObject.optString("date_now");
                        // Appended in response order so spinner positions line up with jsonArray
                        // indices.
                        dd_mm_ggList.add(date_now);
                        // The adapter is rebuilt and reset each pass, so after the loop it covers
                        // every date received.
                        dd_mm_ggAdapter = new ArrayAdapter<>(
                                getApplicationContext(),
                                android.R.layout.simple_spinner_item,
                                dd_mm_ggList
                        );
                        // Separate layouts for the closed spinner and its open list.
                        dd_mm_ggAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dd_mm_gg.setAdapter(dd_mm_ggAdapter);
                        // The listener is reattached each pass, but every copy reads the same
                        // jsonArray, so the last one behaves like the rest. Android spinners
                        // usually report their initial selection too, so the form fills from the
                        // first record once the list arrives.
                        dd_mm_gg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                               @Override
                                                               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                   try {
                                                                       // The spinner position indexes jsonArray directly;
                                                                       // the third entry, position 2, reads element 2.
                                                                       JSONObject jsonObject = jsonArray.getJSONObject(position);
                                                                       String date_now = jsonObject.optString("date_now");
                                                                       String izdelie_name = jsonObject.optString("izdelie_name");
                                                                       String plan_date_sborki = jsonObject.optString("plan_date_sborki");
                                                                       String kol_zadeystvennyh = jsonObject.optString("kol_zadeystvennyh");
                                                                       // Overwrites whatever the user typed; tf_date_now is
                                                                       // display only, since both send paths use
                                                                       // currentDate.
                                                                       tf_date_now.setText(date_now);
                                                                       autoCompleteTextView2.setText(izdelie_name);
                                                                       tf_plan_date_sborki.setText(plan_date_sborki);
                                                                       tf_kol_zadeystvennyh.setText(kol_zadeystvennyh);
                                                                   } catch (JSONException e) {
                                                                       e.printStackTrace();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onNothingSelected(AdapterView<?> parent) {
                                                               }
                                                           }
                        );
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
        // Added to the queue created for the first load.
        requestQueue.add(jsonObjectRequest);

        // One listener serves both buttons and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.Zavesti_dannye_v_sistemu:
                        // Same checks as the slide path, but there is no slider to reset on
                        // failure.
                        if (TextUtils.isEmpty(tf_plan_date_sborki.getText().toString()) | TextUtils.isEmpty(tf_kol_zadeystvennyh.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "введите числа", Toast.LENGTH_LONG).show();
                        } else {
                            int plan_date_sborkiINT, kol_zadeystvennyhINT;
                            try {
                                plan_date_sborkiINT = Integer.parseInt(tf_plan_date_sborki.getText().toString().trim());
                                kol_zadeystvennyhINT = Integer.parseInt(tf_kol_zadeystvennyh.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(), "введите числа", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (plan_date_sborkiINT < 1 || plan_date_sborkiINT > 5) {
                                Toast.makeText(getApplicationContext(), "введите число  от 1 до 5", Toast.LENGTH_LONG).show();
                            } else if (kol_zadeystvennyhINT < 1 || kol_zadeystvennyhINT > 18) {
                                Toast.makeText(getApplicationContext(), "введите число  от 1 до 18", Toast.LENGTH_LONG).show();
                            } else {

                                // Falls back to a fixed placeholder string when no user_id was
                                // stored.
                                final String user_id = sharedPreferences.getString("user_id", "нет значений");
                                // proba_out_1 is always sent as "1".
                                final String proba_out_1 = "1";
                                final String master_smeny = "мастер";
                                // Form values are copied into finals at click time because
                                // getParams runs later, when the queue sends the request, and must
                                // not see later edits.
                                final String izdelie_name = autoCompleteTextView2.getText().toString().trim();
                                final String date_now = currentDate;
                                final String plan_date_sborki = tf_plan_date_sborki.getText().toString().trim();
                                final String kol_zadeystvennyh = tf_kol_zadeystvennyh.getText().toString().trim();

                                // Volley form-encodes the map from getParams as the POST body.
                                StringRequest stringRequest = new StringRequest(Request.Method.POST, addDocUrl, new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        // Only the exact replies success and failure show a
                                        // message; any other text, including one with surrounding
                                        // whitespace, shows nothing.
                                        if (response.equals("success")) {
                                            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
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
                                        // These keys are the parameter names the server reads, so
                                        // renaming one breaks the submit.
                                        Map<String, String> data = new HashMap<>();
                                        data.put("proba_out_1", proba_out_1);
                                        data.put("user_id", user_id);
                                        data.put("date_now", date_now);
                                        data.put("izdelie_name", izdelie_name);
                                        data.put("plan_date_sborki", plan_date_sborki);
                                        data.put("kol_zadeystvennyh", kol_zadeystvennyh);
                                        data.put("master_smeny", master_smeny);
                                        return data;
                                    }
                                };
                                // Each valid click queues a new request, so repeated taps send
                                // duplicate records.
                                requestQueue.add(stringRequest);

                            }
                        }
                        break;
                    case R.id.download:
                        // The download button only shows a toast and makes no request.
                        Toast.makeText(getApplicationContext(), "dfsdfsdfd", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        Zavesti_dannye_v_sistemu.setOnClickListener(listener);
        download.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        // Starts Probnyj_proekt_rpm and finishes this screen instead of returning to whatever
        // opened it.
        Intent intent = new Intent(getApplicationContext(), Probnyj_proekt_rpm.class);
        startActivity(intent);
        finish();
    }

}
