package za.co.pelvarix.roadtrip;

/**
 * Map view state. The index and zoom fields start at -1, meaning not set.
 */
public class MapViewState {

    private com.codename1.h.c_2 position;
    private String address;
    private int rowIndex = -1;
    private int zoomLevel = -1;
    private int selectedIndex = -1;
    
    public MapViewState() {
        
    }
    
    public void setPosition(com.codename1.h.c_2 point) {
        position = point;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the zoomLevel
     */
    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * @param zoomLevel the zoomLevel to set
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * @return the rowIndex
     */
    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * @param rowIndex the rowIndex to set
     */
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    /**
     * @param selectedIndex the selectedIndex to set
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
