/*
 * One row of the alarm list. alarmType is the numeric code and alarmTypeName its display name; in
 * the tests, codes 1, 2 and 3 come back as 进围栏, 出围栏 and 进出围栏.
 */
package uml.tech.bigdata.pojo.result.alarm;

/**
 * 围栏告警记录
 */
public class FenceAlarmListResult {

    /**
     * 告警记录id
     */
    private Long id;

    /**
     * did
     */
    private String did;

    /**
     * 围栏名称
     */
    private String fenceName;

    /**
     * 告警类型  1.进围栏   2.出围栏   3.进出围栏
     */
    private Integer alarmType;

    /**
     * 告警类型名称
     */
    private String alarmTypeName;

    /**
     * 告警时间
     */
    private String alarmTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    /**
     * alarmTime is plain text. This class does no date parsing or format check, so ordering by it
     * would be by string.
     */
    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
