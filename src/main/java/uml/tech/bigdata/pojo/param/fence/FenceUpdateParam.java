/*
 * Edit request: every field of FenceAddParam plus the required id of the fence to change.
 */
package uml.tech.bigdata.pojo.param.fence;

import javax.validation.constraints.NotNull;

/**
 * 围栏编辑传参
 */
public class FenceUpdateParam extends FenceAddParam {

    /**
     * 围栏id
     */
    @NotNull
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
