/*
 * Waits for the result of a tender on a load and switches to TenderResultActivity when it arrives.
 * Results come as local broadcasts with action TENDER_WIN or TENDER_LOSE. The receiver is built in
 * onCreate, registered for both actions in onResume and removed in onPause, so results are handled
 * only while this screen is in the foreground. onResume also records this activity as the
 * application's current one.
 */
package com.bridelio.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridelio.driver.VollayApp.AppController;

import java.util.Objects;

public class WaitingForTenderResultActivity extends AppCompatActivity {
    private AppController appController;
    private Button btn_waiting_go_home;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_tender_result);

        btn_waiting_go_home = findViewById(R.id.btn_waiting_go_home);
        // The application object is cast to AppController, so this relies on AppController being
        // the app's Application class.
        appController = (AppController) getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn_waiting_go_home.setOnClickListener(view -> {
            Intent waitingIntent = new Intent(WaitingForTenderResultActivity.this, MainActivity.class);
            // The home button opens MainActivity without finishing this screen.
            startActivity(waitingIntent);
        });

        // init broadcast receiver
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                switch (Objects.requireNonNull(intent.getAction())) {
                    case "TENDER_WIN":
                        Intent winIntent = new Intent(WaitingForTenderResultActivity.this, TenderResultActivity.class);
                        winIntent.putExtra("isWin", true);
                        // The win screen gets the load id this activity was started with, or 0 if
                        // absent, so it can open the load details.
                        winIntent.putExtra("load_id", getIntent().getIntExtra("load_id", 0));
                        startActivity(winIntent);
                        break;

                    case "TENDER_LOSE":
                        Intent loseIntent = new Intent(WaitingForTenderResultActivity.this, TenderResultActivity.class);
                        // The losing screen shows only the home button, so it does not read a load
                        // id.
                        loseIntent.putExtra("isWin", false);
                        Intent myIntent = getIntent();
                        myIntent.putExtra("load_id", myIntent.getIntExtra("load_id", 0));
                        startActivity(loseIntent);
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        appController.setCurrentActivity(WaitingForTenderResultActivity.this);
        // One receiver is registered under two filters; the single unregister in onPause removes
        // both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("TENDER_WIN"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("TENDER_LOSE"));
    }

    @Override
    protected void onPause() {
        // Out of sight, a result no longer opens its screen; onResume listens again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
