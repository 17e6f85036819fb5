/*
 * Carries one operation log record: function and type codes, time, device code, client IP and a
 * remark. All of them are fixed at construction and can be changed later through setters.
 */
package uml.tech.bigdata.pojo.param;

import java.util.Date;

public class SaveSysLogParam {

    /**
     * Declaring this six-argument constructor removes Java's default no-arg one, so code that
     * builds the object must pass every value, nulls included.
     */
    public SaveSysLogParam(Integer opFunction, Integer opType, Date opTime, Integer opDevice, String opIp, String remark) {
        this.opFunction = opFunction;
        this.opType = opType;
        this.opTime = opTime;
        this.opDevice = opDevice;
        this.opIp = opIp;
        this.remark = remark;
    }

    private Integer opFunction;

    private Integer opType;

    private Date opTime;

    private Integer opDevice;

    private String opIp;

    private String remark;

    public Integer getOpFunction() {
        return opFunction;
    }

    public void setOpFunction(Integer opFunction) {
        this.opFunction = opFunction;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record's time.
     */
    public Date getOpTime() {
        return opTime;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public Integer getOpDevice() {
        return opDevice;
    }

    public void setOpDevice(Integer opDevice) {
        this.opDevice = opDevice;
    }

    public String getOpIp() {
        return opIp;
    }

    public void setOpIp(String opIp) {
        this.opIp = opIp;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
