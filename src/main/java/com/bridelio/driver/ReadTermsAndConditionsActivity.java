/*
 * Loads the terms document into the WebView at the address a Server object gives for its relative
 * path. The WebView client installed just before is what hides the progress bar.
 */
package com.bridelio.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelio.driver.Server.Server;
import com.bridelio.driver.databinding.ActivityReadTermsAndConditionsBinding;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the terms page under a toolbar; the progress bar stays until the page has loaded.
 */
public class ReadTermsAndConditionsActivity extends AppCompatActivity {

    ActivityReadTermsAndConditionsBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadTermsAndConditionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The client is set before loadUrl so onPageFinished is already in place for this first
        // load; having a WebViewClient also keeps followed links inside this WebView.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

        // The relative page path is handed to Server, and the address its getUrl then returns is
        // loaded.
        Server server = new Server();
        server.setUrl("doc/terms.html");
        binding.webView.loadUrl(server.getUrl());
    }
}
