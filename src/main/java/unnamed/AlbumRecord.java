/*
 * Holds one album and its tracks, set once by the constructor. The fields are final, but tracks is
 * a mutable list kept by reference, so the caller's changes to it still show here.
 */
package unnamed;

import java.util.ArrayList;

/** One album found by a title lookup, with its tracks. */
public class AlbumRecord {

    public final String albumId;
    /**
     * The album key that AlbumItem and AlbumArtHelper.selectCddbAlbum also use.
     */
    public final String tui;
    public final String toc;
    public final String genre;
    public final String title;
    public final String artist;
    public final String language;
    public final String region;
    public final ArrayList<TrackEntry> tracks;

    public AlbumRecord(String albumId, String tui, String toc, String genre, String title, String artist,
                       String language, String region, ArrayList<TrackEntry> tracks) {
        this.albumId = albumId;
        this.tui = tui;
        this.toc = toc;
        this.genre = genre;
        this.title = title;
        this.artist = artist;
        this.language = language;
        this.region = region;
        this.tracks = tracks;
    }
}
