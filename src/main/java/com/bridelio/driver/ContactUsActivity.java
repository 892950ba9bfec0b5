/*
 * Lets a driver call support or send a titled message to the server. initialize reads the stored
 * mobile number, wires the support row to the phone dialer and the send button to sendMessage, and
 * builds the loading dialog that the request uses. sendMessage posts the text together with the
 * mobile number and a fixed role. Its listeners report the outcome as toasts and clear the form
 * only after a success.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class ContactUsActivity extends AppCompatActivity {
    LinearLayout linearSupportNumber;
    EditText etTitle,etMessage;
    Button btnSend;
    String mobileNumber;
    SharedPreferences preferences;
    LoadingDialog loadingDialog;
    /**
     * Value of the server's result field that means the message was stored.
     */
    final int SUCCESS=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initialize();
    }

    private void initialize() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferences=PreferenceManager.getDefaultSharedPreferences(this);
        // Read once here. If no number was stored, the string 0 is sent as mobileNumber.
        mobileNumber=preferences.getString("mobileNumber","0");
        linearSupportNumber=findViewById(R.id.linearSupportNumber);
        etTitle=findViewById(R.id.etTitle);
        etMessage=findViewById(R.id.etMessage);
        btnSend=findViewById(R.id.btnSend);

        linearSupportNumber.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the support number from MainActivity.tel filled
            // in. The user still places the call, so no call permission is involved.
            Intent intent=new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+MainActivity.tel));
            startActivity(intent);
        });

        btnSend.setOnClickListener(view -> {
            String title=etTitle.getText().toString();
            String message=etMessage.getText().toString();
            // Only the message is checked: 9 characters are rejected and 10 pass. The title may be
            // empty.
            if(message.length()<10){
                Toast.makeText(this, "پیام ارسالی باید حداقل 10 حرف باشد", SUCCESS).show();
            }else {
                sendMessage(title,message);
            }
        });
        // Built after the listeners are attached, which works because they only use it on a click,
        // after initialize has returned.
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("درحال ثبت پیام...");
        loadingDialog.setCancelable(false);
        
    }




    private void sendMessage(String title, String message) {

        loadingDialog.show();
        Server server=new Server();
        // No id is put in this path; the sender is identified by mobileNumber in the body.
        server.setUrl("api/v1/bearing/sendMessage");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileNumber", mobileNumber);
            jsonObject.put("title", title);
            jsonObject.put("message", message);
            jsonObject.put("role", "driver");
            // With org.json, putting a null value removes the key, so email, name and lastName are
            // left out of the body rather than sent as null.
            jsonObject.put("email", null);
            jsonObject.put("name", null);
            jsonObject.put("lastName", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {

            try {
                // A missing or non-numeric result throws JSONException, which is only printed. The
                // user sees no toast, but the dialog is still closed below.
                int result = response.getInt("result");
                if (result==SUCCESS){
                    // The fields are cleared only on success, so a rejected message can be edited
                    // and sent again.
                    etTitle.setText("");
                    etMessage.setText("");
                    Toast.makeText(this, "پیام شما ثبت شد", SUCCESS).show();
                }else {
                    Toast.makeText(this, ""+response.getString("message"), SUCCESS).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so the dialog closes even when the response cannot be parsed.
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = (Response.ErrorListener) error -> {
            Toast.makeText(this, "خطا لطفا دوباره تلاش کنید", SUCCESS).show();

            loadingDialog.dismiss();
        };
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, responseListener, errorListener);
        // Waits up to 10000 ms per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Same Calligraphy wrapping as the other screens, applied before the views are created.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
