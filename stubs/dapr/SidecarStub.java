/*
 * 替身（stand-in），不是真实服务：在本机模拟 Dapr sidecar 的服务调用接口
 * POST /v1.0/invoke/{appId}/method/{method}，以及其后的四个应用 mysql-common、syslog、redis、kafka-producer。
 * 数据全部保存在内存中，启动时带少量组织机构、围栏和告警数据；每次调用打印一行（应用、方法、请求、响应）。
 */
package dapr;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * dapr sidecar 及 mysql-common、syslog、redis、kafka-producer 的本地替身
 */
public class SidecarStub {

    /**
     * 组织机构id -> orgPath
     */
    final Map<Long, String> orgs = new LinkedHashMap<>();
    /**
     * 围栏id -> 围栏
     */
    public final Map<Long, JSONObject> fences = new LinkedHashMap<>();
    /**
     * 围栏id -> 绑定车辆did
     */
    final Map<Long, List<String>> vehicles = new LinkedHashMap<>();
    /**
     * 告警记录
     */
    final List<JSONObject> alarms = new ArrayList<>();
    /**
     * did -> 实时位置
     */
    final Map<String, double[]> realtime = new LinkedHashMap<>();
    /**
     * 操作日志
     */
    public final List<JSONObject> sysLogs = new ArrayList<>();
    /**
     * redis 键 -> 列表
     */
    public final Map<String, List<String>> redis = new LinkedHashMap<>();
    /**
     * kafka 主题 -> 消息
     */
    final Map<String, List<String>> kafka = new LinkedHashMap<>();

    long fenceSeq = 1;

    public SidecarStub() {
        orgs.put(1L, "1/");
        orgs.put(2L, "1/2/");
        JSONObject fence = JSONUtil.createObj().set("fenceName", "园区").set("fenceType", 3).set("fenceAlarmType", 3)
                .set("wkt", "POLYGON((116.30 39.90,116.40 39.90,116.40 40.00,116.30 39.90))").set("orgId", 2);
        store(fence);
        alarms.add(alarm(1, "D001", 2, 1, 116.31, 39.91, "2026-12-01 08:00:00"));
        alarms.add(alarm(2, "D002", 2, 2, 116.41, 39.95, "2026-12-01 09:30:00"));
        alarms.add(alarm(3, "D003", 1, 3, 116.35, 40.01, "2026-12-02 10:15:00"));
        realtime.put("D001", new double[]{116.32, 39.92});
        realtime.put("D002", new double[]{116.45, 39.96});
    }

    public static void main(String[] args) throws IOException {
        int port = new SidecarStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 3500);
        System.out.println("dapr sidecar stub on 127.0.0.1:" + port);
    }

    /**
     * 启动，端口为 0 时取空闲端口；返回实际端口
     */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1.0/invoke/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        // Only the path is used here. The HTTP verb, query string and headers are ignored and
        // nothing is forwarded, whereas a real Dapr sidecar passes them on to the target app.
        String[] path = exchange.getRequestURI().getPath().substring("/v1.0/invoke/".length()).split("/method/", 2);
        String method = path.length > 1 ? "/" + StrUtil.removePrefix(path[1], "/") : "";
        String body = IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8);
        // The body must parse as a JSON object, and a blank body counts as {}. A real Dapr sidecar
        // forwards any payload without parsing it.
        Object reply = call(path[0] + method, JSONUtil.parseObj(StrUtil.blankToDefault(body, "{}")));
        int code = 200;
        if (reply == null) {
            code = 404;
            reply = JSONUtil.createObj().set("errorCode", "ERR_DIRECT_INVOKE").set("message", "no app or method " + path[0] + method);
        }
        String out = JSONUtil.toJsonStr(reply);
        System.out.println(path[0] + " " + method + " " + body + " -> " + out);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    synchronized Object call(String target, JSONObject req) {
        switch (target) {
            case "mysql-common/org/selectOrgDetail":
                String orgPath = orgs.get(req.getLong("id"));
                return ok(orgPath == null ? null : JSONUtil.createObj().set("orgPath", orgPath));
            case "mysql-common/fence/add":
                req.remove("userId");
                return ok(store(req));
            case "mysql-common/fence/update": {
                JSONObject fence = fences.get(req.getLong("id"));
                if (fence == null) {
                    return fail("围栏不存在");
                }
                req.remove("userId");
                fence.putAll(req);
                return ok(fence.set("fenceVersion", String.valueOf(fence.getInt("fenceVersion") + 1)));
            }
            case "mysql-common/fence/detail": {
                JSONObject fence = fences.get(req.getLong("id"));
                return fence == null ? fail("围栏不存在") : ok(JSONUtil.createObj().set("fenceInfoEntity", fence)
                        .set("fenceVehicleList", vehicleRows(fence.getLong("id"))));
            }
            case "mysql-common/fence/del": {
                JSONObject fence = fences.remove(req.getLong("id"));
                return fence == null ? fail("围栏不存在") : ok(fence);
            }
            case "mysql-common/fence/bind": {
                JSONObject fence = fences.get(req.getLong("fenceId"));
                if (fence == null) {
                    return fail("围栏不存在");
                }
                vehicles.put(fence.getLong("id"), req.getJSONArray("vehicleList").stream()
                        .map(v -> ((JSONObject) v).getStr("did")).collect(Collectors.toList()));
                return ok(fence);
            }
            case "mysql-common/fence/vehicleList":
                return ok(fences.values().stream().filter(f -> f.getStr("fenceCode").equals(req.getStr("fenceCode")))
                        .findFirst().map(f -> vehicleRows(f.getLong("id"))).orElse(new ArrayList<>()));
            case "mysql-common/fence/list":
                return page(fences.values(), req, req.getStr("orgIdPath"));
            case "mysql-common/fenceAlarm/list":
                return page(alarms, req, req.getStr("orgPath"));
            case "mysql-common/fenceAlarm/detail": {
                JSONObject alarm = alarms.stream().filter(a -> a.getLong("id").equals(req.getLong("id"))).findFirst().orElse(null);
                if (alarm == null) {
                    return fail("告警记录不存在");
                }
                double[] now = realtime.get(alarm.getStr("did"));
                JSONObject fence = fences.get(alarm.getLong("fenceId"));
                return ok(JSONUtil.createObj().set("did", alarm.get("did")).set("alarmLon", alarm.get("alarmLon"))
                        .set("alarmLat", alarm.get("alarmLat")).set("realtimeLon", now == null ? null : now[0])
                        .set("realtimeLat", now == null ? null : now[1]).set("wkt", fence == null ? null : fence.get("wkt")));
            }
            case "syslog/syslog/saveSysLog":
                sysLogs.add(req);
                return ok(true);
            case "redis/redis/rpush":
                List<String> list = redis.computeIfAbsent(req.getStr("key"), k -> new ArrayList<>());
                list.add(req.getStr("value"));
                return ok(list.size());
            case "kafka-producer/kafka/send":
                List<String> topic = kafka.computeIfAbsent(req.getStr("topic"), k -> new ArrayList<>());
                topic.add(req.getStr("data"));
                return ok(JSONUtil.createObj().set("topic", req.getStr("topic")).set("offset", topic.size() - 1));
            default:
                return null;
        }
    }

    JSONObject store(JSONObject fence) {
        long id = fenceSeq++;
        fences.put(id, fence.set("id", id).set("fenceCode", "F" + id).set("fenceVersion", "1"));
        return fence;
    }

    JSONObject alarm(long id, String did, long orgId, int alarmType, double lon, double lat, String time) {
        return JSONUtil.createObj().set("id", id).set("did", did).set("fenceId", 1).set("fenceName", "园区").set("orgId", orgId)
                .set("alarmType", alarmType).set("alarmLon", lon).set("alarmLat", lat).set("alarmTime", time);
    }

    List<JSONObject> vehicleRows(Long fenceId) {
        return vehicles.getOrDefault(fenceId, new ArrayList<>()).stream()
                .map(did -> JSONUtil.createObj().set("did", did)).collect(Collectors.toList());
    }

    /**
     * 按 orgPath（本级及下级）或 orgId 过滤后分页；页码、条数小于 1 时失败，不带数据
     */
    JSONObject page(Collection<JSONObject> all, JSONObject req, String orgPath) {
        int num = req.getInt("pageNum", 1);
        int size = req.getInt("pageSize", 10);
        if (num < 1 || size < 1) {
            return fail("分页参数错误");
        }
        List<JSONObject> rows = all.stream().filter(r -> orgPath != null ? orgs.getOrDefault(r.getLong("orgId"), "").startsWith(orgPath)
                : req.getLong("orgId") == null || req.getLong("orgId").equals(r.getLong("orgId"))).collect(Collectors.toList());
        return ok(JSONUtil.createObj().set("total", rows.size())
                .set("rows", rows.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList())));
    }

    JSONObject ok(Object data) {
        return JSONUtil.createObj().set("status", 0).set("message", "成功").set("data", data);
    }

    JSONObject fail(String message) {
        return JSONUtil.createObj().set("status", 1).set("message", message);
    }
}
