/*
 * Holds one fence point as longitude and latitude strings, read and written through plain getters
 * and setters with no parsing, format or range check.
 */
package uml.tech.bigdata.entity;

/**
 * @description：围栏的经纬度信息
 */
public class LonLatInfo {

    /**
     * 经度
     */
    private String GPSLon;

    /**
     * 纬度
     */
    private String GPSLat;

    public String getGPSLon() {
        return GPSLon;
    }

    public void setGPSLon(String GPSLon) {
        this.GPSLon = GPSLon;
    }

    public String getGPSLat() {
        return GPSLat;
    }

    public void setGPSLat(String GPSLat) {
        this.GPSLat = GPSLat;
    }
}
