/*
 * Keeps one growing list of search results and fetches it a page at a time: loadVideos builds the
 * request and reads it on a new thread, then onPage parses the reply on the main thread, appends
 * the items and gives the callback either the inserted range or completion. loading and
 * nextPageToken together decide, through canLoadMore, whether another page may be asked for. Long
 * clicks become a share chooser for a video's watch link.
 */
package app.video.common;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;

import com.britetia.videogametrailers.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Holds the videos that the YouTube Data API search finds, page by page.
 */
public class VideoViewModel extends AndroidViewModel {

    public interface LoadCallback {
        void onItemRangeInserted(int positionStart, int itemCount);

        void onComplete();
    }

    // Where the YouTube Data API v3 is served; a run points it at its own server before loading.
    public static String baseUrl = "https://www.googleapis.com/youtube/v3/";

    public ArrayList<Video> videos = new ArrayList<>();
    /**
     * Null until a page with items carries a token; an empty or failed page leaves the previous
     * value.
     */
    public String nextPageToken;
    public boolean loading;

    public VideoViewModel(Application application) {
        super(application);
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public boolean canLoadMore() {
        return nextPageToken != null && !loading;
    }

    // Fetches the next page off the main thread, then appends it on the main thread.
    public void loadVideos(final LoadCallback callback) {
        loading = true;
        // With token P2 the URL ends in &pageToken=P2; Uri.encode writes a space in the query as
        // %20.
        final String url = baseUrl + "search?part=snippet&type=video&maxResults=20&q="
                + Uri.encode(getApplication().getString(R.string.search_query))
                + "&key=" + Uri.encode(getApplication().getString(R.string.api_key))
                + (nextPageToken == null ? "" : "&pageToken=" + Uri.encode(nextPageToken));
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body;
            // The \A delimiter makes next() return the whole stream at once; an empty stream
            // yields no token, hence hasNext.
            try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                body = scanner.hasNext() ? scanner.next() : "";
            } catch (IOException e) {
                // Network errors and HTTP error statuses, which openStream throws for, become an
                // empty body that onPage reports as completion.
                body = "";
            }
            String page = body;
            // Posting to the main looper makes onPage, and its changes to videos and loading, run
            // on the main thread rather than the fetch thread.
            handler.post(() -> onPage(page, callback));
        }).start();
    }

    private void onPage(String body, LoadCallback callback) {
        loading = false;
        ArrayList<Video> page = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(body);
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                page.add(new Video(item.getJSONObject("id").getString("videoId"),
                        item.getJSONObject("snippet").getString("title")));
            }
            if (!page.isEmpty()) {
                nextPageToken = json.optString("nextPageToken", null);
            }
        } catch (JSONException e) {
            // Any missing key discards the whole page, including items parsed before it.
            page.clear();
        }
        if (page.isEmpty()) {
            callback.onComplete();
            return;
        }
        // With 20 videos held and 20 new ones, this reports positionStart 20 and itemCount 20.
        int start = videos.size();
        videos.addAll(page);
        callback.onItemRangeInserted(start, page.size());
    }

    public boolean handleLongClick(Video video) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + video.videoId);
        // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from the Application
        // context, not from an activity.
        getApplication().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
