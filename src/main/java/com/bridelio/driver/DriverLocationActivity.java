/*
 * Only shows the driver location layout; it attaches no data or listeners.
 */
package com.bridelio.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DriverLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_location);
    }
}
