/*
 * Shows the privacy page from the server in a WebView and opens SendMobileNumberActivity when the
 * start button is pressed.
 */
package com.bridelio.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.driver.Server.Server;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PrivacyActivity extends AppCompatActivity {
    WebView browser;
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        browser=findViewById(R.id.browser);
        btnStart=findViewById(R.id.btnStart);

        Server loadPrivacyPageServer=new Server();
        loadPrivacyPageServer.setUrl("doc/privacy.html");
        // Server builds the page address from this relative path, the same way the API calls build
        // theirs.
        browser.loadUrl(loadPrivacyPageServer.getUrl());

        btnStart.setOnClickListener(view->{
           // This activity is not finished, so Back from the next screen returns to the privacy
           // page.
           Intent startIntent = new Intent(this, SendMobileNumberActivity.class);
            startActivity(startIntent);
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
