/*
 * Paged fence-list request. In the list test, cascade true with orgId 2 returns only fences stored
 * under org 2. Cascade false resolves the organization's path and returns fences of that
 * organization and everything below it; an unknown orgId then gives total 0. The path field is
 * named orgIdPath here, not orgPath as in the alarm list.
 */
package uml.tech.bigdata.pojo.param.fence;

import javax.validation.constraints.NotNull;

import uml.tech.bigdata.pojo.param.BaseParam;

/**
 * 围栏列表查询传参
 */
public class FenceListParam extends BaseParam {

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
    private String orgIdPath;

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

    public String getOrgIdPath() {
        return orgIdPath;
    }

    public void setOrgIdPath(String orgIdPath) {
        this.orgIdPath = orgIdPath;
    }
}
