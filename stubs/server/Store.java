// Replacement backend for tests and the start command: in-memory state seeded from seed.json and the
// handlers of every V1Api endpoint, the rich-text pages, the Qiniu form upload and the Juhe bank-card checks.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] LABEL = {"报名中", "企业已查看", "邀请面试", "拒绝面试", "邀请入职", "入职成功", "企业拒绝面试", "拒绝入职", "企业未查看", "取消报名", "面试中", "重新提交简历", "已离职"};
    static final String[] MOVES = {"9", "", "3,10", "", "5,7", "", "", "", "11", "11", "", "9", ""}; // app_status the applicant may send, per status
    static final List<Integer> ENDED = Arrays.asList(3, 6, 7, 9, 12);
    static final String BRIEF = "name salary_min salary_max nature reward_member_money city county age_min age_max gender", RBRIEF = "uuid name age gender avatar profession_second_name";
    static final String RESUME = "avatar name mobile gender education idcard home_province home_city home_county marital signature tattoo eyesight color_blindness healthcertificate work_province work_city work_county salary_upper salary_lower working_life work_history related_honor other_remark profession_first_uuid profession_second_uuid age";
    static final List<String> POSITION = Arrays.asList("search", "addbrokerposition", "recommend", "chataddposition", "chataddbrokerposition", "add_position", "recommend_position", "other_position", "shop_detail");
    static final List<String> PUBLIC = Arrays.asList("user/login", "user/validateoauth", "user/register", "user/getbackpassword", "position/search", "positionclassify/all_class", "searchkey",
            "send/sendcode", "send/validatecode", "user/check_invite_code", "user/company_detail", "qiniu", "set/faq", "set/faq_detail", "team/poster", "position/recommend_position",
            "position/other_position", "cash/pay_fee", "config/index", "tag", "banner", "position/recommend");

    final String base;
    final JSONObject config, pages;
    final JSONArray users, resumes, companies, classes, tags, positions, apps, chats, messages, faq, banners, ledger, cards, bins, oauth, hot, feedback = new JSONArray();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>(); // mobile|type -> code, issue millis
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final byte[] secret = new byte[20];

    Store(String base) {
        this.base = base;
        rnd.nextBytes(secret);
        JSONObject s = JSON.parseObject(seed()), regions = s.getJSONObject("regions"), im = s.getJSONObject("images"), def = s.getJSONObject("pos_defaults");
        config = s.getJSONObject("config");
        pages = s.getJSONObject("pages");
        classes = s.getJSONArray("classes");
        tags = s.getJSONArray("tags");
        hot = s.getJSONArray("hot");
        faq = s.getJSONArray("faq");
        oauth = s.getJSONArray("oauth");
        companies = s.getJSONArray("companies");
        users = rows(s, "users");
        users.addAll(rows(s, "members"));
        resumes = rows(s, "resumes");
        positions = rows(s, "positions");
        apps = rows(s, "apps");
        chats = rows(s, "chats");
        messages = rows(s, "messages");
        banners = rows(s, "banners");
        ledger = rows(s, "ledger");
        cards = rows(s, "cards");
        bins = rows(s, "bins");
        for (String k : im.keySet()) files.put(k, png(im.getJSONArray(k).getIntValue(0), im.getJSONArray(k).getIntValue(1), Integer.parseInt(im.getJSONArray(k).getString(2), 16)));
        for (String k : config.keySet()) config.put(k, abs(config.getString(k)));
        for (JSONObject b : objs(banners)) with(b, "img_src", abs(b.getString("img_src")), "url", abs(b.getString("url")));
        for (JSONObject u : objs(users)) {
            u.put("password", hash(or(u.getString("password"), "123456")));
            if (u.get("pay_password") != null) u.put("pay_password", hash(u.getString("pay_password")));
            initUser(u);
        }
        for (JSONObject p : objs(positions)) {
            JSONObject d = copy(def), c = find(companies, "uuid", p.get("company_uuid")), tag = copy(def.getJSONObject("tag"));
            d.putAll(p);
            String ad = d.getString("adcode");
            with(d, "province", regions.get(ad.substring(0, 2) + "0000"), "city", regions.get(ad.substring(0, 4) + "00"), "county", regions.get(ad),
                    "company_name", c.get("name"), "intro", c.get("intro"), "tag", with(tag, "tag", map(d.getJSONArray("tags"), t -> find(tags, "uuid", t))));
            d.putAll(pick(c, "img_src company_address is_regional_partners shop_name shop_mobile shop_img_src"));
            p.putAll(profession(d));
        }
        positions.sort(Comparator.comparing(p -> ((JSONObject) p).getString("create_time")).reversed());
        for (JSONObject a : objs(apps)) {
            JSONArray path = (JSONArray) a.remove("path");
            a.put("log", new JSONArray());
            for (int i = 0; i < path.size(); i++) status(a, path.getIntValue(i), LocalDateTime.parse(a.getString("create_time"), F).plusDays(i).format(F));
        }
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            String text = m.getString("content").replaceAll("<[^>]*>", "");
            with(m, "uuid", "n" + (i + 1), "summary", text.substring(0, Math.min(40, text.length())));
        }
    }

    synchronized String smsCode(String mobile, String type) {
        String[] c = sms.get(mobile + "|" + type);
        return c == null ? null : c[0];
    }

    synchronized void approveBroker(String mobile) {
        JSONObject u = find(users, "mobile", mobile);
        if (u == null || !Integer.valueOf(0).equals(u.get("broker_status"))) throw new IllegalStateException("no pending broker application");
        with(u, "broker_status", 1, "is_broker", "1");
    }

    synchronized String requestChat(String mobile, String position) {
        JSONObject p = pos(position), c = o("uuid", "ch" + hex(6), "user", find(users, "mobile", mobile).get("uuid"), "company_uuid", p.get("company_uuid"),
                "position_uuid", position, "status", "1", "create_time", now());
        chats.add(c);
        return c.getString("uuid");
    }

    synchronized void moveApplication(String uuid, int st) { status(find(apps, "uuid", uuid), st, now()); }

    byte[] file(String key) { return files.get(key); }

    /** The rich-text page of the key as a plain HTML page, or null. */
    byte[] page(String key) {
        String html = pages.getString(key);
        return html == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(UTF_8);
    }

    // ---- REST API, route relative to /v1/app/ ----

    synchronized Object api(LieShangServer.Req r, String route) {
        settle();
        String k = route.toLowerCase().replaceAll("^app/|/+$", ""), idx = r.p("page_index"), size = r.p("page_size");
        JSONObject me = r.token == null ? null : user(tokens.get(r.token));
        if (r.token != null && me == null) throw fail(401, "登录已失效，请重新登录");
        if (k.startsWith("position/") && !POSITION.contains(k.substring(9))) return detail(me, route.replaceAll("/+$", "").substring(13));
        if (me == null && !PUBLIC.contains(k)) throw fail(401, "请先登录");
        String uid = me == null ? null : me.getString("uuid");
        switch (k) {
            case "user/login": {
                JSONObject u = find(users, "mobile", r.p("mobile"));
                if (u == null) throw bad("该手机号未注册");
                if (!hash(r.p("password")).equals(u.get("password"))) throw bad("密码错误");
                return login(u);
            }
            case "user/validateoauth": {
                String type = r.p("oauth_type"), union = r.p("unionid"), open = r.p("openid");
                for (JSONObject b : objs(oauth))
                    if (eq(type, b.get("oauth_type")) && (eq(union, b.get("unionid")) || eq(open, b.get("openid"))))
                        return b.get("user") != null ? login(user(b.getString("user"))) : pick(b, "oauth_uuid");
                JSONObject b = o("oauth_uuid", "oa" + hex(6), "oauth_type", type, "openid", open, "unionid", union, "nickname", r.p("nickname"), "headimgurl", r.p("headimgurl"));
                oauth.add(b);
                return pick(b, "oauth_uuid");
            }
            case "send/sendcode": {
                String m = mobile(r.p("mobile")), t = r.p("sms_type"), key = m + "|" + t;
                JSONObject u = find(users, "mobile", m);
                if (!Arrays.asList("pass", "getback", "oauth", "reset", "bind").contains(t)) throw bad("短信类型错误");
                if ("pass".equals(t) && u != null) throw bad("该手机号已注册");
                if (("getback".equals(t) || "reset".equals(t)) && u == null) throw bad("该手机号未注册");
                if (sms.containsKey(key) && System.currentTimeMillis() - Long.parseLong(sms.get(key)[1]) < 60000) throw bad("验证码发送太频繁，请稍后再试");
                sms.put(key, new String[]{String.format("%06d", rnd.nextInt(1000000)), "" + System.currentTimeMillis()});
                System.out.println("[SMS] mobile=" + m + " type=" + t + " code=" + sms.get(key)[0]);
                return ok();
            }
            case "send/validatecode": {
                String m = r.p("mobile"), t = r.p("sms_type");
                JSONObject u = find(users, "mobile", m), b = find(oauth, "oauth_uuid", r.p("oauth_uuid"));
                code(m, t, r.p("code"), false);
                if (!"oauth".equals(t) || u == null) return ok();
                if (b == null) throw bad("授权已失效，请重新登录");
                code(m, t, r.p("code"), true);
                b.put("user", u.get("uuid"));
                return login(u);
            }
            case "user/check_invite_code":
                if (inviter(r.p("invite_code")) == null) throw fail(404, "邀请码不存在");
                return ok();
            case "user/register": {
                String m = mobile(r.p("mobile")), t = or(r.p("sms_type"), "pass"), inv = r.p("invite_code"), c;
                JSONObject up = inviter(inv), b = "oauth".equals(t) ? find(oauth, "oauth_uuid", r.p("oauth_uuid")) : null;
                if (find(users, "mobile", m) != null) throw bad("该手机号已注册");
                if (!empty(inv) && up == null) throw bad("邀请码不存在");
                if ("oauth".equals(t) && b == null) throw bad("授权已失效，请重新登录");
                code(m, t, r.p("code"), true);
                do c = "LS" + (1000 + rnd.nextInt(9000)); while (find(users, "invite_code", c) != null);
                JSONObject u = o("uuid", "u" + hex(6), "mobile", m, "password", hash(r.p("password")), "name", b != null ? b.get("nickname") : "用户" + m.substring(7),
                        "avatar", b != null ? b.get("headimgurl") : "", "invite_code", c, "is_broker", "0", "up", up == null ? null : up.get("uuid"), "create_time", now());
                users.add(initUser(u));
                if (b != null) b.put("user", u.get("uuid"));
                return login(u);
            }
            case "user/getbackpassword":
            case "user/reset_password":
            case "cash/reset_pay_password": {
                boolean back = k.endsWith("getbackpassword");
                JSONObject u = back ? find(users, "mobile", r.p("mobile")) : me;
                if (u == null || !u.getString("mobile").equals(r.p("mobile"))) throw bad(back ? "该手机号未注册" : "请使用当前账号绑定的手机号");
                code(r.p("mobile"), back ? "getback" : "reset", r.p("code"), true);
                u.put(k.endsWith("pay_password") ? "pay_password" : "password", hash(r.p("password")));
                return ok();
            }
            case "user/loginout":
                tokens.remove(r.token);
                return ok();
            case "user/user_info":
                return o("token", token(r.token, me), "user_info", userInfo(me));
            case "user/save":
                for (String f : "avatar name age province city county gender marital signature".split(" ")) if (r.p(f) != null) me.put(f, r.p(f));
                me.put("update_time", now());
                return ok();
            case "position/search": {
                String kw = r.p("keyword");
                JSONArray edu = arr(r.p("education")), exp = arr(r.p("experience")), wc = arr(r.p("work_classify")), tg = arr(r.p("tag"));
                int lo = num(r.p("salary_min"), 0), hi = num(r.p("salary_max"), Integer.MAX_VALUE);
                return o("data", page(map(where(positions, p -> live(p) && (empty(kw) || (p.getString("name") + p.get("company_name") + p.get("profession_first_name") + p.get("profession_second_name")).contains(kw))
                        && eqOr(r.p("city"), p.get("city")) && eqOr(r.p("county"), p.get("county")) && eqOr(r.p("nature"), p.get("nature"))
                        && eqOr(r.p("profession_first_uuid"), p.get("profession_first_uuid")) && eqOr(r.p("profession_second_uuid"), p.get("profession_second_uuid"))
                        && in(edu, p.get("education")) && in(exp, p.get("experience")) && in(wc, p.get("work_classify")) && p.getIntValue("salary_max") >= lo && p.getIntValue("salary_min") <= hi
                        && (empty(r.p("is_reward")) || "1".equals(r.p("is_reward")) == dec(p.getString("reward_member_money")).signum() > 0) && (in(tg, null) || !Collections.disjoint(tg, p.getJSONArray("tags")))), this::home), idx, size));
            }
            case "position/recommend": { // positions of the caller's desired profession first
                JSONObject res = me == null ? null : ownResume(me);
                String pro = res == null ? null : res.getString("profession_second_uuid");
                List<JSONObject> l = where(positions, p -> live(p) && eq(pro, p.get("profession_second_uuid")));
                l.addAll(where(positions, p -> live(p) && !eq(pro, p.get("profession_second_uuid"))));
                return o("data", page(map(l, this::home), idx, size));
            }
            case "banner":
                return o("data", page(banners, idx, size));
            case "position/recommend_position":
            case "position/other_position": {
                String key = k.endsWith("other_position") ? "company_uuid" : "profession_second_uuid";
                List<JSONObject> l = where(positions, p -> live(p) && !eq(r.p("position_uuid"), p.get("uuid")) && eq(r.p(key), p.get(key)));
                return o("data", map(l.subList(0, Math.min(10, l.size())), this::home));
            }
            case "follow/update_follow": {
                String pid = pos(r.p("position_uuid")).getString("uuid");
                boolean on = !follows(me).remove(pid);
                if (on) follows(me).add(pid);
                return o("status", on ? 1 : 0, "message", on ? "关注成功" : "已取消关注");
            }
            case "follow":
                return o("data", page(map(rev(follows(me)), id -> {
                    JSONObject p = find(positions, "uuid", id);
                    return with(pick(p, BRIEF + " company_name company_uuid"), "uuid", id, "status", live(p) ? 1 : 2, "company_img_src", p.get("img_src"));
                }), idx, size));
            case "user/company_detail": {
                JSONObject c = find(companies, "uuid", r.p("company_uuid"));
                if (c == null) throw fail(404, "企业不存在");
                return o("company_name", c.get("name"), "company_address", c.get("company_address"), "intro", c.get("intro"), "img_src", c.get("img_src"),
                        "position", map(where(positions, p -> live(p) && c.get("uuid").equals(p.get("company_uuid"))), this::home));
            }
            case "position/shop_detail": {
                JSONObject c = find(companies, "uuid", r.p("company_uuid"));
                if (c == null || c.getIntValue("is_regional_partners") != 1) throw fail(404, "该企业暂无门店信息");
                return o("data", pick(c, "shop_name shop_mobile shop_img_src shop_remark shop_address latitude longitude"));
            }
            case "positionclassify/all_class":
                return o("data", classes);
            case "tag":
                return o("data", page(tags, idx, size));
            case "searchkey":
                return o("data", page(map(hot, h -> o("key", h)), idx, size));
            case "config/index": {
                Object v = config.get(or(r.p("key"), ""));
                if (v == null) throw fail(404, "配置不存在");
                return o("value", o("content", v));
            }
            case "set/faq":
                return o("data", map(where(faq, q -> empty(r.p("question")) || q.getString("question").contains(r.p("question"))), q -> pick(q, "uuid question")));
            case "set/faq_detail": {
                JSONObject q = find(faq, "uuid", r.p("uuid"));
                if (q == null) throw fail(404, "问题不存在");
                return pick(q, "answer");
            }
            case "team/poster":
                return o("scalar", config.get("team_poster"));
            case "qiniu": {
                // The token keeps Qiniu's upload-token layout, access key then URL-safe Base64
                // HMAC-SHA1 of the encoded policy then the encoded policy. Here the access key is
                // always LSAK, and the secret is 20 random bytes drawn per Store instance, so
                // tokens issued before a restart never verify. bucket_domain points at this
                // server's /files rather than at a Qiniu bucket domain.
                String policy = b64(JSON.toJSONString(o("scope", "lieshang", "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(UTF_8));
                return o("token", "LSAK:" + b64(hmac(policy)) + ":" + policy, "bucket_domain", base + "/files");
            }
            case "set/user_feedback":
            case "user/user_complaint":
                if (k.startsWith("user") && find(companies, "uuid", r.p("company_uuid")) == null) throw fail(404, "企业不存在");
                if (empty(r.p("content"))) throw bad("请输入内容");
                feedback.add(o("user", uid, "company_uuid", r.p("company_uuid"), "content", r.p("content"), "img_src_list", arr(r.p("img_src_list")), "create_time", now()));
                return ok();
            case "resume/index": {
                String id = r.p("uuid");
                JSONObject res = empty(id) ? ownResume(me) : find(resumes, "uuid", id);
                if (res == null) throw fail(404, empty(id) ? "您还没有简历，请先完善简历" : "简历不存在");
                if (!uid.equals(res.get("user_uuid")) && where(apps, a -> res.get("uuid").equals(a.get("resume")) && (uid.equals(a.get("user")) || inTeam(me, a.getString("user")))).isEmpty())
                    throw fail(403, "无权查看该简历");
                return resume(res);
            }
            case "resume/save":
            case "broker/add_resume": { // own resume (form) or a resume in the broker's pool (JSON)
                boolean pool = k.startsWith("broker");
                if (pool) broker(me);
                JSONObject res = pool ? find(resumes, "uuid", r.p("uuid")) : ownResume(me);
                if (res == null || !uid.equals(res.get("user_uuid")) || res.getIntValue("is_broker") != (pool ? 1 : 0))
                    resumes.add(res = o("uuid", "r" + hex(6), "user_uuid", uid, "is_broker", pool ? 1 : 0, "create_time", now()));
                for (String f : RESUME.split(" ")) if (r.p(f) != null) res.put(f, r.p(f));
                res.put("life_photo", pool ? or(arr(r.p("life_photo")), new JSONArray()) : new JSONArray(new ArrayList<Object>(r.all("life_photo[]"))));
                res.put("update_time", now());
                return ok();
            }
            case "position/add_position":
            case "position/chataddposition":
            case "position/addbrokerposition":
            case "position/chataddbrokerposition": {
                JSONObject p = k.startsWith("position/chat") ? pos(chat(me, r.p("uuid")).getString("position_uuid")) : posFor(r);
                List<Object> ids = new ArrayList<>();
                if (!live(p)) throw bad("该职位已停止招聘");
                if (k.contains("broker")) {
                    broker(me);
                    if ((ids = or(arr(r.p("uuid_array")), ids)).isEmpty()) throw bad("请选择要推荐的人才");
                    for (Object id : ids) {
                        JSONObject res = find(resumes, "uuid", id);
                        if (res == null || !uid.equals(res.get("user_uuid")) || res.getIntValue("is_broker") != 1) throw bad("人才不存在");
                        if (activeApp(res, p) != null) throw bad(res.get("name") + "已报名该职位");
                    }
                } else {
                    JSONObject res = ownResume(me);
                    if (res == null) throw bad("请先完善简历");
                    if (activeApp(res, p) != null) throw bad("您已报名该职位，请勿重复报名");
                    ids.add(res.get("uuid"));
                }
                for (Object id : ids)
                    apps.add(status(o("uuid", "a" + hex(6), "user", uid, "resume", id, "position", p.get("uuid"), "create_time", now(), "is_ban", "1".equals(r.p("is_ban")) ? 1 : 0, "log", new JSONArray()), 0, now()));
                return ok();
            }
            case "user/myapply": {
                String kw = r.p("keyword");
                return o("data", page(map(where(rev(apps), a -> {
                    JSONObject p = posOf(a);
                    return uid.equals(a.get("user")) && eqOr(r.p("apply_status"), a.getString("status")) && eqOr(r.p("apply_province"), p.get("province"))
                            && eqOr(r.p("apply_city"), p.get("city")) && eqOr(r.p("apply_county"), p.get("county")) && (empty(kw) || (p.getString("name") + p.get("company_name") + resOf(a).get("name")).contains(kw));
                }), a -> with(pick(posOf(a), BRIEF), "uuid", a.get("uuid"), "apply_status", LABEL[a.getIntValue("status")], "company", company(posOf(a)),
                        "profession_name", posOf(a).get("profession_second_name"), "list_resume", pick(resOf(a), "name"))), idx, size));
            }
            case "user/applyinfo": {
                JSONObject a = app(me, r.p("uuid"), false), p = posOf(a);
                return o("uuid", a.get("uuid"), "position_uuid", p.get("uuid"), "status", a.get("status"), "apply_status", LABEL[a.getIntValue("status")], "log", a.get("log"),
                        "info_resume", pick(resume(resOf(a)), RBRIEF), "position", pick(p, BRIEF), "company", company(p));
            }
            case "user/applystatus": {
                JSONObject a = app(me, r.p("uuid"), false);
                int from = a.getIntValue("status"), to = num(r.p("app_status"), -1);
                if (!Arrays.asList(MOVES[from].split(",")).contains("" + to)) throw bad("当前状态为“" + LABEL[from] + "”，无法进行此操作");
                if (to == 11 && !live(posOf(a))) throw bad("该职位已停止招聘");
                if (to == 11 && where(apps, x -> x != a && x.get("resume").equals(a.get("resume")) && x.get("position").equals(a.get("position")) && !ENDED.contains(x.getIntValue("status"))).size() > 0)
                    throw bad("该职位已有进行中的报名");
                status(a, to, now());
                return ok();
            }
            case "user/myposition":
            case "team/position_lists": { // applications that reached 入职成功, of the caller or of a team member
                String who = k.startsWith("team") ? r.p("uuid") : uid;
                if (!uid.equals(who) && !inTeam(me, who)) throw fail(403, "该成员不在您的团队中");
                List<Object> l = map(where(rev(apps), a -> eq(who, a.get("user")) && (a.getIntValue("status") == 5 || a.getIntValue("status") == 12)),
                        a -> with(pick(posOf(a), BRIEF), "uuid", a.get("uuid"), "apply_status", LABEL[a.getIntValue("status")], "company", company(posOf(a)),
                                "list_resume", o("name", resOf(a).get("name"), "resume_name", resOf(a).get("name"))));
                return o("data", k.startsWith("team") ? page(l, idx, size) : l);
            }
            case "user/positioninfo": {
                JSONObject a = app(me, r.p("uuid"), true), p = posOf(a);
                long days = a.get("entry_time") == null ? 0 : Math.max(0, Duration.between(LocalDateTime.parse(a.getString("entry_time"), F), LocalDateTime.now()).toDays());
                BigDecimal got = BigDecimal.ZERO;
                for (JSONObject rw : objs(p.getJSONArray("reward"))) if (rw.getIntValue("day") <= days) got = got.add(dec(rw.getString("reward")));
                return o("apply_status", LABEL[a.getIntValue("status")], "company", company(p), "position", pick(p, BRIEF), "position_uuid", p.get("uuid"), "work_day", days,
                        "get_money", money(got), "entry_time", a.get("entry_time"), "reward", p.get("reward"), "info_resume", pick(resume(resOf(a)), RBRIEF));
            }
            case "broker/read":
                return o("status", me.containsKey("broker_status") ? me.getIntValue("broker_status") : 2);
            case "broker/save":
                if (me.containsKey("broker_status")) throw bad(me.getIntValue("broker_status") == 1 ? "您已经是经纪人了" : "您的申请正在审核中");
                if (empty(r.p("img_src"))) throw bad("请上传身份证照片");
                with(me, "broker_status", 0, "broker_mobile", r.p("mobile"), "broker_img_src", r.p("img_src"));
                return ok();
            case "broker/lists": {
                String kw = r.p("keyword"), pid = r.p("position_uuid");
                broker(me);
                return o("data", page(map(where(rev(resumes), x -> uid.equals(x.get("user_uuid")) && x.getIntValue("is_broker") == 1
                                && (empty(kw) || (x.getString("name") + resume(x).get("profession_second_name")).contains(kw))),
                        x -> with(pick(resume(x), "uuid mobile profession_second_name name age gender avatar"), "is_check", pid != null && activeApp(x, pos(pid)) != null ? 1 : 0)), idx, size));
            }
            case "broker/share":
                broker(me);
                if (me.get("share_token") == null) me.put("share_token", hex(8));
                return o("share_token", me.get("share_token"), "url", base + "/share/resume?token=" + me.get("share_token"));
            case "team": { // type 0 all, 1 direct, 2 indirect; share = the caller's upline and counts
                int type = num(r.p("type"), 0);
                List<JSONObject> one = downs(uid), two = new ArrayList<>();
                for (JSONObject u : one) two.addAll(downs(u.getString("uuid")));
                List<Object> l = type == 2 ? new ArrayList<>() : map(one, u -> member(me, u, 1));
                if (type != 1) l.addAll(map(two, u -> member(me, u, 0)));
                JSONObject up = user(me.getString("up")), share = o("all_count", one.size() + two.size(), "one_count", one.size(), "two_count", two.size());
                return o("lists", o("data", page(l, idx, size)), "share", up == null ? share : with(share, "avatar", up.get("avatar"), "mobile", up.get("mobile")));
            }
            case "team/down_lists": {
                JSONObject m = user(r.p("uuid"));
                if (m == null || !uid.equals(m.get("up"))) throw fail(403, "该成员不是您的直推成员");
                return o("detail", member(me, m, 1), "lists", o("data", page(map(downs(m.getString("uuid")), u -> member(me, u, 0)), idx, size)));
            }
            case "team/bind": {
                JSONObject t = inviter(r.p("invite_code"));
                if (t == null) throw bad("邀请码不存在");
                if (t == me) throw bad("不能绑定自己");
                if (me.get("up") != null) throw bad("您已绑定推荐人");
                for (JSONObject x = t; x != null; x = user(x.getString("up"))) if (x == me) throw bad("不能绑定自己的下级");
                me.put("up", t.get("uuid"));
                return o("scalar", "绑定成功");
            }
            case "user/startchat": {
                JSONObject p = posFor(r);
                List<JSONObject> l = where(chats, c -> uid.equals(c.get("user")) && p.get("uuid").equals(c.get("position_uuid")));
                JSONObject c = l.isEmpty() ? o("uuid", "ch" + hex(6), "user", uid, "company_uuid", p.get("company_uuid"), "position_uuid", p.get("uuid"), "create_time", now()) : l.get(0);
                if (l.isEmpty()) chats.add(c);
                c.put("status", "2");
                return chatItem(c);
            }
            case "user/chatlist": { // chat_status 1 = request pending, 2 = active
                String st = or(r.p("chat_status"), "2");
                List<JSONObject> l = where(chats, c -> uid.equals(c.get("user")) && st.equals(c.get("status")));
                l.sort(Comparator.comparing((JSONObject c) -> c.getString("create_time")).reversed());
                return o("data", o("total", l.size(), "data", page(map(l, this::chatItem), idx, "20")));
            }
            case "user/chatstatus": { // 1 accepts a pending request (it becomes active), 2 refuses it
                JSONObject c = chat(me, r.p("uuid"));
                if (!"1".equals(c.get("status")) || !Arrays.asList("1", "2").contains(r.p("chat_status"))) throw bad("该沟通请求已处理");
                c.put("status", "1".equals(r.p("chat_status")) ? "2" : "3");
                return chatItem(c);
            }
            case "messageuser/lists":
                return o("lists", o("data", page(map(where(rev(messages), m -> uid.equals(m.get("user")) && eqOr(r.p("message_type"), m.get("message_type"))),
                        m -> pick(m, "uuid title summary create_time is_read message_type")), idx, size)));
            case "messageuser/detail":
                return o("data", pick(with(message(me, r.p("uuid")), "is_read", 1), "uuid title content create_time"));
            case "messageuser/del_message":
                messages.remove(message(me, r.p("uuid")));
                return ok();
            case "cash/money_lists": {
                List<JSONObject> l = where(ledger, x -> uid.equals(x.get("user")));
                l.sort(Comparator.comparing((JSONObject x) -> x.getString("create_time")).reversed());
                return o("data", map(l, x -> pick(x, "type remark create_time pay_type money")));
            }
            case "cash/is_pay_password":
                if (me.get("pay_password") == null) throw bad("未设置提现密码");
                return ok();
            case "cash/pay_fee": {
                BigDecimal m = dec(r.p("money"));
                if (m.signum() <= 0) throw bad("请输入正确的提现金额");
                return o("per_fee", dec(config.getString("withdraw_fee_rate")).movePointRight(2).stripTrailingZeros().toPlainString() + "%", "fee", fee(m), "money_fee", fee(m), "money", m);
            }
            case "cash/user_withdrawal": {
                JSONObject card = find(cards, "uuid", r.p("card_id"));
                BigDecimal m = dec(r.p("money")), min = dec(config.getString("withdraw_min"));
                if (card == null || !uid.equals(card.get("user"))) throw bad("请选择提现银行卡");
                if (me.get("pay_password") == null) throw bad("未设置提现密码");
                if (!hash(r.p("password")).equals(me.get("pay_password"))) throw bad("提现密码错误");
                if (m.compareTo(min) < 0) throw bad("提现金额不能少于" + min + "元");
                if (m.compareTo(balance(uid)) > 0) throw bad("余额不足");
                ledger.add(o("user", uid, "type", "withdrawal", "remark", "提现到" + card.get("bank_name") + "(" + cardOut(card).get("last_card") + ")，手续费" + money(fee(m)),
                        "create_time", now(), "pay_type", "expend", "money", money(m)));
                return ok();
            }
            case "cash/user_bank_lists":
                return o("data", map(where(cards, x -> uid.equals(x.get("user"))), this::cardOut));
            case "cash/user_bank": {
                String card = or(r.p("card"), "").replace(" ", "");
                JSONObject b = luhn(card) ? bin(card) : null;
                if (b == null) throw bad("银行卡号有误或暂不支持该银行");
                if (!idOk(r.p("idcard"))) throw bad("身份证号有误");
                if (find(cards, "card", card) != null) throw bad("该银行卡已绑定");
                code(r.p("mobile"), "bind", r.p("code"), true);
                JSONObject c = o("uuid", "b" + hex(6), "user", uid, "card", card, "cardtype", b.get("type"), "bank_name", b.get("bank"), "name", r.p("name"),
                        "idcard", r.p("idcard"), "mobile", r.p("mobile"), "create_time", now());
                cards.add(c);
                return cardOut(c);
            }
        }
        throw fail(404, "接口不存在");
    }

    JSONObject detail(JSONObject me, String id) {
        JSONObject p = pos(id);
        return with(copy(p), "is_follow", me != null && follows(me).contains(id) ? 1 : 0, "member_count", where(apps, a -> id.equals(a.get("position"))).size(),
                "entry_count", where(apps, a -> id.equals(a.get("position")) && a.getIntValue("status") == 5).size());
    }

    // ---- Juhe bank-card checks (same query params as the real paths) and Qiniu form upload ----

    synchronized Object juhe(String path, LieShangServer.Req r) {
        String card = r.p("bankcard"), id = r.p("idcard"), name = r.p("realname"), mobile = r.p("mobile");
        // Any non-empty key value is accepted here, unlike Juhe, which rejects a key that does not
        // belong to a registered account.
        if (empty(r.p("key"))) return o("reason", "错误的请求KEY", "error_code", 10001);
        if (path.startsWith("bankcardcore/query")) {
            JSONObject b = luhn(card) ? bin(card) : null;
            return b == null ? o("reason", "银行卡号有误或查询不到该卡信息", "error_code", 230603)
                    : o("reason", "查询成功", "error_code", 0, "result", o("bankcard", card, "bankname", b.get("bank"), "cardtype", b.get("type"), "cardlength", card.length()));
        }
        if (!path.startsWith("verifybankcard4/query")) throw fail(404, "接口不存在");
        if (!luhn(card) || !idOk(id) || empty(name) || mobile == null || !mobile.matches("1\\d{10}")) return o("reason", "参数错误", "error_code", 220803);
        // The four-element check only compares realname with the name this store holds for the ID
        // number, taken from users, then resumes, then bound cards. The bank card and mobile are
        // never matched against anything, whereas Juhe verifies all four elements with the card's
        // bank. An ID that is not on record gives null here, so the result is "2".
        boolean ok = name.equals(identity(id));
        return o("reason", "查询成功", "error_code", 0, "result", o("jobid", r.p("uorderid"), "realname", name, "bankcard", card, "idcard", id, "mobile", mobile,
                "res", ok ? "1" : "2", "message", ok ? "认证信息匹配" : "认证信息不匹配"));
    }

    Object upload(LieShangServer.Req r) {
        Map<String, byte[]> m = r.multipart();
        String[] t = new String(or(m.get("token"), new byte[0]), UTF_8).split(":");
        JSONObject policy = null;
        // Only the signature and the deadline are checked. The scope in the policy is ignored, so
        // any bucket or key name passes, unlike Qiniu, which also enforces the scope and the
        // access key's account.
        if (t.length == 3 && "LSAK".equals(t[0]) && b64(hmac(t[2])).equals(t[1])) policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8));
        if (policy == null || policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) throw fail(401, "bad token");
        byte[] f = m.get("file");
        if (f == null) throw bad("file is missing");
        // The hash is the plain URL-safe Base64 SHA-1 of the bytes. Qiniu's etag for a small file
        // prefixes the SHA-1 with a 0x16 byte before encoding, so the two hashes never match. As
        // on Qiniu, a missing key falls back to the hash.
        String hash = b64(digest("SHA-1", f)), key = m.get("key") == null ? hash : new String(m.get("key"), UTF_8);
        // An existing key is silently overwritten. Qiniu rejects this with 614 when the scope
        // names only the bucket and the content differs.
        files.put(key, f);
        System.out.println("[UPLOAD] " + key + " " + f.length + " bytes");
        return o("hash", hash, "key", key);
    }

    // ---- domain helpers ----

    JSONObject initUser(JSONObject u) {
        return with(u, "rongcloud_account", "user_" + u.get("uuid"), "rongcloud_token", "user_" + u.get("uuid") + "@" + hex(12), "update_time", or(u.get("update_time"), u.get("create_time")));
    }

    JSONObject login(JSONObject u) {
        String t = hex(16);
        tokens.put(t, u.getString("uuid"));
        return o("info", o("token", token(t, u), "user_info", userInfo(u)));
    }

    JSONObject token(String t, JSONObject u) {
        return o("uuid", u.get("uuid"), "access_token", t, "refresh_token", hex(16), "update_time", now(), "expiry_time", "2099-12-31 23:59:59");
    }

    JSONObject userInfo(JSONObject u) {
        String id = u.getString("uuid");
        BigDecimal one = BigDecimal.ZERO, two = BigDecimal.ZERO;
        for (JSONObject d : downs(id)) {
            one = one.add(commission(id, d.getString("uuid")));
            for (JSONObject e : downs(d.getString("uuid"))) two = two.add(commission(id, e.getString("uuid")));
        }
        return with(pick(u, "uuid invite_code avatar name mobile create_time update_time rongcloud_account rongcloud_token gender county city province marital signature age is_broker"),
                "share_uuid", u.get("up"), "money", money(balance(id)), "one_commission", money(one), "two_commission", money(two));
    }

    JSONObject member(JSONObject me, JSONObject u, int direct) {
        return with(pick(u, "uuid avatar mobile create_time"), "commission", money(commission(me.getString("uuid"), u.getString("uuid"))),
                "is_broker", "1".equals(u.get("is_broker")) ? 1 : 0, "is_share", direct, "count", downs(u.getString("uuid")).size());
    }

    BigDecimal balance(String uid) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject x : where(ledger, x -> uid.equals(x.get("user")))) s = "income".equals(x.get("pay_type")) ? s.add(dec(x.getString("money"))) : s.subtract(dec(x.getString("money")));
        return s;
    }

    BigDecimal commission(String uid, String from) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject x : where(ledger, x -> uid.equals(x.get("user")) && from.equals(x.get("from")))) s = s.add(dec(x.getString("money")));
        return s;
    }

    List<JSONObject> downs(String uid) { return where(users, u -> uid != null && uid.equals(u.get("up"))); }

    boolean inTeam(JSONObject me, String who) {
        JSONObject u = user(who), up = u == null ? null : user(u.getString("up"));
        return up != null && (up == me || me.get("uuid").equals(up.get("up")));
    }

    JSONObject inviter(String code) {
        if (empty(code)) return null;
        return or(find(users, "invite_code", code.trim()), find(users, "mobile", code.trim()));
    }

    void code(String mobile, String type, String code, boolean use) {
        String[] c = sms.get(mobile + "|" + type);
        if (c == null || code == null || !c[0].equals(code.trim())) throw bad("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 600000) throw bad("验证码已过期，请重新获取");
        if (use) sms.remove(mobile + "|" + type);
    }

    JSONArray follows(JSONObject u) {
        if (u.getJSONArray("follows") == null) u.put("follows", new JSONArray());
        return u.getJSONArray("follows");
    }

    boolean live(JSONObject p) { return "1".equals(p.get("status")) && p.getString("end_time").compareTo(now()) > 0; }

    JSONObject pos(String id) {
        JSONObject p = find(positions, "uuid", id);
        if (p == null) throw fail(404, "职位不存在或已下架");
        return p;
    }

    JSONObject posFor(LieShangServer.Req r) {
        JSONObject p = pos(r.p("position_uuid"));
        if (!empty(r.p("company_uuid")) && !r.p("company_uuid").equals(p.get("company_uuid"))) throw bad("职位与企业不匹配");
        return p;
    }

    JSONObject posOf(JSONObject a) { return find(positions, "uuid", a.get("position")); }

    JSONObject resOf(JSONObject a) { return find(resumes, "uuid", a.get("resume")); }

    JSONObject home(JSONObject p) {
        return with(pick(p, BRIEF + " company_uuid company_name img_src"), "position_uuid", p.get("uuid"));
    }

    JSONObject company(JSONObject p) { return o("uuid", p.get("company_uuid"), "name", p.get("company_name"), "img_src", p.get("img_src")); }

    JSONObject profession(JSONObject d) {
        for (JSONObject c : objs(classes))
            for (JSONObject l : objs(c.getJSONArray("lower")))
                if (l.get("uuid").equals(d.get("profession_second_uuid")))
                    with(d, "profession_second_name", l.get("name"), "profession_first_uuid", c.get("uuid"), "profession_first_name", c.get("name"));
        return d;
    }

    JSONObject ownResume(JSONObject me) {
        List<JSONObject> l = where(resumes, x -> me.get("uuid").equals(x.get("user_uuid")) && x.getIntValue("is_broker") == 0);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject resume(JSONObject res) {
        JSONObject x = profession(copy(res));
        String[] f = RESUME.split(" ");
        int filled = x.getJSONArray("life_photo") == null || x.getJSONArray("life_photo").isEmpty() ? 0 : 1;
        for (String k : f) if (!empty(x.getString(k))) filled++;
        return with(x, "complete", filled * 100 / (f.length + 1) + "%", "is_ban", x.getIntValue("is_ban"), "is_recommend", x.getIntValue("is_recommend"), "is_broker", x.getIntValue("is_broker"));
    }

    void broker(JSONObject me) {
        if (me.getIntValue("broker_status") != 1) throw fail(403, "只有经纪人才能推荐人才哦");
    }

    JSONObject activeApp(JSONObject res, JSONObject p) {
        List<JSONObject> l = where(apps, a -> res.get("uuid").equals(a.get("resume")) && p.get("uuid").equals(a.get("position")) && !ENDED.contains(a.getIntValue("status")));
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject app(JSONObject me, String id, boolean team) {
        JSONObject a = find(apps, "uuid", id);
        if (a == null) throw fail(404, "报名记录不存在");
        if (!me.get("uuid").equals(a.get("user")) && !(team && inTeam(me, a.getString("user")))) throw fail(403, "无权查看该报名");
        return a;
    }

    /** Moves an application to a status and logs it (log status: 0 passed step, 1 failed, 2 normal). */
    JSONObject status(JSONObject a, int st, String time) {
        a.put("status", st);
        a.getJSONArray("log").add(o("content", LABEL[st], "create_time", time, "status", ENDED.contains(st) ? 1 : st == 0 || st == 11 ? 2 : 0));
        return st == 5 ? with(a, "entry_time", time) : a;
    }

    /** Credits the reward milestones (entry_time + day) reached by applications in 入职成功 to the applying account. */
    void settle() {
        for (JSONObject a : where(apps, a -> a.getIntValue("status") == 5)) {
            JSONObject p = posOf(a);
            if (a.get("paid") == null) a.put("paid", new JSONArray());
            for (JSONObject rw : objs(p.getJSONArray("reward"))) {
                String due = LocalDateTime.parse(a.getString("entry_time"), F).plusDays(rw.getIntValue("day")).format(F);
                if (due.compareTo(now()) > 0 || a.getJSONArray("paid").contains(rw.get("day"))) continue;
                a.getJSONArray("paid").add(rw.get("day"));
                ledger.add(o("user", a.get("user"), "type", "reward", "remark", p.get("name") + "入职满" + rw.get("day") + "天奖励", "create_time", due,
                        "pay_type", "income", "money", money(dec(rw.getString("reward")))));
            }
        }
    }

    JSONObject chat(JSONObject me, String id) {
        JSONObject c = find(chats, "uuid", id);
        if (c == null || !me.get("uuid").equals(c.get("user"))) throw fail(404, "会话不存在");
        return c;
    }

    JSONObject chatItem(JSONObject c) {
        return o("uuid", c.get("uuid"), "position_uuid", c.get("position_uuid"), "company_uuid", c.get("company_uuid"), "create_time", c.get("create_time"),
                "chat_status", c.get("status"), "company", pick(find(companies, "uuid", c.get("company_uuid")), "uuid name img_src rongcloud_account"));
    }

    JSONObject message(JSONObject me, String id) {
        JSONObject m = find(messages, "uuid", id);
        if (m == null || !me.get("uuid").equals(m.get("user"))) throw fail(404, "消息不存在");
        return m;
    }

    BigDecimal fee(BigDecimal m) { return m.multiply(dec(config.getString("withdraw_fee_rate"))).setScale(2, RoundingMode.HALF_UP); }

    JSONObject cardOut(JSONObject c) {
        return with(pick(c, "uuid card cardtype create_time bank_name"), "last_card", c.getString("card").substring(c.getString("card").length() - 4));
    }

    JSONObject bin(String card) {
        JSONObject best = null;
        for (JSONObject b : where(bins, b -> card.startsWith(b.getString("bin")) && b.getIntValue("len") == card.length()))
            if (best == null || b.getString("bin").length() > best.getString("bin").length()) best = b;
        return best;
    }

    /** The name on record for an ID number: users' real names, resumes and bound cards. */
    String identity(String id) {
        for (JSONObject x : objs(users)) if (id.equalsIgnoreCase(x.getString("idcard"))) return x.getString("realname");
        for (JSONObject x : objs(resumes)) if (id.equalsIgnoreCase(x.getString("idcard"))) return x.getString("name");
        for (JSONObject x : objs(cards)) if (id.equalsIgnoreCase(x.getString("idcard"))) return x.getString("name");
        return null;
    }

    static boolean luhn(String s) {
        if (s == null || !s.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(s.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** GB 11643 check digit of an 18-digit ID number. */
    static boolean idOk(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    // ---- generic helpers ----

    static ApiError fail(int status, String msg) { return new ApiError(status, msg); }

    static ApiError bad(String msg) { return new ApiError(400, msg); }

    static JSONObject ok() { return o("scalar", true); }

    static JSONObject o(Object... kv) { return with(new JSONObject(true), kv); }

    static JSONObject with(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject s) { return new JSONObject(new LinkedHashMap<>(s)); }

    static JSONObject pick(JSONObject s, String keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(" ")) if (s.containsKey(k)) o.put(k, s.get(k));
        return o;
    }

    static List<JSONObject> objs(List<?> a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (Object x : a) l.add((JSONObject) x);
        return l;
    }

    static <T> List<T> rev(List<T> a) {
        List<T> l = new ArrayList<>(a);
        Collections.reverse(l);
        return l;
    }

    static List<JSONObject> where(List<?> a, Predicate<JSONObject> f) {
        List<JSONObject> l = objs(a);
        l.removeIf(f.negate());
        return l;
    }

    static <T> List<Object> map(List<T> l, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T x : l) out.add(f.apply(x));
        return out;
    }

    static JSONObject find(JSONArray a, String k, Object v) {
        for (JSONObject x : objs(a)) if (v != null && v.toString().equals(x.getString(k))) return x;
        return null;
    }

    JSONObject user(String uuid) { return find(users, "uuid", uuid); }

    static JSONArray rows(JSONObject s, String k) {
        JSONArray out = new JSONArray(), cols = s.getJSONArray(k + "_cols");
        for (Object r : s.getJSONArray(k)) {
            JSONObject j = r instanceof JSONObject ? (JSONObject) r : new JSONObject(true);
            for (int i = 0; r instanceof JSONArray && i < ((JSONArray) r).size(); i++) if (((JSONArray) r).get(i) != null) j.put(cols.getString(i), ((JSONArray) r).get(i));
            out.add(j);
        }
        return out;
    }

    static JSONArray page(List<?> l, String idx, String size) {
        int i = Math.max(1, num(idx, 1)), n = Math.max(1, num(size, 20));
        JSONArray out = new JSONArray();
        for (long k = (long) (i - 1) * n; k < Math.min(l.size(), (long) i * n); k++) out.add(l.get((int) k));
        return out;
    }

    static JSONArray arr(String s) {
        try {
            return empty(s) ? null : s.trim().startsWith("[") ? JSON.parseArray(s) : new JSONArray(new ArrayList<Object>(Arrays.asList((Object[]) s.split(","))));
        } catch (RuntimeException e) {
            throw bad("参数格式错误");
        }
    }

    static boolean in(JSONArray a, Object v) { return a == null || a.isEmpty() || a.contains(v); }

    static boolean eq(Object a, Object b) { return a != null && a.equals(b); }

    static boolean eqOr(String want, Object v) { return empty(want) || want.equals(v == null ? null : v.toString()); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static <T> T or(T a, T b) { return a == null ? b : a; }

    static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw bad("请输入正确的手机号");
        return m;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw bad("金额格式错误");
        }
    }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now() { return LocalDateTime.now().format(F); }

    String abs(String v) { return v != null && v.startsWith("/") ? base + v : v; }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String hash(String pw) { return String.format("%064x", new BigInteger(1, digest("SHA-256", ("lieshang:" + pw).getBytes(UTF_8)))); }

    static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    static String seed() {
        InputStream res = Store.class.getResourceAsStream("/server/seed.json");
        try (InputStream in = res != null ? res : new FileInputStream("stubs/server/seed.json")) {
            return new String(LieShangServer.readAll(in), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("seed.json not found", e);
        }
    }
}
