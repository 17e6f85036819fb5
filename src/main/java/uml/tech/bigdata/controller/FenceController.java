/*
 * Exposes fence management endpoints under /fence that forward each request through Dapr service
 * invocation to a MySQL-backed service and then post-process the reply. The list and detail calls
 * fill in readable type names, and detail also parses the stored WKT geometry into points and a
 * radius. Add, update, delete and bind call the MySQL service first. Only when its Result status
 * is 0 do they push a JSON change record onto a Redis list through sendRedis, whose outcome sets
 * the response status. Each of those four then writes a system log entry through the syslog
 * service and swallows any failure there, so the response is still returned.
 */
package uml.tech.bigdata.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.servlet.ServletUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import io.dapr.utils.TypeRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.entity.FenceInfoEntity;
import uml.tech.bigdata.entity.FenceVehicleEntity;
import uml.tech.bigdata.kafka.KafkaResult;
import uml.tech.bigdata.kafka.PushFenceInfo;
import uml.tech.bigdata.kafka.SendParam;
import uml.tech.bigdata.pojo.param.SaveSysLogParam;
import uml.tech.bigdata.pojo.param.fence.FenceAddParam;
import uml.tech.bigdata.pojo.param.fence.FenceDelParam;
import uml.tech.bigdata.pojo.param.fence.FenceDetailParam;
import uml.tech.bigdata.pojo.param.fence.FenceListParam;
import uml.tech.bigdata.pojo.param.fence.FenceUpdateParam;
import uml.tech.bigdata.pojo.param.fence.FenceVehicleListParam;
import uml.tech.bigdata.pojo.param.fence.FenceVehicleSaveParam;
import uml.tech.bigdata.pojo.param.fence.Point;
import uml.tech.bigdata.pojo.param.org.OrgDetailResult;
import uml.tech.bigdata.pojo.param.org.OrgIdParam;
import uml.tech.bigdata.pojo.result.PageInfo;
import uml.tech.bigdata.pojo.result.Result;
import uml.tech.bigdata.pojo.result.fence.FenceDetailResult;
import uml.tech.bigdata.pojo.result.fence.FenceListResult;
import uml.tech.bigdata.redis.PushParam;
import uml.tech.bigdata.util.Constant;
import uml.tech.bigdata.util.DaprUtil;

/**
 * 围栏管理
 */
@RestController
@CrossOrigin
@RequestMapping("/fence")
public class FenceController {

    /**
     * Injected through the constructor and used for every remote call, both to the MySQL, syslog,
     * Redis and Kafka services and to the org lookup.
     */
    private final DaprUtil daprUtil;

    public FenceController(DaprUtil daprUtil) {
        this.daprUtil = daprUtil;
    }

    Log log = LogFactory.get();

    /**
     * Dapr app ids read from configuration; each one picks which service a daprUtil.invokeMethod
     * call reaches.
     */
    @Value("${dapr.service.mysql.common.id}")
    private String daprServiceMysqlCommonId;

    @Value("${dapr.service.syslog.id}")
    private String daprServiceSyslogId;

    @Value("${dapr.service.kafka.producer.id}")
    private String daprServiceKafkaId;

    @Value("${dapr.service.id.redis}")
    private String daprServiceIdRedis;

    /**
     * Maps the alarm-type code to its label: "1" is entering, "2" is leaving and "3" is both. Any
     * other code leaves the empty string.
     */
    public static String getFenceAlarmTypeName(String fenceAlarmType){
        String name = "";
        switch (fenceAlarmType){
            case "1":
                name = "进围栏";
                break;
            case "2":
                name = "出围栏";
                break;
            case "3":
                name = "进出围栏";
                break;
        }
        return name;
    }

    /**
     * 围栏列表
     */
    @PostMapping("/list")
    public Result<PageInfo<FenceListResult>> selectFenceList(@RequestHeader Map<String, String> headers, @RequestBody @Validated FenceListParam fenceListParam) {
        //非级联查询
        if (!fenceListParam.getCascade()) {
            //请求mysql根据orgId查询orgIdPath
            OrgIdParam orgIdParam = new OrgIdParam();
            // When cascade is off, the org id is swapped for the org's path before listing. If the
            // lookup returns no data, orgId is kept and orgIdPath stays unset.
            orgIdParam.setId(fenceListParam.getOrgId());
            Result<OrgDetailResult> orgDetailResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/org/selectOrgDetail", orgIdParam, headers, new TypeRef<Result<OrgDetailResult>>() {
            });
            if (ObjectUtil.isNotNull(orgDetailResult) && ObjectUtil.isNotNull(orgDetailResult.getData())) {
                fenceListParam.setOrgIdPath(orgDetailResult.getData().getOrgPath());
                fenceListParam.setOrgId(null);
            }
        }
        //请求mysql分页查询围栏列表
        Result<PageInfo<FenceListResult>> pageInfoResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/list", fenceListParam, headers, new TypeRef<Result<PageInfo<FenceListResult>>>() {
        });
        // A missing reply or missing page data is returned unchanged, so the label fill-in below
        // only runs on a real page.
        if (ObjectUtil.isNull(pageInfoResult) || ObjectUtil.isNull(pageInfoResult.getData())) {
            return pageInfoResult;
        }
        PageInfo<FenceListResult> data = pageInfoResult.getData();
        // Mutates the rows in place, so the same Result object that came back from the MySQL
        // service is returned with labels added.
        data.getRows().forEach(fenceListResult -> {
            fenceListResult.setFenceAlarmTypeName(getFenceAlarmTypeName(fenceListResult.getFenceAlarmType()));
            fenceListResult.setFenceTypeName(getFenceTypeName(fenceListResult.getFenceType()));
        });
        return pageInfoResult;
    }

    /**
     * 新增
     */
    @PostMapping("/add")
    public Result<Boolean> addFence(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceAddParam fenceAddParam, HttpServletRequest request) {
        //获取用户id
        fenceAddParam.setUserId(Long.parseLong(header.get("user-id")));
        //响应
        Result<Boolean> result = new Result<Boolean>();
        //http 远程调用本地微服务-mysql-common的/fence/add
        Result<FenceInfoEntity> fenceInfoEntityResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/add", fenceAddParam, header, new TypeRef<Result<FenceInfoEntity>>() {
        });
        // Status 0 is the only case treated as a successful insert; any other status skips the
        // Redis push.
        if (fenceInfoEntityResult.getStatus() == 0) {
            //插入成功则需要根据插入结果组装推送信息
            FenceInfoEntity fenceInfoEntity = fenceInfoEntityResult.getData();
            PushFenceInfo pushFenceInfo = new PushFenceInfo();
            pushFenceInfo.setFenceCode(fenceInfoEntity.getFenceCode());
            pushFenceInfo.setFenceId(fenceInfoEntity.getId());
            // copyProperties writes every same-named property of the entity onto the push object.
            // That is why operatorType is set after the copy, so the value 1 cannot be replaced by
            // it.
            BeanUtils.copyProperties(fenceInfoEntity, pushFenceInfo);
            pushFenceInfo.setOperatorType(1);
            //http 远程调用dapr微服务-redis的/redis/rpush 推送数据到redis中
            sendRedis(header, Constant.CNNRIV_FENCE, JSONUtil.toJsonStr(pushFenceInfo), result);
            // sendRedis has already set status and data on result, so the message reflects the
            // push: insert and push both succeeded, or insert succeeded but the push failed.
            result.setMessage(result.getStatus() == 0 ? "新增成功" : "新增成功,推送失败");
        } else {
            //插入失败
            result.setStatus(1);
            result.setMessage("新增失败:" + fenceInfoEntityResult.getMessage());
        }
        //日志记录
        try {
            // The device code comes from the "op-devive" header and defaults to 1. The log text
            // joins the request JSON with the final message. A parse error or a failed syslog call
            // is caught below and only logged.
            SaveSysLogParam saveSysLogParam = new SaveSysLogParam(Constant.FENCE_FUNCTION_CODE, Constant.FENCE_TYPE_CODE_CREATE, new Date(), Integer.parseInt(header.getOrDefault("op-devive", "1")), ServletUtil.getClientIP(request), StrUtil.format("新增围栏:{}{}", JSONUtil.toJsonStr(fenceAddParam), result.getMessage()));
            daprUtil.invokeMethod(daprServiceSyslogId, "/syslog/saveSysLog", saveSysLogParam, header, new TypeRef<Result>() {
            });
        } catch (Exception e) {
            log.info("新增围栏日志写入失败");
        }
        return result;
    }


    /**
     * 编辑
     */
    @PostMapping("/update")
    public Result<Boolean> updateFence(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceUpdateParam fenceUpdateParam, HttpServletRequest request) {
        //获取用户id
        fenceUpdateParam.setUserId(Long.parseLong(header.get("user-id")));
        //响应
        Result<Boolean> updateResult = new Result<Boolean>();
        //http 远程调用本地微服务-mysql-common的/fence/update
        Result<FenceInfoEntity> result = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/update", fenceUpdateParam, header, new TypeRef<Result<FenceInfoEntity>>() {
        });
        // Same flow as add: the push only happens on status 0 and also uses operatorType 1. On
        // success, updateResult gets its status and data from sendRedis but no message.
        if (result.getStatus() == 0) {
            //编辑成功则需要根据插入结果推送到redis中
            FenceInfoEntity fenceInfoEntity = result.getData();
            PushFenceInfo pushFenceInfo = new PushFenceInfo();
            pushFenceInfo.setFenceCode(fenceInfoEntity.getFenceCode());
            pushFenceInfo.setFenceId(fenceInfoEntity.getId());
            BeanUtils.copyProperties(fenceInfoEntity, pushFenceInfo);
            pushFenceInfo.setOperatorType(1);
            //http 远程调用dapr微服务-redis的/redis/rpush 推送数据到redis中
            sendRedis(header, Constant.CNNRIV_FENCE, JSONUtil.toJsonStr(pushFenceInfo), updateResult);
        } else {
            //编辑失败
            updateResult.setStatus(1);
            updateResult.setMessage("更新失败:" + result.getMessage());
        }
        //日志记录
        try {
            // The log message is taken from the MySQL reply's message, not from updateResult.
            SaveSysLogParam saveSysLogParam = new SaveSysLogParam(Constant.FENCE_FUNCTION_CODE, Constant.FENCE_TYPE_CODE_UPDATE, new Date(), Integer.parseInt(header.getOrDefault("op-devive", "1")), ServletUtil.getClientIP(request), StrUtil.format("编辑围栏:{}{}", JSONUtil.toJsonStr(fenceUpdateParam), result.getMessage()));
            daprUtil.invokeMethod(daprServiceSyslogId, "/syslog/saveSysLog", saveSysLogParam, header, new TypeRef<Result>() {
            });
        } catch (Exception e) {
            log.info("编辑围栏日志写入失败");
        }
        return updateResult;
    }

    /**
     * 查看
     */
    @PostMapping("/detail")
    public Result<FenceDetailResult> selectFenceDetail(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceDetailParam fenceDetailParam) {
        Result<FenceDetailResult> fenceDetailResultResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/detail", fenceDetailParam, header, new TypeRef<Result<FenceDetailResult>>() {
        });
        // Returned as is when there is no reply or no data, so the name lookups and WKT parsing
        // only run on a real entity.
        if (ObjectUtil.isNull(fenceDetailResultResult) || ObjectUtil.isNull(fenceDetailResultResult.getData())) {
            return fenceDetailResultResult;
        }
        FenceInfoEntity fenceInfoEntity = fenceDetailResultResult.getData().getFenceInfoEntity();
        // String.valueOf turns a null Integer into "null", which matches no case, so the name
        // becomes "" instead of the switch failing.
        fenceInfoEntity.setFenceTypeName(getFenceTypeName(String.valueOf(fenceInfoEntity.getFenceType())));
        fenceInfoEntity.setFenceAlarmTypeName(getFenceAlarmTypeName(String.valueOf(fenceInfoEntity.getFenceAlarmType())));
        // Fills points, and the radius for a circle, from the stored WKT.
        transfer(fenceInfoEntity);
        return fenceDetailResultResult;
    }

    /**
     * 删除围栏
     */
    @PostMapping("/del")
    public Result delFence(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceDelParam fenceDelParam, HttpServletRequest request) {
        //获取用户id
        fenceDelParam.setUserId(Long.parseLong(header.get("user-id")));
        //响应
        Result result = new Result();
        //http 远程调用本地微服务-mysql-common的/fence/del
        Result<FenceInfoEntity> fenceInfoEntityResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/del", fenceDelParam, header, new TypeRef<Result<FenceInfoEntity>>() {
        });
        // On success, only the fence code and id are pushed, with operatorType 3. There is no
        // property copy, since a delete record carries no geometry.
        if (fenceInfoEntityResult.getStatus() == 0) {
            //删除成功则需要根据结果组装推送信息
            FenceInfoEntity entity = fenceInfoEntityResult.getData();
            PushFenceInfo pushFenceInfo = new PushFenceInfo();
            pushFenceInfo.setFenceCode(entity.getFenceCode());
            pushFenceInfo.setFenceId(entity.getId());
            //删除操作
            pushFenceInfo.setOperatorType(3);
            //http 远程调用dapr微服务-redis的/redis/rpush 推送数据到redis中
            sendRedis(header, Constant.CNNRIV_FENCE, JSONUtil.toJsonStr(pushFenceInfo), result);
        } else {
            //失败
            result.setStatus(1);
            result.setMessage("删除失败:" + fenceInfoEntityResult.getMessage());
        }
        //日志记录
        try {
            SaveSysLogParam saveSysLogParam = new SaveSysLogParam(Constant.FENCE_FUNCTION_CODE, Constant.FENCE_TYPE_CODE_DELETE, new Date(), Integer.parseInt(header.getOrDefault("op-devive", "1")), ServletUtil.getClientIP(request), StrUtil.format("删除围栏:{}{}", JSONUtil.toJsonStr(fenceDelParam), result.getMessage()));
            daprUtil.invokeMethod(daprServiceSyslogId, "/syslog/saveSysLog", saveSysLogParam, header, new TypeRef<Result>() {
            });
        } catch (Exception e) {
            log.info("删除围栏日志写入失败");
        }
        return result;
    }

    /**
     * 绑定车辆列表
     */
    @PostMapping("/vehicleList")
    public Result<List<FenceVehicleEntity>> fenceBindVehicleList(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceVehicleListParam fenceVehicleListParam) {
        // Pure pass-through: the MySQL service's reply goes back to the caller unchanged.
        return daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/vehicleList", fenceVehicleListParam, header, new TypeRef<Result<List<FenceVehicleEntity>>>() {
        });
    }

    /**
     * 围栏绑定车辆
     */
    @PostMapping("/bind")
    public Result fenceVehicleSave(@RequestHeader Map<String, String> header, @RequestBody @Validated FenceVehicleSaveParam fenceVehicleSaveParam, HttpServletRequest request) {
        // The dids are gathered before the remote call so they can go into the push record.
        Result<Boolean> result = new Result<Boolean>();
        //收集车辆did
        List<String> didList = Collections.synchronizedList(new ArrayList<String>());
        // The parallel stream adds from several threads, which is why the list is synchronized.
        // The dids' order may differ from the order of vehicleList.
        fenceVehicleSaveParam.getVehicleList().parallelStream().forEach(vehicleInfo -> {
            didList.add(vehicleInfo.getDid());
        });
        //向远程mysql微服务发送绑定车辆数据
        Result<FenceInfoEntity> fenceInfoEntityResult = daprUtil.invokeMethod(daprServiceMysqlCommonId, "/fence/bind", fenceVehicleSaveParam, header, new TypeRef<Result<FenceInfoEntity>>() {
        });
        // A successful bind pushes the fence code and id with operatorType 2 and the collected
        // dids. An empty vehicle list gives an empty dids list.
        if (fenceInfoEntityResult.getStatus() == 0) {
            //绑定成功则需要根据结果组装推送信息
            FenceInfoEntity fenceInfoEntity = fenceInfoEntityResult.getData();
            PushFenceInfo pushFenceInfo = new PushFenceInfo();
            pushFenceInfo.setFenceCode(fenceInfoEntity.getFenceCode());
            pushFenceInfo.setFenceId(fenceInfoEntity.getId());
            pushFenceInfo.setDids(didList);
            pushFenceInfo.setOperatorType(2);
            //http 远程调用dapr微服务-redis的/redis/rpush 推送数据到redis中
            sendRedis(header, Constant.CNNRIV_FENCE, JSONUtil.toJsonStr(pushFenceInfo), result);
            // As in add, the message is picked from the status that sendRedis wrote onto result.
            result.setMessage(result.getStatus() == 0 ? "绑定成功" : "绑定成功,推送失败");
        } else {
            //绑定失败
            result.setStatus(1);
            result.setMessage("绑定失败:" + fenceInfoEntityResult.getMessage());
        }
        //日志记录
        try {
            // Logged under the bind type code with the full bind request as JSON.
            SaveSysLogParam saveSysLogParam = new SaveSysLogParam(Constant.FENCE_FUNCTION_CODE, Constant.FENCE_TYPE_CODE_BIND, new Date(), Integer.parseInt(header.getOrDefault("op-devive", "1")), ServletUtil.getClientIP(request), StrUtil.format("围栏绑定车辆:{}{}", JSONUtil.toJsonStr(fenceVehicleSaveParam), result.getMessage()));
            daprUtil.invokeMethod(daprServiceSyslogId, "/syslog/saveSysLog", saveSysLogParam, header, new TypeRef<Result>() {
            });
        } catch (Exception e) {
            log.info("围栏绑定车辆日志写入失败");
        }
        return result;
    }

    /**
     * RPUSH 推送数据
     */
    public Result sendRedis(Map<String, String> header, String key, String value, Result result) {
        // Wraps key and value into a PushParam and calls the Redis service's /redis/rpush,
        // appending the value to the list under that key.
        PushParam pushParam = new PushParam();
        pushParam.setKey(key);
        pushParam.setValue(value);
        Result redisResult = daprUtil.invokeMethod(daprServiceIdRedis, "/redis/rpush", pushParam, header, new TypeRef<Result>() {
        });
        // A null reply counts as a failure. The caller's result is changed in place, with data
        // true and status 0, or data false and status 1, and then returned.
        if (redisResult != null && redisResult.getStatus() == 0) {
            result.setData(true);
            result.setStatus(0);
        } else {
            result.setData(false);
            result.setStatus(1);
        }
        return result;
    }

    /**
     * kafka 推送数据
     */
    public Result sendKafka(Map<String, String> header, String topic, String body, Result result) {
        // Same contract as sendRedis, but it sends the body to the given topic through the Kafka
        // producer service. A null reply or a non-zero status marks result as failed.
        SendParam sendParam = new SendParam();
        sendParam.setData(body);
        sendParam.setTopic(topic);
        Result<KafkaResult> kafkaResultResult = daprUtil.invokeMethod(daprServiceKafkaId, "/kafka/send", sendParam, header, new TypeRef<Result<KafkaResult>>() {
        });
        if (kafkaResultResult != null && kafkaResultResult.getStatus() == 0) {
            result.setData(true);
            result.setStatus(0);
        } else {
            result.setData(false);
            result.setStatus(1);
        }
        return result;
    }

    /**
     * Maps the fence-type code to its label: "1" circle, "2" rectangle, "3" polygon. Any other
     * code leaves the empty string.
     */
    public String getFenceTypeName(String fenceType) {
        String name = "";
        switch (fenceType) {
            case "1":
                name = "圆形";
                break;
            case "2":
                name = "矩形";
                break;
            case "3":
                name = "多边形";
                break;
        }
        return name;
    }

    // POLYGON((111.939428 31.6412277,111.939428 31.6412277,111.939428 31.6412277)) POINT(116.194550 39.948832#96.51)

    /**
     * 将wkt转换为点列表(圆形另取半径)
     */
    public void transfer(FenceInfoEntity fenceInfoEntity) {
        // The WKT format is chosen by fenceType: 1 is read as a POINT with "#radius" appended, and
        // every other type, rectangle included, is read as a POLYGON ring.
        String wkt = fenceInfoEntity.getWkt();
        Integer fenceType = fenceInfoEntity.getFenceType();
        List<Point> list = new ArrayList<Point>();
        if (fenceType == 1) {
            // Example: "POINT(116.194550 39.948832#96.51)" loses "POINT(" and ")" to give
            // "116.194550 39.948832#96.51". Splitting on "#" then gives the coordinates and radius
            // 96.51.
            String[] split = wkt.replace("POINT(", "").replaceAll("\\)", "").split("#");
            String[] lonlat = split[0].split(" ");
            //点对象
            Point point = new Point();
            // WKT lists longitude first, so index 1 is latitude and index 0 is longitude: lat
            // 39.948832, lon 116.194550.
            point.setLat(Double.parseDouble(lonlat[1]));
            point.setLon(Double.parseDouble(lonlat[0]));
            list.add(point);
            fenceInfoEntity.setPoints(list);
            fenceInfoEntity.setFenceRadius(Double.parseDouble(split[1]));
        } else {
            // Example: "POLYGON((111.9 31.6,112.0 31.7))" is stripped to "111.9 31.6,112.0 31.7"
            // and split on commas into vertices, each "lon lat" split on a single space.
            String[] split = wkt.replace("POLYGON((", "").replaceAll("\\)\\)", "").split(",");
            for (int i = 0; i < split.length; i++) {
                String[] lonlat = split[i].split(" ");
                //点对象
                Point point = new Point();
                point.setLat(Double.parseDouble(lonlat[1]));
                point.setLon(Double.parseDouble(lonlat[0]));
                list.add(point);
            }
            // Points are set only after all vertices parse. A bad number throws
            // NumberFormatException out of the detail call before any points are stored.
            fenceInfoEntity.setPoints(list);
        }
    }
}
