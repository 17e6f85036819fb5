/*
 * Request for one alarm record's detail by id. The id is required once the body is bean-validated.
 */
package uml.tech.bigdata.pojo.param.alarm;

import javax.validation.constraints.NotNull;

/**
 * 围栏告警详情传参
 */
public class FenceAlarmDetailParam {

    /**
     * 告警记录id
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
