/*
 * A PreferenceActivity whose onCreate reads the driver's stored profile fields as strings from the
 * default shared preferences into local variables, each falling back to an empty string when its
 * key is absent.
 */
package com.bridelio.driver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Preferences extends PreferenceActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        // getString throws ClassCastException if the key holds a value that is not a string.
        String driverID=preferences.getString("driverID","");
        String mobileNumber=preferences.getString("mobileNumber","");
        String name=preferences.getString("name","");
        String lastName=preferences.getString("lastName","");
        String nationalCode=preferences.getString("nationalCode","");
        String smartCode=preferences.getString("smartCode","");
        String fleetType=preferences.getString("fleet_type","");
    }
}
