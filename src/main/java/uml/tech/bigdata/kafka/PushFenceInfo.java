/*
 * A serializable message describing one fence change for the devices listed in dids. It names the
 * fence (id, code, name and version), the operation, the shape and alarm codes, and the geometry
 * as WKT text. Every field is a plain value set through its setter, and none is checked here, so a
 * field left unset is serialized as null.
 */
package uml.tech.bigdata.kafka;

import java.io.Serializable;
import java.util.List;

/**
 * 推送的围栏信息
 */
public class PushFenceInfo implements Serializable {


    private Long fenceId;

    /**
     * 围栏编码
     */
    private String fenceCode;

    /**
     * did 列表
     */
    private List<String> dids;

    /**
     * 操作类型
     */
    private Integer operatorType;
    /**
     * 围栏名称
     */
    private String fenceName;
    /**
     * 围栏版本号
     */
    private String fenceVersion;
    /**
     *  围栏类型  1. 圆形   2.长方形   3.多边形
     */

    private Integer fenceType;

    /**
     * 报警类型  1.进围栏   2.出围栏   3.进出围栏
     */
    private Integer fenceAlarmType;

    /**
     * 围栏几何信息（WKT）
     */
    private String wkt;

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getFenceVersion() {
        return fenceVersion;
    }

    public void setFenceVersion(String fenceVersion) {
        this.fenceVersion = fenceVersion;
    }

    /**
     * This is the Integer form of the shape code, but FenceTypeEnum keys on strings, so 3 must
     * become "3" before FenceTypeEnum.getName finds the polygon label.
     */
    public Integer getFenceType() {
        return fenceType;
    }

    public void setFenceType(Integer fenceType) {
        this.fenceType = fenceType;
    }

    /**
     * Uses the same Integer codes as FenceAlarmTypeEnum, so FenceAlarmTypeEnum.getName(2) gives
     * the out-of-fence label with no conversion.
     */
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

    public Integer getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }

    public Long getFenceId() {
        return fenceId;
    }

    public void setFenceId(Long fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceCode() {
        return fenceCode;
    }

    public void setFenceCode(String fenceCode) {
        this.fenceCode = fenceCode;
    }


    /**
     * Returns the stored list itself, so edits by the caller change this message.
     */
    public List<String> getDids() {
        return dids;
    }

    public void setDids(List<String> dids) {
        this.dids = dids;
    }
}
