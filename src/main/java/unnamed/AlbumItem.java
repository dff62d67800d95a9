package unnamed;

/** An entry of the album choice after a title lookup: the album title and its key (the tui). */
public class AlbumItem {

    private String name = "";
    private String key = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
