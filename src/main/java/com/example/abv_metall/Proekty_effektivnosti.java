/*
 * Efficiency-projects screen between Panel_Rukovoditelya and Povyshenie_effektivnosti_Sborki. Its
 * slide goes forward and back goes to the panel, and both finish this activity. On creation it
 * builds the dropdown menu and sends the user to loginPage when the "logged" value in the
 * "myAppName" preferences is missing or "false". The menu's last entry clears those preferences
 * and also opens loginPage.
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

public class Proekty_effektivnosti extends AppCompatActivity {
    /**
     * Order matters: onItemClick reacts by the chosen item's index here and index 3 logs out.
     */
    String[] items = {"Рабочий стол","Канбан доска","План цеха","Выход"};
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapteritems;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proekty_effektivnosti);
        SlideToActView slide_Povyshenie_effektivnosti_sborki = findViewById(R.id.slide_Povyshenie_effektivnosti_sborki);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        adapteritems = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,items);
        // The dropdown lists items in array order, so a position matches the array index until
        // typed text filters the list.
        autoCompleteTextView.setAdapter(adapteritems);
        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);

        // A missing key defaults to "false", so no saved login means a redirect. finish() does not
        // return from onCreate, so the listeners below are still set up.
        if(sharedPreferences.getString("logged","false").equals("false") ){
            Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
            startActivity(myIntentone);
            finish();
        }
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String  item = adapterView.getItemAtPosition(i).toString();

                // Looking the label up in items rather than using i keeps logout at index 3 even
                // when filtering shortens the list.
                switch(Arrays.asList(items).indexOf(item)){

                    case 0:
                        // Items 0 to 2 only show a toast such as "itemКанбан доска".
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
                        // commit() writes synchronously, so the cleared "logged" value is stored
                        // before loginPage reads it.
                        editor.clear().commit();
                        Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
                        startActivity(myIntentone);
                        finish();

                }
            }
        });
        slide_Povyshenie_effektivnosti_sborki.setOnSlideCompleteListener(new OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                // Finishing right after starting the next screen leaves only that screen running,
                // which is why each screen overrides back.
                Intent myIntentone =  new Intent(Proekty_effektivnosti.this, Povyshenie_effektivnosti_Sborki.class);
                startActivity(myIntentone);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back goes to Panel_Rukovoditelya, whose slide opens this screen.
        Intent myIntentone =  new Intent(getApplicationContext(), Panel_Rukovoditelya.class);
        startActivity(myIntentone);
        finish();
    }
}
