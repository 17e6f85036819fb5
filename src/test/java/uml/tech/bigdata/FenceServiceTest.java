/*
 * Drives the fence and fence-alarm endpoints over HTTP against a Spring Boot context on a random
 * port, whose Dapr client is pointed at the SidecarStub started here. Each test posts JSON through
 * post and checks the Result envelope. It also checks what the stub recorded: the newest Redis
 * push under Constant.CNNRIV_FENCE, the newest syslog entry and the stored fences. The stub is
 * static, so its data builds up across tests run in any order, and fence names must stay distinct.
 */
package uml.tech.bigdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import dapr.SidecarStub;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import uml.tech.bigdata.util.Constant;

/**
 * 围栏服务各接口：真实的 Spring 上下文和 DaprClient，调用 stubs/ 中的 sidecar 替身
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FenceServiceTest {

    /**
     * Built once per class, so seeded orgs 1 ("1/") and 2 ("1/2/"), fence 1 and alarms D001 to
     * D003 exist before any test runs.
     */
    static final SidecarStub STUB = new SidecarStub();

    static {
        try {
            // Port 0 takes any free port. Setting dapr.http.port in this static block makes it
            // known before @SpringBootTest builds the context and its Dapr client.
            System.setProperty("dapr.http.port", String.valueOf(STUB.start(0)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    TestRestTemplate rest;

    JSONObject post(String path, String userId, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A null userId omits the user-id header entirely, which invalidRequestsAreRefused relies
        // on.
        if (userId != null) {
            headers.set("user-id", userId);
        }
        // The reply is read as raw text and parsed with Hutool, so assertions read fields by name.
        return JSONUtil.parseObj(rest.postForObject(path, new HttpEntity<>(JSONUtil.toJsonStr(body), headers), String.class));
    }

    JSONObject post(String path, Object body) {
        return post(path, "7", body);
    }

    JSONObject fence(String name, int fenceType, String wkt, long orgId) {
        // Alarm type is fixed at 2, so fences made here come back named 出围栏.
        return JSONUtil.createObj().set("fenceName", name).set("fenceType", fenceType).set("fenceAlarmType", 2)
                .set("wkt", wkt).set("orgId", orgId);
    }

    /**
     * 经服务新增围栏，返回替身为它分配的id
     */
    long addFence(String name, int fenceType, String wkt, long orgId) {
        // After a successful add, the id is found by name in the stub. A name reused elsewhere in
        // the class would return the first match instead.
        assertEquals(0, post("/fence/add", fence(name, fenceType, wkt, orgId)).getInt("status"));
        return STUB.fences.values().stream().filter(f -> name.equals(f.getStr("fenceName"))).findFirst().get().getLong("id");
    }

    JSONObject lastPush() {
        // Throws if nothing was pushed yet, so call it only after an action that pushes.
        List<String> pushed = STUB.redis.get(Constant.CNNRIV_FENCE);
        return JSONUtil.parseObj(pushed.get(pushed.size() - 1));
    }

    JSONObject lastLog() {
        return STUB.sysLogs.get(STUB.sysLogs.size() - 1);
    }

    Set<String> column(JSONArray rows, String key) {
        // A set, so assertions ignore row order and duplicates.
        return rows.stream().map(r -> ((JSONObject) r).getStr(key)).collect(Collectors.toSet());
    }

    @Test
    void addPushesWholeFenceAndLogs() {
        JSONObject result = post("/fence/add", fence("新增", 1, "POINT(116.1 39.9#50)", 1));
        assertEquals(0, result.getInt("status"));
        assertEquals("新增成功", result.getStr("message"));
        JSONObject push = lastPush();
        assertEquals("新增", push.getStr("fenceName"));
        // The stub stores every new fence with version "1".
        assertEquals("1", push.getStr("fenceVersion"));
        assertEquals("POINT(116.1 39.9#50)", push.getStr("wkt"));
        assertEquals(1, push.getInt("operatorType"));
        assertEquals(Constant.FENCE_TYPE_CODE_CREATE, lastLog().getInt("opType"));
    }

    @Test
    void listByOrgIdOrByOrgPath() {
        addFence("本级", 1, "POINT(116.1 39.9#50)", 1);
        addFence("下级", 3, "POLYGON((1 1,2 2,3 1))", 2);
        // Cascade true matches orgId exactly, so org 2 holds 下级 and the seeded 园区. Both are type
        // 3, and their alarm types are 2 and 3, which gives the name sets below.
        JSONObject cascade = post("/fence/list", JSONUtil.createObj().set("orgId", 2).set("cascade", true));
        JSONArray rows = cascade.getJSONObject("data").getJSONArray("rows");
        assertTrue(column(rows, "fenceName").contains("下级"));
        assertFalse(column(rows, "fenceName").contains("本级"));
        assertEquals(Set.of("多边形"), column(rows, "fenceTypeName"));
        assertEquals(Set.of("出围栏", "进出围栏"), column(rows, "fenceAlarmTypeName"));
        // 非级联：先查组织机构路径，再按路径查本级及下级
        JSONObject byPath = post("/fence/list", JSONUtil.createObj().set("orgId", 1).set("cascade", false).set("pageSize", 100));
        assertTrue(column(byPath.getJSONObject("data").getJSONArray("rows"), "fenceName").containsAll(Set.of("本级", "下级")));
        JSONObject unknownOrg = post("/fence/list", JSONUtil.createObj().set("orgId", 99).set("cascade", false));
        // Org 99 has no path, yet the reply is an empty page rather than an error.
        assertEquals(0, unknownOrg.getJSONObject("data").getInt("total"));
    }

    @Test
    void updateMovesVersionOnAndPushes() {
        long id = addFence("编辑前", 1, "POINT(116.1 39.9#50)", 1);
        JSONObject result = post("/fence/update", fence("编辑后", 1, "POINT(116.2 39.8#80)", 1).set("id", id));
        assertEquals(0, result.getInt("status"));
        JSONObject push = lastPush();
        assertEquals("编辑后", push.getStr("fenceName"));
        // Each update raises the version, so "1" becomes "2".
        assertEquals("2", push.getStr("fenceVersion"));
        assertEquals(Constant.FENCE_TYPE_CODE_UPDATE, lastLog().getInt("opType"));
    }

    @Test
    void detailTurnsWktIntoPoints() {
        long circle = addFence("圆", 1, "POINT(116.194550 39.948832#96.51)", 1);
        JSONObject entity = post("/fence/detail", JSONUtil.createObj().set("id", circle)).getJSONObject("data").getJSONObject("fenceInfoEntity");
        assertEquals("圆形", entity.getStr("fenceTypeName"));
        assertEquals("出围栏", entity.getStr("fenceAlarmTypeName"));
        // The radius is the text after '#', and the centre reads back as doubles: 116.194550
        // becomes 116.19455.
        assertEquals(96.51, entity.getDouble("fenceRadius"));
        JSONObject center = entity.getJSONArray("points").getJSONObject(0);
        assertEquals(116.19455, center.getDouble("lon"));
        assertEquals(39.948832, center.getDouble("lat"));

        long polygon = addFence("多边", 3, "POLYGON((111.9 31.6,112.0 31.6,112.0 31.7,111.9 31.6))", 1);
        entity = post("/fence/detail", JSONUtil.createObj().set("id", polygon)).getJSONObject("data").getJSONObject("fenceInfoEntity");
        JSONArray points = entity.getJSONArray("points");
        // The closing vertex is kept, so four coordinates give four points; index 2 is (112.0,
        // 31.7).
        assertEquals(4, points.size());
        assertEquals(31.7, points.getJSONObject(2).getDouble("lat"));
        assertEquals(112.0, points.getJSONObject(2).getDouble("lon"));
    }

    @Test
    void deletePushesRemovalAndFailsOnceGone() {
        long id = addFence("删除", 1, "POINT(116.1 39.9#50)", 1);
        assertEquals(0, post("/fence/del", JSONUtil.createObj().set("id", id)).getInt("status"));
        JSONObject push = lastPush();
        // The delete push is identified by fenceId with operatorType 3. Add pushes 1 and bind
        // pushes 2.
        assertEquals(id, push.getLong("fenceId"));
        assertEquals(3, push.getInt("operatorType"));
        assertEquals(Constant.FENCE_TYPE_CODE_DELETE, lastLog().getInt("opType"));
        // mysql-common 返回失败
        JSONObject again = post("/fence/del", JSONUtil.createObj().set("id", id));
        // The stub's message 围栏不存在 comes back prefixed with 删除失败: and status 1.
        assertEquals(1, again.getInt("status"));
        assertEquals("删除失败:围栏不存在", again.getStr("message"));
    }

    @Test
    void bindPushesDidsAndVehicleListShowsThem() {
        long id = addFence("绑定", 1, "POINT(116.1 39.9#50)", 1);
        JSONArray vehicles = JSONUtil.parseArray("[{\"did\":\"V1\"},{\"did\":\"V2\"}]");
        JSONObject result = post("/fence/bind", JSONUtil.createObj().set("fenceId", String.valueOf(id)).set("vehicleList", vehicles));
        assertEquals("绑定成功", result.getStr("message"));
        JSONObject push = lastPush();
        assertEquals(2, push.getInt("operatorType"));
        assertEquals(Set.of("V1", "V2"), Set.copyOf(push.getJSONArray("dids").toList(String.class)));
        assertEquals(Constant.FENCE_TYPE_CODE_BIND, lastLog().getInt("opType"));
        // The stub builds fenceCode as "F" plus the id, so this addresses the fence just bound.
        JSONObject list = post("/fence/vehicleList", JSONUtil.createObj().set("fenceCode", "F" + id));
        assertEquals(Set.of("V1", "V2"), column(list.getJSONArray("data"), "did"));
    }

    @Test
    void alarmListNamesAlarmTypes() {
        JSONObject byPath = post("/fenceAlarm/list", JSONUtil.createObj().set("orgId", 1).set("cascade", false));
        JSONArray rows = byPath.getJSONObject("data").getJSONArray("rows");
        // Org 1's path "1/" also prefixes org 2's "1/2/", so all three seeded alarms match.
        assertEquals(Set.of("D001", "D002", "D003"), column(rows, "did"));
        assertEquals(Set.of("进围栏", "出围栏", "进出围栏"), column(rows, "alarmTypeName"));
        JSONObject byOrg = post("/fenceAlarm/list", JSONUtil.createObj().set("orgId", 1).set("cascade", true));
        // Only D003 was recorded under org 1 itself.
        assertEquals(Set.of("D003"), column(byOrg.getJSONObject("data").getJSONArray("rows"), "did"));
        // mysql-common 返回失败且不带数据时，原样转回其错误
        JSONObject failed = post("/fenceAlarm/list", JSONUtil.createObj().set("orgId", 1).set("cascade", true).set("pageNum", 0));
        assertEquals(1, failed.getInt("status"));
        // The stub refuses any pageNum or pageSize below 1.
        assertEquals("分页参数错误", failed.getStr("message"));
    }

    @Test
    void alarmDetailShowsAlarmAndRealtimePoints() {
        JSONObject data = post("/fenceAlarm/detail", JSONUtil.createObj().set("id", 1)).getJSONObject("data");
        assertEquals("D001", data.getStr("did"));
        // alarmLon comes from alarm record 1, while realtimeLat comes from D001's live position.
        assertEquals(116.31, data.getDouble("alarmLon"));
        assertEquals(39.92, data.getDouble("realtimeLat"));
        assertTrue(data.getStr("wkt").startsWith("POLYGON(("));
    }

    @Test
    void invalidRequestsAreRefused() {
        int stored = STUB.fences.size();
        JSONObject invalid = post("/fence/add", fence(null, 1, "POINT(116.1 39.9#50)", 1));
        // The validation failure arrives in the body as status 503, with the field name in the
        // message.
        assertEquals(503, invalid.getInt("status"));
        assertTrue(invalid.getStr("message").contains("fenceName"));
        JSONObject noUser = post("/fence/add", null, fence("无用户", 1, "POINT(116.1 39.9#50)", 1));
        assertEquals(503, noUser.getInt("status"));
        // Neither refused request stored anything.
        assertEquals(stored, STUB.fences.size());
    }

    @Test
    void indexServesDebugPage() {
        assertTrue(rest.getForObject("/", String.class).contains("/fenceAlarm/detail"));
    }
}
