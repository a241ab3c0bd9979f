/*
 * Stand-in for the app's backend (it can't be had): the in-memory state, seeded from the data file, and the
 * JSON helpers the handlers share. Keys are the field names of the app's request, response and VO classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {

    static final int PAGE_SIZE = 14;

    /** A business error: answered as the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: the decoded request, the answer being built and the caller (null when anonymous). */
    static final class Req {
        final String type;
        final JsonObject in;
        final JsonObject out = new JsonObject();
        JsonObject user;

        Req(String type, JsonObject in) {
            this.type = type;
            this.in = in;
        }

        JsonObject user() {
            if (user == null) throw new Fail("1006", "用户未登陆");
            return user;
        }

        String str(String k) { return s(in, k); }
        Long lng(String k) { return l(in, k); }
        Integer num(String k) { return i(in, k); }
        JsonObject obj(String k) { return in.has(k) && in.get(k).isJsonObject() ? in.getAsJsonObject(k) : null; }
        JsonArray list(String k) { return in.has(k) && in.get(k).isJsonArray() ? in.getAsJsonArray(k) : new JsonArray(); }
        void put(String k, Object v) { Data.put(out, k, v); }
    }

    interface Handler {
        void handle(Req r);
    }

    final JsonObject root;
    final String base;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();   // mobile -> {code, captchaType, expiry}
    private long nextId = 900000;

    Data(String file, String base) throws Exception {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        root = resolve(new JsonParser().parse(text)).getAsJsonObject();
        // Every doctor sells through a seller store of his own: one seeded without it gets one (store id
        // userNo - 4800) that recommends what the seeded store of his department recommends.
        for (JsonObject doc : all("doctors")) {
            if (doc.has("storeId")) continue;
            JsonObject st = new JsonObject();
            st.addProperty("storeId", l(doc, "userNo") - 4800);
            st.addProperty("name", s(doc, "name") + "的药箱");
            st.addProperty("memo", s(doc, "deptName") + s(doc, "jobTitle"));
            st.add("logo", doc.get("logo"));
            st.addProperty("sellerNo", l(doc, "userNo"));
            st.addProperty("attentionType", "SellerStore");
            st.addProperty("createTime", System.currentTimeMillis());
            JsonArray codes = new JsonArray();
            for (JsonObject other : all("doctors")) {
                if (other.has("storeId") && same(other, "deptName", s(doc, "deptName"))) {
                    codes = arr(byKey("stores", "storeId", l(other, "storeId")), "productCodes").deepCopy();
                    break;
                }
            }
            st.add("productCodes", codes);
            arr(root, "stores").add(st);
            doc.addProperty("storeId", l(st, "storeId"));
        }
        for (JsonObject p : all("products")) {
            JsonObject st = byKey("stores", "storeId", l(p, "storeId"));
            if (st != null) p.addProperty("storeName", s(st, "name"));
        }
    }

    private static final Pattern NOW = Pattern.compile("now([+-]\\d+)([dhm])");

    /** "{base}" in strings becomes the stand-in's static base; "now+2d" style strings become epoch ms. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolve(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, resolve(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            Matcher m = NOW.matcher(v);
            if (m.matches()) {
                long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
                return new JsonPrimitive(System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit);
            }
            if (v.contains("{base}")) return new JsonPrimitive(v.replace("{base}", base + "/static/"));
        }
        return e;
    }

    long id() { return ++nextId; }

    static long now() { return System.currentTimeMillis(); }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long l(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isEmpty() ? null : Long.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer i(JsonObject o, String k) {
        Long v = l(o, k);
        return v == null ? null : v.intValue();
    }

    static int n(JsonObject o, String k) {
        Long v = l(o, k);
        return v == null ? 0 : v.intValue();
    }

    static boolean yes(JsonObject o, String k) {
        String v = s(o, k);
        return "TRUE".equalsIgnoreCase(v);
    }

    static String bool(boolean b) { return b ? "TRUE" : "FALSE"; }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static boolean same(JsonObject o, String k, Object v) {
        return v != null && v.toString().equals(s(o, k));
    }

    static boolean remove(JsonArray a, String k, Object v) {
        for (int x = a.size() - 1; x >= 0; x--) {
            if (same(a.get(x).getAsJsonObject(), k, v)) {
                a.remove(x);
                return true;
            }
        }
        return false;
    }

    static JsonObject find(JsonArray a, String k, Object v) {
        for (JsonObject o : objs(a)) if (same(o, k, v)) return o;
        return null;
    }

    List<JsonObject> all(String k) { return objs(arr(root, k)); }

    JsonObject byKey(String list, String k, Object v) { return find(arr(root, list), k, v); }

    JsonObject need(String list, String k, Object v, String code, String msg) {
        JsonObject o = byKey(list, k, v);
        if (o == null) throw new Fail(code, msg);
        return o;
    }

    static boolean matches(JsonObject o, String key, String... fields) {
        if (key == null || key.trim().isEmpty()) return true;
        for (String f : fields) {
            String v = s(o, f);
            if (v != null && v.toLowerCase().contains(key.trim().toLowerCase())) return true;
        }
        return false;
    }

    // ---- paging and sorting ----

    /** The requested page (1-based, 14 a page) from whichever page keys the request carries. */
    static List<JsonObject> page(Req r, List<JsonObject> list) {
        JsonObject p = r.obj("page");
        Integer idx = p != null ? first(i(p, "pageIndex"), i(p, "page"), i(p, "currentPage"))
                : first(r.num("currentPage"), r.num("pageIndex"));
        Integer size = p != null ? i(p, "pageSize") : r.num("pageSize");
        int from = Math.max(1, idx == null ? 1 : idx), sz = size == null || size <= 0 ? PAGE_SIZE : size;
        int start = (from - 1) * sz;
        return start >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(start, Math.min(list.size(), start + sz)));
    }

    static Integer first(Integer... v) {
        for (Integer x : v) if (x != null) return x;
        return null;
    }

    /** Sorts by a numeric field, newest/largest first unless ascending. */
    static void sortBy(List<JsonObject> list, String field, boolean asc) {
        Comparator<JsonObject> c = Comparator.comparingLong(o -> {
            Long v = l(o, field);
            return v == null ? 0 : v;
        });
        list.sort(asc ? c : c.reversed());
    }

    /** ProductSortField names to product keys; no sorter means the shop's own order. */
    static void sortProducts(List<JsonObject> list, JsonObject sorter) {
        String f = sorter == null ? null : s(sorter, "sortField");
        if (f == null || f.equals("Sort")) {
            sortBy(list, "sort", sorter == null || !"FALSE".equals(s(sorter, "asc")));
            return;
        }
        String key = f.equals("SalesTotal") ? "salesTotal" : f.equals("SalesPrice") ? "productSalesPrice"
                : f.equals("FavoriteTotal") ? "favoriteTotal" : "sort";
        sortBy(list, key, yes(sorter, "asc"));
    }

    // ---- domain lookups the handlers share ----

    JsonObject user(Object userId) { return byKey("users", "userId", userId); }

    JsonObject product(String code) { return need("products", "productCode", code, "1008", "商品信息不存在或店铺状态异常"); }

    /** The activity of a type running now, if any. */
    JsonObject runningActivity(String type) {
        long t = now();
        for (JsonObject a : all("activities")) {
            if ((type == null || same(a, "activityType", type)) && l(a, "startTime") <= t && t < l(a, "endTime")) return a;
        }
        return null;
    }

    /** The price the buyer pays now: a running activity's price, else the sales price. */
    int price(JsonObject p) {
        for (JsonObject a : all("activities")) {
            JsonObject line = find(arr(a, "products"), "productCode", s(p, "productCode"));
            if (line != null && runningActivity(s(a, "activityType")) == a && line.has("price")) return n(line, "price");
        }
        return n(p, "productSalesPrice");
    }

    /** A ProductVo copy: the current price, and the recommending seller store if one is given. */
    JsonObject productVo(JsonObject p, JsonObject sellerStore) {
        JsonObject v = p.deepCopy();
        v.remove("imgTemplateContent");
        v.remove("pictures");
        v.remove("equity");
        v.addProperty("productSalesPrice", price(p));
        if (sellerStore != null) {
            put(v, "sellerNo", l(sellerStore, "sellerNo"));
            put(v, "sellerStoreId", l(sellerStore, "storeId"));
        }
        return v;
    }

    List<JsonObject> productVos(List<JsonObject> ps) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ps) out.add(productVo(p, null));
        return out;
    }

    /** A StoreVo copy with its follower count. */
    JsonObject storeVo(JsonObject st) {
        JsonObject v = st.deepCopy();
        v.remove("productCodes");
        int fans = 0;
        for (JsonObject u : all("users")) if (arr(u, "follows").contains(new JsonPrimitive(l(st, "storeId")))) fans++;
        v.addProperty("fansTotal", n(st, "fansBase") + fans);
        return v;
    }

    boolean follows(JsonObject user, Long storeId) {
        return user != null && storeId != null && arr(user, "follows").contains(new JsonPrimitive(storeId));
    }

    /** Products a store sells (pharmacy) or recommends (a doctor's seller store). */
    List<JsonObject> storeProducts(JsonObject st) {
        List<JsonObject> out = new ArrayList<>();
        if ("SellerStore".equals(s(st, "attentionType"))) {
            for (JsonElement c : arr(st, "productCodes")) {
                JsonObject p = byKey("products", "productCode", c.getAsString());
                if (p != null) out.add(p);
            }
        } else {
            for (JsonObject p : all("products")) if (same(p, "storeId", l(st, "storeId"))) out.add(p);
        }
        return out;
    }
}
