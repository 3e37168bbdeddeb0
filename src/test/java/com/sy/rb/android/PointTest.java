/*
 * Checks how Point.doPoint records reach LYServer. A record made while offline or while the server
 * is down stays in PointDBHelper's database, and it is sent later in the same request as the next
 * record. The tests also check that every record's operateTime follows the default time zone, that
 * each play-time period is sent once, and how GetIdfa is chosen. cached reads the local database
 * and requestWith reads what LYServer received. The tests share JVM-wide state: LYServer.points,
 * the database, ChannelUser.realNameInfo and the default TimeZone.
 */
package com.sy.rb.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.channel.stub.ChannelUser;
import com.ly.sdk.point.Point;
import com.ly.sdk.point.entity.ActionData;
import com.ly.sdk.point.entity.ClickData;
import com.ly.sdk.point.entity.ThirdPartyEventData;
import com.ly.sdk.point.entity.TimeStatisticData;
import com.ly.sdk.point.entity.UserExtraData;
import com.ly.sdk.point.utils.PointDBHelper;
import com.ly.sdk.rating.timer.DurationStatistics;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.server.LYServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PointTest extends GameTestBase {

    /**
     * Scans every row that PointDBHelper holds for text containing action. The match is on
     * substrings, so a longer action name that contains this one also counts.
     */
    private static boolean cached(String action) {
        SparseArray<String> data = PointDBHelper.getDatabaseInstance(RuntimeEnvironment.getApplication()).getAllData();
        for (int i = 0; i < data.size(); i++) {
            if (data.valueAt(i).contains(action)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Iterating a Collections.synchronizedList needs its lock, because the server thread adds to
     * it while the test reads. Returns the first request whose JSON text contains action, or null.
     */
    private static JSONObject requestWith(String action) throws Exception {
        synchronized (LYServer.points) {
            for (JSONObject request : LYServer.points) {
                if (request.toString().contains(action)) {
                    return request;
                }
            }
        }
        return null;
    }

    @Test
    public void recordsKeptOfflineOrRefusedArriveOnceTheServerIsUp() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the device looks offline, so the record can only end up in the
        // database.
        shadowOf(manager).setActiveNetworkInfo(null);
        Point.doPoint(app, new ActionData("EV-Offline"));
        waitFor(() -> cached("EV-Offline"));

        shadowOf(manager).setActiveNetworkInfo(online);
        // The network is back but the server is stopped, so this send fails and the record is
        // kept. The finally restarts the server on port even when waitFor fails, so later tests
        // still have it.
        LYServer.stop();
        try {
            Point.doPoint(app, new ActionData("EV-ServerDown"));
            waitFor(() -> cached("EV-ServerDown"));
        } finally {
            LYServer.start(port);
        }
        // Coming back online did not send the offline record by itself.
        assertEquals(null, requestWith("EV-Offline"));

        Point.doPoint(app, new ActionData("EV-ServerUp"));
        waitFor(() -> requestWith("EV-ServerUp") != null);
        // An empty database after EV-ServerUp arrives shows that both kept records were sent.
        assertEquals(0, PointDBHelper.getDatabaseInstance(app).getAllCaseNum());
        JSONObject request = requestWith("EV-Offline");
        // Both kept records arrive in the same request as EV-Offline.
        assertTrue(request.toString().contains("EV-ServerDown"));
        JSONObject common = request.getJSONObject("behaviorPublic");
        assertEquals("10", common.getString("channelId"));
        assertEquals("com.sy.rb.android", common.getString("applicationId"));
        assertTrue(common.getJSONObject("androidDeviceId").getString("uuid").length() > 0);
    }

    @Test
    public void recordsMadeInTheHourAfterMidnightCarryHourZero() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The offset is 1800000 minus the current UTC time of day, so local time becomes 00:30
        // today. For example, at 15:00 UTC (54000000 ms) the offset is -52200000 ms, which is
        // -14:30, and the local time is 00:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (1800000 - System.currentTimeMillis() % 86400000L), "00:30"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            Point.doPoint(app, new ActionData("EV-Midnight"));
            // The prefix "yyyy-MM-dd 00:" is built in the shifted zone. Any record made within the
            // next 30 minutes must start with it.
            String hour = new SimpleDateFormat("yyyy-MM-dd ").format(new Date()) + "00:";
            String[] times = {awaitPoint("action", "EV-Midnight").getString("operateTime"),
                    new ClickData("EV-Click").buildJson().getString("operateTime"),
                    new TimeStatisticData("EV-PlayTime", "1", 0).buildJson().getString("operateTime"),
                    new UserExtraData().buildJson().getString("operateTime"),
                    new ThirdPartyEventData(app, 1, 1, "").buildJson().getString("operateTime")};
            for (String time : times) {
                assertTrue(time, time.startsWith(hour));
            }
        } finally {
            // The default zone is global to the JVM, so it is put back for the other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void playTimeIsRecordedEachPeriodByOneTask() throws Exception {
        // Set before login so that the channel's real-name query has an answer.
        ChannelUser.realNameInfo = new LRealNameInfo(true, 18);
        UnityPlayerActivity activity = launchAndAgree();
        activity.onLogin("");
        // The user ID is the second field of the message, split at "|".
        String userId = awaitMessage("OnLoginSuccess").split("\\|")[1];
        DurationStatistics.getInstance().startStaticscicsTask();

        // Advancing the main looper by one PERIOD lets the statistics task run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DurationStatistics.PERIOD));
        JSONObject time = awaitPoint("timeStatisticName", "EV-PlayTime");
        assertEquals(userId, time.getString("userId"));
        assertEquals(time.getLong("endTime") - time.getLong("startTime"), time.getLong("timeValue"));
        // The 500 ms pause gives any second upload time to arrive. Splitting the list's text on
        // EV-PlayTime and subtracting one counts its occurrences. The text ends in "]", so no
        // trailing match is lost.
        Thread.sleep(500);
        assertEquals(1, LYServer.points.toString().split("EV-PlayTime").length - 1);
    }

    @Test
    public void idfaIsTheDeviceIdOrTheFixedPrefix() {
        UnityPlayerActivity activity = launch();
        // With no device ID, the fixed value is used.
        assertEquals("cmge75959d43514e9e75|idfv", activity.GetIdfa());
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("860001");
        assertEquals("860001|idfv", activity.GetIdfa());
        // Without READ_PHONE_STATE permission, the fixed value returns even though a device ID is
        // set.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("cmge75959d43514e9e75|idfv", activity.GetIdfa());
    }
}
