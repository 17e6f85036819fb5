/*
 * Serves the fence alarm endpoints by forwarding each request through DaprUtil to the service
 * named by dapr.service.mysql.common.id, passing the incoming headers along. Before listing, it
 * may look up the organisation so that the filter uses the org path instead of the org id.
 * Afterwards it fills in a readable alarm type name on each row using FenceController's lookup.
 * Null responses from the remote service are returned unchanged.
 */
package uml.tech.bigdata.controller;

import cn.hutool.core.util.ObjectUtil;

import io.dapr.utils.TypeRef;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.pojo.param.alarm.FenceAlarmDetailParam;
import uml.tech.bigdata.pojo.param.alarm.FenceAlarmListParam;
import uml.tech.bigdata.pojo.param.org.OrgDetailResult;
import uml.tech.bigdata.pojo.param.org.OrgIdParam;
import uml.tech.bigdata.pojo.result.PageInfo;
import uml.tech.bigdata.pojo.result.Result;
import uml.tech.bigdata.pojo.result.alarm.FenceAlarmDetailResult;
import uml.tech.bigdata.pojo.result.alarm.FenceAlarmListResult;
import uml.tech.bigdata.util.DaprUtil;

@RestController
@CrossOrigin
@RequestMapping("/fenceAlarm")
public class FenceAlarmController {

    /**
     * Set through the constructor; every remote call in this class goes through it.
     */
    final DaprUtil daprUtil;

    /**
     * Dapr app id of the remote service; every invocation in this class targets it.
     */
    @Value("${dapr.service.mysql.common.id}")
    private String daprServiceMysqlCommonId;

    public FenceAlarmController(DaprUtil daprUtil) {
        this.daprUtil = daprUtil;
    }

    /**
     * 查询电子围栏告警记录
     */
    @PostMapping("/list")
    public Result<PageInfo<FenceAlarmListResult>> selectFenceAlarmList(@RequestHeader Map<String, String> headers,
                                                                       @RequestBody @Validated FenceAlarmListParam body) {
        // When cascade is false, the org id is first resolved to its org path. When it is true,
        // the body is forwarded with its org id untouched.
        if (!body.getCascade()) {
            OrgIdParam param = new OrgIdParam();
            param.setId(body.getOrgId());
            Result<OrgDetailResult> orgDetailResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/org/selectOrgDetail",
                    param, headers, new TypeRef<Result<OrgDetailResult>>() {
                    });
            // If the lookup yields no result or no data, the body keeps its org id and is sent on
            // unchanged.
            if (ObjectUtil.isNotNull(orgDetailResult) && ObjectUtil.isNotNull(orgDetailResult.getData())) {
                body.setOrgPath(orgDetailResult.getData().getOrgPath());
                // Clearing the id leaves the org path as the only organisation filter in the
                // forwarded body.
                body.setOrgId(null);
            }
        }
        // The anonymous TypeRef subclass keeps the full generic type, so the response can be
        // deserialised into a Result holding a PageInfo of list rows.
        Result<PageInfo<FenceAlarmListResult>> pageInfoResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fenceAlarm/list",
                body, headers, new TypeRef<Result<PageInfo<FenceAlarmListResult>>>() {
                });
        // Returns early on a missing response or data, so the row loop below never dereferences
        // null.
        if (ObjectUtil.isNull(pageInfoResult) || ObjectUtil.isNull(pageInfoResult.getData())) {
            return pageInfoResult;
        }
        // Rows are updated in place inside the returned page. The numeric type code is turned into
        // a string before the lookup, for example 2 becomes "2".
        pageInfoResult.getData().getRows().forEach(alarmInfo -> {
            // Rows without an alarm type keep a null type name.
            if (ObjectUtil.isNotNull(alarmInfo.getAlarmType())) {
                alarmInfo.setAlarmTypeName(FenceController.getFenceAlarmTypeName(String.valueOf(alarmInfo.getAlarmType())));
            }
        });
        return pageInfoResult;
    }

    /**
     * 查询告警详情
     */
    @PostMapping("/detail")
    public Result<FenceAlarmDetailResult> selectFenceAlarmDetail(@RequestHeader Map<String, String> headers,
                                                                 @RequestBody @Validated FenceAlarmDetailParam body) {
        // Pure pass-through: the body, headers and remote response are forwarded unchanged.
        return daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fenceAlarm/detail", body, headers,
                new TypeRef<Result<FenceAlarmDetailResult>>() {
                });
    }

}
