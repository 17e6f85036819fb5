/*
 * Request parameters for listing one fence's vehicles: the BaseParam fields plus a fenceCode. At
 * validation @NotNull rejects a null fenceCode, but an empty string still passes.
 */
package uml.tech.bigdata.pojo.param.fence;

import javax.validation.constraints.NotNull;

import uml.tech.bigdata.pojo.param.BaseParam;

/**
 * 围栏车辆定义传参
 */
public class FenceVehicleListParam extends BaseParam {

    /**
     * 围栏编号
     */
    @NotNull
    private String fenceCode;

    public String getFenceCode() {
        return fenceCode;
    }

    public void setFenceCode(String fenceCode) {
        this.fenceCode = fenceCode;
    }

}
