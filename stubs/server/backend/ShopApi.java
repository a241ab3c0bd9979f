/*
 * Stand-in for the app's backend (it can't be had): catalogs, products, search, activities and combos,
 * stores and follows, favourites, doctors, articles, ads, sharing and the app version.
 */
package backend;

import backend.Data.Fail;
import backend.Data.Handler;
import backend.Data.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.*;

final class ShopApi {

    static void register(Map<String, Handler> h, Data d) {
        // ---- catalogs and product lists ----
        h.put("ProductCatalogOutline", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : children(d, "ProductCatalog", 0)) {
                List<JsonObject> ps = inCatalog(d, c);
                sortProducts(ps, null);
                JsonObject v = catalogVo(c);
                v.add("products", array(d.productVos(ps.subList(0, Math.min(6, ps.size())))));
                out.add(v);
            }
            r.put("productsCatalog", array(out));
        });
        h.put("ProductCatalog", r -> {
            String type = r.str("catalogType") == null ? "ProductCatalog" : r.str("catalogType");
            JsonObject store = r.lng("storeId") == null ? null : d.byKey("stores", "storeId", r.lng("storeId"));
            List<JsonObject> roots = new ArrayList<>();
            for (JsonObject c : children(d, type, 0)) if (hasProducts(d, c, store)) roots.add(catalogVo(c));
            r.put("rootList", array(roots));
            Integer id = r.num("catalogId");
            if (id != null) {
                List<JsonObject> second = new ArrayList<>();
                for (JsonObject c : children(d, type, id)) {
                    if (!hasProducts(d, c, store)) continue;
                    JsonObject v = catalogVo(c);
                    JsonArray third = new JsonArray();
                    for (JsonObject t : children(d, type, n(c, "catalogId"))) {
                        if (!hasProducts(d, t, store)) continue;
                        JsonObject tv = catalogVo(t);
                        tv.addProperty("parentCatalogId", n(c, "catalogId"));
                        tv.addProperty("parentName", s(c, "name"));
                        third.add(tv);
                    }
                    v.add("children", third);
                    second.add(v);
                }
                r.put("parentId", id);
                r.put("childList", array(second));
            }
        });
        h.put("ProductList", r -> {
            List<JsonObject> ps;
            JsonObject seller = null;
            if (r.num("catalogId") != null) {
                JsonObject c = d.byKey("catalogs", "catalogId", r.num("catalogId"));
                ps = c == null ? new ArrayList<>() : inCatalog(d, c);
            } else {
                ps = d.all("products");
            }
            if (r.lng("storeId") != null) {
                JsonObject st = d.need("stores", "storeId", r.lng("storeId"), "1007", "店铺信息不存在");
                ps.retainAll(d.storeProducts(st));
                if ("SellerStore".equals(s(st, "attentionType"))) seller = st;
            }
            products(d, r, ps, seller, "products");
        });
        h.put("ProductSearch", r -> {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : d.all("products")) if (matches(p, r.str("searchKey"), "productName", "commonName", "keywords")) ps.add(p);
            products(d, r, ps, null, "products");
        });
        h.put("SearchInMyStore", r -> {
            JsonObject st = d.need("stores", "sellerNo", r.lng("sellerNo"), "1007", "店铺信息不存在");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : d.storeProducts(st)) if (matches(p, r.str("searchWords"), "productName", "commonName", "keywords")) ps.add(p);
            products(d, r, ps, "SellerStore".equals(s(st, "attentionType")) ? st : null, "productList");
        });
        h.put("ProductAutoComplete", r -> {
            String key = r.str("searchKey");
            List<String> words = new ArrayList<>();
            for (JsonElement w : arr(d.root, "suggestWords")) if (key != null && w.getAsString().contains(key)) words.add(w.getAsString());
            for (JsonObject p : d.all("products")) {
                if (key != null && matches(p, key, "productName") && !words.contains(s(p, "productName"))) words.add(s(p, "productName"));
            }
            JsonArray a = new JsonArray();
            for (String w : words.subList(0, Math.min(10, words.size()))) a.add(w);
            r.put("wordList", a);
        });
        h.put("HotLableList", r -> r.put("hotLabelList", arr(d.root, "hotLabels").deepCopy()));
        h.put("ProductHotCatalog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : d.all("hotCatalogs")) {
                JsonObject v = c.deepCopy();
                v.remove("productCodes");
                out.add(v);
            }
            r.put("hotCatalogs", array(out));
        });
        h.put("HotCatalogProductList", r -> {
            JsonObject c = d.need("hotCatalogs", "catalogId", r.num("catalogId"), "0019", "没有数据");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonElement code : arr(c, "productCodes")) ps.add(d.product(code.getAsString()));
            sortBy(ps, "sort", true);
            r.put("products", array(d.productVos(page(r, ps))));
        });
        h.put("ProductDetail", r -> {
            JsonObject p = d.product(r.str("productCode"));
            if ("FALSE".equals(s(p, "onShelf"))) throw new Fail("1013", "订单包含已下架商品");
            JsonObject seller = r.lng("sellerStoreId") == null ? null : d.byKey("stores", "storeId", r.lng("sellerStoreId"));
            r.put("productVo", d.productVo(p, seller != null && "SellerStore".equals(s(seller, "attentionType")) ? seller : null));
            JsonArray pics = new JsonArray();
            for (JsonElement url : arr(p, "pictures")) {
                JsonObject pic = new JsonObject();
                pic.add("imgUrl", url);
                pics.add(pic);
            }
            r.put("rotateList", pics);
            List<JsonObject> comments = comments(d, s(p, "productCode"));
            r.put("commentList", array(comments.subList(0, Math.min(PAGE_SIZE, comments.size()))));
            r.put("commentTotalSize", comments.size());
            r.put("commentCurrentPage", 1);
            r.put("CommentPageSize", PAGE_SIZE);
            List<JsonObject> eq = new ArrayList<>();
            for (JsonElement code : arr(p, "equity")) eq.add(d.productVo(d.product(code.getAsString()), null));
            r.put("equityList", array(eq));
            // the store the request names, when it sells the product; else the product's own pharmacy
            JsonObject st = seller != null && d.storeProducts(seller).contains(p) ? seller : d.byKey("stores", "storeId", l(p, "storeId"));
            if (st != null) r.put("storeVo", d.storeVo(st));
            r.put("favoriteFlag", r.user != null && arr(r.user, "favorites").contains(new JsonPrimitive(s(p, "productCode"))));
            r.put("productShowPageUrl", d.base + "/static/product.html?productCode=" + s(p, "productCode"));
            r.put("buyerShareProductUrl", d.base + "/static/product.html?productCode=" + s(p, "productCode") + "&share=1");
        });
        h.put("ProductImgDetail", r -> {
            JsonObject p = d.product(r.str("productCode"));
            String html = s(p, "imgTemplateContent");
            r.put("imgTemplateContent", html != null ? html : "<p>" + s(p, "productName") + "</p><img src=\"" + s(p, "productImgUrl") + "\"/>");
        });
        h.put("ProductComment", r -> {
            d.product(r.str("productCode"));
            List<JsonObject> all = comments(d, r.str("productCode"));
            r.put("commentList", array(page(r, all)));
            r.put("commentTotalSize", all.size());
        });
        h.put("ActityProducts", r -> {
            String type = r.str("activityType");
            JsonObject a = d.runningActivity(type);
            r.put("serverTime", now());
            if (a == null) {
                JsonObject next = null;
                for (JsonObject x : d.all("activities")) {
                    if (same(x, "activityType", type) && l(x, "startTime") > now() && (next == null || l(x, "startTime") < l(next, "startTime"))) next = x;
                }
                r.put("products", new JsonArray());
                r.put("isNext", bool(next != null));
                if (next != null) {
                    r.put("startTime", l(next, "startTime"));
                    r.put("endTime", l(next, "endTime"));
                    r.put("activityPicUrl", s(next, "activityPicUrl"));
                }
                return;
            }
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject line : objs(arr(a, "products"))) ps.add(d.productVo(d.product(s(line, "productCode")), null));
            r.put("products", array(ps));
            r.put("activityPicUrl", s(a, "activityPicUrl"));
            r.put("startTime", l(a, "startTime"));
            r.put("endTime", l(a, "endTime"));
            r.put("isNext", "FALSE");
        });
        h.put("PromotionList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : d.all("promotions")) if (l(p, "endTime") == null || l(p, "endTime") > now()) out.add(p.deepCopy());
            r.put("promotionList", array(out));
        });
        h.put("ProductPromotion", r -> {
            String code = r.str("productCode");
            d.product(code);
            List<JsonObject> combos = new ArrayList<>();
            int best = 0;
            for (JsonObject c : d.all("combos")) {
                if (find(arr(c, "productComboDetailVo"), "productCode", code) == null) continue;
                JsonObject v = comboVo(d, c);
                int saved = 0;
                for (JsonObject line : objs(arr(v, "productComboDetailVo"))) saved += n(line, "productPrice") - n(line, "comboPrice");
                best = Math.max(best, saved);
                combos.add(v);
            }
            List<JsonObject> promos = new ArrayList<>();
            for (JsonObject p : d.all("promotions")) {
                if (arr(p, "productCodes").contains(new JsonPrimitive(code))) promos.add(p.deepCopy());
            }
            r.put("productCombo", array(combos));
            r.put("promotionActivity", array(promos));
            r.put("comboBiggestDiscount", best);
        });
        h.put("MostPopularForCart", r -> {
            List<JsonObject> ps = d.all("products");
            sortBy(ps, "salesTotal", false);
            r.put("products", array(d.productVos(ps.subList(0, Math.min(12, ps.size())))));
        });
        h.put("SupposeLikeForCart", r -> {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : d.all("products")) {
                if (r.user == null || find(arr(r.user, "cart"), "productCode", s(p, "productCode")) == null) ps.add(p);
            }
            sortBy(ps, "favoriteTotal", false);
            r.put("products", array(d.productVos(ps.subList(0, Math.min(12, ps.size())))));
        });

        // ---- favourites ----
        h.put("AddFavorite", r -> {
            JsonObject p = d.product(r.str("productCode"));
            JsonArray fav = arr(r.user(), "favorites");
            JsonPrimitive code = new JsonPrimitive(s(p, "productCode"));
            if (fav.contains(code)) return;
            fav.add(code);
            p.addProperty("favoriteTotal", n(p, "favoriteTotal") + 1);
        });
        h.put("DelFavorite", r -> {
            JsonArray fav = arr(r.user(), "favorites");
            for (JsonElement code : r.list("productCodeList")) {
                if (fav.remove(code)) {
                    JsonObject p = d.byKey("products", "productCode", code.getAsString());
                    if (p != null) p.addProperty("favoriteTotal", Math.max(0, n(p, "favoriteTotal") - 1));
                }
            }
        });
        h.put("FavoriteList", r -> {
            List<JsonObject> ps = new ArrayList<>();
            JsonArray fav = arr(r.user(), "favorites");
            for (int k = fav.size() - 1; k >= 0; k--) {
                JsonObject p = d.byKey("products", "productCode", fav.get(k).getAsString());
                if (p != null) ps.add(d.productVo(p, null));
            }
            r.put("productList", array(page(r, ps)));
        });

        // ---- stores and follows ----
        h.put("StoreInfo", r -> {
            JsonObject st = d.need("stores", "storeId", r.lng("storeId"), "1007", "店铺信息不存在");
            r.put("storeVo", d.storeVo(st));
            r.put("attentionFlag", d.follows(r.user, r.lng("storeId")));
        });
        h.put("StoreSearch", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : d.all("stores")) if (matches(st, r.str("searchKey"), "name", "memo", "enterpriseName")) out.add(d.storeVo(st));
            r.put("storeList", array(page(r, out)));
        });
        h.put("AddAttention", r -> {
            d.need("stores", "storeId", r.lng("storeId"), "1007", "店铺信息不存在");
            JsonArray f = arr(r.user(), "follows");
            JsonPrimitive id = new JsonPrimitive(r.lng("storeId"));
            if (f.contains(id)) throw new Fail("9998", "您已关注过了");
            f.add(id);
        });
        h.put("DelAttention", r -> arr(r.user(), "follows").remove(new JsonPrimitive(r.lng("storeId"))));
        h.put("AttentionList", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray f = arr(r.user(), "follows");
            for (int k = f.size() - 1; k >= 0; k--) {
                JsonObject st = d.byKey("stores", "storeId", f.get(k).getAsLong());
                if (st != null) out.add(d.storeVo(st));
            }
            r.put("storeList", array(page(r, out)));
        });
        h.put("GetSellerQualification", r -> {
            JsonObject doc = d.need("doctors", "userNo", r.lng("sellerNo"), "1007", "店铺信息不存在");
            for (Map.Entry<String, JsonElement> e : doc.entrySet()) r.out.add(e.getKey(), e.getValue().deepCopy());
        });
        h.put("FindStoreCoupons", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : d.all("coupons")) {
                if (!same(c, "storeId", r.lng("storeId")) || l(c, "endTime") < now()) continue;
                JsonObject v = c.deepCopy();
                v.addProperty("isObtain", bool(r.user != null && find(arr(r.user, "coupons"), "couponId", l(c, "couponId")) != null));
                out.add(v);
            }
            r.put("coupons", array(out));
        });

        // ---- doctors ----
        h.put("DoctorDeptList", r -> r.put("doctorDeptList", arr(d.root, "departments").deepCopy()));
        h.put("GetDoctorByDeptName", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject doc : d.all("doctors")) if (r.str("deptName") == null || same(doc, "deptName", r.str("deptName"))) out.add(doctorVo(d, doc));
            r.put("doctorDeptListData", array(page(r, out)));
        });
        h.put("DoctorOrDeptSearch", r -> {
            String key = r.str("searchKey");
            List<JsonObject> docs = new ArrayList<>(), depts = new ArrayList<>();
            for (JsonObject doc : d.all("doctors")) if (matches(doc, key, "name", "realName", "deptName", "hospitalName", "memo")) docs.add(doctorVo(d, doc));
            for (JsonObject dep : d.all("departments")) if (matches(dep, key, "name")) depts.add(dep.deepCopy());
            r.put("doctorDeptListData", array(page(r, docs)));
            r.put("doctorDeptList", array(depts));
        });
        h.put("QueryAttentionList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject doc : d.all("doctors")) if (d.follows(r.user(), l(doc, "storeId"))) out.add(doctorVo(d, doc));
            r.put("doctorDeptListData", array(out));
        });
        h.put("GetDoctorDetail", r -> {
            JsonObject doc = d.need("doctors", "userNo", r.lng("sellerNo"), "1003", "用户不存在");
            r.put("doctorDeptVo", doctorVo(d, doc));
            r.put("ifAttention", bool(d.follows(r.user, l(doc, "storeId"))));
        });
        h.put("GetUserTag", r -> {
            JsonArray tags = new JsonArray();
            for (JsonElement t : arr(d.root, "userTags")) {
                JsonObject o = new JsonObject();
                o.add("tagName", t);
                tags.add(o);
            }
            r.put("userTagList", tags);
        });
        h.put("RapidInquiry", r -> {
            r.user();
            String q = r.str("questionTagMsg");
            JsonObject pick = null;
            for (JsonObject doc : d.all("doctors")) {
                if (!"Success".equals(s(doc, "authStatus"))) continue;
                if (pick == null) pick = doc;
                if (q != null && (q.contains(s(doc, "deptName")) || matches(doc, q, "memo", "deptName"))) {
                    pick = doc;
                    break;
                }
            }
            if (pick != null) r.put("doctorVo", doctorVo(d, pick));
        });

        // ---- articles ----
        h.put("FindArticleCatalogs", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray subs = r.user == null ? null : r.user.has("subscriptions") ? r.user.getAsJsonArray("subscriptions") : null;
            for (JsonObject c : d.all("articleCatalogs")) {
                JsonObject v = c.deepCopy();
                boolean on = yes(c, "isFixed") || (subs == null ? yes(c, "isSubscribe") : subs.contains(new JsonPrimitive(l(c, "id"))));
                v.addProperty("isSubscribe", bool(on));
                out.add(v);
            }
            r.put("catalogs", array(out));
        });
        h.put("ModifySubscribe", r -> {
            JsonArray subs = new JsonArray();
            for (JsonElement id : r.list("catalogIds")) subs.add(new JsonPrimitive(id.getAsLong()));
            r.user().add("subscriptions", subs);
        });
        h.put("FindArticleList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : d.all("articles")) if (r.lng("catalogId") == null || same(a, "catalogId", r.lng("catalogId"))) list.add(a);
            sortBy(list, "publishTime", false);
            r.put("articles", array(page(r, list)));
        });

        // ---- ads, sharing, set-up ----
        h.put("GetAdInfos", r -> {
            Map<String, List<JsonObject>> map = new LinkedHashMap<>();
            for (JsonObject ad : d.all("ads")) {
                if (r.str("position") != null && !same(ad, "position", r.str("position"))) continue;
                if (r.str("adBannerType") != null && !same(ad, "adBannerType", r.str("adBannerType"))) continue;
                if (l(ad, "endTime") != null && l(ad, "endTime") < now()) continue;
                map.computeIfAbsent(s(ad, "position"), k -> new ArrayList<>()).add(ad);
            }
            JsonObject adMap = new JsonObject();
            for (Map.Entry<String, List<JsonObject>> e : map.entrySet()) {
                sortBy(e.getValue(), "sort", true);
                adMap.add(e.getKey(), array(e.getValue()));
            }
            JsonObject vo = new JsonObject();
            vo.add("adInfoMap", adMap);
            r.put("adInfoVo", vo);
        });
        h.put("GetImgServerAddress", r -> r.put("imgServiceAddr", d.base + "/static/"));
        h.put("GetPageUrl", r -> r.put("pageUrl", d.base + "/static/prize.html"));
        h.put("CheckAppVersion", r -> {
            JsonObject app = d.root.getAsJsonObject("app");
            if (n(r.in, "versionCode") >= n(app, "versionCode")) throw new Fail("1038", "已经是最新版本了");
            for (Map.Entry<String, JsonElement> e : app.entrySet()) r.out.add(e.getKey(), e.getValue().deepCopy());
        });
        h.put("GetShareContent", r -> {
            String type = r.str("shareType");
            if ("Product".equals(type)) {
                JsonObject p = d.product(r.str("productCode"));
                share(r, s(p, "productName"), "我在药店发现了" + s(p, "productName"), s(p, "productImgUrl"),
                        d.base + "/static/product.html?productCode=" + s(p, "productCode"));
            } else if (r.lng("storeId") != null) {
                JsonObject st = d.need("stores", "storeId", r.lng("storeId"), "1007", "店铺信息不存在");
                share(r, s(st, "name"), s(st, "memo"), s(st, "logo"), d.base + "/static/store.html?storeId=" + s(st, "storeId"));
            } else {
                JsonObject rec = d.need("recipes", "recipeNo", r.str("recipeNo"), "1036", "推荐单不包含任何药品");
                share(r, s(rec, "recipeName"), s(rec, "recipeName"), null, d.base + "/static/recipe.html?recipeNo=" + s(rec, "recipeNo"));
            }
        });
    }

    private static void share(Req r, String theme, String content, String img, String url) {
        r.put("theme", theme);
        r.put("content", content);
        r.put("imgUrl", img);
        r.put("shareUrl", url);
    }

    private static void products(Data d, Req r, List<JsonObject> ps, JsonObject seller, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : ps) if (!"FALSE".equals(s(p, "onShelf"))) list.add(p);
        sortProducts(list, r.obj("sorter"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(r, list)) out.add(d.productVo(p, seller));
        r.put(key, array(out));
    }

    static List<JsonObject> children(Data d, String type, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : d.all("catalogs")) if (same(c, "catalogType", type) && n(c, "parentId") == parent) out.add(c);
        sortBy(out, "sort", true);
        return out;
    }

    /** Products of a catalog and all its descendants. */
    private static List<JsonObject> inCatalog(Data d, JsonObject c) {
        List<Integer> ids = new ArrayList<>();
        ids.add(n(c, "catalogId"));
        for (int k = 0; k < ids.size(); k++) {
            for (JsonObject x : d.all("catalogs")) if (n(x, "parentId") == ids.get(k)) ids.add(n(x, "catalogId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : d.all("products")) {
            for (JsonElement id : arr(p, "catalogIds")) {
                if (ids.contains(id.getAsInt())) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    private static boolean hasProducts(Data d, JsonObject c, JsonObject store) {
        if (store == null) return true;
        List<JsonObject> ps = inCatalog(d, c);
        ps.retainAll(d.storeProducts(store));
        return !ps.isEmpty();
    }

    private static JsonObject catalogVo(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"catalogId", "name", "picture"}) if (c.has(k)) v.add(k, c.get(k));
        v.add("children", new JsonArray());
        return v;
    }

    private static List<JsonObject> comments(Data d, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : d.all("comments")) if (same(c, "productCode", code)) out.add(c);
        return out;
    }

    /** A ProductComboVo with each line's product name, image and list price filled in. */
    static JsonObject comboVo(Data d, JsonObject c) {
        JsonObject v = c.deepCopy();
        for (JsonObject line : objs(arr(v, "productComboDetailVo"))) {
            JsonObject p = d.product(s(line, "productCode"));
            line.addProperty("comboId", l(c, "comboId"));
            line.addProperty("productName", s(p, "productName"));
            line.addProperty("productImgUrl", s(p, "productImgUrl"));
            line.addProperty("productPrice", d.price(p));
        }
        return v;
    }

    static JsonObject doctorVo(Data d, JsonObject doc) {
        JsonObject v = doc.deepCopy();
        JsonObject st = d.byKey("stores", "storeId", l(doc, "storeId"));
        v.addProperty("fansTotal", st == null ? 0 : n(d.storeVo(st), "fansTotal"));
        return v;
    }
}
