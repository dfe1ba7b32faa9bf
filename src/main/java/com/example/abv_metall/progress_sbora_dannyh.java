/*
 * Shows progress by colouring day cells. After the same login check and navigation menu used on
 * other screens, it POSTs once to a progress endpoint. Each returned plan_date_sborki value is
 * compared with the text of twelve day cells, and matching cells turn green. The request queue
 * lives in a field so onDestroy can stop it. Back navigates to Probnyj_proekt_rpm.
 */
package com.example.abv_metall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class progress_sbora_dannyh extends AppCompatActivity {
    TextView tf_day1,tf_day2,tf_day3,tf_day4,tf_day5,tf_day6,tf_day7,tf_day8,tf_day9,tf_day10,tf_day11,tf_day12
            ,tf_day13,tf_day14,tf_day15,tf_day16,tf_day17,tf_day18,tf_day19,tf_day20,tf_day21,tf_day22,tf_day23,tf_day24,tf_day25,tf_day26
            ,tf_day27,tf_day28,tf_day29,tf_day30,tf_day31,tf_day32,tf_day33,tf_day34,tf_day35,tf_day36,tf_day37,tf_day38,tf_day39,tf_day40,tf_day41;
    AutoCompleteTextView autoCompleteTextView;
    /**
     * A menu label's position here picks its action in the item-click switch; index 3 logs out.
     */
    String[] items = {"Рабочий стол", "Канбан доска", "План цеха", "Выход"};
    ArrayAdapter<String> adapteritems;
    SharedPreferences sharedPreferences;
    /**
     * Assigned in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_sbora_dannyh);
        tf_day1 = findViewById(R.id.day1);
        tf_day2 = findViewById(R.id.day2);
        tf_day3 = findViewById(R.id.day3);
        tf_day4 = findViewById(R.id.day4);
        tf_day5 = findViewById(R.id.day5);
        tf_day6 = findViewById(R.id.day6);
        tf_day7 = findViewById(R.id.day7);
        tf_day8 = findViewById(R.id.day8);
        tf_day9 = findViewById(R.id.day9);
        tf_day10 = findViewById(R.id.day10);
        tf_day11 = findViewById(R.id.day11);
        tf_day12 = findViewById(R.id.day12);

        // Fixes which cells are compared and coloured. Cells match by their displayed text, so the
        // text the layout gives day1 to day12 decides which plan_date_sborki values can light
        // them.
        TextView[] days = {tf_day1, tf_day2, tf_day3, tf_day4, tf_day5, tf_day6, tf_day7, tf_day8, tf_day9, tf_day10,
                tf_day11, tf_day12};

        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        // Menu uses the support dropdown item layout for its entries.
        adapteritems = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, items);
        autoCompleteTextView.setAdapter(adapteritems);

        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
        // A missing "logged" key defaults to "false", so a fresh install is sent to loginPage.
        String isLoggedIn = sharedPreferences.getString("logged", "false");
        if(isLoggedIn.equals("false")){
            Intent loginIntent = new Intent(getApplicationContext(), loginPage.class);
            startActivity(loginIntent);
            // finish() only schedules the close; onCreate keeps running, so the listener and
            // request below are still set up.
            finish();
        }

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            String item = parent.getItemAtPosition(position).toString();
                                                            // Maps the chosen label back to its index in items;
                                                            // an unknown label gives -1 and matches no case.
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
                                                                    // clear() removes every stored key, and commit()
                                                                    // writes before loginPage starts, so that screen
                                                                    // sees the logged-out state.
                                                                    editor.clear().commit();
                                                                    Intent intent = new Intent(getApplicationContext(), loginPage.class);
                                                                    startActivity(intent);
                                                                    finish();
                                                                    break;
                                                            }
                                                        }
                                                    }

        );
        // Endpoint replies with a JSON object whose SQL_work_done array holds records carrying
        // plan_date_sborki.
        String progressUrl = "http://workshop.example/progres_sbora_danyh.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, progressUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing or non-array SQL_work_done throws JSONException, and no cell is
                    // coloured.
                    JSONArray jsonArray = response.getJSONArray("SQL_work_done");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // optString gives an empty string when the key is absent, which matches
                        // only a cell whose text is empty.
                        String plan_date_sborki = jsonObject.optString("plan_date_sborki");
                        // Every record is checked against all twelve cells; for records "2" and
                        // "4", the cells showing 2 and 4 turn green. A duplicate value just
                        // recolours the same cell, and a colour is never reset here.
                        for (int d = 0; d < days.length; d++) {
                            if (days[d].getText().toString().equals(plan_date_sborki)) {
                                days[d].setBackgroundColor(getResources().getColor(R.color.green));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Cells coloured before the failing element stay green.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures appear only as a short toast with the error text.
                Toast.makeText(getApplicationContext(), error.toString().trim(), Toast.LENGTH_SHORT).show();
            }
        });
        // The queue is created after the request is built but before it is added, and kept in the
        // field for onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so requests still waiting are not
        // processed after the screen is gone.
        requestQueue.stop();
    }
    @Override
    public void onBackPressed() {
        // Starts Probnyj_proekt_rpm and finishes this screen rather than returning to whatever
        // opened it.
        Intent intent = new Intent(getApplicationContext(), Probnyj_proekt_rpm.class);
        startActivity(intent);
        finish();
    }
}
