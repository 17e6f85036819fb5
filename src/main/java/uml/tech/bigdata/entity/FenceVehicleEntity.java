/*
 * Row for one vehicle bound to a fence, identified only by its did.
 */
package uml.tech.bigdata.entity;

/**
 * 围栏绑定的车辆
 */
public class FenceVehicleEntity {

    /**
     * did
     */
    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
