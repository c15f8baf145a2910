// Stand-in for the account/sign-in server (OAuth tokens, captcha, SMS code, sign-up, sign-out).
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Answers 200 with the asked-for JSON, or 400/401 with {error, error_description[, captcha_image,
 * captcha_token]}, the error body the app parses as BaseError.
 */
class AccountServer extends StandInServer.Dispatcher {

    /** Segments of the digits 0-9: top, top-right, bottom-right, bottom, bottom-left, top-left, middle. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    AccountServer(StandInServer s) {
        super(s);
    }

    @Override
    String prefix(int port) {
        return "/";
    }

    @Override
    Object handle(StandInServer.Req r) throws IOException {
        switch (r.path) {
            case "oauth/token":
                return token(r);
            case "uhome/signout":
                s.endSession(bearer(r));
                s.endSession(r.b("uhome_token"));
                return true;
            case "ids/mobile/find-pwd-loginName.jsp":
                return findPasswordPage(r);
        }
        // Everything else needs the app token from the client-credentials grant.
        if (s.sessions.get(bearer(r)) == null || s.sessions.get(bearer(r)).expires < System.currentTimeMillis()) {
            return error(r, 401, "invalid_token", "app access token missing, wrong or expired");
        }
        switch (r.path) {
            case "v1/captcha":
                return captcha();
            case "v1/users/identifier-available":
                return StandInServer.map("available", s.findAccount(r.q("identifier")) == null);
            case "v2/sms-verification-code/send": {
                String phone = r.b("phone_number");
                if (!phone.matches("1\\d{10}")) return error(r, 400, "invalid_phone_number", "手机号格式不正确");
                if ("registration".equals(r.b("scenario")) && s.findAccount(phone) != null) {
                    return error(r, 400, "phone_number_occupied", "手机号已被注册");
                }
                s.sendCode(phone, r.b("scenario"));
                return StandInServer.map("success", true);
            }
            case "v1/signup": {
                String phone = r.b("phone_number"), password = r.b("password");
                if (!phone.matches("1\\d{10}")) return error(r, 400, "invalid_phone_number", "手机号格式不正确");
                if (s.findAccount(phone) != null) return error(r, 400, "phone_number_occupied", "手机号已被注册");
                if (password.length() < 6 || password.length() > 20) return error(r, 400, "invalid_password", "密码须为6-20位");
                String bad = s.checkCode(phone, r.b("verification_code"));
                if (bad != null) return error(r, 400, bad, "短信验证码不正确或已过期");
                s.codes.remove(phone);
                s.newAccount(phone, password);
                return StandInServer.map("success", true);
            }
        }
        return error(r, 404, "not_found", "no such endpoint: " + r.method + " /" + r.path);
    }

    /** The earlier version's reset page: account, then the code sent to it and the new password. */
    private Object findPasswordPage(StandInServer.Req r) throws IOException {
        String name = r.b("loginName"), text;
        StandInServer.Account a = s.findAccount(name);
        if (r.method.equals("GET") || a == null) {
            text = (a == null && !name.isEmpty() ? "<p>帐户不存在</p>" : "") + "<form method='post'>手机号/邮箱 "
                    + "<input name='loginName'><button>获取验证码</button></form>";
        } else if (r.b("code").isEmpty()) {
            s.sendCode(name, "resetPwd");
            text = "<form method='post'><input type='hidden' name='loginName' value='" + name + "'>验证码 <input name='code'> "
                    + "新密码 <input type='password' name='password'><button>确定</button></form>";
        } else if (s.checkCode(name, r.b("code")) != null || r.b("password").length() < 6) {
            text = "<p>验证码错误或密码少于6位</p><a href=''>重试</a>";
        } else {
            a.password = r.b("password");
            s.codes.remove(name);
            text = "<p>密码已重置</p><a href='javascript:history.back()'>返回登录</a>";
        }
        StandInServer.send(r.ex, 200, "text/html;charset=UTF-8",
                ("<html><body><h3>找回密码</h3>" + text + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return null;
    }

    private Object token(StandInServer.Req r) throws IOException {
        if (r.b("client_id").isEmpty()) return error(r, 401, "invalid_client", "client_id missing");
        if ("client_credentials".equals(r.b("grant_type"))) {
            StandInServer.Session app = new StandInServer.Session(null, System.currentTimeMillis() + 1000L * s.num("tokenSeconds", 86400));
            String token = StandInServer.randomHex(16);
            s.sessions.put(token, app);
            return StandInServer.map("access_token", token, "token_type", "bearer", "expires_in", s.num("tokenSeconds", 86400));
        }
        if (!"password".equals(r.b("grant_type"))) return error(r, 400, "unsupported_grant_type", r.b("grant_type"));
        StandInServer.Account a = s.findAccount(r.b("username"));
        if (a == null) return error(r, 400, "username_not_found", "帐号不存在");
        if (a.failures >= s.num("captchaAfterFailures", 3)) {
            // A captcha shown before must be answered, with its token, before the password counts.
            String answer = s.captchas.remove(r.b("captcha_token"));
            if (answer == null || !answer.equals(r.b("captcha_answer").trim())) {
                StandInServer.reply(r.ex, 400, withError(captcha(), "captcha_required", "请输入图片验证码"));
                return null;
            }
        }
        if (!a.password.equals(r.b("password"))) {
            a.failures++;
            return error(r, 400, "bad_credentials", "账号或密码不正确");
        }
        a.failures = 0;
        String uhomeToken = s.issueToken(a);
        String accessToken = StandInServer.randomHex(16);
        s.sessions.put(accessToken, s.sessions.get(uhomeToken));
        return StandInServer.map("access_token", accessToken, "token_type", "bearer",
                "expires_in", s.num("tokenSeconds", 86400), "uhome_access_token", uhomeToken, "uhome_user_id", a.id);
    }

    /** A new 4-digit captcha, remembered under its token and drawn as a PNG data URI. */
    private java.util.Map<String, Object> captcha() throws IOException {
        String answer = String.format("%04d", StandInServer.RANDOM.nextInt(10000)), token = StandInServer.randomHex(8);
        s.captchas.put(token, answer);
        s.lastCaptcha = answer;
        System.out.println("[stand-in server] captcha " + token + ": " + answer);
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1a, 0x3c, 0x8c));
        for (int i = 0; i < 4; i++) {
            int bits = SEGMENTS[answer.charAt(i) - '0'], x = 10 + i * 22, y = 6;
            int[][] seg = {{x, y, 14, 3}, {x + 12, y, 3, 14}, {x + 12, y + 13, 3, 15}, {x, y + 25, 14, 3},
                    {x, y + 13, 3, 15}, {x, y, 3, 14}, {x, y + 12, 14, 3}};
            for (int k = 0; k < 7; k++) {
                if ((bits >> k & 1) != 0) g.fillRect(seg[k][0], seg[k][1], seg[k][2], seg[k][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return StandInServer.map("captcha_image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()),
                "captcha_token", token);
    }

    private static java.util.Map<String, Object> withError(java.util.Map<String, Object> m, String error, String description) {
        java.util.Map<String, Object> out = StandInServer.map("error", error, "error_description", description);
        out.putAll(m);
        return out;
    }

    private static Object error(StandInServer.Req r, int status, String error, String description) throws IOException {
        StandInServer.reply(r.ex, status, StandInServer.map("error", error, "error_description", description));
        return null;
    }

    /** The token of "Authorization: Bearer <token>", or null. */
    private static String bearer(StandInServer.Req r) {
        String h = r.header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }
}
