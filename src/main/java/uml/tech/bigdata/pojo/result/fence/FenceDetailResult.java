/*
 * Extends the fence list row with the full fence record and the vehicles bound to it. Each is set
 * separately, so either may be null if a caller sets only one.
 */
package uml.tech.bigdata.pojo.result.fence;

import java.util.List;

import uml.tech.bigdata.entity.FenceInfoEntity;
import uml.tech.bigdata.entity.FenceVehicleEntity;

/**
 * @description：围栏明细
 */
public class FenceDetailResult extends FenceListResult {
    /**
     * 围栏明细
     */
    private FenceInfoEntity fenceInfoEntity;
    /**
     * 围栏已绑定车辆列表
     */
    private List<FenceVehicleEntity> fenceVehicleList;

    public FenceInfoEntity getFenceInfoEntity() {
        return fenceInfoEntity;
    }

    public void setFenceInfoEntity(FenceInfoEntity fenceInfoEntity) {
        this.fenceInfoEntity = fenceInfoEntity;
    }

    /**
     * Returns the stored list itself; an empty list and null are distinct states here.
     */
    public List<FenceVehicleEntity> getFenceVehicleList() {
        return fenceVehicleList;
    }

    public void setFenceVehicleList(List<FenceVehicleEntity> fenceVehicleList) {
        this.fenceVehicleList = fenceVehicleList;
    }
}
