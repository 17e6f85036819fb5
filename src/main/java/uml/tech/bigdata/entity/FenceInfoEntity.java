/*
 * Holds one fence as the fence detail reply carries it under fenceInfoEntity: id, code and
 * version, the type and alarm-type codes with their display names, and the shape both as WKT text
 * and as parsed points with a radius. The class has no logic of its own, so nothing here keeps
 * wkt, points and fenceRadius consistent with each other.
 */
package uml.tech.bigdata.entity;

import java.util.List;

import uml.tech.bigdata.pojo.param.fence.Point;

/**
 * 围栏信息
 */
public class FenceInfoEntity {

    /**
     * 围栏id
     */
    private Long id;

    /**
     * 围栏编码
     */
    private String fenceCode;

    /**
     * 围栏名称
     */
    private String fenceName;

    /**
     * 围栏版本号
     */
    private String fenceVersion;

    /**
     * 围栏类型  1. 圆形   2.长方形   3.多边形
     */
    private Integer fenceType;

    /**
     * 围栏类型名称
     */
    private String fenceTypeName;

    /**
     * 报警类型  1.进围栏   2.出围栏   3.进出围栏
     */
    private Integer fenceAlarmType;

    /**
     * 报警类型名称
     */
    private String fenceAlarmTypeName;

    /**
     * 围栏几何信息（WKT）
     */
    private String wkt;

    /**
     * 围栏点位
     */
    private List<Point> points;

    /**
     * 圆形围栏半径
     */
    private Double fenceRadius;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFenceCode() {
        return fenceCode;
    }

    public void setFenceCode(String fenceCode) {
        this.fenceCode = fenceCode;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    /**
     * Version is text, not a number. A newly added fence reads "1", and in the tests each update
     * raises it by one, so the first edit gives "2".
     */
    public String getFenceVersion() {
        return fenceVersion;
    }

    public void setFenceVersion(String fenceVersion) {
        this.fenceVersion = fenceVersion;
    }

    public Integer getFenceType() {
        return fenceType;
    }

    public void setFenceType(Integer fenceType) {
        this.fenceType = fenceType;
    }

    public String getFenceTypeName() {
        return fenceTypeName;
    }

    public void setFenceTypeName(String fenceTypeName) {
        this.fenceTypeName = fenceTypeName;
    }

    public Integer getFenceAlarmType() {
        return fenceAlarmType;
    }

    public void setFenceAlarmType(Integer fenceAlarmType) {
        this.fenceAlarmType = fenceAlarmType;
    }

    public String getFenceAlarmTypeName() {
        return fenceAlarmTypeName;
    }

    public void setFenceAlarmTypeName(String fenceAlarmTypeName) {
        this.fenceAlarmTypeName = fenceAlarmTypeName;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    /**
     * In detail replies this list is derived from wkt. A circle gives one centre point, so
     * POINT(116.194550 39.948832#96.51) yields lon 116.19455 and lat 39.948832. A polygon gives
     * every vertex in order, closing vertex included, so four coordinates give four points.
     */
    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    /**
     * Taken from the number after '#' in circle WKT, which is 96.51 in the example above.
     */
    public Double getFenceRadius() {
        return fenceRadius;
    }

    public void setFenceRadius(Double fenceRadius) {
        this.fenceRadius = fenceRadius;
    }
}
