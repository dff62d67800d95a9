/*
 * Holds the album data for one track as ten public final fields, set once by the constructor and
 * read directly.
 */
package unnamed;

/** One track of an album found by a title lookup. */
public class TrackEntry {

    public final String toc;
    public final String trackUid;
    public final String language;
    public final String region;
    public final String albumId;
    public final String trackNumber;
    public final String title;
    public final String genre;
    public final String mood;
    public final long duration;

    /**
     * Stores each argument exactly as given, with no null checks, so any of the text fields may be
     * null.
     */
    public TrackEntry(String toc, String trackUid, String language, String region, String albumId,
                      String trackNumber, String title, String genre, String mood, long duration) {
        this.toc = toc;
        this.trackUid = trackUid;
        this.language = language;
        this.region = region;
        this.albumId = albumId;
        this.trackNumber = trackNumber;
        this.title = title;
        this.genre = genre;
        this.mood = mood;
        this.duration = duration;
    }
}
