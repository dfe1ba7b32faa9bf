/*
 * Manager panel screen with a dropdown menu and a slide control. It sends the user to loginPage
 * unless the "myAppName" preferences hold a "logged" value other than "false". Choosing the last
 * menu entry wipes those preferences and returns to login, while the slide moves forward to
 * Proekty_effektivnosti. Every transition starts the next screen and then finishes this one, so
 * back presses are routed explicitly to user8 instead of relying on the back stack.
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

public class Panel_Rukovoditelya extends AppCompatActivity {
    /**
     * onItemClick switches on the chosen item's index here, so reordering this array changes which
     * entry logs out (index 3).
     */
    String[] items = {"Рабочий стол","Канбан доска","План цеха","Выход"};
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapteritems;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_rukovoditelya);
        SlideToActView slide_Proekty_effektivnost = findViewById(R.id.slide_Proekty_effektivnost);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView1);
        // The adapter shows the same array that onItemClick searches, so a chosen label is found
        // in it by indexOf. A label not in the array would give -1 and match no case.
        adapteritems = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,items);
        autoCompleteTextView.setAdapter(adapteritems);
        sharedPreferences = getSharedPreferences("myAppName", MODE_PRIVATE);

        // A missing key defaults to "false", so a fresh install is treated as logged out. finish()
        // does not end onCreate, so the listeners below are still set.
        if(sharedPreferences.getString("logged","false").equals("false") ){
            Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
            startActivity(myIntentone);
            finish();
        }
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String  item = adapterView.getItemAtPosition(i).toString();

                switch(Arrays.asList(items).indexOf(item)){

                    case 0:
                        // Items 0 to 2 only show a toast, e.g. "itemКанбан доска" with no
                        // space.
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplicationContext(),"item"+item,Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Clearing the whole file removes "logged" along with any other stored
                        // keys. commit() writes synchronously, so loginPage already sees the
                        // logged-out state.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear().commit();
                        Intent myIntentone =  new Intent(getApplicationContext(), loginPage.class);
                        startActivity(myIntentone);
                        finish();

                }
            }
        });
        slide_Proekty_effektivnost.setOnSlideCompleteListener(new OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {

                // Starting the next screen and finishing this one keeps only one of these screens
                // alive at a time.
                Intent myIntentone =  new Intent(Panel_Rukovoditelya.this, Proekty_effektivnosti.class);
                startActivity(myIntentone);
                finish();
            }
        });




    }
    @Override
    public void onBackPressed() {
        // Back is redirected to user8 rather than to whatever screen lies below in the stack.
        Intent myIntentone =  new Intent(getApplicationContext(), user8.class);
        startActivity(myIntentone);
        finish();
    }
}
