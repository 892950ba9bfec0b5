/*
 * A menu screen that sets its layout directly, without view binding, and opens the third-party
 * insurance screen from its button.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The services menu; its one service is third-party insurance.
 */
public class ServicesActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);

        // Inside the lambda, this is the activity, which serves as the Intent's context.
        findViewById(R.id.btnThirdpartyInsurance).setOnClickListener(view ->
                startActivity(new Intent(this, ThirdpartyInsuranceActivity.class)));
    }
}
