/*
 * Organization detail reply carrying the path that matches an organization and the organizations
 * below it.
 */
package uml.tech.bigdata.pojo.param.org;

/**
 * 组织机构详情
 */
public class OrgDetailResult {

    /**
     * 组织机构路径
     */
    private String orgPath;

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }
}
