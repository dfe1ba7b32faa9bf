/*
 * Assembly efficiency screen in the chain Proekty_effektivnosti, this screen, Probnyj_proekt_rpm.
 * A slide opens the next step and back returns to the previous one, and each move finishes this
 * screen. It repeats the login check and dropdown menu of its sibling screens: it reads the
 * "logged" flag from the "myAppName" preferences and sends the user to loginPage when the flag is
 * absent or "false". The last menu entry clears those preferences, which logs out every screen
 * that checks the same flag.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ncorti.slidetoact.SlideToActView;
import com.ncorti.slidetoact.SlideToActView.OnSlideCompleteListener;

import java.util.Arrays;

public class Povyshenie_effektivnosti_Sborki extends AppCompatActivity {
    /**
     * Handled by index in onItemClick; index 3 must stay the logout entry.
     */
    String[] items = {"Рабочий стол","Канбан доска","План цеха","Выход"};
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapteritems;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_povyshenie_effektivnosti_sborki);
        SlideToActView slide_Probnyj_proekt_rpm = findViewById(R.id.slide_Probnyj_proekt_rpm);
        String Probnyj_proekt_rpm = slide_Probnyj_proekt_rpm.getText().toString();
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        adapteritems = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,items);
        autoCompleteTextView.setAdapter(adapteritems);
        // This is the same preference file and key as the other screens, so logging in or out in
        // one affects all of them. The check below treats a missing "logged" key as "false". The
        // finish() there does not stop onCreate, so both listeners are still attached.
        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);
        //Получение значений логина
        if(sharedPreferences.getString("logged","false").equals("false") ){
            Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
            startActivity(myIntentone);
            finish();
        }
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String  item = adapterView.getItemAtPosition(i).toString();

                // indexOf maps the label back to its position in items. The index i can differ
                // from that position once typed text filters the dropdown.
                switch(Arrays.asList(items).indexOf(item)){

                    case 0:
                        // Only a toast for items 0 to 2; the label is appended directly, e.g.
                        // "itemПлан цеха".
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // commit() finishes the write before loginPage starts, so loginPage reads
                        // the cleared file.
                        editor.clear().commit();
                        Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
                        startActivity(myIntentone);
                        finish();

                }
            }
        });
        slide_Probnyj_proekt_rpm.setOnSlideCompleteListener(new OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                // Moves on to Probnyj_proekt_rpm and closes this screen, so getting back here
                // relies on that screen's own back handling.
                Intent myIntentone =  new Intent(Povyshenie_effektivnosti_Sborki.this, Probnyj_proekt_rpm.class);
                Intent myIntenttwo =  new Intent(Povyshenie_effektivnosti_Sborki.this, Sbor_dannyh_by_day.class);
                myIntenttwo.putExtra("name_project",Probnyj_proekt_rpm);
                startActivity(myIntentone);
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back goes to Proekty_effektivnosti, the screen whose slide opens this one.
        Intent myIntentone =  new Intent(getApplicationContext(), Proekty_effektivnosti.class);
        startActivity(myIntentone);
        finish();
    }
}
