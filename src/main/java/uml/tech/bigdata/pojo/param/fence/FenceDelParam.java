/*
 * Delete request: the required fence id from FenceBaseParam plus an optional user id.
 */
package uml.tech.bigdata.pojo.param.fence;

/**
 * 围栏删除传参
 */
public class FenceDelParam extends FenceBaseParam {

    /**
     * 用户id
     */
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
