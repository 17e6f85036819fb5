/*
 * Request naming one fence by its required id; FenceDelParam builds on it.
 */
package uml.tech.bigdata.pojo.param.fence;

import javax.validation.constraints.NotNull;

/**
 * 围栏id传参
 */
public class FenceBaseParam {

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
