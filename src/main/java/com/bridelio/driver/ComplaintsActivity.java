/*
 * Collects a complaint about either a cargo owner or a transportation company and posts it to the
 * server for the current driver. Tapping one of the two radio buttons stores a fixed label in
 * Complaint. The send button checks that label and the three text fields, then either lists every
 * problem in one dialog or calls storeComplaint. storeComplaint shows a non-cancelable loading
 * dialog and posts a JSON body through the shared Volley queue. Its listeners close that dialog
 * and report the outcome, and the screen finishes only after the user closes the success dialog.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ComplaintsActivity extends AppCompatActivity {
    LoadingDialog loadingDialog;
    EditText etTitle,etPhoneNumber,etMessage;
    RadioButton rbCargoOwner,rbTransportationCompany;
    Button btnSend;
    /**
     * Empty until a radio button is tapped. Validation treats length 0 as no type chosen, and the
     * value is sent unchanged as the complaint field.
     */
    String Complaint="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Any exception from enabling the up arrow is printed and ignored, so the rest of the
        // setup still runs.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception d) {
            d.printStackTrace();
        }

        loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // Not cancelable, so the user cannot dismiss it while a request is pending; only the
        // response or error listener closes it.
        loadingDialog.setCancelable(false);
        rbCargoOwner=findViewById(R.id.rbCargoOwner);
        rbTransportationCompany=findViewById(R.id.rbTransportationCompany);
        etTitle=findViewById(R.id.etTitle);
        etPhoneNumber=findViewById(R.id.etPhoneNumber);
        etMessage=findViewById(R.id.etMessage);
        btnSend=findViewById(R.id.btnSend);

        // The type is set only by clicks on the buttons, not read from their checked state.
        rbCargoOwner.setOnClickListener(view -> {
            Complaint="صاحب بار";
        });
        rbTransportationCompany.setOnClickListener(view -> {
            Complaint="باربری";
        });


        btnSend.setOnClickListener(view -> {
            // Messages are appended so one dialog reports every failed check. Each message after
            // the first check starts with a newline, so when only the type is valid the text
            // begins with a blank line.
            String validation = "";
            if(Complaint.length()==0){
                validation="نوع شکایت یا انتقاد را انتخاب کنید (صاحب بار یا باربری).";
            }
            if(etTitle.getText().toString().length()==0){
                validation+="\nعنوان پیام را وارد نمایید.";
            }
            // The phone number must be exactly 11 characters and its content is not checked: 10 or
            // 12 characters fail, while any 11 characters pass.
            if(etPhoneNumber.getText().toString().length()!=11){
                validation+="\nشماره مورد نظر را درست وارد نمایید.";
            }

            if(etMessage.getText().toString().length()==0){
                validation+="\nپیغام خود را وارد نمایید.";
            }

            if(validation.length()>0){
                AlertDialog.Builder ad = new AlertDialog.Builder(this);
                ad.setTitle("خطا در ثبت پیام شما");
                ad.setMessage(validation);
                // The close button has an empty handler, so the dialog just dismisses and the user
                // stays on the filled form.
                ad.setNegativeButton("بستن", (dialog, which) -> {

                });

                ad.show();
            }else {
                storeComplaint();
            }


        });
    }

    private void storeComplaint() {
        loadingDialog.show();
        Server server=new Server();
        // The driver id comes from a static field on MainActivity and is appended to the path,
        // e.g. id 42 gives api/customer/storeComplaintDriver/42.
        server.setUrl("api/customer/storeComplaintDriver/"+MainActivity.driverId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", etTitle.getText().toString());
            jsonObject.put("phoneNumber", etPhoneNumber.getText().toString());
            jsonObject.put("message", etMessage.getText().toString());
            jsonObject.put("complaint", Complaint);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {
            // Closed first, so every branch below, including a parse failure, leaves the screen
            // usable.
            loadingDialog.dismiss();
            try {
                boolean result = response.getBoolean("result");
                if (result){
                    AlertDialog.Builder ad = new AlertDialog.Builder(ComplaintsActivity.this);
                    ad.setTitle("ثبت انتقاد یا شکایت");
                    // A missing data object or trackingCode throws JSONException. That skips this
                    // dialog and shows the generic error toast instead.
                    ad.setMessage("پیام شما ثبت شد\n کد پیگیری : "+response.getJSONObject("data").getString("trackingCode"));
                    // The activity finishes only from this button, so the tracking code stays on
                    // screen until the user closes it.
                    ad.setPositiveButton("بستن", (dialog, which) -> ComplaintsActivity.this.finish());


                    ad.show();
                }else {
                    // On a false result the server's own message is shown and the form stays
                    // filled for another attempt.
                    Toast.makeText(this,response.getString("message"),Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this,"خطایی رخ داده دوباره تلاش کنید",Toast.LENGTH_SHORT).show();
            }
        };
        Response.ErrorListener errorListener = (Response.ErrorListener) error -> {
            Toast.makeText(this,"خطایی رخ داده دوباره تلاش کنید",Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        };
        // No retry policy is set on this request before it joins the shared queue.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so this activity's views get the app's font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
