// Stand-in gateway: the answer to each operate, in the shape its caller's onResponse reads, from GatewayServer's state.
package com.ellalor.server;

import static com.ellalor.server.GatewayServer.fail;
import static com.ellalor.server.GatewayServer.md5;
import static com.ellalor.server.GatewayServer.now;
import static com.ellalor.server.GatewayServer.o;
import static com.ellalor.server.GatewayServer.ok;
import static com.ellalor.server.GatewayServer.r2;
import static com.ellalor.server.GatewayServer.sum;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Operates {

    private Operates() {
    }

    static Object answer(GatewayServer s, String op, JSONObject p, JSONObject u) {
        String phone = p.getString("phone");
        JSONObject cfg = s.cfg, st = u == null ? null : u.getJSONObject("stage");
        double price = cfg.getDoubleValue("oilPrice");
        switch (op) {
            // ---- settings, adverts, catalogue ----
            case "getAppSetting": {
                JSONObject set = (JSONObject) s.c("setting");
                set.put("systemTime", now());
                set.put("registedCardOwner", s.users.values().stream().filter(x -> x.getIntValue("padBind") == 1).count());
                return ok(set);
            }
            case "getBlinkAdvert":
                return ok(adverts(s, 0, "blink"));
            case "getTomorrowAdvert":
            case "getGameAdvert":
                // the older Car tab's carousels, seeded under the slot's name
                return ok(adverts(s, 0, op.substring(3, op.length() - 6)));
            case "getAdvertByAdvertType": {
                int type = p.getIntValue("advertType");
                return ok(o("driver", adverts(s, type, "driver"), "passenger", adverts(s, type, "passenger")));
            }
            case "getOilAdvert":
                return ok(adverts(s, 33, "driver"));
            case "getMylichengAdvert":
            case "getMytixianAdvert":
                // the older mileage and withdraw pages: the passenger's advert, read under AdEntity's names
                return ok(adverts(s, 32, "passenger"));
            case "getAppVersion":
            case "activitySetting":
            case "getProductInfo":
                return ok(s.c(op.equals("getAppVersion") ? "version" : op.equals("activitySetting") ? "activity" : "product"));
            case "getSupportStageType":
                return ok(o("stageType", cfg.getIntValue("stageType")));
            case "getserviceOutlets": {
                List<JSONObject> outlets = list(s.c("outlets"));
                double lng = p.getDoubleValue("longitude"), lat = p.getDoubleValue("latitude");
                outlets.sort(Comparator.comparingDouble(x -> km(lat, lng, x.getDoubleValue("latitude"), x.getDoubleValue("longitude"))));
                return ok(outlets);
            }
            case "serviceOutletsV21x":
                return "<html><body><h3>网点加盟</h3><p>已有服务网点 " + cfg.getJSONArray("outlets").size() + " 家</p></body></html>";
            case "toInstalments":
                return "<html><body><h3>分期购买</h3><p>" + (st == null ? "暂无分期申请" : "分期状态 " + st.get("status")) + "</p></body></html>";

            // ---- sign-up and sign-in ----
            case "sendCode": {
                String type = p.getString("type");
                JSONObject owner = s.user(phone == null ? "" : phone);
                if (phone == null || !phone.matches("1\\d{10}")) return fail("-1");
                if ("1".equals(type) && owner != null || !"1".equals(type) && !"6".equals(type) && owner == null) return fail("-2");
                s.code(phone);
                if ("6".equals(type) && owner != null) {
                    return fail(owner.getString("2".equals(p.getString("sns_type")) ? "wxId" : "wbId") != null ? "101" : "100");
                }
                return ok("验证码已发送");
            }
            case "checkSendCode":
                return s.codeOk(phone, p.getString("authcode")) ? ok("") : fail("-4");
            case "registerByPhone": {
                Object err = codeCheck(s, p, true);
                return err != null ? err : ok(s.login(s.newUser(phone, p.getString("loginpassword"))));
            }
            case "userLogin": {
                JSONObject v = s.user(phone == null ? "" : phone);
                if (v == null) return fail("0");
                if (v.getBooleanValue("frozen")) return fail("-2");
                return Objects.equals(v.getString("loginPassword"), p.getString("loginpassword")) ? ok(s.login(v)) : fail("-1");
            }
            case "forgetPassword": {
                JSONObject v = s.user(phone == null ? "" : phone);
                if (v == null) return fail("该手机号不存在");
                if (!s.codeOk(phone, p.getString("authcode"))) return fail("验证码错误");
                v.put("loginPassword", p.getString("newpassword"));
                return ok(s.login(v));
            }
            case "loginByWeixin":
            case "loginByWeibo": {
                String field = op.equals("loginByWeixin") ? "wxId" : "wbId", id = p.getString("");
                JSONObject v = s.users.values().stream().filter(x -> id != null && id.equals(x.getString(field))).findFirst().orElse(null);
                return v == null ? fail("0") : v.getBooleanValue("frozen") ? fail("-2") : ok(s.login(v));
            }
            case "registerByWeixinV30x":
            case "registerByWeiboV30x": {
                String pre = op.contains("Weixin") ? "wx" : "wb";
                Object err = codeCheck(s, p, false);
                if (err != null) return err;
                JSONObject v = s.user(phone);
                if (v == null) v = s.newUser(phone, p.getString("loginpassword"));
                else if (v.getString(pre + "Id") != null) return fail("-2");
                v.put(pre + "Id", p.getString(pre + "_id"));
                v.put(pre + "Url", p.getString(pre + "_url"));
                v.put(pre + "Nickname", p.getString(pre + "_nickname"));
                return ok(s.login(v));
            }
            // older names: action 20 registers (as V30x), action 10 binds to an account signed in by password
            case "registerByWeixin":
            case "registerByWeibo": {
                if (p.getIntValue("action") != 10) return answer(s, op + "V30x", p, u);
                String pre = op.contains("Weixin") ? "wx" : "wb";
                JSONObject v = s.user(phone == null ? "" : phone);
                if (v == null || !Objects.equals(v.getString("loginPassword"), p.getString("loginpassword"))) return fail("-1");
                v.put(pre + "Id", p.getString(""));
                v.put(pre + "Url", p.getString("wx_url"));
                v.put(pre + "Nickname", p.getString("wx_nickname"));
                return ok(s.login(v));
            }
            // older: a new password by SMS code (as forgetPassword), and the account takes the third-party id
            case "forgetPasswordWeixin":
            case "forgetPasswordWeibo": {
                String pre = op.contains("Weixin") ? "wx" : "wb";
                Object err = codeCheck(s, p, false);
                if (err != null) return err;
                JSONObject v = s.user(phone);
                if (v == null) return fail("-2");
                v.put("loginPassword", p.getString("newpassword"));
                v.put(pre + "Id", p.getString(pre + "_id"));
                v.put(pre + "Url", p.getString(pre + "_url"));
                v.put(pre + "Nickname", p.getString(pre + "_nickname"));
                return ok(s.login(v));
            }

            // ---- profile, messages, security ----
            case "getUserInfoDetail":
            case "getAccountByUserId":
                return ok(s.view(u));
            case "getUserAccountAndMessageNum": {
                JSONArray read = read(u);
                long unread = messages(s, u).stream().filter(m -> !read.contains(m.get("id"))).count();
                return ok(o("balance", s.view(u).get("passenger_balance"), "unReadNum", unread));
            }
            case "setUserInfo":
                u.put(p.getString("fieldName").toLowerCase(), p.getString("fieldValue"));
                return ok("");
            case "uploadHeadImg":
                u.put("headUrl", p.getString("imgeUrl"));
                return ok(u.getString("headUrl"));
            case "checkRealName": {
                String card = p.getString("cardId"), name = p.getString("realName");
                if (name == null || name.isEmpty()) return fail("请输入真实姓名");
                if (card == null || !card.matches("\\d{17}[\\dXx]")) return fail("身份证号码格式不正确");
                u.fluentPut("realName", name).fluentPut("cardId", card).put("stateAprove", 1);
                return ok("");
            }
            case "setTradePassword":
                u.put("tradepassword", md5(p.getString("password")));
                return ok("");
            case "changeTradePassword":
                if (!md5(p.getString("oldPassword")).equals(u.getString("tradepassword"))) return fail("请输入正确的");
                u.put("tradepassword", md5(p.getString("newPassword")));
                return ok("");
            case "forgetTradePassword":
                if (!s.codeOk(u.getString("phone"), p.getString("authcode"))) return fail("-4");
                u.put("tradepassword", md5(p.getString("newpassword")));
                return ok("");
            case "replacePhone":
                return s.codeOk(u.getString("phone"), p.getString("authcode")) ? ok("") : fail("-4");
            case "bundlePhone": { // the number is as its code's type allowed: new (main version, type 1) or registered (older, type 2)
                Object err = codeCheck(s, p, false);
                if (err != null) return err;
                u.put("phone", phone);
                return ok("");
            }
            case "getUserHabit":
                return ok(o("sysHabits", s.c("habits"), "myHabits", u.getOrDefault("habits", new JSONArray())));
            case "addUserHabit":
                u.put("habits", p.getJSONArray("myHabit"));
                return ok("");
            case "addFeedBack":
                s.feedbacks.add(o("userId", u.get("id"), "phone", phone, "content", p.getString("content"), "time", now()));
                return ok("");
            case "getMessages": {
                List<JSONObject> msgs = messages(s, u);
                msgs.forEach(m -> m.put("isReaded", read(u).contains(m.get("id"))));
                return ok(page(msgs, p.getIntValue("pageNum")));
            }
            case "setMessagestatus":
                if (!read(u).contains(p.get("infocenterId"))) read(u).add(p.get("infocenterId"));
                return ok("");
            case "getInfo": {
                // the older list, one type a page (1 system, 2 the user's own): read as text, its day as createTime
                List<JSONObject> msgs = messages(s, u);
                msgs.removeIf(m -> m.getIntValue("type") != p.getIntValue("type"));
                msgs.forEach(m -> m.fluentPut("isReaded", String.valueOf(read(u).contains(m.get("id")))).put("createTime", m.get("interval")));
                return ok(page(msgs, p.getIntValue("pageNum")));
            }
            case "removePersonMessage":
                if (messages(s, u).stream().noneMatch(m -> m.get("id").equals(p.get("infocenterId")))) return fail("消息不存在");
                u.getJSONArray("removedMessages").add(p.get("infocenterId"));
                return ok("");

            // ---- trips and earnings ----
            case "routeStart": {
                if (u.getIntValue("padBind") != 1) return fail("请先绑定Pad");
                if (s.activeRoute(u.getLongValue("id")) != null) return fail("行程已开始");
                s.newRoute(u, 1, p.getDoubleValue("lng"), p.getDoubleValue("lat"));
                return ok("");
            }
            case "routeActivePositionV310":
                return heartbeat(s, p, u);
            case "routeGetHistoryV310": {
                List<JSONObject> kept = new ArrayList<>(s.routesOf(u, 1));
                kept.removeIf(r -> r.getIntValue("delFlag") == 1);
                kept.replaceAll(r -> ((JSONObject) r.clone()).fluentPut("note", "行程返油").fluentPut("note2", "里程" + r2(r.getDoubleValue("distance")) + "km"));
                return ok(byMonth(kept, "startTime"));
            }
            case "delRouteByRouteId":
                for (JSONObject r : s.routesOf(u, 1)) {
                    if (r.getLongValue("id") == p.getLongValue("route_id")) {
                        r.put("delFlag", 1);
                        return ok("");
                    }
                }
                return fail("行程不存在");
            case "routeGetHistory": {
                List<JSONObject> rides = new ArrayList<>(s.routesOf(u, p.containsKey("userType") ? p.getIntValue("userType") : 2));
                Collections.reverse(rides);
                List<JSONObject> l = page(rides, p.getIntValue("pageNum"));
                return l.isEmpty() ? fail("-2") : ok(l);
            }
            case "routeLastPositionPad": {
                List<JSONObject> drives = s.routesOf(u, 1);
                if (drives.isEmpty()) return fail("暂无车辆位置");
                JSONObject r = drives.get(drives.size() - 1);
                return ok(o("lng", r.get("lng"), "lat", r.get("lat"), "direction", r.get("direction"), "pointDesc", r.getString("endPointName")));
            }
            case "rollCarUserIncomeV310": {
                int role = p.getIntValue("user_role");
                JSONArray l = new JSONArray();
                for (int i = s.routes.size() - 1; i >= 0 && l.size() < 10; i--) {
                    JSONObject r = s.routes.get(i), owner = s.users.get(r.getLong("userId"));
                    if (r.getIntValue("userType") == role && r.getDoubleValue("income") > 0) {
                        String tail = owner.getString("phone").substring(7), red = r2(r.getDoubleValue("income")) + "元";
                        l.add(o("msg", "尾号" + tail + (role == 1 ? "的车主获得返油" : "的乘客获得返现") + red, "redStr", red));
                    }
                }
                return ok(l);
            }
            case "getUserAccountInfo": {
                List<JSONObject> drive = s.routesOf(u, 1), ride = s.routesOf(u, 2);
                String day = LocalDate.now().toString(), month = day.substring(0, 7);
                double today = r2(sum(drive, "income", day));
                return ok(o("month", month, "todayIncomeDriver", today, "todayIncomeDriverDiscount", today,
                        "accumulateIncomeDriverDiscount", r2(sum(drive, "income", "")), "monthIncomeDriver", r2(sum(drive, "income", month)),
                        "monthDistance", r2(sum(drive, "distance", month)), "monthEndDistance", cfg.get("monthMaxDistance"),
                        "monthMaxDistance", cfg.get("monthMaxDistance"), "todayIncomePassenger", r2(sum(ride, "income", day)),
                        "accumulateIncomePassenger", r2(sum(ride, "income", "")), "userRoleType", u.getIntValue("roleType"), "incomeType", 1));
            }

            // ---- oil: earnings, exchanges, discount purchases ----
            case "getMyOilInfoByUserId": {
                double earned = earned(s, u), all = sum(exchanges(s, u, false), "amount", ""), done = sum(exchanges(s, u, true), "amount", "");
                return ok(o("amountOil", r2(earned / price), "canExchangingOil", r2(earned - all), "oilPrice", price, "amountOilValue", r2(earned),
                        "exchangingOil", r2(all), "oil", r2(done), "frozenOil", r2(all - done)));
            }
            case "addUserExchangeOilCard": // the older form: card_num cards of oilcard_amount each
            case "addUserExchangeOilCardV310": {
                double amount = p.getDoubleValue("oilcard_amount") * (p.containsKey("card_num") ? p.getIntValue("card_num") : 1);
                if (u.getIntValue("padBind") != 1) return fail("请先绑定Pad");
                if (amount <= 0 || amount > available(s, u) + 1e-6) return fail("可兑换油量不足");
                return ok(o("exchangeId", s.order(u, "exchange", amount).get("id")));
            }
            case "getUserExchOilListByUserId": {
                boolean purchases = p.getIntValue("query_type") == 3;
                List<JSONObject> recs = new ArrayList<>();
                for (JSONObject x : purchases ? oilBuys(s, u) : exchanges(s, u, false)) recs.add(record(x));
                return ok(byMonth(recs, "time"));
            }
            case "getUserExchangeOilCards": {
                // one card an exchange, issued (status 2) once the exchange has gone through
                JSONArray l = new JSONArray();
                for (JSONObject x : exchanges(s, u, false)) {
                    JSONObject card = o("cardNum", 1, "oilCardAmount", (int) x.getDoubleValue("amount"), "verifiedTime", x.get("paidTime"));
                    String code = JSON.toJSONString(List.of(card));
                    l.add(card.fluentPut("status", x.getBooleanValue("paid") ? 2 : 1).fluentPut("exchangeCode", code));
                }
                return ok(l);
            }
            case "getUserRechangeOilCards": {
                // card top-ups (trade_type 2): unpaid (type 1), on the card (2), a package with months still to go on (3)
                JSONArray l = new JSONArray();
                for (JSONObject x : s.ordersOf(u, x -> x.getIntValue("trade_type") == 2)) {
                    JSONObject ext = x.getJSONObject("extend");
                    int left = x.getBooleanValue("paid") ? monthsLeft(s, x) : -1, type = left < 0 ? 1 : left == 0 ? 2 : 3;
                    if (type != p.getIntValue("type")) continue;
                    String remark = x.getString("time").substring(0, 16) + " 油卡" + ext.get("iccard") + "充值" + ext.get("trade_amount") + "元，实付" + ext.get("real_pay_amount") + "元";
                    l.add(type < 3 ? o("id", x.get("id"), "tradeType", 2, "payType", x.get("pay_type"), "payAmount", ext.get("real_pay_amount"), "originalAmount", ext.get("trade_amount"),
                            "tradeTime", x.get("time"), "status", type - 1, "extend", ext.toJSONString(), "remark", remark)
                            : o("id", x.get("id"), "tradeId", x.get("id"), "type", ext.get("type"), "iccard", ext.get("iccard"), "cardType", ext.get("iccard_type"), "packageId", ext.get("package_id"),
                            "tradeAmount", ext.get("trade_amount"), "createTime", x.get("time"), "verifiedTime", x.get("paidTime"), "cardNum", left, "rejectReason", remark + "，还有" + left + "个月待充值"));
                }
                return ok(l);
            }
            case "getUserOilResult": {
                JSONObject x = s.orders.get(p.getString("exchange_id")), rec = record(x), ext = x.getJSONObject("extend");
                JSONArray steps = new JSONArray(List.of(o("time", x.get("time"), "flag", 1),
                        o("time", x.getBooleanValue("paid") ? x.get("paidTime") : LocalDate.now().plusDays(3).toString(), "flag", x.getBooleanValue("paid") ? 1 : 0)));
                return ok(o("exchangeAmount", rec.get("oil"), "exchangeStatus", rec.get("status"), "exchangeType", rec.get("exchangeType"),
                        "exchangeFailNote", "", "exchangeProcessJson", steps, "economizeAmount", ext == null ? 0 : saved(ext),
                        "mealAmount", ext == null || x.getIntValue("trade_type") != 2 ? 0 : ext.getDoubleValue("trade_amount")));
            }
            case "getUserOilCardAndOil":
            case "getUserOilCardAndDistanceOil": {
                if (u.getIntValue("padBind") != 1) return fail("暂无油卡信息");
                JSONObject card = o("iccard", u.get("icCard"), "cardType", u.get("cardType"), "createCardTime", u.get("createCardTime"));
                if (op.equals("getUserOilCardAndOil")) return ok(card.fluentPut("oil", r2(sum(exchanges(s, u, true), "amount", "") / price)));
                double bought = 0, saved = 0;
                for (JSONObject x : oilBuys(s, u)) {
                    bought += x.getJSONObject("extend").getDoubleValue("trade_amount");
                    saved += saved(x.getJSONObject("extend"));
                }
                return ok(card.fluentPut("oil", (int) bought).fluentPut("originalAmount", r2(bought)).fluentPut("discountAmount", r2(saved)));
            }
            case "getDistanceInfo": {
                double used = 0;
                for (JSONObject x : oilBuys(s, u)) used += saved(x.getJSONObject("extend"));
                JSONObject report = new JSONObject(new TreeMap<>());
                for (JSONObject r : s.routesOf(u, 1)) {
                    String month = r.getString("startTime").substring(0, 7);
                    report.put(month, r2(report.getDoubleValue(month) + r.getDoubleValue("income")));
                }
                return ok(o("totalDiscountOil", r2(earned(s, u)), "currentDiscountOil", r2(available(s, u)), "discountedOil", r2(used), "frozenFundOil", 0,
                        "discountOilReport", report));
            }
            case "getDistanceBuyOilInfo": {
                JSONObject first = discount(s, u, 100);
                return ok(o("originalAmount", 100, "currentDiscountAmount", first.get("amount"), "currentDiscountOil", r2(available(s, u)),
                        "oilPrice", price, "isShowDiscountInfo", available(s, u) > 0, "amounts", "100,200,500"));
            }
            case "getDistanceAmount":
                return ok(discount(s, u, p.getDoubleValue("original_amount")));
            case "getReturnOilInfo": {
                JSONObject padOrder = paidPadOrder(s, u);
                JSONArray plans = new JSONArray();
                int total = padOrder == null ? 0 : (int) padOrder.getDoubleValue("amount"), thawed = 0;
                for (int i = 1; padOrder != null && i <= 12; i++) {
                    LocalDate date = LocalDate.parse(padOrder.getString("paidTime").substring(0, 10)).plusMonths(i);
                    boolean done = !date.isAfter(LocalDate.now());
                    thawed += done ? 1 : 0;
                    plans.add(o("date", date.toString(), "transferFlag", done, "isOverdue", false));
                }
                int current = total * thawed / 12;
                return ok(o("currentAmount", current, "notThawAmount", total - current, "totalAmount", total, "returnOilplans", plans));
            }

            // ---- pad: data stream, control, buying, installing, binding ----
            case "getUnicomRate": {
                if (u.getIntValue("padBind") != 1) return ok(o("code", 1, "msg", "您还未绑定Pad"));
                double paid = 0, def = cfg.getDoubleValue("defaultRate");
                for (JSONObject x : s.ordersOf(u, x -> x.getIntValue("trade_type") == 3 && x.getBooleanValue("paid"))) {
                    paid += x.getJSONObject("extend").getDoubleValue("payNum");
                }
                double remain = def + paid - u.getDoubleValue("usedRate");
                return ok(o("code", 0, "msg", "", "defaultRate", def, "payRate", paid, "maxRate", cfg.getDoubleValue("maxRate"),
                        "nowRate", u.getDoubleValue("usedRate"), "ratePlan", def + paid, "remainRate", r2(remain), "remainRateStr", r2(remain) + "G"));
            }
            case "getUnicomPayList": {
                JSONArray l = new JSONArray();
                for (JSONObject x : s.ordersOf(u, x -> x.getIntValue("trade_type") == 3)) {
                    JSONObject ext = x.getJSONObject("extend");
                    l.add(o("payAmount", ext.get("payAmount"), "payNum", ext.get("payNum"), "payTime", x.get("time"), "status", x.getBooleanValue("paid") ? 3 : 1));
                }
                return ok(l);
            }
            case "controlPad": {
                int a = p.getIntValue("a");
                String what = a == 17 ? "brightness" : a == 18 ? "volume" : null;
                if (what != null) s.pad.put(what + "_curr", (int) Math.round(p.getDoubleValue("p1") * s.pad.getIntValue(what + "_max")));
                else s.pad.put("shakes", s.pad.getIntValue("shakes") + 1);
                return ok("");
            }
            case "getInstallStepStatus": {
                // hire purchase approved (2), contract to sign (3), under review (4), passed (5) or sent back (-6)
                boolean bought = paidPadOrder(s, u) != null, hire = st != null && List.of(2, 3, 4, 5, -6).contains(st.getIntValue("status"));
                int big = u.getIntValue("driverAuth") != 2 ? 1 : !bought && !hire ? 2 : u.getIntValue("padBind") != 1 ? 3 : 4;
                return ok(o("bigStatus", big, "smallStatus", bought ? 1 : hire ? 2 : 0));
            }
            case "buildQrcode": {
                JSONObject qr = null;
                for (JSONObject q : s.qrcodes) {
                    if (q.getLongValue("userId") == u.getLongValue("id")) qr = q;
                }
                if (qr != null && qr.getIntValue("status") == 1) return fail(o("channelName", qr.get("channelName")));
                if (qr == null) s.qrcodes.add(qr = o("qrcodeId", s.nextId(), "userId", u.get("id"), "status", 0));
                return ok(o("qrcodeId", qr.get("qrcodeId"), "userId", qr.get("userId")));
            }
            case "getQrcodeInstallStatus":
            case "confirmInstall": {
                for (JSONObject q : s.qrcodes) {
                    if (q.getLongValue("qrcodeId") != p.getLongValue("qrcode_id")) continue;
                    if (op.equals("getQrcodeInstallStatus")) return ok(o("status", q.get("status"), "channelName", q.get("channelName")));
                    q.fluentPut("status", 1).fluentPut("carId", p.get("car_id"))
                            .put("channelName", cfg.getJSONArray("outlets").getJSONObject(0).get("companyName"));
                    return ok("");
                }
                return fail("二维码无效");
            }
            case "queryQrcode": {
                // an installer scans the owner's code: the car (as the web form left it in user.car), owner and what to install
                for (JSONObject q : s.qrcodes) {
                    if (q.getLongValue("qrcodeId") != p.getLongValue("qrcode_id")) continue;
                    JSONObject owner = s.users.get(q.getLong("userId")), car = owner.getJSONObject("car");
                    JSONObject product = (JSONObject) s.c("product");
                    List<Object> items = new ArrayList<>(List.of(product.get("productName")));
                    items.addAll(product.getJSONArray("gifts"));
                    JSONObject carInfo = (car == null ? new JSONObject() : car.clone()).fluentPut("car_id", owner.get("id"))
                            .fluentPut("channelName", cfg.getJSONArray("outlets").getJSONObject(0).get("companyName"));
                    return ok(o("carInfo", carInfo, "userInfo", o("real_name", owner.get("realName"), "phone", owner.get("phone")),
                            "installList", String.join(",", items.stream().map(String::valueOf).toList())));
                }
                return fail("二维码无效");
            }
            case "addPadBind": {
                String ssid = p.getString("wifi_ssid"), card = p.getString("iccard");
                boolean taken = s.users.values().stream().anyMatch(x -> x != u && ssid != null && ssid.equals(x.getString("wifi_ssid")));
                if (taken) return ok(JSON.toJSONString(o("result", "fail", "msg", "该Pad已被绑定")));
                u.fluentPut("padBind", 1).fluentPut("icCard", card).fluentPut("cardType", card != null && card.startsWith("9") ? "zsy" : "zsh")
                        .fluentPut("createCardTime", LocalDate.now().toString()).fluentPut("wifi_ssid", ssid).fluentPut("lte_4g", p.get("lte_4g"))
                        .fluentPut("travel_kilometers", p.get("travel_kilometers")).put("maintenance_period", p.get("maintenance_period"));
                return ok(JSON.toJSONString(o("result", "success", "msg", "绑定成功")));
            }
            case "getUserAssuranceMaintain":
                if (u.getIntValue("padBind") != 1) return fail("暂无保养信息");
                return ok(o("carType", u.get("carType"), "historyMileage", u.get("travel_kilometers"), "maintainPeriod", u.get("maintenance_period")));
            case "insurancePortal":
                return ok(o("insurance", u.getOrDefault("insurance", new JSONArray()), "coupon", u.getOrDefault("coupon", new JSONArray())));

            // ---- payments (unpaid until a test's markPaid) ----
            case "payGenerateOrder": {
                JSONObject old = s.orders.get(p.getString("tradeNo"));
                JSONObject ext = JSON.parseObject(p.getString("extend"));
                double amount = firstOf(ext, "tradeAmount", "payAmount", "real_pay_amount", "trade_amount");
                JSONObject more = o("trade_type", p.getIntValue("trade_type"), "pay_type", p.getIntValue("pay_type"), "extend", ext);
                JSONObject ord = old != null ? old.fluentPutAll(more) : s.order(u, "pay", amount, more);
                String no = ord.getString("no");
                return ok(o("trade_no", no, "tradeNo", no, "order_url", "out_trade_no=" + no + "&total_fee=" + amount)
                        .fluentPut("payData", o("orderNo", no, "amount", amount)).fluentPutAll(weixin(no)));
            }
            case "payQueryResult": {
                JSONObject ord = s.orders.get(p.getString("trade_no"));
                if (ord == null) return fail("订单不存在");
                return ok(o("result", ord.getBooleanValue("paid") ? "success" : "fail", "trade_no", ord.get("no")));
            }
            case "withdrawToWeixin": {
                double amount = p.getDoubleValue("amount");
                if (!md5(String.valueOf(p.get("password"))).equals(u.getString("tradepassword"))) return fail("提现密码错误");
                if (amount <= 0 || amount > s.view(u).getDoubleValue("passenger_balance")) return fail("余额不足");
                s.order(u, "withdraw", amount, o("status", "0", "flag", "0", "channel", "weixin", "third_party_name", u.get("nickname")));
                return ok("提现申请已提交");
            }
            case "userWithListByUserId": {
                List<JSONObject> l = s.ordersOf(u, x -> "withdraw".equals(x.getString("kind")));
                Collections.reverse(l);
                l = page(l, p.getIntValue("pageNum"));
                return l.isEmpty() ? fail("-2") : ok(l);
            }

            // ---- hire purchase (the plan itself is made in the web flow: tests put it in user.stage) ----
            case "getJinshangInfoByUserId":
                return ok(st == null ? o("status", -99, "is_installment", 0, "isRefuse", false) : st);
            case "addUserStagesInfo": {
                // the application goes under review (status 1), its fields kept as LoanInfo names them
                JSONObject stage = st != null ? st : new JSONObject();
                u.put("stage", stage.fluentPut("status", 1).fluentPut("applyAmount", p.getString("apply_amount")));
                for (String k : List.of("customer_name", "apply_amount", "car_owner_name", "id_no", "car_owner_relation", "attachment_url", "car_owner",
                        "bank_code", "bank_phone", "bank_name", "card_no", "real_array")) {
                    info(stage).put(Pattern.compile("_(\\w)").matcher(k).replaceAll(m -> m.group(1).toUpperCase()), p.get(k));
                }
                return ok(o("status", 1));
            }
            case "signStagesContract":
                if (st == null) return ok(o("status", 1, "msg", "暂无分期申请"));
                st.fluentPut("status", 4).put("contractImageUrl", p.getString("contractImageURL"));
                info(st).put("contractImageUrl", p.getString("contractImageURL"));
                return ok(o("status", 0, "msg", "提交成功"));
            case "getChangeBankCardInfo":
                return ok(o("bankCardName", u.get("realName"), "installmentType", st == null ? 2 : st.getIntValue("installmentType"), "bankList", s.c("banks")));
            case "changeBankCard":
                if (st == null) return fail("暂无分期");
                info(st).fluentPut("bankName", p.get("newBankName")).fluentPut("cardNo", p.get("newBankCard"))
                        .fluentPut("bankPhone", p.get("newBankPhone")).put("bankCode", p.get("newBankCde"));
                return ok("");
            case "validUserIsPast":
                return ok(o("isPast", s.pastDue(u) ? 1 : 0));
            case "getInstallMentMsgByUserId":
            case "getUserMessageByUserId":
            case "queryInstalmentDetailInfo":
            case "genInstallOrder":
                return instalment(s, op, p, u, st);
            case "queryInstallOrder": {
                JSONObject ord = s.orders.get(p.getString("order_no"));
                return ok(o("code", ord != null && ord.getBooleanValue("paid") ? 0 : 1));
            }
            default:
                return fail("unknown operate " + op);
        }
    }

    private static Object instalment(GatewayServer s, String op, JSONObject p, JSONObject u, JSONObject st) {
        LocalDate due = s.nextDue(u);
        long days = due == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), due);
        int paid = s.paidStages(u);
        double amount = st == null ? 0 : st.getDoubleValue("installmentMoney");
        switch (op) {
            case "getInstallMentMsgByUserId":
                if (due == null) return fail("暂无分期");
                return ok(o("days", String.valueOf(Math.max(days, 0)), "stage", String.valueOf(paid), "money", String.valueOf(amount), "isPastDue", days < 0 ? 1 : 0));
            case "getUserMessageByUserId":
                if (due != null && days < 0) return ok(o("pastDueData", o("oil", 0, "payAccount", amount, "stageNum", paid + 1, "payDate", due.toString())));
                if (due != null && days <= 3) return ok(o("payMentData", o("payAccount", amount, "oil", 0, "payDate", due.toString(), "diffDay", days)));
                return ok(o());
            case "queryInstalmentDetailInfo": {
                if (st == null) return fail("暂无分期");
                JSONObject info = info(st);
                int count = st.getIntValue("stages_count");
                return ok(o("isPast", days < 0 ? 1 : 0, "returnProgress", String.valueOf(r2(paid * 100.0 / count)), "alreadyPeriod", paid, "toPreiod", count - paid,
                        "returnDate", due == null ? "" : due.toString(), "returnAmount", String.valueOf(amount), "thisCapital", String.valueOf(amount),
                        "thisInterests", "0", "pastNote", days < 0 ? "已逾期" + -days + "天" : "", "pastReturnAmount", days < 0 ? String.valueOf(amount) : "0",
                        "pastAmount", days < 0 ? String.valueOf(amount) : "0", "pastPenalty", "0", "returnBankName", info.get("bankName"),
                        "returnBankLogoUrl", "", "returnBankCard", info.get("cardNo")));
            }
            default: {
                // a plan not started yet asks for its down payment (the web application), a running one for the next instalment
                boolean down = due == null && st != null && st.getDoubleValue("downPayment") > 0 && !st.getBooleanValue("downPaid");
                if (due == null && !down) return ok(o("code", 1, "msg", "暂无待还款"));
                double pay = down ? st.getDoubleValue("downPayment") : amount;
                String no = s.order(u, down ? "down" : "install", pay).getString("no");
                String payInfo = "1".equals(p.getString("pay_channel")) ? JSON.toJSONString(weixin(no)) : "out_trade_no=" + no + "&total_fee=" + pay;
                return ok(o("code", 0, "result", o("orderNo", no, "payableMoney", String.valueOf(pay), "payInfo", payInfo)));
            }
        }
    }

    /** Heartbeat: moves the user's trip; a phone on a driving pad's Wi-Fi rides along (status 200). */
    private static Object heartbeat(GatewayServer s, JSONObject p, JSONObject u) {
        long id = u.getLongValue("id");
        double lng = p.getDoubleValue("lng"), lat = p.getDoubleValue("lat");
        String ssid = p.getString("ssid");
        JSONObject route = s.activeRoute(id);
        if (route != null && route.getIntValue("userType") == 2) {
            JSONObject driver = s.users.get(route.getLong("carUserId"));
            if (s.activeRoute(driver.getLongValue("id")) == null || !Objects.equals(ssid, driver.getString("wifi_ssid"))) {
                route.fluentPut("endTime", now()).put("routeStatus", 300);
                route = null;
            }
        }
        if (route == null) {
            for (JSONObject d : s.users.values()) {
                JSONObject drive = s.activeRoute(d.getLongValue("id"));
                if (d != u && ssid != null && ssid.equals(d.getString("wifi_ssid")) && drive != null && drive.getIntValue("userType") == 1) {
                    route = s.newRoute(u, 2, lng, lat).fluentPut("carUserId", d.get("id")).fluentPut("routeStatus", 200);
                }
            }
        }
        double award = s.cfg.getDoubleValue("awardParam");
        if (route == null && u.getIntValue("padBind") == 1 && ssid != null && ssid.equals(u.getString("wifi_ssid"))) {
            // on the own pad's Wi-Fi with no trip yet: 110, the app offers to start one
            return ok(o("route", o("status", 110, "distance", 0, "income", 0, "userType", 1, "awardParam", award, "avgIncome", 0),
                    "awardParam", award, "hundredOil", award * 100));
        }
        if (route == null) return ok(o("awardParam", award, "hundredOil", award * 100));
        int type = route.getIntValue("userType");
        double distance = route.getDoubleValue("distance") + km(route.getDoubleValue("lat"), route.getDoubleValue("lng"), lat, lng);
        double income = distance * (type == 1 ? award : s.cfg.getDoubleValue("passengerAward"));
        route.fluentPut("distance", distance).fluentPut("income", income).fluentPut("oil", income).fluentPut("lng", lng).fluentPut("lat", lat)
                .fluentPut("direction", p.get("direction")).put("endPoint", lng + "," + lat);
        if (type == 1) {
            boolean carrying = s.routes.stream().anyMatch(r -> r.get("endTime") == null && r.getLongValue("carUserId") == id);
            route.put("routeStatus", carrying ? 200 : 100);
        }
        return ok(o("route", o("status", route.get("routeStatus"), "distance", r2(distance), "income", r2(income), "userType", type,
                "awardParam", award, "avgIncome", distance > 0 ? r2(income / distance) : 0), "awardParam", award, "hundredOil", award * 100));
    }

    private static Object codeCheck(GatewayServer s, JSONObject p, boolean mustBeNew) {
        String phone = p.getString("phone"), code = p.getString("authcode");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("-1");
        if (mustBeNew && s.user(phone) != null) return fail("-2");
        if (code == null || code.isEmpty()) return fail("-3");
        return s.codeOk(phone, code) ? null : fail("-4");
    }

    /** The seeded adverts of a type and role, with the older callers' Data fields too: the image path under cdnUrl, link, share text. */
    private static JSONArray adverts(GatewayServer s, int type, String role) {
        String cdn = ((JSONObject) s.c("setting")).getString("cdnUrl");
        JSONArray l = new JSONArray();
        for (JSONObject a : list(s.c("adverts"))) {
            String img = a.getString("imageUrl"), link = a.getString("advertPushUrl");
            a.fluentPut("id", a.get("advertid")).fluentPut("url", img.startsWith(cdn) ? img.substring(cdn.length()) : img).fluentPut("adverturl", link)
                    .fluentPut("sharetitle", a.get("title")).fluentPut("sharetext", a.get("title")).put("sharelink", link);
            if (a.getIntValue("advertType") == type && role.equals(a.getString("role"))) l.add(a);
        }
        return l;
    }

    /** The messages a user has: everyone's and the user's own (userId), less those the user deleted. */
    private static List<JSONObject> messages(GatewayServer s, JSONObject u) {
        if (u.getJSONArray("removedMessages") == null) u.put("removedMessages", new JSONArray());
        List<JSONObject> l = new ArrayList<>(list(s.c("messages")));
        l.removeIf(m -> m.containsKey("userId") && m.getLongValue("userId") != u.getLongValue("id") || u.getJSONArray("removedMessages").contains(m.get("id")));
        return l;
    }

    private static JSONArray read(JSONObject u) {
        if (u.getJSONArray("readMessages") == null) u.put("readMessages", new JSONArray());
        return u.getJSONArray("readMessages");
    }

    private static JSONObject info(JSONObject stage) {
        if (stage.getJSONObject("information") == null) stage.put("information", new JSONObject());
        return stage.getJSONObject("information");
    }

    /** Oil money earned by driving (yuan). */
    private static double earned(GatewayServer s, JSONObject u) {
        return sum(s.routesOf(u, 1), "income", "");
    }

    /** Earned minus what went to the oil card or to discounts. */
    static double available(GatewayServer s, JSONObject u) {
        double used = sum(exchanges(s, u, false), "amount", "");
        for (JSONObject x : oilBuys(s, u)) used += saved(x.getJSONObject("extend"));
        return earned(s, u) - used;
    }

    private static JSONObject discount(GatewayServer s, JSONObject u, double original) {
        double save = r2(Math.max(0, Math.min(available(s, u), original * s.cfg.getDoubleValue("discountCap"))));
        return o("originalAmount", original, "currentDiscountAmount", r2(original - save), "originalPriceAmount", original,
                "savaAmount", save, "amount", r2(original - save));
    }

    private static double saved(JSONObject ext) {
        return ext.getDoubleValue("trade_amount") - ext.getDoubleValue("real_pay_amount");
    }

    private static List<JSONObject> exchanges(GatewayServer s, JSONObject u, boolean doneOnly) {
        return s.ordersOf(u, x -> "exchange".equals(x.getString("kind")) && (!doneOnly || x.getBooleanValue("paid")));
    }

    /** Paid oil orders: packages (trade_type 2) and discount oil (5). */
    private static List<JSONObject> oilBuys(GatewayServer s, JSONObject u) {
        return s.ordersOf(u, x -> List.of(2, 5).contains(x.getIntValue("trade_type")) && x.getBooleanValue("paid"));
    }

    private static JSONObject paidPadOrder(GatewayServer s, JSONObject u) {
        List<JSONObject> l = s.ordersOf(u, x -> x.getIntValue("trade_type") == 4 && x.getBooleanValue("paid"));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Months of a paid top-up still to go on the card: a package (extend type 2) goes on month by month from its payment. */
    private static int monthsLeft(GatewayServer s, JSONObject x) {
        int months = 1;
        for (Object pk : s.cfg.getJSONObject("setting").getJSONArray("oliPackageList")) {
            String[] f = ((String) pk).split(",");
            if (x.getJSONObject("extend").getIntValue("type") == 2 && f[0].equals(x.getJSONObject("extend").getString("package_id"))) months = Integer.parseInt(f[2]);
        }
        return (int) Math.max(0, months - 1 - ChronoUnit.MONTHS.between(LocalDate.parse(x.getString("paidTime").substring(0, 10)), LocalDate.now()));
    }

    /** An exchange (type 1) or oil purchase (type 2) as ExchangeOilDetail. */
    private static JSONObject record(JSONObject x) {
        boolean exchange = "exchange".equals(x.getString("kind"));
        double amount = exchange ? x.getDoubleValue("amount") : x.getJSONObject("extend").getDoubleValue("trade_amount");
        return o("id", x.get("id"), "exchangeType", exchange ? 1 : 2, "status", exchange && !x.getBooleanValue("paid") ? 1 : 2,
                "oil", amount, "change", (exchange ? "-" : "+") + r2(amount), "note", exchange ? "兑换至油卡" : "购买加油",
                "note2", r2(amount) + "元", "time", x.get("time"));
    }

    /**
     * The appid and partnerid are empty and the sign is an MD5 of the prepay id alone, without the
     * merchant key or the other fields. The WeChat Pay client checks this signature, so unlike the
     * parameters a real WeChat Pay prepay order returns, these cannot start a payment in WeChat.
     * Orders here only become paid through a test's markPaid.
     */
    private static Map<String, Object> weixin(String no) {
        return o("prepayid", "wx" + no, "noncestr", md5(no).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", md5("prepayid=wx" + no).toUpperCase(), "appid", "", "partnerid", "");
    }

    private static double firstOf(JSONObject j, String... keys) {
        for (String k : keys) {
            if (j != null && j.get(k) != null) return j.getDoubleValue(k);
        }
        return 0;
    }

    /** [{month, list}] newest first. */
    private static JSONArray byMonth(List<JSONObject> l, String timeKey) {
        Map<String, JSONArray> months = new TreeMap<>(Comparator.reverseOrder());
        for (int i = l.size() - 1; i >= 0; i--) {
            months.computeIfAbsent(l.get(i).getString(timeKey).substring(0, 7), k -> new JSONArray()).add(l.get(i));
        }
        JSONArray out = new JSONArray();
        months.forEach((month, items) -> out.add(o("month", month, "list", items)));
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> l, int pageNum) {
        int from = Math.max(0, pageNum - 1) * 10;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + 10));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(Object array) {
        return (List<JSONObject>) (List<?>) array;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
