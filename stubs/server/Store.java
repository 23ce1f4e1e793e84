// Replacement backend for tests and the start command: in-memory state seeded from seed.json and the
// handlers of every V1Api endpoint, the Qiniu form upload and the Juhe bank-card checks.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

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
    static final String[] MOVES = {"9", "", "3,10", "", "5,7", "", "", "", "11", "11", "", "9", ""};
    static final List<Integer> ENDED = Arrays.asList(3, 6, 7, 9, 12);
    static final String HOME = "company_uuid name salary_min salary_max nature reward_member_money company_name city county age_min age_max gender img_src";
    static final String BRIEF = "name salary_min salary_max nature reward_member_money city county age_min age_max gender";
    static final String RBRIEF = "uuid name age gender avatar profession_second_name";
    static final String RESUME = "avatar name mobile gender education idcard home_province home_city home_county marital signature tattoo eyesight color_blindness healthcertificate work_province work_city work_county salary_upper salary_lower working_life work_history related_honor other_remark profession_first_uuid profession_second_uuid age";
    static final List<String> PUBLIC = Arrays.asList("app/user/login", "app/user/validateoauth", "app/user/register", "app/user/getbackpassword",
            "app/position/search", "app/positionclassify/all_class", "app/searchkey", "app/send/sendcode", "app/send/validatecode", "app/user/check_invite_code",
            "app/user/company_detail", "app/qiniu", "app/set/faq", "app/set/faq_detail", "app/team/poster", "app/position/recommend_position",
            "app/position/other_position", "app/cash/pay_fee", "app/config/index", "app/tag", "app/banner", "app/position/recommend");

    final String base;
    final JSONObject regions, config;
    final JSONArray users, resumes, companies, classes, tags, positions, apps, chats, messages, faq, banners, ledger, cards, bins, oauth, hot;
    final JSONArray feedback = new JSONArray(), complaints = new JSONArray();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final byte[] secret = new byte[20];

    Store(String base) {
        this.base = base;
        rnd.nextBytes(secret);
        JSONObject s = JSON.parseObject(seed());
        regions = s.getJSONObject("regions");
        config = s.getJSONObject("config");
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
        JSONObject im = s.getJSONObject("images");
        for (String k : im.keySet()) {
            JSONArray d = im.getJSONArray(k);
            files.put(k, png(d.getIntValue(0), d.getIntValue(1), Integer.parseInt(d.getString(2), 16)));
        }
        for (JSONObject u : objs(users)) {
            u.put("password", hash(u.getString("password") == null ? "123456" : u.getString("password")));
            if (u.get("pay_password") != null) u.put("pay_password", hash(u.getString("pay_password")));
            initUser(u);
        }
        JSONObject def = s.getJSONObject("pos_defaults");
        for (JSONObject p : objs(positions)) {
            JSONObject d = new JSONObject(new LinkedHashMap<>(def));
            d.putAll(p);
            String ad = d.getString("adcode");
            d.put("province", regions.get(ad.substring(0, 2) + "0000"));
            d.put("city", regions.get(ad.substring(0, 4) + "00"));
            d.put("county", regions.get(ad));
            JSONObject c = find(companies, "uuid", d.get("company_uuid"));
            d.put("company_name", c.get("name"));
            d.put("intro", c.get("intro"));
            d.putAll(pick(c, "img_src company_address is_regional_partners shop_name shop_mobile shop_img_src"));
            profession(d);
            JSONObject tag = new JSONObject(new LinkedHashMap<>(def.getJSONObject("tag")));
            JSONArray tl = new JSONArray();
            for (Object t : d.getJSONArray("tags")) tl.add(find(tags, "uuid", t));
            tag.put("tag", tl);
            d.put("tag", tag);
            p.putAll(d);
        }
        positions.sort((a, b) -> ((JSONObject) b).getString("create_time").compareTo(((JSONObject) a).getString("create_time")));
        for (JSONObject a : objs(apps)) {
            JSONArray path = (JSONArray) a.remove("path");
            LocalDateTime t = LocalDateTime.parse(a.getString("create_time"), F);
            a.put("log", new JSONArray());
            for (int i = 0; i < path.size(); i++) status(a, path.getIntValue(i), t.plusDays(i).format(F));
        }
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            m.put("uuid", "n" + (i + 1));
            String text = m.getString("content").replaceAll("<[^>]*>", "");
            m.put("summary", text.length() > 40 ? text.substring(0, 40) : text);
        }
        settle();
    }

    // ---- public helpers for tests -------------------------------------------------------------

    synchronized String smsCode(String mobile, String type) {
        String[] c = sms.get(mobile + "|" + type);
        return c == null ? null : c[0];
    }

    synchronized void approveBroker(String mobile) {
        JSONObject u = find(users, "mobile", mobile);
        if (u == null || u.getIntValue("broker_status") != 0 || !u.containsKey("broker_status")) throw new IllegalStateException("no pending broker application");
        u.put("broker_status", 1);
        u.put("is_broker", "1");
    }

    byte[] file(String key) { return files.get(key); }

    // ---- REST API ----------------------------------------------------------------------------

    synchronized Object api(LieShangServer.Req r, String route) {
        settle();
        String k = route.toLowerCase().replaceAll("/+$", "");
        boolean detail = k.startsWith("app/position/") && k.indexOf('/', 13) < 0 && !Arrays.asList("search", "addbrokerposition", "recommend",
                "chataddposition", "chataddbrokerposition", "add_position", "recommend_position", "other_position", "shop_detail").contains(k.substring(13));
        JSONObject me = r.token == null ? null : user(tokens.get(r.token));
        if (r.token != null && me == null) throw fail(401, "登录已失效，请重新登录");
        if (me == null && !detail && !PUBLIC.contains(k)) throw fail(401, "请先登录");
        String uid = me == null ? null : me.getString("uuid");
        if (detail) {
            JSONObject p = find(positions, "uuid", route.substring(13).replaceAll("/+$", ""));
            if (p == null) throw fail(404, "职位不存在或已下架");
            JSONObject d = new JSONObject(new LinkedHashMap<>(p));
            d.put("is_follow", me != null && follows(me).contains(p.get("uuid")) ? 1 : 0);
            d.put("member_count", where(apps, a -> p.get("uuid").equals(a.get("position"))).size());
            d.put("entry_count", where(apps, a -> p.get("uuid").equals(a.get("position")) && a.getIntValue("status") == 5).size());
            return d;
        }
        String idx = r.p("page_index"), size = r.p("page_size");
        switch (k) {
            // account
            case "app/user/login": {
                JSONObject u = find(users, "mobile", r.p("mobile"));
                if (u == null) throw fail(400, "该手机号未注册");
                if (!hash(r.p("password")).equals(u.get("password"))) throw fail(400, "密码错误");
                return login(u);
            }
            case "app/user/validateoauth": {
                String type = r.p("oauth_type"), union = r.p("unionid"), open = r.p("openid");
                for (JSONObject b : objs(oauth))
                    if (eq(type, b.get("oauth_type")) && (!empty(union) && union.equals(b.get("unionid")) || !empty(open) && open.equals(b.get("openid"))))
                        return b.get("user") != null ? login(user(b.getString("user"))) : o("oauth_uuid", b.get("oauth_uuid"));
                JSONObject b = o("oauth_uuid", "oa" + hex(6), "oauth_type", type, "openid", open, "unionid", union, "nickname", r.p("nickname"), "headimgurl", r.p("headimgurl"));
                oauth.add(b);
                return o("oauth_uuid", b.get("oauth_uuid"));
            }
            case "app/send/sendcode": {
                String m = r.p("mobile"), t = r.p("sms_type");
                if (m == null || !m.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
                if (!Arrays.asList("pass", "getback", "oauth", "reset", "bind").contains(t)) throw fail(400, "短信类型错误");
                JSONObject u = find(users, "mobile", m);
                if ("pass".equals(t) && u != null) throw fail(400, "该手机号已注册");
                if (("getback".equals(t) || "reset".equals(t)) && u == null) throw fail(400, "该手机号未注册");
                String[] old = sms.get(m + "|" + t);
                if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < 60000) throw fail(400, "验证码发送太频繁，请稍后再试");
                String c = String.format("%06d", rnd.nextInt(1000000));
                sms.put(m + "|" + t, new String[]{c, String.valueOf(System.currentTimeMillis())});
                System.out.println("[SMS] mobile=" + m + " type=" + t + " code=" + c);
                return o("scalar", true);
            }
            case "app/send/validatecode": {
                String m = r.p("mobile"), t = r.p("sms_type");
                code(m, t, r.p("code"), false);
                JSONObject u = find(users, "mobile", m);
                if (!"oauth".equals(t) || u == null) return o("scalar", true);
                JSONObject b = find(oauth, "oauth_uuid", r.p("oauth_uuid"));
                if (b == null) throw fail(400, "授权已失效，请重新登录");
                code(m, t, r.p("code"), true);
                b.put("user", u.get("uuid"));
                return login(u);
            }
            case "app/user/check_invite_code":
                if (inviter(r.p("invite_code")) == null) throw fail(404, "邀请码不存在");
                return o("scalar", true);
            case "app/user/register": {
                String m = r.p("mobile"), t = r.p("sms_type") == null ? "pass" : r.p("sms_type"), inv = r.p("invite_code");
                if (m == null || !m.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
                if (find(users, "mobile", m) != null) throw fail(400, "该手机号已注册");
                if (empty(r.p("password"))) throw fail(400, "请输入密码");
                JSONObject up = inviter(inv), b = "oauth".equals(t) ? find(oauth, "oauth_uuid", r.p("oauth_uuid")) : null;
                if (!empty(inv) && up == null) throw fail(400, "邀请码不存在");
                if ("oauth".equals(t) && b == null) throw fail(400, "授权已失效，请重新登录");
                code(m, t, r.p("code"), true);
                String code;
                do code = "LS" + (1000 + rnd.nextInt(9000)); while (find(users, "invite_code", code) != null);
                JSONObject u = o("uuid", "u" + hex(6), "mobile", m, "password", hash(r.p("password")), "name", b != null ? b.get("nickname") : "用户" + m.substring(7),
                        "avatar", b != null ? b.get("headimgurl") : "", "invite_code", code, "is_broker", "0", "up", up == null ? null : up.get("uuid"), "create_time", now());
                initUser(u);
                users.add(u);
                if (b != null) b.put("user", u.get("uuid"));
                return login(u);
            }
            case "app/user/getbackpassword": {
                JSONObject u = find(users, "mobile", r.p("mobile"));
                if (u == null) throw fail(400, "该手机号未注册");
                if (empty(r.p("password"))) throw fail(400, "请输入密码");
                code(r.p("mobile"), "getback", r.p("code"), true);
                u.put("password", hash(r.p("password")));
                return o("scalar", true);
            }
            case "app/user/reset_password":
            case "app/cash/reset_pay_password":
                if (!me.getString("mobile").equals(r.p("mobile"))) throw fail(400, "请使用当前账号绑定的手机号");
                if (empty(r.p("password"))) throw fail(400, "请输入密码");
                code(r.p("mobile"), "reset", r.p("code"), true);
                me.put(k.endsWith("pay_password") ? "pay_password" : "password", hash(r.p("password")));
                return o("scalar", true);
            case "app/user/loginout":
                tokens.remove(r.token);
                return o("scalar", true);
            case "app/user/user_info":
                return o("token", token(r.token, me), "user_info", userInfo(me));
            case "app/user/save":
                for (String f : "avatar name age province city county gender marital signature".split(" ")) if (r.p(f) != null) me.put(f, r.p(f));
                me.put("update_time", now());
                return o("scalar", true);
            // positions
            case "app/position/search": {
                String kw = r.p("keyword"), rew = r.p("is_reward");
                JSONArray edu = arr(r.p("education")), exp = arr(r.p("experience")), wc = arr(r.p("work_classify")), tg = arr(r.p("tag"));
                int smin = num(r.p("salary_min"), 0), smax = num(r.p("salary_max"), Integer.MAX_VALUE);
                List<Object> l = new ArrayList<>();
                for (JSONObject p : recruiting()) {
                    if (!empty(kw) && !(p.getString("name") + p.get("company_name") + p.get("profession_first_name") + p.get("profession_second_name")).contains(kw)) continue;
                    if (!eqOr(r.p("city"), p.get("city")) || !eqOr(r.p("county"), p.get("county")) || !eqOr(r.p("nature"), p.get("nature"))
                            || !eqOr(r.p("profession_first_uuid"), p.get("profession_first_uuid")) || !eqOr(r.p("profession_second_uuid"), p.get("profession_second_uuid"))) continue;
                    if (!in(edu, p.get("education")) || !in(exp, p.get("experience")) || !in(wc, p.get("work_classify"))) continue;
                    if (p.getIntValue("salary_max") < smin || p.getIntValue("salary_min") > smax) continue;
                    if ("1".equals(rew) && dec(p.getString("reward_member_money")).signum() <= 0) continue;
                    if (tg != null && !tg.isEmpty() && Collections.disjoint(tg, p.getJSONArray("tags"))) continue;
                    l.add(home(p));
                }
                return o("data", page(l, idx, size));
            }
            case "app/position/recommend": {
                JSONObject res = me == null ? null : ownResume(me);
                String pro = res == null ? null : res.getString("profession_second_uuid");
                List<Object> l = new ArrayList<>(), rest = new ArrayList<>();
                for (JSONObject p : recruiting()) (eq(pro, p.get("profession_second_uuid")) ? l : rest).add(home(p));
                l.addAll(rest);
                return o("data", page(l, idx, size));
            }
            case "app/banner": {
                List<Object> l = new ArrayList<>();
                for (JSONObject b : objs(banners)) {
                    JSONObject x = new JSONObject(new LinkedHashMap<>(b));
                    x.put("img_src", abs(b.getString("img_src")));
                    l.add(x);
                }
                return o("data", page(l, idx, size));
            }
            case "app/position/recommend_position":
            case "app/position/other_position": {
                String key = k.endsWith("other_position") ? "company_uuid" : "profession_second_uuid", pid = r.p("position_uuid");
                List<Object> l = new ArrayList<>();
                for (JSONObject p : recruiting())
                    if (l.size() < 10 && !eq(pid, p.get("uuid")) && eq(r.p(key), p.get(key))) l.add(home(p));
                return o("data", l);
            }
            case "app/follow/update_follow": {
                String pid = pos(r.p("position_uuid")).getString("uuid");
                JSONArray f = follows(me);
                boolean on = !f.remove(pid);
                if (on) f.add(pid);
                return o("status", on ? 1 : 0, "message", on ? "关注成功" : "已取消关注");
            }
            case "app/follow": {
                List<Object> l = new ArrayList<>();
                for (Object id : rev(new ArrayList<Object>(follows(me)))) {
                    JSONObject p = find(positions, "uuid", id), x = pick(p, BRIEF + " company_name company_uuid");
                    x.put("uuid", id);
                    x.put("status", live(p) ? 1 : 2);
                    x.put("company_img_src", p.get("img_src"));
                    l.add(x);
                }
                return o("data", page(l, idx, size));
            }
            case "app/user/company_detail": {
                JSONObject c = find(companies, "uuid", r.p("company_uuid"));
                if (c == null) throw fail(404, "企业不存在");
                List<Object> l = new ArrayList<>();
                for (JSONObject p : recruiting()) if (c.get("uuid").equals(p.get("company_uuid"))) l.add(home(p));
                return o("company_name", c.get("name"), "company_address", c.get("company_address"), "intro", c.get("intro"), "img_src", c.get("img_src"), "position", l);
            }
            case "app/position/shop_detail": {
                JSONObject c = find(companies, "uuid", r.p("company_uuid"));
                if (c == null || c.getIntValue("is_regional_partners") != 1) throw fail(404, "该企业暂无门店信息");
                return o("data", pick(c, "shop_name shop_mobile shop_img_src shop_remark shop_address latitude longitude"));
            }
            // lookups
            case "app/positionclassify/all_class":
                return o("data", classes);
            case "app/tag":
                return o("data", page(tags, idx, size));
            case "app/searchkey": {
                List<Object> l = new ArrayList<>();
                for (Object h : hot) l.add(o("key", h));
                return o("data", page(l, idx, size));
            }
            case "app/config/index": {
                String v = config.getString(String.valueOf(r.p("key")));
                if (v == null) throw fail(404, "配置不存在");
                return o("value", o("content", abs(v)));
            }
            case "app/set/faq": {
                List<Object> l = new ArrayList<>();
                for (JSONObject q : objs(faq))
                    if (empty(r.p("question")) || q.getString("question").contains(r.p("question"))) l.add(pick(q, "uuid question"));
                return o("data", l);
            }
            case "app/set/faq_detail": {
                JSONObject q = find(faq, "uuid", r.p("uuid"));
                if (q == null) throw fail(404, "问题不存在");
                return o("answer", q.get("answer"));
            }
            case "app/team/poster":
                return o("scalar", abs(config.getString("team_poster")));
            case "app/qiniu": {
                String policy = b64(JSON.toJSONString(o("scope", "lieshang", "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
                return o("token", "LSAK:" + b64(hmac(policy)) + ":" + policy, "bucket_domain", base + "/files");
            }
            case "app/set/user_feedback":
                if (empty(r.p("content"))) throw fail(400, "请输入反馈内容");
                feedback.add(o("user", uid, "content", r.p("content"), "img_src_list", arr(r.p("img_src_list")), "create_time", now()));
                return o("scalar", true);
            case "app/user/user_complaint":
                if (find(companies, "uuid", r.p("company_uuid")) == null) throw fail(404, "企业不存在");
                if (empty(r.p("content"))) throw fail(400, "请输入投诉内容");
                complaints.add(o("user", uid, "company_uuid", r.p("company_uuid"), "content", r.p("content"), "create_time", now()));
                return o("scalar", true);
            // resume
            case "app/resume/index": {
                String id = r.p("uuid");
                JSONObject res = empty(id) ? ownResume(me) : find(resumes, "uuid", id);
                if (res == null) throw fail(404, empty(id) ? "您还没有简历，请先完善简历" : "简历不存在");
                if (!uid.equals(res.get("user_uuid")) && where(apps, a -> res.get("uuid").equals(a.get("resume"))
                        && (uid.equals(a.get("user")) || inTeam(me, a.getString("user")))).isEmpty()) throw fail(403, "无权查看该简历");
                return resume(res);
            }
            case "app/resume/save": {
                JSONObject res = ownResume(me);
                if (res == null) resumes.add(res = o("uuid", "r" + hex(6), "user_uuid", uid, "is_broker", 0, "create_time", now()));
                for (String f : RESUME.split(" ")) if (r.p(f) != null) res.put(f, r.p(f));
                res.put("life_photo", new JSONArray(new ArrayList<Object>(r.all("life_photo[]"))));
                res.put("update_time", now());
                return o("scalar", true);
            }
            // applications
            case "app/position/add_position": {
                JSONObject p = pos(r.p("position_uuid"));
                if (!empty(r.p("company_uuid")) && !r.p("company_uuid").equals(p.get("company_uuid"))) throw fail(400, "职位与企业不匹配");
                return apply(me, p);
            }
            case "app/position/chataddposition":
                return apply(me, pos(chat(me, r.p("uuid")).getString("position_uuid")));
            case "app/position/addbrokerposition":
                return brokerApply(me, pos(r.p("position_uuid")), arr(r.p("uuid_array")), r.p("is_ban"));
            case "app/position/chataddbrokerposition":
                return brokerApply(me, pos(chat(me, r.p("uuid")).getString("position_uuid")), arr(r.p("uuid_array")), r.p("is_ban"));
            case "app/user/myapply": {
                String st = r.p("apply_status"), kw = r.p("keyword");
                List<Object> l = new ArrayList<>();
                for (JSONObject a : rev(apps)) {
                    JSONObject p = find(positions, "uuid", a.get("position")), res = find(resumes, "uuid", a.get("resume"));
                    if (!uid.equals(a.get("user")) || !eqOr(st, a.getString("status")) || !eqOr(r.p("apply_province"), p.get("province"))
                            || !eqOr(r.p("apply_city"), p.get("city")) || !eqOr(r.p("apply_county"), p.get("county"))) continue;
                    if (!empty(kw) && !(p.getString("name") + p.get("company_name") + res.get("name")).contains(kw)) continue;
                    JSONObject x = pick(p, BRIEF);
                    x.put("uuid", a.get("uuid"));
                    x.put("apply_status", LABEL[a.getIntValue("status")]);
                    x.put("company", company(p));
                    x.put("profession_name", p.get("profession_second_name"));
                    x.put("list_resume", o("name", res.get("name")));
                    l.add(x);
                }
                return o("data", page(l, idx, size));
            }
            case "app/user/applyinfo": {
                JSONObject a = app(me, r.p("uuid"), false), p = find(positions, "uuid", a.get("position"));
                int st = a.getIntValue("status");
                JSONObject c = company(p);
                c.put("uuid", p.get("company_uuid"));
                return o("uuid", a.get("uuid"), "position_uuid", p.get("uuid"), "status", st, "apply_status", LABEL[st], "log", a.get("log"),
                        "info_resume", pick(resume(find(resumes, "uuid", a.get("resume"))), RBRIEF), "position", pick(p, BRIEF), "company", c);
            }
            case "app/user/applystatus": {
                JSONObject a = app(me, r.p("uuid"), false);
                int from = a.getIntValue("status"), to = num(r.p("app_status"), -1);
                if (!Arrays.asList(MOVES[from].split(",")).contains(String.valueOf(to))) throw fail(400, "当前状态为“" + LABEL[from] + "”，无法进行此操作");
                if (to == 11 && !live(find(positions, "uuid", a.get("position")))) throw fail(400, "该职位已停止招聘");
                if (to == 11 && !where(apps, x -> x != a && a.get("resume").equals(x.get("resume")) && a.get("position").equals(x.get("position"))
                        && !ENDED.contains(x.getIntValue("status"))).isEmpty()) throw fail(400, "该职位已有进行中的报名");
                status(a, to, now());
                return o("scalar", true);
            }
            case "app/user/myposition":
            case "app/team/position_lists": {
                String who = k.startsWith("app/team") ? r.p("uuid") : uid;
                if (!uid.equals(who) && !inTeam(me, who)) throw fail(403, "该成员不在您的团队中");
                List<Object> l = new ArrayList<>();
                for (JSONObject a : rev(apps)) {
                    if (!eq(who, a.get("user")) || a.getIntValue("status") != 5 && a.getIntValue("status") != 12) continue;
                    JSONObject p = find(positions, "uuid", a.get("position")), res = find(resumes, "uuid", a.get("resume")), x = pick(p, BRIEF);
                    x.put("uuid", a.get("uuid"));
                    x.put("apply_status", LABEL[a.getIntValue("status")]);
                    x.put("list_resume", o("name", res.get("name"), "resume_name", res.get("name")));
                    x.put("company", company(p));
                    l.add(x);
                }
                return o("data", k.startsWith("app/team") ? page(l, idx, size) : l);
            }
            case "app/user/positioninfo": {
                JSONObject a = app(me, r.p("uuid"), true), p = find(positions, "uuid", a.get("position"));
                long days = a.get("entry_time") == null ? 0 : Math.max(0, Duration.between(LocalDateTime.parse(a.getString("entry_time"), F), LocalDateTime.now()).toDays());
                BigDecimal got = BigDecimal.ZERO;
                for (JSONObject rw : objs(p.getJSONArray("reward"))) if (rw.getIntValue("day") <= days) got = got.add(dec(rw.getString("reward")));
                return o("apply_status", LABEL[a.getIntValue("status")], "company", company(p), "position", pick(p, BRIEF), "position_uuid", p.get("uuid"),
                        "work_day", days, "get_money", money(got), "entry_time", a.get("entry_time"), "reward", p.get("reward"),
                        "info_resume", pick(resume(find(resumes, "uuid", a.get("resume"))), RBRIEF));
            }
            // broker
            case "app/broker/read":
                return o("status", me.containsKey("broker_status") ? me.getIntValue("broker_status") : 2);
            case "app/broker/save":
                if (me.getIntValue("broker_status") == 1) throw fail(400, "您已经是经纪人了");
                if (me.containsKey("broker_status") && me.getIntValue("broker_status") == 0) throw fail(400, "您的申请正在审核中");
                if (empty(r.p("img_src"))) throw fail(400, "请上传身份证照片");
                me.put("broker_status", 0);
                me.put("broker_mobile", r.p("mobile"));
                me.put("broker_img_src", r.p("img_src"));
                return o("scalar", true);
            case "app/broker/lists": {
                broker(me);
                String kw = r.p("keyword"), pid = r.p("position_uuid");
                List<Object> l = new ArrayList<>();
                for (JSONObject res : rev(resumes)) {
                    if (!uid.equals(res.get("user_uuid")) || res.getIntValue("is_broker") != 1) continue;
                    JSONObject x = pick(resume(res), "uuid mobile profession_second_name name age gender avatar");
                    if (!empty(kw) && !(x.getString("name") + x.get("profession_second_name")).contains(kw)) continue;
                    x.put("is_check", pid != null && activeApp(res.getString("uuid"), pid) != null ? 1 : 0);
                    l.add(x);
                }
                return o("data", page(l, idx, size));
            }
            case "app/broker/add_resume": {
                broker(me);
                JSONObject j = r.json == null ? new JSONObject() : r.json, res = find(resumes, "uuid", j.get("uuid"));
                if (empty(j.getString("name"))) throw fail(400, "请填写姓名");
                if (res == null || !uid.equals(res.get("user_uuid"))) resumes.add(res = o("uuid", "r" + hex(6), "user_uuid", uid, "is_broker", 1, "create_time", now()));
                for (String f : RESUME.split(" ")) if (j.get(f) != null) res.put(f, j.getString(f));
                res.put("life_photo", empty(j.getString("life_photo")) ? new JSONArray() : arr(j.getString("life_photo")));
                res.put("update_time", now());
                return o("scalar", true);
            }
            case "app/broker/share":
                broker(me);
                if (me.get("share_token") == null) me.put("share_token", hex(8));
                return o("share_token", me.get("share_token"), "url", base + "/share/resume?token=" + me.get("share_token"));
            // team
            case "app/team": {
                int type = num(r.p("type"), 0);
                List<Object> l = new ArrayList<>();
                List<JSONObject> one = downs(uid), two = new ArrayList<>();
                for (JSONObject u : one) two.addAll(downs(u.getString("uuid")));
                if (type != 2) for (JSONObject u : one) l.add(member(me, u, 1));
                if (type != 1) for (JSONObject u : two) l.add(member(me, u, 0));
                JSONObject up = user(me.getString("up")), share = o("all_count", one.size() + two.size(), "one_count", one.size(), "two_count", two.size());
                if (up != null) share.putAll(pick(up, "avatar mobile"));
                return o("lists", o("data", page(l, idx, size)), "share", share);
            }
            case "app/team/down_lists": {
                JSONObject m = user(r.p("uuid"));
                if (m == null || !uid.equals(m.get("up"))) throw fail(403, "该成员不是您的直推成员");
                List<Object> l = new ArrayList<>();
                for (JSONObject u : downs(m.getString("uuid"))) l.add(member(me, u, 0));
                return o("detail", member(me, m, 1), "lists", o("data", page(l, idx, size)));
            }
            case "app/team/bind": {
                JSONObject t = inviter(r.p("invite_code"));
                if (t == null) throw fail(400, "邀请码不存在");
                if (t == me) throw fail(400, "不能绑定自己");
                if (me.get("up") != null) throw fail(400, "您已绑定推荐人");
                for (JSONObject x = t; x != null; x = user(x.getString("up"))) if (x == me) throw fail(400, "不能绑定自己的下级");
                me.put("up", t.get("uuid"));
                return o("scalar", "绑定成功");
            }
            // chats and messages
            case "app/user/startchat": {
                JSONObject p = pos(r.p("position_uuid"));
                if (!empty(r.p("company_uuid")) && !r.p("company_uuid").equals(p.get("company_uuid"))) throw fail(400, "职位与企业不匹配");
                List<JSONObject> l = where(chats, c -> uid.equals(c.get("user")) && p.get("uuid").equals(c.get("position_uuid")));
                JSONObject c = l.isEmpty() ? null : l.get(0);
                if (c == null) chats.add(c = o("uuid", "ch" + hex(6), "user", uid, "company_uuid", p.get("company_uuid"), "position_uuid", p.get("uuid"), "status", "2", "create_time", now()));
                else if (!"2".equals(c.get("status"))) c.put("status", "2");
                return chatItem(c);
            }
            case "app/user/chatlist": {
                String st = empty(r.p("chat_status")) ? "2" : r.p("chat_status");
                List<Object> l = new ArrayList<>();
                List<JSONObject> cs = where(chats, c -> uid.equals(c.get("user")) && st.equals(c.get("status")));
                cs.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
                for (JSONObject c : cs) l.add(chatItem(c));
                return o("data", o("total", l.size(), "data", page(l, idx, "20")));
            }
            case "app/user/chatstatus": {
                JSONObject c = chat(me, r.p("uuid"));
                if (!"1".equals(c.get("status"))) throw fail(400, "该沟通请求已处理");
                if (!Arrays.asList("1", "2").contains(r.p("chat_status"))) throw fail(400, "参数错误");
                c.put("status", "1".equals(r.p("chat_status")) ? "2" : "3");
                return chatItem(c);
            }
            case "app/messageuser/lists": {
                String t = r.p("message_type");
                List<Object> l = new ArrayList<>();
                for (JSONObject m : rev(messages))
                    if (uid.equals(m.get("user")) && eqOr(t, m.get("message_type"))) l.add(pick(m, "uuid title summary create_time is_read message_type"));
                return o("lists", o("data", page(l, idx, size)));
            }
            case "app/messageuser/detail": {
                JSONObject m = message(me, r.p("uuid"));
                m.put("is_read", 1);
                return o("data", pick(m, "uuid title content create_time"));
            }
            case "app/messageuser/del_message":
                messages.remove(message(me, r.p("uuid")));
                return o("scalar", true);
            // money and bank
            case "app/cash/money_lists": {
                List<JSONObject> l = where(ledger, x -> uid.equals(x.get("user")));
                l.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
                List<Object> out = new ArrayList<>();
                for (JSONObject x : l) out.add(pick(x, "type remark create_time pay_type money"));
                return o("data", out);
            }
            case "app/cash/is_pay_password":
                if (me.get("pay_password") == null) throw fail(400, "未设置提现密码");
                return o("scalar", true);
            case "app/cash/pay_fee": {
                BigDecimal m = dec(r.p("money")), fee = fee(m);
                if (m.signum() <= 0) throw fail(400, "请输入正确的提现金额");
                return o("per_fee", dec(config.getString("withdraw_fee_rate")).movePointRight(2).stripTrailingZeros().toPlainString() + "%",
                        "fee", fee, "money_fee", fee, "money", m);
            }
            case "app/cash/user_withdrawal": {
                JSONObject card = find(cards, "uuid", r.p("card_id"));
                if (card == null || !uid.equals(card.get("user"))) throw fail(400, "请选择提现银行卡");
                if (me.get("pay_password") == null) throw fail(400, "未设置提现密码");
                if (!hash(r.p("password")).equals(me.get("pay_password"))) throw fail(400, "提现密码错误");
                BigDecimal m = dec(r.p("money")), min = dec(config.getString("withdraw_min"));
                if (m.compareTo(min) < 0) throw fail(400, "提现金额不能少于" + min + "元");
                if (m.compareTo(balance(uid)) > 0) throw fail(400, "余额不足");
                String last = card.getString("card").substring(card.getString("card").length() - 4);
                ledger.add(o("user", uid, "type", "withdrawal", "remark", "提现到" + card.get("bank_name") + "(" + last + ")，手续费" + money(fee(m)),
                        "create_time", now(), "pay_type", "expend", "money", money(m)));
                return o("scalar", true);
            }
            case "app/cash/user_bank_lists": {
                List<Object> l = new ArrayList<>();
                for (JSONObject c : where(cards, x -> uid.equals(x.get("user")))) l.add(cardOut(c));
                return o("data", l);
            }
            case "app/cash/user_bank": {
                String card = r.p("card") == null ? "" : r.p("card").replace(" ", "");
                JSONObject b = luhn(card) ? bin(card) : null;
                if (b == null) throw fail(400, "银行卡号有误或暂不支持该银行");
                if (!idOk(r.p("idcard"))) throw fail(400, "身份证号有误");
                if (empty(r.p("name"))) throw fail(400, "请输入持卡人姓名");
                if (find(cards, "card", card) != null) throw fail(400, "该银行卡已绑定");
                code(r.p("mobile"), "bind", r.p("code"), true);
                JSONObject c = o("uuid", "b" + hex(6), "user", uid, "card", card, "cardtype", b.get("type"), "bank_name", b.get("bank"), "name", r.p("name"),
                        "idcard", r.p("idcard"), "mobile", r.p("mobile"), "create_time", now());
                cards.add(c);
                return cardOut(c);
            }
        }
        throw fail(404, "接口不存在");
    }

    // ---- Juhe bank-card checks and Qiniu upload ------------------------------------------------

    synchronized Object juhe(String path, LieShangServer.Req r) {
        String card = r.p("bankcard");
        if (empty(r.p("key"))) return o("reason", "错误的请求KEY", "error_code", 10001);
        if (path.startsWith("bankcardcore/query")) {
            JSONObject b = luhn(card) ? bin(card) : null;
            if (b == null) return o("reason", "银行卡号有误或查询不到该卡信息", "error_code", 230603);
            return o("reason", "查询成功", "error_code", 0, "result", o("bankcard", card, "bankname", b.get("bank"), "cardtype", b.get("type"), "cardlength", card.length()));
        }
        if (path.startsWith("verifybankcard4/query")) {
            String id = r.p("idcard"), name = r.p("realname"), mobile = r.p("mobile");
            if (!luhn(card) || !idOk(id) || empty(name) || mobile == null || !mobile.matches("1\\d{10}")) return o("reason", "参数错误", "error_code", 220803);
            boolean ok = name.equals(identity(id));
            return o("reason", "查询成功", "error_code", 0, "result", o("jobid", r.p("uorderid"), "realname", name, "bankcard", card, "idcard", id,
                    "mobile", mobile, "res", ok ? "1" : "2", "message", ok ? "认证信息匹配" : "认证信息不匹配"));
        }
        throw fail(404, "接口不存在");
    }

    Object upload(LieShangServer.Req r) {
        Map<String, byte[]> m = r.multipart();
        String tok = m.get("token") == null ? "" : new String(m.get("token"), StandardCharsets.UTF_8);
        String[] t = tok.split(":");
        JSONObject policy = null;
        try {
            if (t.length == 3 && "LSAK".equals(t[0]) && b64(hmac(t[2])).equals(t[1]))
                policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException ignored) {
        }
        if (policy == null || policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) throw fail(401, "bad token");
        byte[] f = m.get("file");
        if (f == null) throw fail(400, "file is missing");
        String hash = b64(digest("SHA-1", f));
        String key = m.get("key") == null ? hash : new String(m.get("key"), StandardCharsets.UTF_8);
        if (key.isEmpty() || key.contains("/")) throw fail(400, "invalid key");
        files.put(key, f);
        System.out.println("[UPLOAD] " + key + " " + f.length + " bytes");
        return o("hash", hash, "key", key);
    }

    // ---- domain helpers ------------------------------------------------------------------------

    void initUser(JSONObject u) {
        u.put("rongcloud_account", "user_" + u.get("uuid"));
        u.put("rongcloud_token", "rct_" + hex(12));
        if (u.get("update_time") == null) u.put("update_time", u.get("create_time"));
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
        JSONObject x = pick(u, "uuid invite_code avatar name mobile create_time update_time rongcloud_account rongcloud_token gender county city province marital signature age is_broker");
        String id = u.getString("uuid");
        BigDecimal one = BigDecimal.ZERO, two = BigDecimal.ZERO;
        for (JSONObject d : downs(id)) {
            one = one.add(commission(id, d.getString("uuid")));
            for (JSONObject e : downs(d.getString("uuid"))) two = two.add(commission(id, e.getString("uuid")));
        }
        x.put("share_uuid", u.get("up"));
        x.put("money", money(balance(id)));
        x.put("one_commission", money(one));
        x.put("two_commission", money(two));
        return x;
    }

    JSONObject member(JSONObject me, JSONObject u, int direct) {
        JSONObject x = pick(u, "uuid avatar mobile create_time");
        x.put("commission", money(commission(me.getString("uuid"), u.getString("uuid"))));
        x.put("is_broker", "1".equals(u.get("is_broker")) ? 1 : 0);
        x.put("is_share", direct);
        x.put("count", downs(u.getString("uuid")).size());
        return x;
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
        JSONObject u = find(users, "invite_code", code.trim());
        return u != null ? u : find(users, "mobile", code.trim());
    }

    void code(String mobile, String type, String code, boolean use) {
        String[] c = sms.get(mobile + "|" + type);
        if (c == null || code == null || !c[0].equals(code.trim())) throw fail(400, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 600000) throw fail(400, "验证码已过期，请重新获取");
        if (use) sms.remove(mobile + "|" + type);
    }

    JSONArray follows(JSONObject u) {
        if (u.getJSONArray("follows") == null) u.put("follows", new JSONArray());
        return u.getJSONArray("follows");
    }

    boolean live(JSONObject p) { return "1".equals(p.get("status")) && p.getString("end_time").compareTo(now()) > 0; }

    List<JSONObject> recruiting() { return where(positions, this::live); }

    JSONObject pos(String id) {
        JSONObject p = find(positions, "uuid", id);
        if (p == null) throw fail(404, "职位不存在或已下架");
        return p;
    }

    JSONObject home(JSONObject p) {
        JSONObject x = pick(p, HOME);
        x.put("position_uuid", p.get("uuid"));
        return x;
    }

    JSONObject company(JSONObject p) { return o("name", p.get("company_name"), "img_src", p.get("img_src")); }

    void profession(JSONObject d) {
        for (JSONObject c : objs(classes))
            for (JSONObject l : objs(c.getJSONArray("lower")))
                if (l.get("uuid").equals(d.get("profession_second_uuid"))) {
                    d.put("profession_second_name", l.get("name"));
                    d.put("profession_first_uuid", c.get("uuid"));
                    d.put("profession_first_name", c.get("name"));
                }
    }

    JSONObject ownResume(JSONObject me) {
        List<JSONObject> l = where(resumes, x -> me.get("uuid").equals(x.get("user_uuid")) && x.getIntValue("is_broker") == 0);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject resume(JSONObject res) {
        JSONObject x = new JSONObject(new LinkedHashMap<>(res));
        profession(x);
        int filled = 0;
        String[] f = RESUME.split(" ");
        for (String k : f) if (!empty(x.getString(k))) filled++;
        JSONArray lp = x.getJSONArray("life_photo");
        if (lp != null && !lp.isEmpty()) filled++;
        x.put("complete", filled * 100 / (f.length + 1) + "%");
        for (String k : "is_ban is_recommend is_broker".split(" ")) x.put(k, x.getIntValue(k));
        return x;
    }

    void broker(JSONObject me) {
        if (me.getIntValue("broker_status") != 1) throw fail(403, "只有经纪人才能推荐人才哦");
    }

    JSONObject activeApp(String resume, String position) {
        List<JSONObject> l = where(apps, a -> resume.equals(a.get("resume")) && position.equals(a.get("position")) && !ENDED.contains(a.getIntValue("status")));
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject app(JSONObject me, String id, boolean team) {
        JSONObject a = find(apps, "uuid", id);
        if (a == null) throw fail(404, "报名记录不存在");
        if (!me.get("uuid").equals(a.get("user")) && !(team && inTeam(me, a.getString("user")))) throw fail(403, "无权查看该报名");
        return a;
    }

    Object apply(JSONObject me, JSONObject p) {
        JSONObject res = ownResume(me);
        if (res == null) throw fail(400, "请先完善简历");
        if (!live(p)) throw fail(400, "该职位已停止招聘");
        if (activeApp(res.getString("uuid"), p.getString("uuid")) != null) throw fail(400, "您已报名该职位，请勿重复报名");
        newApp(me, res.getString("uuid"), p, 0);
        return o("scalar", true);
    }

    Object brokerApply(JSONObject me, JSONObject p, JSONArray ids, String ban) {
        broker(me);
        if (!live(p)) throw fail(400, "该职位已停止招聘");
        if (ids == null || ids.isEmpty()) throw fail(400, "请选择要推荐的人才");
        for (Object id : ids) {
            JSONObject res = find(resumes, "uuid", id);
            if (res == null || !me.get("uuid").equals(res.get("user_uuid")) || res.getIntValue("is_broker") != 1) throw fail(400, "人才不存在");
            if (activeApp(res.getString("uuid"), p.getString("uuid")) != null) throw fail(400, res.get("name") + "已报名该职位");
        }
        for (Object id : ids) newApp(me, id.toString(), p, "1".equals(ban) ? 1 : 0);
        return o("scalar", true);
    }

    void newApp(JSONObject me, String resume, JSONObject p, int ban) {
        JSONObject a = o("uuid", "a" + hex(6), "user", me.get("uuid"), "resume", resume, "position", p.get("uuid"), "create_time", now(), "is_ban", ban, "log", new JSONArray());
        status(a, 0, now());
        apps.add(a);
    }

    /** Moves an application to a status and logs it: 0 = passed step, 1 = failed, 2 = normal. */
    void status(JSONObject a, int st, String time) {
        a.put("status", st);
        a.getJSONArray("log").add(o("content", LABEL[st], "create_time", time, "status", ENDED.contains(st) ? 1 : st == 0 || st == 11 ? 2 : 0));
        if (st == 5) a.put("entry_time", time);
    }

    /** Credits the reward milestones (entry_time + day) reached by applications in 入职成功. */
    void settle() {
        String now = now();
        for (JSONObject a : objs(apps)) {
            if (a.getIntValue("status") != 5 || a.get("entry_time") == null) continue;
            JSONObject p = find(positions, "uuid", a.get("position"));
            if (a.get("paid") == null) a.put("paid", new JSONArray());
            for (JSONObject rw : objs(p.getJSONArray("reward"))) {
                String due = LocalDateTime.parse(a.getString("entry_time"), F).plusDays(rw.getIntValue("day")).format(F);
                if (due.compareTo(now) > 0 || a.getJSONArray("paid").contains(rw.get("day"))) continue;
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
        JSONObject co = find(companies, "uuid", c.get("company_uuid"));
        return o("uuid", c.get("uuid"), "position_uuid", c.get("position_uuid"), "company_uuid", c.get("company_uuid"), "create_time", c.get("create_time"),
                "chat_status", c.get("status"), "company", pick(co, "uuid name img_src rongcloud_account"));
    }

    JSONObject message(JSONObject me, String id) {
        JSONObject m = find(messages, "uuid", id);
        if (m == null || !me.get("uuid").equals(m.get("user"))) throw fail(404, "消息不存在");
        return m;
    }

    BigDecimal fee(BigDecimal m) { return m.multiply(dec(config.getString("withdraw_fee_rate"))).setScale(2, RoundingMode.HALF_UP); }

    JSONObject cardOut(JSONObject c) {
        JSONObject x = pick(c, "uuid card cardtype create_time bank_name");
        x.put("last_card", c.getString("card").substring(c.getString("card").length() - 4));
        return x;
    }

    JSONObject bin(String card) {
        JSONObject best = null;
        for (JSONObject b : objs(bins))
            if (card.startsWith(b.getString("bin")) && b.getIntValue("len") == card.length() && (best == null || b.getString("bin").length() > best.getString("bin").length())) best = b;
        return best;
    }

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

    static boolean idOk(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    // ---- generic helpers -----------------------------------------------------------------------

    static ApiError fail(int status, String msg) { return new ApiError(status, msg); }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject s, String keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(" ")) if (s.containsKey(k)) o.put(k, s.get(k));
        return o;
    }

    static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (Object x : a) l.add((JSONObject) x);
        return l;
    }

    static List<JSONObject> rev(JSONArray a) {
        List<JSONObject> l = objs(a);
        Collections.reverse(l);
        return l;
    }

    static <T> List<T> rev(List<T> a) {
        List<T> l = new ArrayList<>(a);
        Collections.reverse(l);
        return l;
    }

    static List<JSONObject> where(JSONArray a, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : objs(a)) if (f.test(x)) l.add(x);
        return l;
    }

    static JSONObject find(JSONArray a, String k, Object v) {
        if (v == null) return null;
        for (JSONObject x : objs(a)) if (v.toString().equals(x.getString(k))) return x;
        return null;
    }

    JSONObject user(String uuid) { return find(users, "uuid", uuid); }

    static JSONArray rows(JSONObject s, String k) {
        JSONArray a = s.getJSONArray(k), cols = s.getJSONArray(k + "_cols"), out = new JSONArray();
        for (Object r : a) {
            if (r instanceof JSONObject) {
                out.add(r);
                continue;
            }
            JSONObject j = new JSONObject(true);
            for (int i = 0; i < cols.size() && i < ((JSONArray) r).size(); i++) if (((JSONArray) r).get(i) != null) j.put(cols.getString(i), ((JSONArray) r).get(i));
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
        if (empty(s)) return null;
        try {
            return s.trim().startsWith("[") ? JSON.parseArray(s) : new JSONArray(new ArrayList<Object>(Arrays.asList((Object[]) s.split(","))));
        } catch (RuntimeException e) {
            throw fail(400, "参数格式错误");
        }
    }

    static boolean in(JSONArray a, Object v) { return a == null || a.isEmpty() || a.contains(v); }

    static boolean eq(Object a, Object b) { return a != null && a.equals(b); }

    static boolean eqOr(String want, Object v) { return empty(want) || want.equals(v == null ? null : v.toString()); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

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
            throw fail(400, "金额格式错误");
        }
    }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now() { return LocalDateTime.now().format(F); }

    String abs(String v) { return v != null && v.startsWith("/") ? base + v : v; }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String pw) {
        StringBuilder sb = new StringBuilder();
        for (byte x : digest("SHA-256", ("lieshang:" + pw).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(rgb), w, h, new Color(rgb).brighter()));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 90));
        g.fillOval(w / 4, h / 2 - w / 4, w / 2, w / 2);
        g.dispose();
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String seed() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json") != null ? Store.class.getResourceAsStream("/server/seed.json")
                : new FileInputStream("stubs/server/seed.json")) {
            return new String(LieShangServer.readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }
}
