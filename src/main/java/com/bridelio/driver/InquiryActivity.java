/*
 * Lets a driver bid a price on one load and shows the state of that load's bidding window.
 * onCreate reads the driver id, mobile number, load id and suggested price. requestInquiriesOfLoad
 * then fetches the load's bids and shows this driver's own bid if one is present. Depending on
 * remainingTimeStatus, it hides the timer, starts the countdown or hides the price input. The add
 * button parses the typed price and calls storeInquiryToLoad, whose response triggers a fresh
 * fetch and, on success, opens the waiting screen for the same load.
 */
package com.bridelio.driver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.utility.LoadingDialog;
import com.bridelio.driver.utility.ThousandsSeparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InquiryActivity extends AppCompatActivity {

    EditText etInquiry;
    LinearLayout linear_remaining_time, linear_price_suggestion;
    CardView cvYourPrice;
    /**
     * Read from preferences with a default of 0. The bid list compares each entry's driver_id
     * against this field.
     */
    int driver_id;
    int price, load_id;
    String mobileNumber;
    /**
     * Suggested price from the starting intent, 0 when absent. It is only displayed.
     */
    int proposedPriceForDriver;
    private TextView txt_remaining_time;
    private TextView txt_list_title;
    private TextView txt_filter_price;
    private TextView txtPrice;
    Button btnAddInquiry;
    SharedPreferences preferences;
    final int SUCCESS=1;
    /**
     * Null until the first call to timer. It is replaced, after the old one is cancelled, each
     * time the server reports a running window.
     */
    CountDownTimer countDownTimer;
    LoadingDialog loadingDialog;
    AppController appController;
    /**
     * This driver's existing bid, as last found in the server's list.
     */
    int myPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        initialize();
        // The application object is cast to AppController, so the app must run with that class. It
        // is kept for onResume.
        appController=(AppController)getApplicationContext();
        // The fetch needs load_id and the views set up by initialize, so it must come after it.
        requestInquiriesOfLoad(driver_id);
    }


    @Override
    protected void onResume() {
        // Registers this screen with the application each time it comes back to the foreground.
        appController.setCurrentActivity(this);
        super.onResume();
    }

    private void initialize() {
        setSupportActionBar(findViewById(R.id.toolbar));
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception d) {
            d.printStackTrace();
        }
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        driver_id=preferences.getInt("driverId",0);
        mobileNumber=preferences.getString("mobileNumber","");
         Intent intent = getIntent();
         // 0 when the extra is missing, which would request bids for load 0.
         load_id=intent.getIntExtra("load_id",0);
        proposedPriceForDriver=intent.getIntExtra("proposedPriceForDriver",0);
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        loadingDialog.setCancelable(false);

        cvYourPrice=findViewById(R.id.cvYourPrice);
        linear_remaining_time=findViewById(R.id.linear_remaining_time);
        linear_price_suggestion=findViewById(R.id.linear_price_suggestion);
        etInquiry = findViewById(R.id.etInquiry);
        txt_remaining_time = findViewById(R.id.txt_remaining_time);
        txt_list_title = findViewById(R.id.txt_list_title);
        txt_filter_price=findViewById(R.id.txt_filter_price);
        txtPrice=findViewById(R.id.txtPrice);
        btnAddInquiry = findViewById(R.id.btnAddInquiry);
        // %,d groups digits using the default locale, e.g. 1250000 is shown as 1,250,000 under an
        // English locale.
        txt_filter_price.setText("قیمت صافی: " + String.format("%,d", proposedPriceForDriver) + " تومان");
        ThousandsSeparator.thousandsSeparator(etInquiry);

        btnAddInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected before parsing.
                if(etInquiry.getText().toString().trim().equals("")){
                    Toast.makeText(InquiryActivity.this,"لطفا قیمت را وارد نمایید",SUCCESS).show();
                }else {
                    // "1,250,000" becomes 1250000. Text with other characters, or a value above
                    // 2,147,483,647, makes parseInt throw, and the price is asked for again.
                    try {
                        price=Integer.parseInt(
                                etInquiry.getText().toString().trim()
                                        .replace(",",""));
                    } catch (NumberFormatException e) {
                        Toast.makeText(InquiryActivity.this,"قیمت وارد شده معتبر نیست",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The title changes as soon as the request is queued, before the server
                    // answers.
                    storeInquiryToLoad(driver_id,load_id,price,InquiryActivity.this);
                    txt_list_title.setText("لیست قیمت های پیشنهادی");
                }

            }
        });

    }


    public void storeInquiryToLoad(int driver_id, int load_id, int price, Context context) {
        // A separate ProgressDialog is used because the follow-up fetch shows and dismisses
        // loadingDialog on its own.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("لطفا صبر کنید...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Server server = new Server();
        server.setUrl("api/v1/driver/storeInquiryToLoad");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", driver_id);
            jsonObject.put("load_id", load_id);
            jsonObject.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {

            try {

                // Runs before the result is read, so the list and this driver's price card refresh
                // whether the bid was accepted or rejected.
                requestInquiriesOfLoad(driver_id);

                int result = response.getInt("result");
                 if(result ==SUCCESS){
                     Toast.makeText(context, "درخواست شما ثبت شد.منتظر اعلام نتیجه باشید...", Toast.LENGTH_LONG).show();
                     // Started from the passed context with the same load_id. This screen is not
                     // finished, so it stays underneath.
                     context.startActivity(new Intent(context, WaitingForTenderResultActivity.class).putExtra("load_id", load_id));

                }else {
                     Toast.makeText(context, response.getString("message"), Toast.LENGTH_LONG).show();
                 }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Dismissed after the try, so a malformed response still releases the screen.
            progressDialog.dismiss();
        };
        Response.ErrorListener errorListener = (Response.ErrorListener) error -> {
            Toast.makeText(context, "خطا لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        };
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, server.getUrl(), jsonObject, responseListener, errorListener);
        int socketTimeout = 30000;
        // A 30000 ms timeout with zero retries, so a slow reply does not make Volley post the same
        // bid a second time.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);


        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }


    private void timer(int RemainingTime){

        try {
            // On the first call countDownTimer is null. The resulting exception is caught and
            // printed, so a fresh timer is still created.
            countDownTimer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }

        // RemainingTime is in seconds and converted to milliseconds. The timer ticks once per
        // second.
        countDownTimer=new CountDownTimer(RemainingTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // E.g. 125000 ms gives min 2 and sec (125000 - 120000) / 1000 = 5, shown as 02:05.
                // From 10 minutes up, no leading zero is added to the minutes.
                long min = ((millisUntilFinished) / (1000 * 60));
                long sec = ((millisUntilFinished) - (min * 1000 * 60)) / 1000;
                if (min < 10) {
                    if (sec < 10) {
                        txt_remaining_time.setText("0" + min + ":0" + sec);
                    } else {
                        txt_remaining_time.setText("0" + min + ":" + sec);
                    }
                } else {
                    if (sec < 10) {
                        txt_remaining_time.setText(min + ":0" + sec);
                    } else {
                        txt_remaining_time.setText(min + ":" + sec);
                    }
                }
            }

            public void onFinish() {

                // When the countdown ends the screen closes, returning the driver to the previous
                // screen.
                Toast.makeText(InquiryActivity.this, "زمان پیشنهاد قیمت به پایان رسیده است!", Toast.LENGTH_LONG).show();
                finish();
            }
        }.start();
    }

    private void requestInquiriesOfLoad(int driverId) {
        loadingDialog.show();
        Server server=new Server();
        // The load id in the path selects whose bids are returned.
        server.setUrl("api/v1/driver/requestInquiriesOfLoad/"+load_id);

        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {
            try {
                JSONArray inquiries = response.getJSONArray("inquiries");
                for (int i = 0; i < inquiries.length(); i++) {
                    JSONObject jsonObject = (JSONObject) inquiries.get(i);
                    // If several entries match, the last one's price is shown. If none match, the
                    // card keeps its current visibility.
                    if(jsonObject.getInt("driver_id")==driver_id){
                        myPrice=jsonObject.getInt("price");
                        cvYourPrice.setVisibility(View.VISIBLE);
                        txtPrice.setText(""+String.format("%,d", myPrice));
                    }
                }

                // noStart means no timer is running yet, so the driver is prompted to enter the
                // first price.
                if(response.getString("remainingTimeStatus").equals("noStart")) {
                    linear_remaining_time.setVisibility(View.GONE);
                    txt_list_title.setText("قیمت پیشنهادی خود را وارد کنید. ");
                }else if(response.getString("remainingTimeStatus").equals("start")) {
                     // start carries the remaining seconds, and any countdown already running is
                     // replaced.
                     timer(response.getInt("remainingTime"));
                     linear_remaining_time.setVisibility(View.VISIBLE);
                    txt_list_title.setText("لیست قیمت های پیشنهادی");
                } else if(response.getString("remainingTimeStatus").equals("finish")) {
                    // finish hides both the input area and the timer. Any other status leaves the
                    // layout as it is.
                    linear_price_suggestion.setVisibility(View.GONE);
                    linear_remaining_time.setVisibility(View.GONE);
                    txt_list_title.setText("زمان پیشنهاد قیمت تمام شده است.");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached even after a JSONException, so the dialog never stays open on a bad
            // response.
            loadingDialog.dismiss();
        };
        Response.ErrorListener errorListener = (Response.ErrorListener) error -> {

            // Network errors only close the dialog; no message is shown.
            loadingDialog.dismiss();
        };
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, server.getUrl(), null, responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow just closes this screen; onDestroy then stops any countdown.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A countdown left running would toast and finish a screen that is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

}
