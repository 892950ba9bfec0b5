/*
 * Fetches a list of cars from the UriHelper.GET_CARS endpoint as soon as the screen is created,
 * then stores the returned JSON array in carsList and logs it. Request errors are ignored, so
 * carsList then stays empty.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bridelio.driver.Server.UriHelper;
import com.bridelio.driver.VollayApp.AppController;

import org.json.JSONArray;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ThirdpartyInsuranceActivity extends AppCompatActivity {
    String[] carsType = {"savari", "vanet", "van", "kamiyoon", "kamiyoonet"};
    /**
     * Starts as an empty array so it is never null before the response arrives; the response
     * replaces it whole rather than adding to it.
     */
    JSONArray carsList = new JSONArray();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdparty_insurance);
        getCarsList();
    }

    private void getCarsList() {
        Response.Listener<JSONArray> responseListener = response -> {
            carsList = response;
            Log.e("carsList", "" + carsList);

        };
        Response.ErrorListener errorListener = error -> {

        };

        // Queued on the app-wide request queue; Volley runs the listener later on the main thread.
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.GET, UriHelper.GET_CARS, null, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
