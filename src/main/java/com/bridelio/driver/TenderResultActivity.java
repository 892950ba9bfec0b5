/*
 * Shows the outcome of a tender for a load, driven by the isWin and load_id extras on the starting
 * intent. onCreate reads isWin, and initialize then sets the icon and the message and picks which
 * of two buttons is visible. A win offers the load's details in LoadInfoActivity, and a loss
 * offers a return to MainActivity.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TenderResultActivity extends AppCompatActivity {
    SharedPreferences preferences;
    int bearing_id;
    int load_id;
    ImageView imgStatus;
    TextView txtMessage;
    private boolean isWin = false;
    private Button btn_get_load_info, btn_go_home_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tender_result);

        // A missing extra defaults to false, so the screen then shows the losing state.
        isWin = getIntent().getBooleanExtra("isWin", false);
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn_get_load_info = findViewById(R.id.btn_get_load_info);
        btn_go_home_result = findViewById(R.id.btn_go_home_result);
        preferences = PreferenceManager.getDefaultSharedPreferences(TenderResultActivity.this);
        bearing_id = preferences.getInt("driverId", 0);
        // Load id passed on to LoadInfoActivity; it is 0 when the extra is absent.
        load_id = getIntent().getIntExtra("load_id", 0);
        imgStatus = findViewById(R.id.imgStatuse);
        txtMessage = findViewById(R.id.txtMessage);
        // Exactly one button is visible in each branch, so the win screen has no home button and
        // the loss screen has no details button.
        if (isWin) {
            btn_get_load_info.setVisibility(View.VISIBLE);
            btn_go_home_result.setVisibility(View.GONE);
            imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_check));
            txtMessage.setText("تبریک!شما در مناقصه برنده شدید.");
        } else {
            btn_get_load_info.setVisibility(View.GONE);
            btn_go_home_result.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel));
            txtMessage.setText("متأسفیم!شما در مناقصه برنده نشدید.");
        }

        btn_get_load_info.setOnClickListener(view -> {
            Intent detailsIntent = new Intent(TenderResultActivity.this, LoadInfoActivity.class);
            detailsIntent.putExtra("load_id", load_id);
            startActivity(detailsIntent);
        });

        btn_go_home_result.setOnClickListener(view -> {
            Intent myIntent = new Intent(TenderResultActivity.this, MainActivity.class);
            // Opens MainActivity without finishing this screen, so this screen stays in the back
            // stack.
            startActivity(myIntent);
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
