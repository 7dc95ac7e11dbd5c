/*
 * Stand-in for the app's backend server, which cannot be had: an okhttp MockWebServer dispatcher
 * on the port of the couplepets.host setting, answering every path the app calls from in-memory
 * state that the requests change. Every answer is the server's envelope
 * {"code": 0, "msg": "", "data": ...}; code 0 is success.
 */
package com.allarel.couplepets.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PetBackend extends Dispatcher {

    public static final int PAGE_SIZE = 10;

    public static MockWebServer server;
    public static PetBackend instance;

    /** Users by "loginType:loginId". */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** The pet catalog, in pid order. */
    public final List<JSONObject> pets = new ArrayList<>();
    public final List<JSONObject> banners = new ArrayList<>();
    /** Event ids reported, with the uid that sent them, e.g. "10001:200354". */
    public final List<String> events = new ArrayList<>();
    /** Pets and houses each user reported as downloaded. */
    public final Map<Long, Set<Long>> downPets = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> downHouses = new LinkedHashMap<>();
    /** Pay orders' statuses by outTradeNo: 1 waiting, 2 or 3 paid, 4 cancelled. */
    public final Map<String, Integer> payOrders = new LinkedHashMap<>();
    /** Other users by uid, and whom the app's user follows and is followed by, in order. */
    public final Map<Long, JSONObject> people = new LinkedHashMap<>();
    public final List<Long> following = new ArrayList<>();
    public final List<Long> followers = new ArrayList<>();
    /** Pet shows by sid: their maker suid, name and the pids that play in them. */
    public final Map<Long, JSONObject> shows = new LinkedHashMap<>();
    /** The pet config; null makes the config call fail. */
    public Integer hideAfterSeparate = 1;

    /**
     * Starts the server once, on the port of the couplepets.host setting, and gives it fresh
     * state. Requests recorded so far are dropped.
     */
    public static synchronized PetBackend start() throws IOException, InterruptedException {
        if (server == null) {
            server = new MockWebServer();
            server.start(URI.create(System.getProperty("couplepets.host")).getPort());
        }
        instance = new PetBackend();
        server.setDispatcher(instance);
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // drained
        }
        return instance;
    }

    public PetBackend() {
        for (int i = 1; i <= 25; i++) {
            JSONObject pet = new JSONObject(true);
            pet.put("pid", 1000L + i);
            pet.put("petName", "宠物" + i);
            pet.put("petImage", host() + "/img/pet/" + (1000 + i) + ".png");
            pet.put("petThumbCover", host() + "/img/thumb/" + (1000 + i) + ".png");
            pet.put("petZip", host() + "/zip/" + (1000 + i));
            pets.add(pet);
        }
        for (long uid = 20001; uid <= 20030; uid++) {
            people.put(uid, new JSONObject(true).fluentPut("uid", uid).fluentPut("nickName", "好友" + (uid - 20000))
                    .fluentPut("icon", ""));
            if (uid <= 20012) {
                following.add(uid);
            }
            if (uid >= 20005 && uid <= 20019) {
                followers.add(uid);
            }
        }
        for (long sid = 1; sid <= 25; sid++) {
            shows.put(sid, new JSONObject(true).fluentPut("sid", sid).fluentPut("suid", 20001L).fluentPut("name", "剧本" + sid)
                    .fluentPut("pets", new JSONArray().fluentAdd(1001L).fluentAdd(1002L + (sid - 1) % 5)));
        }
        for (int type = 1; type <= 2; type++) {
            for (int i = 1; i <= type + 1; i++) {
                JSONObject banner = new JSONObject(true);
                banner.put("type", type);
                banner.put("image", host() + "/img/banner/" + type + "_" + i + ".png");
                banner.put("link", host() + "/page/banner/" + type + "_" + i);
                banners.add(banner);
            }
        }
    }

    private static String host() {
        return System.getProperty("couplepets.host");
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        JSONObject body = JSON.parseObject(request.getBody().clone().readUtf8());
        if (body == null) {
            body = new JSONObject();
        }
        switch (path) {
            case "/pet/v1/user/login":
                return ok(login(body));
            case "/pet/v1/banner/load":
                return ok(bannersOf(body.getIntValue("bannerType")));
            case "/pet/v1/report/event":
                events.add(body.getLongValue("uid") + ":" + body.getString("eventID"));
                return ok(count(events.size()));
            case "/pet/v1/pets/down":
                return ok(count(record(downPets, body, "pids")));
            case "/pet/v1/house/down":
                return ok(count(record(downHouses, body, "hids")));
            case "/pet/v1/pets/load":
                return ok(petPage(body.getIntValue("index"), body.getLongValue("pid")));
            case "/pet/v1/pet/love":
                return ok(nest(body.getLongValue("uid")));
            case "/pet/v2/pet/config":
                return hideAfterSeparate == null ? fail(1, "没有宠物配置")
                        : ok(new JSONObject().fluentPut("hideAfterSeparate", hideAfterSeparate));
            case "/pet/v2/pay/query":
                return payOrder(body.getString("outTradeNo"));
            case "/pet/v2/user/follow/list":
                return ok(followPage(body.getIntValue("type"), body.getIntValue("page")));
            case "/pet/v2/user/follow":
                return follow(body.getLongValue("uid"), body.getIntValue("operate"));
            case "/pet/v2/pet/page":
                return ok(petsAfter(body.getLongValue("pid")));
            case "/pet/v2/show/info":
                return showInfo(body.getLongValue("sid"), body.getLongValue("suid"));
            case "/pet/v2/script/info":
                return ok(scriptsAfter(body.getLongValue("pid"), body.getLongValue("sid")));
            case "/pet/v2/script/remove":
                return removeScripts(body.getLongValue("pid"), body.getString("sids"));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private JSONObject login(JSONObject body) {
        String key = body.getIntValue("loginType") + ":" + body.getString("loginId");
        JSONObject user = users.get(key);
        if (user == null) {
            user = new JSONObject(true);
            long uid = 10001L + users.size();
            user.put("uid", uid);
            user.put("token", UUID.randomUUID().toString());
            user.put("nickName", "用户" + uid);
            users.put(key, user);
        }
        return user;
    }

    private JSONObject bannersOf(int type) {
        JSONArray list = new JSONArray();
        for (JSONObject banner : banners) {
            if (banner.getIntValue("type") == type) {
                list.add(banner);
            }
        }
        return new JSONObject().fluentPut("banners", list);
    }

    /**
     * Adds the ids under key to what this user reported, and gives how many that makes.
     */
    private static int record(Map<Long, Set<Long>> reports, JSONObject body, String key) {
        Set<Long> ids = reports.computeIfAbsent(body.getLongValue("uid"), uid -> new LinkedHashSet<>());
        JSONArray sent = body.getJSONArray(key);
        if (sent != null) {
            for (int i = 0; i < sent.size(); i++) {
                ids.add(sent.getLong(i));
            }
        }
        return ids.size();
    }

    /**
     * Page index of the catalog, or only the pet pid when one is given.
     */
    private JSONObject petPage(int index, long pid) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < pets.size(); i++) {
            JSONObject pet = pets.get(i);
            if (pid != 0 ? pet.getLongValue("pid") == pid : i / PAGE_SIZE == index) {
                list.add(pet);
            }
        }
        return new JSONObject().fluentPut("pets", list);
    }

    /**
     * The user's nest: the catalog's pets that this user reported as downloaded.
     */
    private JSONObject nest(long uid) {
        Set<Long> mine = downPets.getOrDefault(uid, new LinkedHashSet<>());
        JSONArray list = new JSONArray();
        for (JSONObject pet : pets) {
            if (mine.contains(pet.getLongValue("pid"))) {
                list.add(pet);
            }
        }
        return new JSONObject().fluentPut("pets", list);
    }

    private MockResponse payOrder(String outTradeNo) {
        Integer status = payOrders.get(outTradeNo);
        if (status == null) {
            return fail(2, "订单不存在");
        }
        return ok(new JSONObject().fluentPut("orderStatus", status).fluentPut("outTradeNo", outTradeNo));
    }

    /**
     * Page page (from 1) of whom the app's user follows (type 1) or of their followers (type 2).
     */
    private JSONObject followPage(int type, int page) {
        List<Long> uids = type == 1 ? following : followers;
        JSONArray users = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(uids.size(), page * PAGE_SIZE); i++) {
            JSONObject user = (JSONObject) people.get(uids.get(i)).clone();
            user.put("followStatus", following.contains(uids.get(i)) ? 1 : 0);
            users.add(user);
        }
        return new JSONObject(true).fluentPut("users", users).fluentPut("followCount", following.size())
                .fluentPut("beFollowedCount", followers.size());
    }

    private MockResponse follow(long uid, int operate) {
        if (!people.containsKey(uid)) {
            return fail(3, "用户不存在");
        }
        if (operate == 1 ? following.contains(uid) : !following.remove(uid)) {
            return fail(4, operate == 1 ? "已经关注过了" : "还没有关注");
        }
        if (operate == 1) {
            following.add(0, uid);
        }
        return ok(null);
    }

    private JSONObject pet(long pid) {
        for (JSONObject pet : pets) {
            if (pet.getLongValue("pid") == pid) {
                return pet;
            }
        }
        return null;
    }

    /**
     * The page of the catalog that follows pet pid (the first page for 0).
     */
    private JSONObject petsAfter(long pid) {
        JSONArray list = new JSONArray();
        for (JSONObject pet : pets) {
            if (pet.getLongValue("pid") > pid && list.size() < PAGE_SIZE) {
                list.add(pet);
            }
        }
        return new JSONObject().fluentPut("pets", list);
    }

    private MockResponse showInfo(long sid, long suid) {
        JSONObject show = shows.get(sid);
        if (show == null || show.getLongValue("suid") != suid) {
            return fail(5, "剧本不存在");
        }
        JSONArray list = new JSONArray();
        for (Object pid : show.getJSONArray("pets")) {
            list.add(pet(((Number) pid).longValue()));
        }
        return ok(new JSONObject().fluentPut("pets", list));
    }

    /**
     * The page of pet pid's scripts (the shows it plays in) that follows script sid.
     */
    private JSONObject scriptsAfter(long pid, long sid) {
        JSONArray list = new JSONArray();
        for (JSONObject show : shows.values()) {
            if (show.getLongValue("sid") > sid && show.getJSONArray("pets").contains(pid) && list.size() < PAGE_SIZE) {
                list.add(new JSONObject(true).fluentPut("scriptId", show.get("sid")).fluentPut("sid", show.get("sid"))
                        .fluentPut("suid", show.get("suid")).fluentPut("name", show.get("name")));
            }
        }
        return new JSONObject().fluentPut("scripts", list);
    }

    /**
     * Takes pet pid out of each script of sids ("|"-joined); nothing changes when one of them
     * is not the pet's.
     */
    private MockResponse removeScripts(long pid, String sids) {
        List<JSONArray> playing = new ArrayList<>();
        for (String sid : sids.isEmpty() ? new String[0] : sids.split("\\|")) {
            JSONObject show = shows.get(Long.parseLong(sid));
            if (show == null || !show.getJSONArray("pets").contains(pid)) {
                return fail(5, "剧本不存在");
            }
            playing.add(show.getJSONArray("pets"));
        }
        for (JSONArray pets : playing) {
            pets.remove(pid);
        }
        return ok(null);
    }

    private static JSONObject count(int count) {
        return new JSONObject().fluentPut("count", count);
    }

    public static MockResponse ok(Object data) {
        JSONObject envelope = new JSONObject(true).fluentPut("code", 0).fluentPut("msg", "").fluentPut("data", data);
        return new MockResponse().setBody(envelope.toJSONString());
    }

    public static MockResponse fail(int code, String msg) {
        JSONObject envelope = new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", null);
        return new MockResponse().setBody(envelope.toJSONString());
    }
}
