// Stand-in for the device cloud (open API v4 and v3, PMS) and the earlier version's common and login servers.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers {retCode, retInfo, ...} with HTTP 200; retCode "00000" is success. The v3 and earlier
 * common APIs share paths, so one dispatcher serves both; the earlier version's ports answer its
 * own error codes (BasicResponse: 22100 error, 22101 no user, 22104/22105 e-mail/phone taken).
 */
class CloudServer extends StandInServer.Dispatcher {

    CloudServer(StandInServer s) {
        super(s);
    }

    @Override
    String prefix(int port) {
        switch (port) {
            case 6503: return "/openapi/v2/";
            case 7340: return "/serviceAgent/rest/";
            case 6080: return "/pms/";
            case 6000: return "/commonapp/";
            default: return "/";
        }
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = StandInServer.map("retCode", "00000", "retInfo", "成功");
        m.putAll(StandInServer.map(kv));
        return m;
    }

    static Map<String, Object> err(String code, String info) {
        return StandInServer.map("retCode", code, "retInfo", info);
    }

    @Override
    Object handle(StandInServer.Req r) {
        boolean legacy = r.prefix.equals("/commonapp/") || r.prefix.equals("/");
        String[] seg = r.seg;
        // ---- open to anyone ----
        switch (r.path) {
            case "userag/assign":
                return ok("agAddr", "http://127.0.0.1:" + r.ex.getLocalAddress().getPort());
            case "appVersion/getLatest": {
                JsonObject v = s.data.getAsJsonObject("appVersion");
                return ok("appUrl", StandInServer.str(v, "url"), "versionCode", StandInServer.str(v, "versionCode"),
                        "versionName", StandInServer.str(v, "versionName"), "description", StandInServer.str(v, "description"),
                        "force", v.has("force") && v.get("force").getAsBoolean(), "status", StandInServer.str(v, "status"));
            }
            case "security/userlogin": {
                StandInServer.Account a = s.findAccount(r.b("loginId"));
                if (a == null) return err(legacy ? "22101" : "22823", "用户不存在");
                if (!a.password.equals(r.b("password"))) return err(legacy ? "22100" : "22820", "用户名或密码错误");
                r.ex.getResponseHeaders().set("accessToken", s.issueToken(a));
                return ok("userId", a.id);
            }
            case "users/register": {
                JsonObject base = r.body.has("user") ? r.body.getAsJsonObject("user").getAsJsonObject("userBase") : null;
                String name = StandInServer.str(base, "loginName"), mobile = StandInServer.str(base, "mobile"),
                        email = StandInServer.str(base, "email");
                if (s.findAccount(email) != null) return err("22104", "邮箱已被注册");
                if (s.findAccount(name) != null || s.findAccount(mobile) != null) return err(legacy ? "22105" : "22803", "手机号已被注册");
                StandInServer.Account a = s.newAccount(mobile.isEmpty() ? name : mobile, r.b("password"));
                a.email = email;
                a.status = "1";     // activated by the code of uvcs/{code}/verify
                if (legacy && !mobile.isEmpty()) s.sendCode(mobile, "1");   // the earlier version's activation SMS
                return ok("userId", a.id);
            }
            case "uvcs": {
                String name = r.b("loginName");
                if (s.findAccount(name) == null) return err(legacy ? "22101" : "22823", "用户不存在");
                return ok("transactionId", s.sendCode(name, r.b("validateScene")).transactionId);
            }
            case "users/applyResetPwd": {
                if (s.findAccount(r.b("attrValue")) == null) return err("22823", "帐户不存在");
                s.sendCode(r.b("attrValue"), "resetPwd");
                return ok();
            }
            case "users/resetPwd": {
                StandInServer.Account a = s.findAccount(r.b("attrValue"));
                if (a == null) return err("22823", "帐户不存在");
                if (s.checkCode(r.b("attrValue"), r.b("activationCode")) != null) return err("22805", "验证码错误或已过期");
                if (!r.b("newPwd").equals(r.b("ensurePwd"))) return err("22806", "两次输入的密码不一致");
                a.password = r.b("newPwd");
                s.codes.remove(r.b("attrValue"));
                return ok();
            }
        }
        if (seg.length == 3 && seg[0].equals("uvcs") && seg[2].equals("verify")) {
            String name = r.b("loginName");
            StandInServer.Code c = s.codes.get(name);
            boolean otherTransaction = c != null && !r.b("transactionId").isEmpty() && !c.transactionId.equals(r.b("transactionId"));
            if (c == null || otherTransaction || s.checkCode(name, seg[1]) != null) {
                return err("22805", "验证码错误或已过期");
            }
            c.verified = true;
            if ("1".equals(c.scene)) s.findAccount(name).status = "0";
            return ok();
        }
        if (seg.length == 3 && seg[0].equals("users") && seg[2].equals("resetPwd")) {
            StandInServer.Code c = s.codes.get(seg[1]);
            if (c == null || !c.verified || !c.transactionId.equals(r.b("transactionId"))) return err("22805", "请先验证验证码");
            s.findAccount(seg[1]).password = r.b("newPassword");
            s.codes.remove(seg[1]);
            return ok();
        }
        if (seg[0].equals("appVersion")) {
            JsonObject v = s.data.getAsJsonObject("appVersion");
            return ok("version", StandInServer.str(v, "versionCode"), "versionName", StandInServer.str(v, "versionName"),
                    "description", StandInServer.str(v, "description"), "resId", StandInServer.str(v, "url"),
                    "status", StandInServer.str(v, "status"), "force", StandInServer.str(v, "force"));
        }
        // ---- the rest needs the token the login issued ----
        StandInServer.Account user = s.user(r.header("accessToken"));
        if (user == null) return err("22109", "accessToken无效，请重新登录");
        switch (r.path) {
            case "user/logout":
            case "security/userlogout":
                s.endSession(r.header("accessToken"));
                return ok();
            case "device/queryList": {
                List<Object> list = new ArrayList<>();
                for (String mac : user.macs) list.add(v4Device(s.devices.get(mac)));
                return list.isEmpty() ? err("A00001-01003", "用户没有绑定设备") : ok("devices", list);
            }
            case "device/bind": {
                List<String> failed = new ArrayList<>();
                for (JsonElement e : r.body.getAsJsonArray("devices")) {
                    JsonObject o = e.getAsJsonObject();
                    String mac = StandInServer.str(o, "id");
                    JsonObject type = o.has("typeInfo") ? o.getAsJsonObject("typeInfo") : null;
                    if (mac.isEmpty() || StandInServer.str(type, "typeId").isEmpty()) {
                        failed.add(mac);
                        continue;
                    }
                    StandInServer.Device d = bind(user, mac, StandInServer.str(type, "typeId"), StandInServer.str(o, "name"));
                    if (o.has("deviceModules")) {
                        for (JsonElement info : o.getAsJsonArray("deviceModules").get(0).getAsJsonObject().getAsJsonArray("moduleInfos")) {
                            d.module.put(StandInServer.str(info.getAsJsonObject(), "key"), StandInServer.str(info.getAsJsonObject(), "value"));
                        }
                    }
                    JsonObject loc = o.has("location") ? o.getAsJsonObject("location") : null;
                    d.latitude = StandInServer.str(loc, "latitude");
                    d.longitude = StandInServer.str(loc, "longitude");
                }
                return ok("failedIds", failed);
            }
            case "device/unbind":
                return user.macs.remove(r.b("deviceId")) ? ok() : err("20502", "设备未绑定");
            case "device/updateNickname":
                return rename(user, r.b("deviceId"), r.b("name"));
        }
        if (seg.length >= 2 && seg[0].equals("apps") && r.path.endsWith("/feedbacks")) {
            JsonObject f = r.body.has("feedback") ? r.body.getAsJsonObject("feedback") : r.body;
            s.feedbacks.add(StandInServer.map("appId", seg[1], "userId", user.id, "title", StandInServer.str(f, "title"),
                    "content", StandInServer.str(f, "content"), "creator", StandInServer.str(f, "creator"),
                    "time", System.currentTimeMillis()));
            System.out.println("[stand-in server] feedback from " + user.phone + ": " + StandInServer.str(f, "content"));
            return ok("retInfo", "感谢您的反馈");
        }
        if (seg[0].equals("devices") && seg.length == 2) {
            if (!user.macs.contains(seg[1])) return err("20502", "设备未绑定");
            JsonObject loc = r.body.has("device") ? r.body.getAsJsonObject("device").getAsJsonObject("location") : null;
            s.devices.get(seg[1]).latitude = StandInServer.str(loc, "latitude");
            s.devices.get(seg[1]).longitude = StandInServer.str(loc, "longitude");
            return ok();
        }
        if (seg[0].equals("users") && seg.length >= 2) {
            if (!seg[1].equals(user.id)) return err("22109", "accessToken与用户不符，请重新登录");
            if (seg.length == 2) {
                return ok("user", StandInServer.map("userBase", StandInServer.map("loginName", user.phone,
                        "mobile", user.phone, "email", user.email == null ? "" : user.email, "status", user.status)));
            }
            if (seg.length == 3 && r.method.equals("GET")) {
                List<Object> list = new ArrayList<>();
                for (String mac : user.macs) list.add(legacyDevice(s.devices.get(mac)));
                return ok("devices", list);
            }
            if (seg.length == 3) {
                for (JsonElement e : r.body.getAsJsonArray("devices")) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject type = o.getAsJsonObject("type"), version = o.getAsJsonObject("version");
                    StandInServer.Device d = bind(user, StandInServer.str(o, "mac"), StandInServer.str(type, "typeIdentifier"), StandInServer.str(o, "name"));
                    JsonObject sl = version != null && version.has("smartlink") ? version.getAsJsonObject("smartlink") : null;
                    d.module.put("protocolVers", StandInServer.str(version, "eProtocolVer"));
                    d.module.put("softwareVers", StandInServer.str(sl, "smartLinkSoftwareVersion"));
                    d.module.put("hardwareVers", StandInServer.str(sl, "smartLinkHardwareVersion"));
                    d.module.put("configVers", StandInServer.str(sl, "smartLinkDevfileVersion"));
                    d.module.put("platform", StandInServer.str(sl, "smartLinkPlatform"));
                }
                return ok();
            }
            if (seg.length == 4 && r.method.equals("DELETE")) {
                return user.macs.remove(seg[3]) ? ok() : err("20502", "设备未绑定");
            }
            if (seg.length == 5 && seg[4].equals("name")) {
                return rename(user, seg[3], r.b("name"));
            }
        }
        return err("404", "no such endpoint: " + r.method + " " + r.prefix + r.path);
    }

    private StandInServer.Device bind(StandInServer.Account user, String mac, String typeId, String name) {
        StandInServer.Device d = s.device(mac, typeId);
        if (!name.isEmpty()) d.name = name;
        if (!user.macs.contains(mac)) user.macs.add(mac);
        return d;
    }

    private Object rename(StandInServer.Account user, String mac, String name) {
        if (!user.macs.contains(mac)) return err("20502", "设备未绑定");
        if (name.trim().isEmpty()) return err("20503", "设备名称不能为空");
        s.devices.get(mac).name = name;
        return ok();
    }

    private static Map<String, Object> v4Device(StandInServer.Device d) {
        List<Object> infos = new ArrayList<>();
        for (Map.Entry<String, String> e : d.module.entrySet()) infos.add(StandInServer.map("key", e.getKey(), "value", e.getValue()));
        return StandInServer.map("id", d.mac, "name", d.name, "status", true,
                "typeInfo", StandInServer.map("mainType", d.mainType(), "deviceType", d.subType(), "typeId", d.typeId),
                "deviceModules", java.util.Collections.singletonList(
                        StandInServer.map("moduleId", d.mac, "moduleType", "wifimodule", "moduleInfos", infos)));
    }

    private static Map<String, Object> legacyDevice(StandInServer.Device d) {
        return StandInServer.map("id", d.mac, "mac", d.mac, "name", d.name, "attrs", StandInServer.map("brand", "", "model", ""),
                "type", StandInServer.map("type", d.mainType(), "subType", d.subType(), "specialCode", "", "typeIdentifier", d.typeId),
                "version", StandInServer.map("eProtocolVer", m(d, "protocolVers"), "smartlink", StandInServer.map(
                        "smartLinkSoftwareVersion", m(d, "softwareVers"), "smartLinkHardwareVersion", m(d, "hardwareVers"),
                        "smartLinkDevfileVersion", m(d, "configVers"), "smartLinkPlatform", m(d, "platform"))));
    }

    private static String m(StandInServer.Device d, String key) {
        return d.module.containsKey(key) ? d.module.get(key) : "";
    }
}
