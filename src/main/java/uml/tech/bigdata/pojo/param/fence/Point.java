/*
 * Longitude and latitude pair used for fence vertices and circle centres. Both are boxed Doubles
 * that may be null, and nothing checks their range.
 */
package uml.tech.bigdata.pojo.param.fence;

/**
 * 围栏点位
 */
public class Point {

    /**
     * 经度
     */
    private Double lon;

    /**
     * 纬度
     */
    private Double lat;

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }
}
