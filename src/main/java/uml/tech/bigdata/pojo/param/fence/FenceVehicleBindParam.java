/*
 * Holds a single vehicle did. A bind request lists such entries, as in
 * [{"did":"V1"},{"did":"V2"}].
 */
package uml.tech.bigdata.pojo.param.fence;

/**
 * 围栏绑定车辆
 */
public class FenceVehicleBindParam {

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
