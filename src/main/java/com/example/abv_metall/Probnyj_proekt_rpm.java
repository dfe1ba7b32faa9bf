/*
 * Trial-project screen with two slide controls, one opening progress_sbora_dannyh and one opening
 * Sbor_dannyh, plus the shared dropdown menu. On creation it checks the "logged" flag in the
 * "myAppName" preferences and redirects to loginPage if the flag is missing or "false". The last
 * menu entry clears the preferences and also goes to loginPage. Every exit finishes this activity,
 * and back is routed to Povyshenie_effektivnosti_Sborki.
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

public class Probnyj_proekt_rpm extends AppCompatActivity {
    /**
     * The chosen item is matched by its index here; adding or moving entries shifts the logout
     * case away from 3.
     */
    String[] items = {"Рабочий стол","Канбан доска","План цеха","Выход"};
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapteritems;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probnyj_proekt_rpm);
        // Both slides come from the same layout. Each gets its own listener below, and either one
        // leaves this screen.
        SlideToActView slide_Progress_sbora_dannyh = findViewById(R.id.slide_Progress_sbora_dannyh);
        SlideToActView slide_Sbor_dannyh = findViewById(R.id.slide_Sbor_dannyh);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        adapteritems = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,items);
        autoCompleteTextView.setAdapter(adapteritems);
        // A missing "logged" key counts as "false" in the check below, so a user who never logged
        // in is sent to loginPage. onCreate keeps running after finish(), so the listeners are
        // still attached.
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

                // Matching on the label instead of i keeps the cases tied to items even when typed
                // text filters the dropdown and shifts positions. For example, with only "Выход"
                // shown, i is 0 but indexOf gives 3.
                switch(Arrays.asList(items).indexOf(item)){

                    case 0:
                        // Items 0 to 2 just echo the label, e.g. "itemРабочий стол"; no
                        // navigation happens.
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // clear() drops every key in the file, not only "logged", and commit()
                        // finishes the write before loginPage is started.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear().commit();
                        Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
                        startActivity(myIntentone);
                        finish();

                }
            }
        });
        slide_Progress_sbora_dannyh.setOnSlideCompleteListener(new OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                // Finishing after starting the target leaves this screen out of the back stack.
                Intent myIntentone =  new Intent(Probnyj_proekt_rpm.this, progress_sbora_dannyh.class);
                startActivity(myIntentone);
                finish();
            }
        });
        slide_Sbor_dannyh.setOnSlideCompleteListener(new OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                Intent myIntentone =  new Intent(Probnyj_proekt_rpm.this, Sbor_dannyh.class);
                startActivity(myIntentone);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back returns to the screen whose slide opened this one.
        Intent myIntentone =  new Intent(getApplicationContext(), Povyshenie_effektivnosti_Sborki.class);
        startActivity(myIntentone);
        finish();
    }
}
