/*
 * Takes the activation code for the mobile number passed in by the previous screen and checks it
 * with the server. It posts the number and the code through the shared Volley queue and routes on
 * the integer "result": 1 saves the number and driver id to the default SharedPreferences and
 * opens MainActivity, 2 opens RegistrationActivity with the number, and any other value shows the
 * server's "message". The change-number link goes back to SendMobileNumberActivity. Every one of
 * these navigations finishes this activity.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.HideKeyboard;
import com.bridelio.driver.utility.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CodeActivity extends AppCompatActivity {
    TextView VerifyMessage, txtChangePhoneNumber;
    EditText edtCode;
    ConstraintLayout constraint_code;
    Button btnSendCode;
    String mobileNumber;
    LoadingDialog loadingDialog;
    SharedPreferences preferences;
    /**
     * Result codes the server returns in the "result" field. Any other value counts as a failure
     * and its "message" is shown.
     */
    final int IS_MEMBER = 1, NOT_MEMBER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        initialize();
    }

    private void initialize() {
        preferences = PreferenceManager.getDefaultSharedPreferences(CodeActivity.this);
        loadingDialog = new LoadingDialog(CodeActivity.this);
        loadingDialog.setMessage("لطفا صبر کنید ...");
        // The dialog can be cancelled, but cancelling it does not cancel the queued request. A
        // late response still runs the listener and can navigate away.
        loadingDialog.setCancelable(true);

        // The number comes from the launching intent. It is shown in the wait message and sent in
        // the request body.
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        txtChangePhoneNumber = findViewById(R.id.txtChangePhoneNumber);
        VerifyMessage = findViewById(R.id.txtVerifyMessage);
        edtCode = findViewById(R.id.edtActivisionCode);
        constraint_code = findViewById(R.id.rootVerify);
        btnSendCode = findViewById(R.id.btnSubmit2);
        
        // Keeps the code field left-to-right whatever the layout direction of the rest of the
        // screen.
        ViewCompat.setLayoutDirection(findViewById(R.id.edtActivisionCode), ViewCompat.LAYOUT_DIRECTION_LTR);
        
        VerifyMessage.setText("لطفا منتظر ارسال کد تایید به \n\n شماره " + mobileNumber + " باشید.\n");

        txtChangePhoneNumber.setOnClickListener(view -> {
            Intent intent = new Intent(CodeActivity.this, SendMobileNumberActivity.class);
            // The rejected number is handed back under the "WrongMobileNumber" key. finish() keeps
            // this screen out of the back stack.
            intent.putExtra("WrongMobileNumber", mobileNumber);
            startActivity(intent);
            finish();
        });

        btnSendCode.setOnClickListener(view -> sendActivationCode());

        // A tap on the background hides the soft keyboard.
        constraint_code.setOnClickListener(view -> HideKeyboard.hideKeyboard(CodeActivity.this));
    }

    private void sendActivationCode() {
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/verifyActivationCodeForDriver");

        JSONObject object = new JSONObject();
        try {
            object.put("mobileNumber", mobileNumber);
            // The code is trimmed so stray spaces do not fail verification. An empty field is
            // still sent.
            object.put("code", edtCode.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = response -> {
            // The dialog is dismissed before parsing, so it closes on every branch, including a
            // JSONException.
            loadingDialog.dismiss();
            try {
                int result = response.getInt("result");
                if (result == IS_MEMBER) {
                    int driverId = response.getInt("id");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mobileNumber", mobileNumber);
                    editor.putInt("driverId", driverId);
                    // apply() writes to disk in the background but updates the in-memory prefs at
                    // once, so MainActivity can read these values as soon as it starts.
                    editor.apply();
                    startActivity(new Intent(CodeActivity.this, MainActivity.class));
                    finish();
                } else if (result == NOT_MEMBER) {
                    Intent intent = new Intent(CodeActivity.this, RegisterActivity.class);
                    intent.putExtra("mobileNumber", mobileNumber);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, response.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "خطا دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
        };

        // Volley delivers both listeners on the main thread, so they can touch views and start
        // activities directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, server.getUrl(), object, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(request);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy fonts apply to views inflated later. This has to happen
        // here, before setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
