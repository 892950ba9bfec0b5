/*
 * Starts sign-in: the user enters a mobile number, accepts the terms and asks the server for an
 * activation code. A tap on the background hides the keyboard, and a tap on the terms text opens
 * TermsActivity. The send button checks length first, then terms acceptance, and only then posts
 * the number. On a success result CodeActivity opens with the number and this screen finishes;
 * otherwise the server's message or a generic error toast is shown.
 */
package com.bridelio.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SendMobileNumberActivity extends AppCompatActivity {

    /**
     * Value of "result" that means the code was sent; anything else shows the server's "message".
     */
    final int SUCCESS = 1;
    EditText etMobileNumber;
    Button btnSendMobileNumber;
    ConstraintLayout constraint_send_mobile_number;
    CheckBox acceptTerms;
    LoadingDialog loadingDialog;
    TextView displayTermsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mobile_number);

        initialize();
    }

    private void initialize() {

        etMobileNumber = findViewById(R.id.etMobileNumber);
        // The number the code screen sends back for correction, if any.
        etMobileNumber.setText(getIntent().getStringExtra("WrongMobileNumber"));
        btnSendMobileNumber = findViewById(R.id.btnSendMobileNumber);
        constraint_send_mobile_number = findViewById(R.id.constraint_send_mobile_number);
        // Forces left-to-right layout on the number field so digits stay in order inside a
        // right-to-left layout.
        ViewCompat.setLayoutDirection(findViewById(R.id.etMobileNumber), ViewCompat.LAYOUT_DIRECTION_LTR);
        constraint_send_mobile_number.setOnClickListener(v -> hideKeyboard(SendMobileNumberActivity.this));
        acceptTerms = findViewById(R.id.acceptTerms);

        loadingDialog = new LoadingDialog(SendMobileNumberActivity.this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // Cancelable, so the user can dismiss the dialog while the request is still in flight.
        loadingDialog.setCancelable(true);

        btnSendMobileNumber.setOnClickListener(v -> {

            // Exactly 11 characters after trimming are required; a 10-character entry shows the
            // toast and nothing is sent, and the terms box is checked only once the length passes.
            if (etMobileNumber.getText().toString().trim().length() != 11) {
                Toast.makeText(SendMobileNumberActivity.this, "شماره تلفن همراه را صحیح وارد نمایید!", Toast.LENGTH_SHORT).show();
            } else {
                if (acceptTerms.isChecked()) {
                    requestActivationCode();
                } else {
                    Toast.makeText(SendMobileNumberActivity.this, "قوانین و مقررات را می بایست پذیرفته باشید", Toast.LENGTH_LONG).show();
                }
            }
        });

        displayTermsText = findViewById(R.id.displayTermsText);
        displayTermsText.setOnClickListener(v -> {
            Intent intent = new Intent(SendMobileNumberActivity.this, TermsActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Hides the soft keyboard using the window token of whichever view holds focus; flag 0 adds no
     * extra hide conditions.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void requestActivationCode() {

        // Shown before the request is queued and dismissed by whichever listener runs.
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/requestActivationCode");

        JSONObject params = new JSONObject();
        try {
            // Trimmed here the same way as in the length check, so the posted number is the 11
            // characters that were validated.
            params.put("mobileNumber", etMobileNumber.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = response -> {

            try {
                int result = response.getInt("result");

                if (result == SUCCESS) {
                    Intent intent = new Intent(SendMobileNumberActivity.this, CodeActivity.class);
                    // The number that the code was sent to, even if the field changed meanwhile.
                    intent.putExtra("mobileNumber", params.optString("mobileNumber"));
                    startActivity(intent);
                    // Finishing drops this screen from the back stack, so back from the code
                    // screen does not land here.
                    finish();
                } else {
                    Toast.makeText(SendMobileNumberActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures are logged and show no toast, but the dialog is still dismissed
                // below.
                Log.e("requestActivationCode", "" + e.getMessage());
            }

            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            Toast.makeText(SendMobileNumberActivity.this, "خطا! دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            Log.e("requestActivationCodeE", "" + error);
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), params, responseListener, errorListener);
        // 20-second timeout, zero retries, backoff 1: one attempt per tap, so a repeated tap sends
        // a new request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
