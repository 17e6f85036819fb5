/*
 * Request naming one organization by id; no field here is required.
 */
package uml.tech.bigdata.pojo.param.org;

/**
 * 组织机构id传参
 */
public class OrgIdParam {

    /**
     * 组织机构id
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
