package com.bridelio.driver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.bridelio.driver.VollayApp.AppController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in backend and waits for what the app does on its own threads. */
public abstract class StandInTestCase {

    protected StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    /** A request left pending would be answered into the next test, so each test waits for its own. */
    @After
    public void answerEveryRequest() throws Exception {
        waitForRequests();
    }

    protected static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until every request the app has queued is answered and its answer
     * handled, as a driver waits for the loading dialog before acting again.
     */
    protected static void waitForRequests() throws Exception {
        Method queueOfApp = AppController.class.getDeclaredMethod("getRequestQueue");
        queueOfApp.setAccessible(true);
        RequestQueue queue = (RequestQueue) queueOfApp.invoke(AppController.getInstance());
        // What the main thread has yet to run (a fragment to show, say) may send requests too.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> {
            int[] pending = {0};
            // The filter only counts the requests still in the queue and cancels none.
            queue.cancelAll(request -> {
                pending[0]++;
                return false;
            });
            return pending[0] == 0;
        });
    }

    /** The next activity the app starts, waiting for it as waitUntil does. */
    protected static Intent nextStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at this position, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The text that view textId shows in each row of the list. */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps view clickId of the row whose view textId shows this text. */
    protected static void tap(RecyclerView list, int textId, String text, int clickId) {
        int position = texts(list, textId).indexOf(text);
        if (position < 0) {
            throw new AssertionError("no row " + text + " in " + texts(list, textId));
        }
        row(list, position).itemView.findViewById(clickId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
