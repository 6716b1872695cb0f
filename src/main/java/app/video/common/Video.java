package app.video.common;

/**
 * One video of the list.
 */
public class Video {

    /**
     * Both come from a search result item; videoId also builds the shared watch link.
     */
    public String videoId;
    public String title;

    public Video(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }
}
