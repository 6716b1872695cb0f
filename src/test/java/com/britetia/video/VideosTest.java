/*
 * Runs the app under Robolectric against MockWebServer, which VideoViewModel.baseUrl points at:
 * list tests queue JSON replies, build MainActivity and poll the main looper until background
 * fetches reach the rows. Player tests register a YouTube package record with the shadow package
 * manager, or leave it out, then check what VideoPlayerActivity cued on the player service or
 * which dialog or toast it showed.
 */
package com.britetia.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.video.common.VideoViewModel;
import b.e.b.c.a.e.e;
import com.britetia.videogametrailers.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and queue.
     */
    private final MockWebServer server = new MockWebServer();
    private RemoteFragment fragment;

    @Before
    public void setUp() throws Exception {
        // lifecycle's factory keeps the first test's Application: give each test its own
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Must be set before start(), since the request URL is built from this static field when
        // loadVideos runs.
        VideoViewModel.baseUrl = server.url("/").toString();
    }

    /**
     * page("P2", "a1") gives one item with videoId a1 and title Ta1, plus nextPageToken P2; a null
     * next is left out because putOpt skips null values.
     */
    private static MockResponse page(String next, String... ids) throws Exception {
        JSONArray items = new JSONArray();
        for (String id : ids) {
            items.put(new JSONObject().put("id", new JSONObject().put("videoId", id))
                    .put("snippet", new JSONObject().put("title", "T" + id)));
        }
        return new MockResponse().setBody(new JSONObject().put("items", items).putOpt("nextPageToken", next).toString());
    }

    private void start(MockResponse... responses) {
        for (MockResponse response : responses) {
            server.enqueue(response);
        }
        fragment = (RemoteFragment) Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag(RemoteFragment.TAG);
    }

    /**
     * Up to 200 rounds of 20 ms, about four seconds; each round idles the main looper so work
     * posted by the fetch thread runs. On timeout it returns quietly and the caller's assertion
     * fails.
     */
    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(int position) throws InterruptedException {
        // A row exists only once its page has been fetched, posted and laid out, hence the wait
        // before the lookup.
        idleUntil(() -> fragment.layoutManager.findViewByPosition(position) != null);
        return fragment.layoutManager.findViewByPosition(position);
    }

    @Test
    public void showsTheFirstPageAsAListOrAGrid() throws Exception {
        start(page(null, "a1", "a2"));
        assertEquals("Ta2", ((TextView) row(1)).getText());
        // The space in the query resource is sent as %20, and the key comes from the same string
        // resource the app reads.
        assertEquals("/search?part=snippet&type=video&maxResults=20&q=official%20trailer&key="
                + fragment.getString(R.string.api_key), server.takeRequest().getPath());

        // The new qualifier applies to activities built afterwards, so this second start runs in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        start(page(null, "a1"));
        assertEquals(3, ((StaggeredGridLayoutManager) fragment.layoutManager).getSpanCount());
    }

    @Test
    public void bindingTheLastRowAppendsTheNextPage() throws Exception {
        // The first reply's token P2 lets binding its last row request the second page, whose
        // video becomes row 1.
        start(page("P2", "a1"), page(null, "b1"));
        assertEquals("Tb1", ((TextView) row(1)).getText());
        server.takeRequest();
        assertTrue(server.takeRequest().getPath().endsWith("&pageToken=P2"));
    }

    @Test
    public void anErrorStatusShowsTheNoContentText() throws Exception {
        // A 500 makes openStream throw, so no page arrives and the error text is expected in place
        // of the list.
        start(new MockResponse().setResponseCode(500));
        idleUntil(() -> fragment.noContentTextView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        assertEquals(fragment.getString(R.string.error_service_temporarily_unavailable), fragment.noContentTextView.getText());
    }

    private String tap(View row) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point and time, just inside the row, form one tap that
            // the item listener's GestureDetector accepts.
            fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 1, row.getY() + 1, 0));
        }
        // getNextStartedActivity also removes the intent from the shadow's list, so each tap reads
        // its own.
        return shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra(VideoPlayerActivity.KEY_VIDEO_ID);
    }

    @Test
    public void tappingARowShowsTheAdAndOpensThePlayer() throws Exception {
        start(page(null, "a1", "a2"));
        // With ads disabled the tap opens the player without showing the ad; the second tap
        // expects the ad shown.
        fragment.adManager.adsDisabled = true;
        assertEquals("a1", tap(row(0)));
        assertFalse(fragment.adManager.interstitialAd.shown);

        fragment.adManager.adsDisabled = false;
        assertEquals("a2", tap(row(1)));
        assertTrue(fragment.adManager.interstitialAd.shown);
    }

    @Test
    public void longPressingARowSharesItsLink() throws Exception {
        start(page(null, "a1"));
        // performLongClick returns true only if the row's long-click listener consumed the press.
        assertTrue(row(0).performLongClick());
        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://www.youtube.com/watch?v=a1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void install(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.youtube";
        // Integer.MAX_VALUE clears any minimum version, so only enabled and the network decide the
        // player's result.
        info.versionCode = Integer.MAX_VALUE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ActivityController<VideoPlayerActivity> start() {
        return Robolectric.buildActivity(VideoPlayerActivity.class, new Intent()
                .putExtra(VideoPlayerActivity.KEY_VIDEO_ID, "v1")).setup();
    }

    private static e.a_2.a_3 service(VideoPlayerActivity activity) {
        // The player keeps its service in b_4, where the cued id, style and listener can be read.
        return (e.a_2.a_3) activity.playerView.player.b_4;
    }

    private static ShadowActivity.IntentForResult pressDialog(VideoPlayerActivity activity, String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void cuesTheVideoInTheDefaultStyleUnlessRestored() {
        install(true);
        ActivityController<VideoPlayerActivity> controller = start();
        e.a_2.a_3 service = service(controller.get());
        assertEquals("v1", service.videoId);
        assertEquals("DEFAULT", service.style);
        // recreate() passes saved state, so the host activity reports itself restored and no video
        // is expected to be cued.
        assertNull(service(controller.recreate().get()).videoId);
    }

    @Test
    @Config(qualifiers = "fr")
    public void withoutTheAppTheDialogOpensTheStoreAndAResultRetries() {
        VideoPlayerActivity activity = start().get();
        // No package is installed, so the result is SERVICE_MISSING; the fr qualifier selects the
        // French dialog title.
        ShadowActivity.IntentForResult started = pressDialog(activity, "Installer l'application YouTube");
        assertEquals("market://details?id=com.google.android.youtube", started.intent.getDataString());
        assertEquals("com.android.vending", started.intent.getPackage());

        install(true);
        // Once the package is installed, returning a result for the store intent is expected to
        // initialize the player again.
        shadowOf(activity).receiveResult(started.intent, 0, null);
        assertEquals("v1", service(activity).videoId);
    }

    @Test
    public void withTheAppDisabledTheButtonOpensItsDetails() {
        install(false);
        // A disabled app gives SERVICE_DISABLED, and the dialog's button is expected to open a
        // package: URI for the app's details.
        assertEquals("package:com.google.android.youtube",
                pressDialog(start().get(), "Enable YouTube App").intent.getDataString());
    }

    @Test
    public void withoutANetworkAToastNamesTheResult() {
        install(true);
        // With no active network the player reports NETWORK_ERROR, which the toast names.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        VideoPlayerActivity activity = start().get();
        assertEquals(activity.getString(R.string.error_player, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
    }
}
