/*
 * Stand-in for the app's backend (it can't be had): cart lines, coupons, freight, orders and payment,
 * delivery addresses and the recipes (shopping lists) doctors recommend.
 */
package backend;

import backend.Data.Fail;
import backend.Data.Handler;
import backend.Data.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.*;

final class OrderApi {

    private static Data data;

    static void register(Map<String, Handler> h, Data d) {
        data = d;
        // ---- cart ----
        h.put("AddShoppingCart", r -> {
            JsonObject seller = r.lng("sellerStoreId") == null ? null : d.byKey("stores", "storeId", r.lng("sellerStoreId"));
            if (!addToCart(d, r.user(), r.str("productCode"), 1, seller)) throw new Fail("1043", "库存不足，或商品已限购");
        });
        h.put("ShoppingCartList", r -> {
            List<JsonObject> lines = objs(arr(r.user(), "cart"));
            r.put("cartList", byStore(d, lines));
            r.put("isSelected", false);
        });
        h.put("DelShoppingCart", r -> {
            for (JsonElement code : r.list("productCodeList")) remove(arr(r.user(), "cart"), "productCode", code.getAsString());
        });
        h.put("ModifyCountForCart", r -> {
            JsonObject line = find(arr(r.user(), "cart"), "productCode", r.str("productCode"));
            if (line == null) throw new Fail("1008", "商品信息不存在或店铺状态异常");
            int count = n(r.in, "count");
            JsonObject p = d.product(r.str("productCode"));
            if (count > n(p, "total") || (yes(p, "isLimitedOrder") && count > n(p, "limitedOrderNumber"))) throw new Fail("1043", "库存不足，或商品已限购");
            if (count <= 0) remove(arr(r.user(), "cart"), "productCode", r.str("productCode"));
            else line.addProperty("count", count);
        });
        h.put("ProductComboCard", r -> {
            JsonObject combo = d.need("combos", "comboId", r.lng("comboId"), "1029", "活动不存在");
            List<String> chosen = new ArrayList<>();
            for (JsonElement e : r.list("productList")) chosen.add(s(e.getAsJsonObject(), "productCode"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject line : objs(arr(ShopApi.comboVo(d, combo), "productComboDetailVo"))) {
                if (!"Fixed".equals(s(combo, "comboType")) && !yes(line, "isMainProduct") && !chosen.contains(s(line, "productCode"))) continue;
                JsonObject l = new JsonObject();
                l.addProperty("productCode", s(line, "productCode"));
                l.addProperty("count", 1);
                l.addProperty("comboPrice", n(line, "comboPrice"));
                lines.add(l);
            }
            JsonArray cart = byStore(d, lines);
            for (JsonObject st : objs(cart)) {
                st.addProperty("isSelected", true);
                for (JsonObject p : objs(arr(st, "products"))) p.addProperty("isSelected", true);
            }
            r.put("cartList", cart);
            r.put("isSelected", true);
            r.put("actionType", "ProductCombo");
        });
        h.put("ScanByRecommend", r -> {
            JsonObject u = r.user();
            JsonObject seller = null;
            if (r.lng("sellerNo") != null) {
                seller = d.byKey("stores", "sellerNo", r.lng("sellerNo"));
                if (seller == null) throw new Fail("1037", "推荐人店铺信息不存在");
            }
            if (r.str("recipeNo") != null) {
                JsonObject rec = d.need("recipes", "recipeNo", r.str("recipeNo"), "1036", "推荐单不包含任何药品");
                if (arr(rec, "products").size() == 0) throw new Fail("1036", "推荐单不包含任何药品");
                if (seller == null) seller = d.byKey("stores", "storeId", l(rec, "sellerStoreId"));
                for (JsonObject line : objs(arr(rec, "products"))) addToCart(d, u, s(line, "productCode"), n(line, "count"), seller);
                if (find(arr(u, "recipes"), "recipeNo", r.str("recipeNo")) == null) {
                    JsonObject mine = rec.deepCopy();
                    mine.addProperty("recipeStatus", "Create");
                    mine.addProperty("createTime", now());
                    arr(u, "recipes").add(mine);
                }
            } else if (!addToCart(d, u, r.str("productCode"), 1, seller)) {
                throw new Fail("1043", "库存不足，或商品已限购");
            }
        });
        h.put("BuyAgain", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            List<JsonObject> limited = new ArrayList<>();
            for (JsonObject line : objs(arr(o, "products"))) {
                JsonObject p = d.byKey("products", "productCode", s(line, "productCode"));
                JsonObject seller = l(line, "sellerStoreId") == null ? null : d.byKey("stores", "storeId", l(line, "sellerStoreId"));
                if (p == null || !addToCart(d, r.user(), s(line, "productCode"), n(line, "count"), seller)) limited.add(line.deepCopy());
            }
            r.put("limitProductList", array(limited));
            if (!limited.isEmpty()) {
                r.put("code", "1043");
                r.put("message", "库存不足，或商品已限购");
            }
        });

        // ---- coupons ----
        h.put("ObtainCoupon", r -> {
            JsonObject c = d.need("coupons", "couponId", r.lng("couponId"), "1010", "优惠券信息不存在");
            if (l(c, "endTime") < now()) throw new Fail("1019", "优惠券已过期");
            JsonArray mine = arr(r.user(), "coupons");
            int had = 0;
            for (JsonObject uc : objs(mine)) if (same(uc, "couponId", l(c, "couponId"))) had++;
            if (had >= Math.max(1, n(c, "eachCount"))) throw new Fail("1012", "您已经领取过了");
            if (n(c, "remain") <= 0) throw new Fail("1011", "当前优惠券已经领完了");
            c.addProperty("remain", n(c, "remain") - 1);
            JsonObject uc = new JsonObject();
            uc.addProperty("userCouponId", d.id());
            uc.addProperty("couponId", l(c, "couponId"));
            uc.addProperty("used", "FALSE");
            mine.add(uc);
        });
        h.put("FindUserCoupons", r -> r.put("coupons", array(page(r, userCoupons(r.user(), r.str("queryType") == null ? "Unused" : r.str("queryType"))))));
        Handler orderCoupons = r -> {
            JsonObject map = new JsonObject();
            JsonArray req = r.list("requestVo");
            if (req.size() == 0) {
                JsonObject all = new JsonObject();
                put(all, "orderMoney", r.num("orderMoney"));
                req.add(all);
            }
            for (JsonObject vo : objs(req)) {
                Long storeId = l(vo, "storeId");
                Integer money = Data.first(i(vo, "orderMoney"), i(vo, "money"), i(vo, "storeMoney"), r.num("orderMoney"));
                JsonArray list = new JsonArray();
                for (JsonObject c : userCoupons(r.user(), "Unused")) {
                    boolean storeOk = storeId == null ? l(c, "storeId") == null || l(c, "storeId") == 0
                            : same(c, "storeId", storeId) || "Platform".equals(s(c, "couponType"));
                    if (storeOk && (n(c, "conditionMoney") < 0 || money == null || n(c, "conditionMoney") <= money)) list.add(c);
                }
                map.add(String.valueOf(storeId == null ? 0 : storeId), list);
            }
            r.put("couponsMap", map);
        };
        h.put("FindOrderCoupons", orderCoupons);
        h.put("FindOrderCoupons2", orderCoupons);

        // ---- checkout and payment ----
        h.put("FindPromotionInfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : objs(r.list("orderStoreList"))) {
                int goods = goods(d, st);
                JsonObject f = new JsonObject();
                f.addProperty("storeId", l(st, "storeId"));
                f.addProperty("deliveryType", "Express");
                f.addProperty("freightMoney", freight(d, l(st, "storeId"), goods));
                f.add("comboForOrderVo", promotion(d, st, goods));
                out.add(f);
            }
            r.put("freightList", out);
        });
        h.put("CreateOrder", r -> createOrder(d, r));
        h.put("GoPayOrder", r -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement no : r.list("orderNos")) {
                JsonObject o = order(r, no.getAsLong());
                if (!same(o, "orderStatus", "Unpay")) throw new Fail("1042", "订单已支付完成,不能再次支付");
                orders.add(o);
            }
            if (orders.isEmpty()) throw new Fail("0001", "参数不能为空");
            JsonObject pay = payOrder(d, orders);
            if (n(pay, "money") == 0) paid(d, r.user(), pay, "BalancePay");
            r.put("payOrderNo", l(pay, "payOrderNo"));
        });
        h.put("AssemblePayInfo", r -> {
            JsonObject pay = d.need("payOrders", "payOrderNo", r.lng("payOrderNo"), "0019", "没有数据");
            if (yes(pay, "paid")) throw new Fail("1042", "订单已支付完成,不能再次支付");
            pay.addProperty("payMethod", r.str("payMethod"));
            r.put("payOrderNo", l(pay, "payOrderNo"));
            r.put("payMoney", n(pay, "money"));
            // Weixin_app gets the PayReq fields the app hands to the WeChat SDK; the others a provider order string.
            r.put("payInfo", "Weixin_app".equals(r.str("payMethod"))
                    ? "appid=stand-in&partnerid=stand-in&prepayid=" + l(pay, "payOrderNo") + "&noncestr=" + d.id()
                    + "&timestamp=" + now() / 1000 + "&package=Sign=WXPay&sign=stand-in"
                    : "out_trade_no=" + l(pay, "payOrderNo") + "&total_fee=" + n(pay, "money") + "&method=" + r.str("payMethod"));
        });
        h.put("BalancePay", r -> {
            JsonObject u = r.user();
            JsonObject pay = d.need("payOrders", "payOrderNo", r.lng("payOrderId"), "0019", "没有数据");
            if (yes(pay, "paid")) throw new Fail("1042", "订单已支付完成,不能再次支付");
            UserApi.checkCashPwd(u, r.str("password"));
            if (n(u, "money") < n(pay, "money")) throw new Fail("1028", "余额不足");
            u.addProperty("money", n(u, "money") - n(pay, "money"));
            paid(d, u, pay, "BalancePay");
        });
        h.put("FindUserOrder", r -> {
            List<String> after = Arrays.asList("ApplyRefund", "RefuseRefund", "Refunded");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : d.all("orders")) {
                if (!same(o, "userId", l(r.user(), "userId"))) continue;
                String st = s(o, "orderStatus");
                if (yes(r.in, "isAfterSale") ? after.contains(st) : r.str("orderStatus") == null || st.equals(r.str("orderStatus"))) list.add(o);
            }
            sortBy(list, "createTime", false);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(r, list)) {
                JsonObject v = o.deepCopy();
                v.remove("address");
                out.add(v);
            }
            r.put("orders", array(out));
        });
        h.put("OrderInfoDetail", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            JsonObject info = o.deepCopy();
            info.remove("products");
            info.remove("comboForOrderVo");
            JsonObject a = o.getAsJsonObject("address");
            if (a != null) for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!info.has(e.getKey())) info.add(e.getKey(), e.getValue());
            r.put("orderInfo", info);
            r.put("products", arr(o, "products").deepCopy());
            if (o.has("comboForOrderVo")) r.put("comboForOrderVo", o.get("comboForOrderVo").deepCopy());
        });
        h.put("CancelOrder", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            if (!same(o, "orderStatus", "Unpay")) throw new Fail("1039", "当前订单不支持取消");
            restore(d, r.user(), o);
            o.addProperty("orderStatus", "Cancel");
        });
        h.put("CancelUndeliverOrder", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            if (!same(o, "orderStatus", "Undeliver")) throw new Fail("1039", "当前订单不支持取消");
            restore(d, r.user(), o);
            r.user().addProperty("money", n(r.user(), "money") + n(o, "payMoney"));
            o.addProperty("orderStatus", "Refunded");
        });
        h.put("ConfirmOrder", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            if (!same(o, "orderStatus", "Unreceipt")) throw new Fail("1039", "当前订单不支持取消");
            o.addProperty("orderStatus", "Unevaluate");
        });
        h.put("BackOrder", r -> {
            JsonObject o = order(r, r.lng("orderNo"));
            if (!Arrays.asList("Undeliver", "Unreceipt", "Unevaluate", "Complete", "RefuseRefund").contains(s(o, "orderStatus"))) {
                throw new Fail("1039", "当前订单不支持取消");
            }
            o.addProperty("orderStatus", "ApplyRefund");
            JsonObject back = r.in.deepCopy();
            for (String k : new String[]{"token", "userId", "sign", "msgId", "timestamp", "clientType", "userType"}) back.remove(k);
            o.add("refund", back);
        });

        // ---- addresses ----
        h.put("FindAddressList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : objs(arr(r.user(), "addresses"))) {
                if (yes(a, "isDefault")) list.add(0, a);
                else if (!yes(r.in, "queryDefault")) list.add(a);
            }
            r.put("addressList", array(list));
        });
        h.put("AddAddress", r -> saveAddress(d, r, false));
        h.put("ModifyAddress", r -> saveAddress(d, r, true));
        h.put("DelAddress", r -> {
            JsonArray list = arr(r.user(), "addresses");
            JsonObject a = find(list, "id", r.lng("addressId"));
            if (a == null) throw new Fail("1009", "地址信息不存在");
            remove(list, "id", r.lng("addressId"));
            if (yes(a, "isDefault") && list.size() > 0) list.get(0).getAsJsonObject().addProperty("isDefault", "TRUE");
        });

        // ---- recipes ----
        h.put("GetRecipeManifest", r -> {
            Map<Long, JsonObject> byStore = new LinkedHashMap<>();
            List<JsonObject> recs = objs(arr(r.user(), "recipes"));
            sortBy(recs, "createTime", false);
            for (JsonObject rec : recs) {
                JsonObject st = d.byKey("stores", "storeId", l(rec, "sellerStoreId"));
                JsonObject group = byStore.computeIfAbsent(l(rec, "sellerStoreId"), k -> {
                    JsonObject g = new JsonObject();
                    put(g, "sellerStoreId", k);
                    put(g, "storeName", s(st, "name"));
                    g.add("recipeList", new JsonArray());
                    return g;
                });
                JsonObject v = rec.deepCopy();
                v.remove("products");
                put(v, "storeName", s(st, "name"));
                arr(group, "recipeList").add(v);
            }
            r.put("recipeManifList", array(new ArrayList<>(byStore.values())));
        });
        h.put("RecipeProductList", r -> {
            JsonObject rec = recipe(r);
            JsonObject st = d.byKey("stores", "storeId", l(rec, "sellerStoreId"));
            r.put("sellerNo", l(st, "sellerNo"));
            r.put("sellerStoreId", l(rec, "sellerStoreId"));
            r.put("storeName", s(st, "name"));
            r.put("recipeName", s(rec, "recipeName"));
            r.put("recipeStatus", s(rec, "recipeStatus"));
            r.put("createTime", l(rec, "createTime"));
            r.put("isSelected", false);
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject line : objs(arr(rec, "products"))) {
                JsonObject l = line.deepCopy();
                put(l, "sellerStoreId", l(rec, "sellerStoreId"));
                put(l, "sellerNo", l(st, "sellerNo"));
                lines.add(l);
            }
            r.put("storeProList", byStore(d, lines));
        });
        h.put("DelRecipeManifest", r -> {
            recipe(r);
            remove(arr(r.user(), "recipes"), "recipeNo", r.str("recipeNo"));
        });
        h.put("ModifyRecipeStatus", r -> recipe(r).addProperty("recipeStatus", r.str("status")));
        h.put("SaveRecipeRqm", r -> {
            d.product(r.str("productCode"));
            if (r.str("mobile") == null || r.str("userName") == null) throw new Fail("0001", "参数不能为空");
            JsonObject lead = r.in.deepCopy();
            for (String k : new String[]{"token", "sign", "msgId", "timestamp", "clientType", "userType"}) lead.remove(k);
            lead.addProperty("createTime", now());
            arr(d.root, "recipeRequirements").add(lead);
        });
    }

    /** The caller's coupons of a query type (Unused, Overdue, Used) as CouponVos. */
    static List<JsonObject> userCoupons(JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : objs(arr(u, "coupons"))) {
            JsonObject c = data.byKey("coupons", "couponId", l(uc, "couponId"));
            if (c == null) continue;
            boolean used = yes(uc, "used"), expired = l(c, "endTime") < now();
            String t = used ? "Used" : expired ? "Overdue" : "Unused";
            if (!t.equals(type)) continue;
            JsonObject v = c.deepCopy();
            v.remove("remain");
            v.addProperty("userCouponId", l(uc, "userCouponId"));
            v.addProperty("id", l(uc, "userCouponId"));
            v.addProperty("used", bool(used));
            v.addProperty("isObtain", "TRUE");
            out.add(v);
        }
        return out;
    }

    /** Adds count of a product to the cart; false when stock or the purchase limit forbids it. */
    private static boolean addToCart(Data d, JsonObject u, String code, int count, JsonObject seller) {
        JsonObject p = d.product(code);
        if ("FALSE".equals(s(p, "onShelf"))) throw new Fail("1013", "订单包含已下架商品");
        JsonArray cart = arr(u, "cart");
        JsonObject line = find(cart, "productCode", code);
        int want = (line == null ? 0 : n(line, "count")) + Math.max(1, count);
        if (want > n(p, "total") || (yes(p, "isLimitedOrder") && want > n(p, "limitedOrderNumber"))) return false;
        if (line == null) {
            line = new JsonObject();
            line.addProperty("productCode", code);
            line.addProperty("addTime", now());
            cart.add(line);
        }
        line.addProperty("count", want);
        if (seller != null && "SellerStore".equals(s(seller, "attentionType"))) {
            line.addProperty("sellerNo", l(seller, "sellerNo"));
            line.addProperty("sellerStoreId", l(seller, "storeId"));
        }
        return true;
    }

    /** Lines {productCode, count, sellerNo?, sellerStoreId?, comboPrice?} as ShoppingCartVos, one a store. */
    private static JsonArray byStore(Data d, List<JsonObject> lines) {
        Map<Long, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject p = d.byKey("products", "productCode", s(line, "productCode"));
            if (p == null) continue;
            JsonObject vo = d.productVo(p, null);
            vo.addProperty("productCount", n(line, "count"));
            for (String k : new String[]{"sellerNo", "sellerStoreId"}) if (line.has(k)) vo.add(k, line.get(k));
            if (line.has("comboPrice")) vo.add("productSalesPrice", line.get("comboPrice"));
            String storeName = s(d.byKey("stores", "storeId", l(p, "storeId")), "name");
            put(vo, "storeName", storeName);
            JsonObject st = stores.computeIfAbsent(l(p, "storeId"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("storeId", k);
                put(g, "storeName", storeName);
                g.add("products", new JsonArray());
                return g;
            });
            arr(st, "products").add(vo);
        }
        return array(new ArrayList<>(stores.values()));
    }

    private static JsonObject order(Req r, Long orderNo) {
        JsonObject o = find(arr(data.root, "orders"), "orderNo", orderNo);
        if (o == null || !same(o, "userId", l(r.user(), "userId"))) throw new Fail("0019", "没有数据");
        return o;
    }

    private static JsonObject recipe(Req r) {
        JsonObject rec = find(arr(r.user(), "recipes"), "recipeNo", r.str("recipeNo"));
        if (rec == null) throw new Fail("1036", "推荐单不包含任何药品");
        return rec;
    }

    /** The price of a checkout line: the combo price inside its combo, else the current price. */
    private static int linePrice(Data d, JsonObject p, Long comboId) {
        JsonObject combo = comboId == null ? null : d.byKey("combos", "comboId", comboId);
        JsonObject line = combo == null ? null : find(arr(combo, "productComboDetailVo"), "productCode", s(p, "productCode"));
        return line != null ? n(line, "comboPrice") : d.price(p);
    }

    private static int goods(Data d, JsonObject store) {
        int sum = 0;
        for (JsonObject line : objs(arr(store, "products"))) {
            sum += linePrice(d, d.product(s(line, "productCode")), l(store, "productComboId")) * Math.max(1, n(line, "count"));
        }
        return sum;
    }

    private static int freight(Data d, Long storeId, int goods) {
        JsonObject st = d.need("stores", "storeId", storeId, "1007", "店铺信息不存在");
        return goods >= n(st, "freeFreightMoney") ? 0 : n(st, "freightMoney");
    }

    /** The store's "buy X, get a gift" promotion reached by this order, as a ProductComboForOrderVo. */
    private static JsonObject promotion(Data d, JsonObject store, int goods) {
        JsonObject vo = new JsonObject();
        JsonArray giving = new JsonArray(), dis = new JsonArray();
        int total = 0;
        for (JsonObject pr : d.all("promotions")) {
            if (!same(pr, "storeId", l(store, "storeId")) || goods < n(pr, "conditionMoney")) continue;
            JsonObject g = new JsonObject();
            g.addProperty("promotionType", s(pr, "promotionType"));
            g.addProperty("activityDescription", s(pr, "activityName"));
            g.addProperty("money", n(pr, "conditionMoney"));
            if ("FullGivingProduct".equals(s(pr, "promotionType"))) {
                JsonObject p = d.product(s(pr, "giveProductCode"));
                g.addProperty("productCode", s(p, "productCode"));
                g.addProperty("name", s(p, "productName"));
                g.addProperty("productImgUrl", s(p, "productImgUrl"));
                g.addProperty("giveProductCount", 1);
            } else {
                g.addProperty("couponMoney", n(pr, "couponMoney"));
            }
            giving.add(g);
        }
        Long comboId = l(store, "productComboId");
        if (comboId != null) {
            int full = 0;
            for (JsonObject line : objs(arr(store, "products"))) full += d.price(d.product(s(line, "productCode"))) * Math.max(1, n(line, "count"));
            JsonObject x = new JsonObject();
            x.addProperty("discountMoney", full - goods);
            x.addProperty("disActivityName", s(d.need("combos", "comboId", comboId, "1029", "活动不存在"), "comboName"));
            dis.add(x);
            total += full - goods;
        }
        vo.add("orderStoresDis", dis);
        vo.add("orderGiving", giving);
        vo.addProperty("promotionTotal", total);
        return vo;
    }

    private static void createOrder(Data d, Req r) {
        JsonObject u = r.user();
        JsonArray stores = r.list("orderStoreList");
        if (stores.size() == 0) stores = r.list("createOrderStoreList");
        if (stores.size() == 0) throw new Fail("1016", "购物车空空如也");
        JsonObject address = r.obj("address") != null ? r.obj("address") : r.obj("recipientVo");
        Long addressId = address == null ? r.lng("addressId") : l(address, "addressId") != null ? l(address, "addressId") : l(address, "id");
        JsonObject saved = addressId == null ? null : find(arr(u, "addresses"), "id", addressId);
        if (saved != null) address = saved;
        if (address == null) throw new Fail("1009", "地址信息不存在");
        // 1. stock and limits
        List<JsonObject> lacking = new ArrayList<>();
        for (JsonObject st : objs(stores)) {
            for (JsonObject line : objs(arr(st, "products"))) {
                JsonObject p = d.product(s(line, "productCode"));
                if ("FALSE".equals(s(p, "onShelf"))) throw new Fail("1013", "订单包含已下架商品");
                int c = Math.max(1, n(line, "count"));
                if (c > n(p, "total") || (yes(p, "isLimitedOrder") && c > n(p, "limitedOrderNumber"))) lacking.add(d.productVo(p, null));
            }
        }
        if (!lacking.isEmpty()) {
            r.put("errorAmountList", array(lacking));
            r.put("code", "1043");
            r.put("message", "库存不足，或商品已限购");
            return;
        }
        // 2. money per store, coupons and points
        int points = n(r.in, "point") != 0 ? Math.abs(n(r.in, "point")) : Math.abs(n(r.in, "usePoint"));
        if (points > n(u, "point")) throw new Fail("1018", "积分不足");
        List<JsonObject> orders = new ArrayList<>();
        int sum = 0;
        for (JsonObject st : objs(stores)) {
            int goods = goods(d, st);
            int freight = freight(d, l(st, "storeId"), goods);
            JsonObject combo = promotion(d, st, goods);
            JsonObject coupon = null;
            if (l(st, "couponId") != null) {
                coupon = userCoupon(u, l(st, "couponId"));
                if (n(coupon, "conditionMoney") > goods) throw new Fail("1020", "优惠券不存在");
            }
            int couponMoney = coupon == null ? 0 : Math.min(goods, n(coupon, "money"));
            JsonObject store = d.byKey("stores", "storeId", l(st, "storeId"));
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", d.id());
            o.addProperty("userId", l(u, "userId"));
            o.addProperty("storeId", l(st, "storeId"));
            o.addProperty("storeName", s(store, "name"));
            o.addProperty("storeQueryType", s(store, "attentionType"));
            o.addProperty("orderStatus", "Unpay");
            o.addProperty("createTime", now());
            o.addProperty("goodsMoney", goods);
            o.addProperty("freightMoney", freight);
            o.addProperty("deliveryMethod", freight == 0 ? "快递 免运费" : "快递");
            if (coupon != null) {
                o.addProperty("couponName", s(coupon, "name"));
                o.addProperty("couponMoney", couponMoney);
                o.addProperty("userCouponId", l(coupon, "userCouponId"));
            }
            put(o, "message", s(st, "memo"));
            if (arr(combo, "orderGiving").size() + arr(combo, "orderStoresDis").size() > 0) o.add("comboForOrderVo", combo);
            JsonArray lines = new JsonArray();
            for (JsonObject line : objs(arr(st, "products"))) {
                JsonObject p = d.product(s(line, "productCode"));
                JsonObject l = new JsonObject();
                l.addProperty("productCode", s(p, "productCode"));
                l.addProperty("productName", s(p, "productName"));
                l.addProperty("productImgUrl", s(p, "productImgUrl"));
                l.addProperty("productSalesPrice", linePrice(d, p, l(st, "productComboId")));
                l.addProperty("count", Math.max(1, n(line, "count")));
                put(l, "sellerNo", l(line, "sellerNo"));
                put(l, "sellerStoreId", l(line, "sellerStoreId"));
                lines.add(l);
            }
            o.add("products", lines);
            o.addProperty("payMoney", goods + freight - couponMoney);
            orders.add(o);
            sum += n(o, "payMoney");
        }
        if (points > sum / 2) throw new Fail("1040", "积分抵扣超过规定上限");
        // 3. points spread over the orders, then commit
        int left = points;
        for (JsonObject o : orders) {
            int use = Math.min(left, n(o, "payMoney"));
            left -= use;
            if (use > 0) o.addProperty("point", use);
            o.addProperty("payMoney", n(o, "payMoney") - use);
            JsonObject snap = address.deepCopy();
            snap.remove("id");
            o.add("address", snap);
            if (o.has("userCouponId")) find(arr(u, "coupons"), "userCouponId", l(o, "userCouponId")).addProperty("used", "TRUE");
            for (JsonObject line : objs(arr(o, "products"))) {
                JsonObject p = d.product(s(line, "productCode"));
                p.addProperty("total", n(p, "total") - n(line, "count"));
                remove(arr(u, "cart"), "productCode", s(line, "productCode"));
            }
            arr(d.root, "orders").add(o);
        }
        if (points > 0) pointLog(d, u, -points, "Order");
        JsonObject pay = payOrder(d, orders);
        JsonArray nos = new JsonArray();
        for (JsonObject o : orders) nos.add(l(o, "orderNo"));
        r.put("orderPayMoney", n(pay, "money"));
        r.put("orderNoList", nos);
        r.put("payOrderNo", l(pay, "payOrderNo"));
    }

    private static JsonObject userCoupon(JsonObject u, Long id) {
        JsonObject uc = find(arr(u, "coupons"), "userCouponId", id);
        if (uc == null) uc = find(arr(u, "coupons"), "couponId", id);
        if (uc == null) throw new Fail("1020", "优惠券不存在");
        if (yes(uc, "used")) throw new Fail("1021", "当前优惠券已被使用过");
        JsonObject c = data.need("coupons", "couponId", l(uc, "couponId"), "1020", "优惠券不存在");
        if (l(c, "endTime") < now()) throw new Fail("1019", "优惠券已过期");
        JsonObject v = c.deepCopy();
        v.addProperty("userCouponId", l(uc, "userCouponId"));
        return v;
    }

    private static JsonObject payOrder(Data d, List<JsonObject> orders) {
        JsonObject pay = new JsonObject();
        JsonArray nos = new JsonArray();
        int money = 0;
        for (JsonObject o : orders) {
            nos.add(l(o, "orderNo"));
            money += n(o, "payMoney");
        }
        pay.addProperty("payOrderNo", d.id());
        pay.add("orderNos", nos);
        pay.addProperty("money", money);
        pay.addProperty("paid", "FALSE");
        for (JsonObject o : orders) o.addProperty("payOrderNo", l(pay, "payOrderNo"));
        arr(d.root, "payOrders").add(pay);
        return pay;
    }

    /** Marks a pay order paid: its orders go to Undeliver, sales grow, the buyer earns a point a yuan. */
    private static void paid(Data d, JsonObject u, JsonObject pay, String method) {
        pay.addProperty("paid", "TRUE");
        pay.addProperty("payMethod", method);
        for (JsonElement no : arr(pay, "orderNos")) {
            JsonObject o = d.byKey("orders", "orderNo", no.getAsLong());
            o.addProperty("orderStatus", "Undeliver");
            o.addProperty("payTime", now());
            for (JsonObject line : objs(arr(o, "products"))) {
                JsonObject p = d.byKey("products", "productCode", s(line, "productCode"));
                if (p != null) p.addProperty("salesTotal", n(p, "salesTotal") + n(line, "count"));
            }
        }
        if (n(pay, "money") >= 100) pointLog(d, u, n(pay, "money") / 100, "Order");
    }

    /** Cancelling an order gives back its stock, coupon and points. */
    private static void restore(Data d, JsonObject u, JsonObject o) {
        for (JsonObject line : objs(arr(o, "products"))) {
            JsonObject p = d.byKey("products", "productCode", s(line, "productCode"));
            if (p != null) p.addProperty("total", n(p, "total") + n(line, "count"));
        }
        JsonObject uc = l(o, "userCouponId") == null ? null : find(arr(u, "coupons"), "userCouponId", l(o, "userCouponId"));
        if (uc != null) uc.addProperty("used", "FALSE");
        if (n(o, "point") > 0) pointLog(d, u, n(o, "point"), "Order");
    }

    private static void pointLog(Data d, JsonObject u, int change, String type) {
        u.addProperty("point", n(u, "point") + change);
        JsonObject e = new JsonObject();
        e.addProperty("id", d.id());
        e.addProperty("changeType", type);
        e.addProperty("point", change);
        e.addProperty("createTime", now());
        arr(u, "pointLog").add(e);
    }

    private static void saveAddress(Data d, Req r, boolean modify) {
        JsonObject v = r.obj("recipientVo");
        if (v == null) throw new Fail("0001", "参数不能为空");
        if (s(v, "mobile") == null || !s(v, "mobile").matches("1\\d{10}")) throw new Fail("1005", "不是有效的手机号码");
        JsonArray list = arr(r.user(), "addresses");
        JsonObject a;
        if (modify) {
            a = find(list, "id", l(v, "id"));
            if (a == null) throw new Fail("1009", "地址信息不存在");
        } else {
            a = new JsonObject();
            a.addProperty("id", d.id());
            list.add(a);
        }
        for (String k : new String[]{"userName", "mobile", "isDefault", "addressProvince", "addressCity", "addressArea", "addressDetail"}) {
            if (v.has(k)) a.add(k, v.get(k));
        }
        if (list.size() == 1) a.addProperty("isDefault", "TRUE");
        if (yes(a, "isDefault")) {
            for (JsonObject o : objs(list)) if (o != a) o.addProperty("isDefault", "FALSE");
        } else {
            a.addProperty("isDefault", "FALSE");
        }
    }
}
