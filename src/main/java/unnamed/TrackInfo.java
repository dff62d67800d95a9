package unnamed;

/**
 * A track, text record or scene: id (the track or scene number), name (title or text), artist and
 * album, and the album data of a title lookup.
 */
public class TrackInfo {

    private long id;
    private String name = "";
    private String artist = "";
    private String album = "";
    private String albumArtId = "";
    private String genre = "";
    private String albumGenre = "";
    private String mood = "";
    private String tui = "";
    private String trackUid = "";
    private int dataLength;
    private int input;
    private boolean enabled;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /** The name from the device: hex of UTF-16BE. */
    public void setHexData(String hex) {
        setName(HexUtil.hexToText(hex));
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setInput(int input) {
        this.input = input;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A text entry holds something to show. */
    public boolean isValid() {
        return !name.isEmpty();
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist == null ? "" : artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album == null ? "" : album;
    }

    /** The album's id from the lookup, which also keys its cover-art URL. */
    public String getAlbumArtId() {
        return albumArtId;
    }

    public void setAlbumInfo(String albumId, String album, String artist, String genre) {
        this.albumArtId = albumId == null ? "" : albumId;
        setAlbum(album);
        setArtist(artist);
        this.albumGenre = genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public void setTrackUid(String trackUid) {
        this.trackUid = trackUid;
    }

    public void copyFrom(TrackInfo other) {
        id = other.id;
        name = other.name;
        artist = other.artist;
        album = other.album;
        albumArtId = other.albumArtId;
        genre = other.genre;
        albumGenre = other.albumGenre;
        mood = other.mood;
        tui = other.tui;
        trackUid = other.trackUid;
        dataLength = other.dataLength;
        input = other.input;
        enabled = other.enabled;
    }
}
