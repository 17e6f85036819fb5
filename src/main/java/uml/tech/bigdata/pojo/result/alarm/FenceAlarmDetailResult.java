/*
 * Reports, for one device did, where a fence alarm fired and where the device is now, as two
 * longitude and latitude pairs, together with the fence outline as WKT text.
 */
package uml.tech.bigdata.pojo.result.alarm;

/**
 * @description：围栏告警点位置信息
 */
public class FenceAlarmDetailResult {

    /**
     * did
     */
    private String did;

    /**
     * 告警点经度
     */
    private Double alarmLon;

    /**
     * 告警点纬度
     */
    private Double alarmLat;

    /**
     * 实时位置经度
     */
    private Double realtimeLon;

    /**
     * 实时位置纬度
     */
    private Double realtimeLat;

    /**
     * 围栏点位―wkt
     */
    private String wkt;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * The coordinates are boxed Doubles and may be null; unboxing a null into a double throws
     * NullPointerException, so check before any arithmetic.
     */
    public Double getAlarmLon() {
        return alarmLon;
    }

    public void setAlarmLon(Double alarmLon) {
        this.alarmLon = alarmLon;
    }

    public Double getAlarmLat() {
        return alarmLat;
    }

    public void setAlarmLat(Double alarmLat) {
        this.alarmLat = alarmLat;
    }

    public Double getRealtimeLon() {
        return realtimeLon;
    }

    public void setRealtimeLon(Double realtimeLon) {
        this.realtimeLon = realtimeLon;
    }

    public Double getRealtimeLat() {
        return realtimeLat;
    }

    public void setRealtimeLat(Double realtimeLat) {
        this.realtimeLat = realtimeLat;
    }

    /**
     * Holds the outline in the same WKT text form that PushFenceInfo carries in its wkt field.
     */
    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }
}
