/*
 * One row of the fence list. Unlike in FenceInfoEntity, fenceType and fenceAlarmType are Strings
 * here, so the codes arrive as text such as "3". The *Name fields carry the display names, for
 * example 多边形 for type 3 and 出围栏 for alarm type 2.
 */
package uml.tech.bigdata.pojo.result.fence;

/**
 * 围栏列表
 */
public class FenceListResult {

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
     * 围栏类型  1. 圆形   2.长方形   3.多边形
     */
    private String fenceType;

    /**
     * 围栏类型名称
     */
    private String fenceTypeName;

    /**
     * 报警类型  1.进围栏   2.出围栏   3.进出围栏
     */
    private String fenceAlarmType;

    /**
     * 报警类型名称
     */
    private String fenceAlarmTypeName;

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
     * Compare this value with strings, not Integer codes. "3".equals(getFenceType()) is true,
     * while Integer.valueOf(3).equals(getFenceType()) is false.
     */
    public String getFenceType() {
        return fenceType;
    }

    public void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    public String getFenceTypeName() {
        return fenceTypeName;
    }

    public void setFenceTypeName(String fenceTypeName) {
        this.fenceTypeName = fenceTypeName;
    }

    public String getFenceAlarmType() {
        return fenceAlarmType;
    }

    public void setFenceAlarmType(String fenceAlarmType) {
        this.fenceAlarmType = fenceAlarmType;
    }

    public String getFenceAlarmTypeName() {
        return fenceAlarmTypeName;
    }

    public void setFenceAlarmTypeName(String fenceAlarmTypeName) {
        this.fenceAlarmTypeName = fenceAlarmTypeName;
    }
}
