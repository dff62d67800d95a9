package unnamed;

/** A Bluetooth device paired with the audio system, as the device lists it. */
public class PairedDevice {

    private int index;
    private String mac = "";
    private int dataLength;
    private String name = "";

    /** 0 starts the list, 0xff is its closing entry. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    /** The device name: hex of UTF-16BE. */
    public void setHexText(String hex) {
        name = HexUtil.hexToText(hex);
    }

    public String getName() {
        return name;
    }
}
