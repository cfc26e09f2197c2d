/*
 * Backend stand-in (not the product's server): the global search's definition lookup and its
 * case, clinical-trial, ICD-10 and drug sections, the medical calculators, clinical guidelines,
 * case images, ads and content-view endpoints.
 * The content comes from the example data (top-level key "tools"); every answer is computed from
 * it and the request: a search matches its key against titles, each search uses up one of the
 * user's free searches (the section links lock once none is left), each opened item is counted. Calculators and guidelines stay locked content:
 * nothing here unlocks a subscription.
 *
 * register() routes each path and action this part serves to handle(path, form).
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ToolsHandlers implements StubServer.Handlers {

    private static final int PAGE = 20;

    private static final String[][] ROUTES = {
            {"SearchScreen/SearchScreen", "fetchWikipedia", "fetchCasesAndroid", "fetchClinicalTrials", "fetchDrugData", "addDataViews"},
            {"SearchWeb/SearchWeb", "icd10Search"},
            {"AggregatorHomeScreen/AggregatorHomeScreen", "getCalculatorSpecialities", "getCalculatorsBySearchValue",
                    "getCalculatorsBySpeciality", "getMedicalSpecialities", "getClinicalGuidelines", "getCaseImagesCategories",
                    "getSubCategoriesById", "getCaseImages", "getNewAds"}};

    private JsonObject d = new JsonObject();
    private StubServer server;
    private int freeSearches;
    private final Map<String, Integer> searchesUsed = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();

    /** Reads the example data's "tools" object and routes this part's paths and actions. */
    @Override
    public void register(StubServer server) {
        this.server = server;
        d = server.dataObject("tools");
        // the same allowance the home screen shows
        JsonObject home = server.dataObject("homeScreen");
        freeSearches = home.has("remSearch") ? intOf(home.get("remSearch").getAsString()) : 10;
        for (String[] route : ROUTES) {
            for (int i = 1; i < route.length; i++) {
                server.on(route[0], route[i], r -> handle(route[0], r.fields));
            }
        }
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        String key = f.getOrDefault("searchKey", "");
        switch (path) {
            case "SearchScreen/SearchScreen":
                switch (action) {
                    case "fetchWikipedia":
                        return definition(key, f.getOrDefault("userId", ""));
                    case "fetchCasesAndroid":
                        return groupedCases(key);
                    case "fetchClinicalTrials":
                        return listOf("clinicalTrials", match(array("clinicalTrials"), key, "title", "conditions", "intervention"));
                    case "fetchDrugData":
                        return listOf("drug", match(ofType(array("drugs"), f.get("drugType")), key, "title"));
                    case "addDataViews":
                        return countView(f);
                    default:
                        return null;
                }
            case "SearchWeb/SearchWeb":
                if ("icd10Search".equals(action)) {
                    return ok("data", match(array("icd10"), key, "code", "title"));
                }
                return null;
            case "AggregatorHomeScreen/AggregatorHomeScreen":
                return homeScreen(action, key, f);
            default:
                return null;
        }
    }

    private String homeScreen(String action, String key, Map<String, String> f) {
        switch (action) {
            case "getCalculatorSpecialities":
                return ok("data", specialities("calculators", "Speciality", "SpecialityUrl"));
            case "getCalculatorsBySearchValue": {
                JsonArray found = new JsonArray();
                for (JsonElement e : match(array("calculators"), key, "calculator_name", "category")) {
                    found.add(calculator(e.getAsJsonObject()));
                }
                return locked(okObject("data", found), "is_lock");
            }
            case "getCalculatorsBySpeciality":
                return locked(okObject("data", calculatorsByCategory(f.getOrDefault("specialityId", ""))), "is_lock");
            case "getMedicalSpecialities":
                return ok("data", specialities("guidelines", "medicalSpeciality", "specialityUrl"));
            case "getClinicalGuidelines": {
                String speciality = f.getOrDefault("specialityId", "");
                JsonArray found = new JsonArray();
                for (JsonElement e : match(array("guidelines"), key, "title", "disease")) {
                    JsonObject g = e.getAsJsonObject();
                    if (speciality.isEmpty() || speciality.equals(str(g, "medicalSpecialityId"))) {
                        found.add(g);
                    }
                }
                return locked(okObject("data", found), "isLock");
            }
            case "getCaseImagesCategories":
                return ok("data", array("caseImageCategories"));
            case "getSubCategoriesById":
                return ok("data", subCategories(f.getOrDefault("categoryId", "")));
            case "getCaseImages":
                return ok("data", caseImages(f.getOrDefault("diseaseId", ""), key, intOf(f.get("lastCount"))));
            case "getNewAds":
                return ok("data", ofType(array("ads"), f.get("adsType")));
            default:
                return null;
        }
    }

    /**
     * The definition of a term whose title matches the key, else the titles that contain the key
     * or one of its words as suggestions. Each search uses one of the user's free searches; while
     * one is left isLock is "1" (the section links open), after that "0".
     */
    private String definition(String key, String userId) {
        int used = searchesUsed.getOrDefault(userId, 0);
        int left = Math.max(freeSearches - used, 0);
        searchesUsed.put(userId, used + 1);
        JsonObject user = server.users.get(userId);
        if (user != null) {
            // what is left after this search, for the home screen's count
            user.addProperty("remSearch", String.valueOf(Math.max(left - 1, 0)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("searchKey", key);
        out.addProperty("remSearch", String.valueOf(left));
        out.addProperty("isLock", left > 0 ? "1" : "0");
        String k = norm(key);
        JsonArray suggestions = new JsonArray();
        for (JsonElement e : array("definitions")) {
            JsonObject def = e.getAsJsonObject();
            String title = norm(str(def, "title"));
            if (!k.isEmpty() && title.equals(k)) {
                out.addProperty("abstract", str(def, "abstract"));
                out.addProperty("link", str(def, "link"));
                out.add("didYouMean", new JsonArray());
                return out.toString();
            }
            if (!k.isEmpty() && sharesWord(title, k)) {
                JsonObject s = new JsonObject();
                s.addProperty("title", str(def, "title"));
                s.addProperty("pageid", def.get("pageid").getAsInt());
                suggestions.add(s);
            }
        }
        out.addProperty("abstract", "");
        out.add("didYouMean", suggestions);
        return out.toString();
    }

    /** The cases that match the key, one group per source ("from"), in the data's order. */
    private String groupedCases(String key) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : match(array("searchCases"), key, "title", "speciality", "summary")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("total_views", String.valueOf(views.getOrDefault("1|" + str(c, "title"), 0)));
            groups.computeIfAbsent(str(c, "from"), g -> new JsonArray()).add(c);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("category", g.getKey());
            group.add("data", g.getValue());
            data.add(group);
        }
        return ok("data", data);
    }

    /** Counts one view of an item of a category (0 articles, 1 cases, 2 videos, 3 news ...). */
    private String countView(Map<String, String> f) {
        String title = f.getOrDefault("title", "");
        String category = f.getOrDefault("categoryType", "");
        if (title.isEmpty() || category.isEmpty()) {
            return fail("title and categoryType are required");
        }
        int n = views.merge(category + "|" + title, 1, Integer::sum);
        server.log("views of " + category + "|" + title + ": " + n);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("title", title);
        out.addProperty("categoryType", category);
        out.addProperty("webLink", f.getOrDefault("webLink", ""));
        out.addProperty("atHomeOrSearch", f.getOrDefault("atHomeOrSearch", ""));
        out.addProperty("views", n);
        return out.toString();
    }

    /** The specialities of a list (calculators or guidelines), each once, in the data's order. */
    private JsonArray specialities(String list, String nameKey, String urlKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(list.equals("calculators") ? "calculatorSpecialities" : "guidelineSpecialities")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty(nameKey, str(s, "name"));
            o.addProperty(urlKey, str(s, "imageUrl"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject calculator(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("calculator_name", str(c, "calculator_name"));
        o.addProperty("urls", str(c, "urls"));
        return o;
    }

    /** A speciality's calculators under their categories. */
    private JsonArray calculatorsByCategory(String specialityId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : array("calculators")) {
            JsonObject c = e.getAsJsonObject();
            if (specialityId.equals(str(c, "specialityId"))) {
                groups.computeIfAbsent(str(c, "category"), g -> new JsonArray()).add(calculator(c));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("category", g.getKey());
            o.add("data", g.getValue());
            out.add(o);
        }
        return out;
    }

    /** A category's sub categories, each with its diseases. */
    private JsonArray subCategories(String categoryId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : array("caseImageDiseases")) {
            JsonObject dz = e.getAsJsonObject();
            if (categoryId.equals(str(dz, "categoryId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(dz, "id"));
                o.addProperty("diseaseName", str(dz, "diseaseName"));
                groups.computeIfAbsent(str(dz, "subcategoryName"), g -> new JsonArray()).add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("subcategoryName", g.getKey());
            o.add("data", g.getValue());
            out.add(o);
        }
        return out;
    }

    /** One page of images: a disease's, or (with no disease) those whose disease matches the key. */
    private JsonArray caseImages(String diseaseId, String key, int from) {
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : array("caseImageDiseases")) {
            names.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "diseaseName"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("caseImages")) {
            JsonObject img = e.getAsJsonObject();
            String name = names.getOrDefault(str(img, "diseaseId"), "");
            boolean hit = diseaseId.isEmpty()
                    ? !norm(key).isEmpty() && norm(name).contains(norm(key))
                    : diseaseId.equals(str(img, "diseaseId"));
            if (hit) {
                JsonObject o = new JsonObject();
                o.addProperty("urls", str(img, "url"));
                o.addProperty("dieaseName", name);
                found.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + PAGE; i++) {
            out.add(found.get(i));
        }
        return out;
    }

    /** Items whose given fields contain the key (case and spacing ignored); all for a blank key. */
    private static JsonArray match(JsonArray items, String key, String... fields) {
        String k = norm(key);
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            for (String field : fields) {
                if (k.isEmpty() || norm(str(e.getAsJsonObject(), field)).contains(k)) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    private static JsonArray ofType(JsonArray items, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "type").equals(type == null ? "" : type)) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean sharesWord(String title, String key) {
        if (title.contains(key) || key.contains(title)) {
            return true;
        }
        for (String w : key.split(" ")) {
            if (w.length() > 3 && title.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** Calculators and guidelines are subscription content: always flagged locked. */
    private static String locked(JsonObject o, String flag) {
        o.addProperty(flag, "1");
        return o.toString();
    }

    private JsonArray array(String key) {
        return d.has(key) ? d.getAsJsonArray(key) : new JsonArray();
    }

    private static String listOf(String key, JsonArray items) {
        JsonObject out = new JsonObject();
        out.add(key, items);
        return out.toString();
    }

    private static String ok(String key, JsonElement data) {
        return okObject(key, data).toString();
    }

    private static JsonObject okObject(String key, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("message", "");
        out.add(key, data);
        return out;
    }

    private static String fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 0);
        out.addProperty("message", message);
        return out.toString();
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
