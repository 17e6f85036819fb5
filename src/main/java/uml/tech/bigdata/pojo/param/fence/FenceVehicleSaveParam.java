/*
 * Request to bind a list of vehicles to one fence. At validation @NotNull on fenceId and
 * vehicleList rejects only nulls, so an empty string or an empty list passes.
 */
package uml.tech.bigdata.pojo.param.fence;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @description：围栏车辆绑定保存传参
 */
public class FenceVehicleSaveParam {
    /**
     * 围栏id
     */
    @NotNull
    private String fenceId;
    /**
     * 绑定车辆列表
     */
    @NotNull
    private List<FenceVehicleBindParam> vehicleList;

    /***
     * 用户id
     */
    private Long userId;

    /**
     * userId has no constraint and stays null unless the caller sets it.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<FenceVehicleBindParam> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<FenceVehicleBindParam> vehicleList) {
        this.vehicleList = vehicleList;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }
}
