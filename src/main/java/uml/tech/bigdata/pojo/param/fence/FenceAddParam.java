/*
 * Request body for creating a fence; FenceUpdateParam extends it with an id. The @NotNull fields
 * are required once validated, and the tests get status 503 with fenceName in the message when it
 * is missing. wkt must suit fenceType: type 1 (circle) takes POINT(lon lat#radius), such as
 * POINT(116.1 39.9#50) for radius 50. Types 2 and 3 take POLYGON text such as POLYGON((1 1,2 2,3
 * 1)).
 */
package uml.tech.bigdata.pojo.param.fence;

import javax.validation.constraints.NotNull;

/**
 * 围栏新增传参
 */
public class FenceAddParam {

    /**
     * 围栏名称
     */
    @NotNull
    private String fenceName;

    /**
     * 围栏类型  1. 圆形   2.长方形   3.多边形
     */
    @NotNull
    private Integer fenceType;

    /**
     * 报警类型  1.进围栏   2.出围栏   3.进出围栏
     */
    @NotNull
    private Integer fenceAlarmType;

    /**
     * 围栏几何信息（WKT） 圆形:POINT(经度 纬度#半径) 其他:POLYGON((经度 纬度,...))
     */
    @NotNull
    private String wkt;

    /**
     * 组织机构id
     */
    @NotNull
    private Long orgId;

    /**
     * 用户id
     */
    private Long userId;

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public Integer getFenceType() {
        return fenceType;
    }

    public void setFenceType(Integer fenceType) {
        this.fenceType = fenceType;
    }

    public Integer getFenceAlarmType() {
        return fenceAlarmType;
    }

    public void setFenceAlarmType(Integer fenceAlarmType) {
        this.fenceAlarmType = fenceAlarmType;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * The tests never send userId in the body. They send a user-id header instead, and a request
     * without that header is refused with 503.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
