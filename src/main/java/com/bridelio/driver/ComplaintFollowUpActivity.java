/*
 * Looks up the outcome of a complaint from the tracking code the user types. The code is posted to
 * an endpoint whose path ends with the static MainActivity.driverId. On a true "result" the fields
 * of data.complaintDriver are built into an HTML string and shown in txtResult. Otherwise the
 * server message or a generic error is shown as a toast. The toolbar's up arrow closes the screen.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class ComplaintFollowUpActivity extends AppCompatActivity {
    EditText etTrackingCode;
    Button btnGetResult;
    TextView txtResult;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_follow_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() can return null. The catch keeps the screen from crashing when
        // there is no action bar.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // The dialog cannot be cancelled, so the user waits until one of the listeners dismisses
        // it.
        loadingDialog.setCancelable(false);

        etTrackingCode = findViewById(R.id.etTrackingCode);
        btnGetResult = findViewById(R.id.btnGetResult);
        txtResult = findViewById(R.id.txtResult);

        btnGetResult.setOnClickListener(view -> getComplaintDriverResult());
    }

    private void getComplaintDriverResult() {
        loadingDialog.show();
        Server server = new Server();
        // The id is read from MainActivity's static field each time the button is pressed. The
        // path uses whatever value that field holds at that moment.
        server.setUrl("api/driver/getComplaintDriverResult/" + MainActivity.driverId);

        JSONObject object = new JSONObject();
        try {
            // The tracking code is sent as typed, without trimming. An empty field is sent too.
            object.put("trackingCode", etTrackingCode.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = response -> {
            loadingDialog.dismiss();
            try {
                // This endpoint returns a boolean "result", not the integer codes used during
                // verification.
                boolean result = response.getBoolean("result");
                if (result) {
                    JSONObject data = response.getJSONObject("data");
                    // A missing "data", "complaintDriver" or field makes getJSONObject or
                    // getString throw. Control then jumps to the catch, which logs and shows a
                    // generic error.
                    JSONObject complaintDriver = data.getJSONObject("complaintDriver");

                    String title = complaintDriver.getString("title");
                    String phoneNumber = complaintDriver.getString("phoneNumber");
                    String complaint = complaintDriver.getString("complaint");
                    String message = complaintDriver.getString("message");
                    String adminMessage = complaintDriver.getString("adminMessage");

                    // Lines are joined with <br> because the text goes through Html.fromHtml,
                    // where plain newlines would collapse. Server values are escaped, so they show
                    // as typed.
                    String fill = "عنوان : " + TextUtils.htmlEncode(title) + "<br>";
                    fill += "شماره تلفن مورد نظر : " + TextUtils.htmlEncode(phoneNumber) + "<br>";
                    fill += "شکایت یا انتقاد از : " + TextUtils.htmlEncode(complaint) + "<br>";
                    fill += "متن پیام : " + TextUtils.htmlEncode(message) + "<br>";

                    // org.json's getString returns the text "null" for a JSON null. That is why
                    // both the empty and the "null" cases mean the complaint is unreviewed. For
                    // example, {"adminMessage": null} yields "null" and shows the not-yet-reviewed
                    // line.
                    if (adminMessage.length() > 0 && !adminMessage.equals("null")) {
                        fill += "نتیجه شکایت یا انتقاد : " + TextUtils.htmlEncode(adminMessage);
                    } else {
                        fill += "نتیجه شکایت یا انتقاد : هنوز بررسی نشده است!";
                    }

                    // fromHtml turns each <br> into a line break and decodes the escaped entities
                    // back into the original characters.
                    txtResult.setText(Html.fromHtml(fill));
                } else {
                    Toast.makeText(this, response.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("complaintDriverErr", e.getMessage());
                Toast.makeText(this, "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            }
        };

        Response.ErrorListener errorListener = error -> {
            Toast.makeText(this, "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, server.getUrl(), object, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow. finish() returns to the previous screen
        // instead of recreating a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
