package com.jl.sdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jl.sdk.api.GameApi;
import com.jl.sdk.api.ResponseListener;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.utils.SeferenceGame;
import com.jl.sdk.utils.Utils;

/**
 * Reports the player online (GameApi.reportOnline) every INTERVAL while the game is in front, from
 * when the player enters a server; the game's onPause/onResume stop and restart the schedule and
 * onDestroy ends it.
 */
public class PushService extends Service {
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static final long INTERVAL = 5 * 60 * 1000L;
    /**
     * Static and on the main looper, so the static onPause and onResume reach the same queue.
     * Every report therefore starts on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one schedule exists at a time; while it is null, onResume does nothing.
     */
    private static Runnable schedule;

    public static void onResume() {
        if (schedule != null) {
            // Removing first keeps a resume from starting a second loop.
            handler.removeCallbacks(schedule);
            // After a resume, the first report waits a full INTERVAL.
            handler.postDelayed(schedule, INTERVAL);
        }
    }

    public static void onPause() {
        if (schedule != null) {
            handler.removeCallbacks(schedule);
        }
    }

    public static void closeSchedule() {
        onPause();
        schedule = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops the earlier loop, so a repeated start still runs only one.
        closeSchedule();
        // The application context, so the runnable holds no Activity.
        final Context context = getApplicationContext();
        schedule = new Runnable() {
            @Override
            public void run() {
                SeferenceGame role = SeferenceGame.getInstance(context);
                GameApi.getInstance().reportOnline(context, Utils.getAgent(context), AppConfig.uid,
                        role.getPreferenceData("gameuser", "zoneId"), role.getPreferenceData("gameuser", "zoneName"),
                        role.getPreferenceData("gameuser", "roleId"), role.getPreferenceData("gameuser", "roleName"),
                        role.getPreferenceData("gameuser", "roleLevel"), new ResponseListener() {
                            @Override
                            public void onResponse(String response) {
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                            }
                        });
                // Requeues whatever the report's outcome; only removeCallbacks stops it.
                handler.postDelayed(this, INTERVAL);
            }
        };
        handler.post(schedule);
        // The system does not restart the service once it is killed, so reports end with the
        // process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
