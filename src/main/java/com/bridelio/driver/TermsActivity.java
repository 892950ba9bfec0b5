/*
 * Shows the terms document in a WebView, loading the doc/terms.html path built through Server, and
 * closes itself when the start button is pressed.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.driver.Server.Server;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TermsActivity extends AppCompatActivity {
    WebView browser;
    Button btnStart;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        browser = findViewById(R.id.browser);
        btnStart = findViewById(R.id.btnStart);

        Server server = new Server();
        server.setUrl("doc/terms.html");
        browser.loadUrl(server.getUrl());

        // Finishing returns to whichever screen opened this one.
        btnStart.setOnClickListener(v -> finish());

    }
}
