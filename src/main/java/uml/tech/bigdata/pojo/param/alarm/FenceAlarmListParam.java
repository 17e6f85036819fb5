/*
 * Paged alarm-list request scoped by organization. The alarm tests show that cascade true keeps
 * only alarms recorded for orgId itself. With cascade false, alarms of organizations below it
 * match too: orgId 1 then also returns the alarms of org 2.
 */
package uml.tech.bigdata.pojo.param.alarm;

import javax.validation.constraints.NotNull;

import uml.tech.bigdata.pojo.param.BaseParam;

/**
 * 围栏告警列表查询传参
 */
public class FenceAlarmListParam extends BaseParam {

    /**
     * 是否级联查询
     */
    @NotNull
    private Boolean cascade;

    /**
     * 组织机构id
     */
    @NotNull
    private Long orgId;

    /**
     * 组织机构路径
     */
    private String orgPath;

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }
}
