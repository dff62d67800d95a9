package unnamed;

/** A text record from the device (a file or folder name, a scene-list line), keyed by its id. */
public class TextBuffer {

    private long id;
    private int dataLength;
    private boolean allTracks;
    private String text = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    /** The record belongs to the list of all tracks (record type 2). */
    public void markAllTracks() {
        allTracks = true;
    }

    public boolean isAllTracks() {
        return allTracks;
    }

    /** The text from the device: hex of UTF-16BE. */
    public void setHexText(String hex) {
        text = HexUtil.hexToText(hex);
    }

    public String getText() {
        return text;
    }
}
