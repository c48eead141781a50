package za.co.pelvarix.roadtrip;

/**
 * Map view state. The route and object-state fields start at -1, meaning not set.
 */
public class MapViewState {

    private com.codename1.h.c_2 position;
    private String objectNo;
    private int routeTime = -1;
    private int routeDistance = -1;
    private int objectState = -1;
    
    public MapViewState() {
        
    }
    
    public void setPosition(com.codename1.h.c_2 point) {
        position = point;
    }

    /**
     * @return the objectNo
     */
    public String getObjectNo() {
        return objectNo;
    }

    /**
     * @param objectNo the objectNo to set
     */
    public void setObjectNo(String objectNo) {
        this.objectNo = objectNo;
    }

    /**
     * @return the routeDistance
     */
    public int getRouteDistance() {
        return routeDistance;
    }

    /**
     * @param routeDistance the routeDistance to set
     */
    public void setRouteDistance(int routeDistance) {
        this.routeDistance = routeDistance;
    }

    /**
     * @return the routeTime
     */
    public int getRouteTime() {
        return routeTime;
    }

    /**
     * @param routeTime the routeTime to set
     */
    public void setRouteTime(int routeTime) {
        this.routeTime = routeTime;
    }

    /**
     * @param objectState the objectState to set
     */
    public void setObjectState(int objectState) {
        this.objectState = objectState;
    }
}
