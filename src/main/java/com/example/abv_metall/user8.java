/*
 * An activity that sends the user to the login screen when the stored "logged" value is "false" or
 * absent, and otherwise offers a dropdown menu and slide controls. The first three menu entries
 * only show a toast. The last entry wipes every saved preference and returns to login, and the
 * Back button does the same. The sharedPreferences field is set in onCreate and then reused by the
 * menu handler and by onBackPressed.
 */
package com.example.abv_metall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ncorti.slidetoact.SlideToActView;

import java.util.Arrays;

public class user8 extends AppCompatActivity {
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapteritems;
    private int STORAGE_PERMISSION_CODE = 1;
    SharedPreferences sharedPreferences;
    /**
     * Labels shown in the dropdown. Their positions, not the labels themselves, select the case in
     * the click handler.
     */
    String[] items = { "Рабочий стол", "Канбан доска", "План цеха", "Выход"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user8);
        final SlideToActView slide_panel_ruk = findViewById(R.id.slide_panel_ruk);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        adapteritems = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, items);
        autoCompleteTextView.setAdapter(adapteritems);
        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
        // A missing key falls back to "false", so a first run with no saved login also goes to the
        // login screen.
        String logged = sharedPreferences.getString("logged", "false");
        if(logged.equals("false")){
            Intent intent = new Intent(this, loginPage.class); // New activity
            startActivity(intent);
            // finish() does not end onCreate, so the listeners below are still attached before the
            // activity closes.
            finish();
        }
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases follow the order of items, so reordering that array changes which entry
                // logs out. Index 3 is "Выход".
                switch (Arrays.asList(items).indexOf(parent.getItemAtPosition(position).toString())){
                    // indexOf looks up the chosen label in items. A label not in the array gives
                    // -1, which matches no case, so nothing happens.
                    case 0:
                        String item = parent.getItemAtPosition(position).toString();
                        Toast.makeText(getApplicationContext(), "item" + item, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        String item1 = parent.getItemAtPosition(position).toString();
                        Toast.makeText(getApplicationContext(), "item" + item1, Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        String item2 = parent.getItemAtPosition(position).toString();
                        Toast.makeText(getApplicationContext(), "item" + item2, Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // clear() drops every key, not just "logged". commit() writes
                        // synchronously, so the logout is saved before login opens.
                        editor.clear().commit();
                        Intent intent = new Intent(user8.this, loginPage.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
        // A full slide opens the panel and finishes this activity, so Back from the panel does not
        // return here.
        slide_panel_ruk.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView view) {
                Intent intent = new Intent(user8.this, Panel_Rukovoditelya.class);
                startActivity(intent);
                finish();
            }
        });
        SlideToActView slide_plan_real = findViewById(R.id.slide_plan_real);
        SlideToActView slide_tovar_vupusk = findViewById(R.id.slide_tovar_vupusk);
        // Completing this slider puts slide_plan_real back to its start position. That local is
        // captured from onCreate.
        slide_tovar_vupusk.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView view) {
                slide_plan_real.resetSlider();
            }
        });
    }
    /**
     * Opens the same panel as the slider but keeps this activity on the back stack.
     */
    public void Panel_Rukovoditelya(View view) {
        Intent intent = new Intent(user8.this, Panel_Rukovoditelya.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Back acts as a logout, with the same wipe as the last menu entry.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
        Intent intent = new Intent(getApplicationContext(),loginPage.class);
        startActivity(intent);
        finish();
    }
}
