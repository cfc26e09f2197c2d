/*
 * Backend stand-in (not the product's server): the social feed and Guess-the-Diagnosis endpoints
 * (SocialJavaApi/social/..., SocialJavaApi/DiagnosisPost/..., SocialServlet/SocialServlet).
 * Posts, likes, follows, quiz answers, comments, replies, comment likes and notifications are kept
 * in memory per user: a post that is sent is listed in the feed and under its author, a like
 * counts, a comment shows under its post, a quiz answer moves the percentages, and the author of a
 * post is notified of likes and comments by others. Example posts, specialities and news come from
 * the example data's top-level key "social" ({posts:[...], specialities:[...], news:[...]}).
 *
 * register() binds each path to handle(path, form); uploaded files ("media_path",
 * "thumb_media_path") are stored by the core server and reach the form as the address they are
 * served at (several pictures as "media_path", "media_path#2", ...).
 */
package co.evdator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

public final class SocialHandlers implements StubServer.Handlers {

    private static final int PAGE = 10;
    private static final String[] OPTIONS = {"option_1", "option_2", "option_3", "option_4"};

    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Map<String, String>> answers = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, List<JsonObject>> replies = new HashMap<>();
    private final Map<String, Set<String>> commentLikes = new HashMap<>();
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private static final String[] PATHS = {"getPostsByCategory", "getRareCases", "getPostSocialQuiz", "getLikedPost",
            "getPostByUserId", "getSinglePost", "getPostSpecialities", "getSocialNews", "postLike", "postUnlike", "followPosts",
            "postDelete", "addAnswer", "addComment", "addSocialPost", "updatePost", "getUserNotificationAndroid", "addVideoAnalytics"};

    private JsonArray specialities = new JsonArray();
    private JsonArray news = new JsonArray();
    private Function<String, String[]> userNames;
    private int nextId = 1000;

    /** For the core server: example data from its "social" key, user names from its users. */
    public SocialHandlers() {
    }

    /**
     * @param data the example data's "social" object: {posts:[...], specialities:[...], news:[...]}
     * @param userNames user id to {first name, last name, picture url}, or null when unknown
     */
    public SocialHandlers(JsonObject data, Function<String, String[]> userNames) {
        load(data, userNames);
    }

    @Override
    public void register(StubServer server) {
        load(server.dataObject("social"), id -> {
            JsonObject u = id == null ? null : server.users.get(id);
            return u == null ? null : new String[]{str(u, "firstname"), str(u, "lastname"), str(u, "profileimage")};
        });
        StubServer.Route route = r -> {
            Map<String, String> form = new HashMap<>(r.fields);
            for (Map.Entry<String, StubServer.Upload> e : r.files.entrySet()) {
                form.put(e.getKey(), server.saveMedia(e.getValue()));
            }
            String answer = handle(r.path, form);
            return answer != null ? answer : StubServer.failure("unknown action " + r.get("action"));
        };
        for (String p : PATHS) server.on("SocialJavaApi/social/" + p, route);
        server.on("SocialJavaApi/DiagnosisPost/addDiagnosisPost", route);
        server.on("SocialServlet/SocialServlet", route);
    }

    /** What a user did in the feed, for the other parts' counts: {posts, likes, comments, followed posts}; all posts when userId is null. */
    public synchronized int[] activity(String userId) {
        int[] n = new int[4];
        for (JsonObject p : posts.values()) if (userId == null || userId.equals(str(p, "user_id"))) n[0]++;
        for (Set<String> s : likes.values()) if (s.contains(userId)) n[1]++;
        for (List<JsonObject> cs : comments.values()) for (JsonObject c : cs) if (str(c, "user_id").equals(userId)) n[2]++;
        for (Set<String> s : follows.values()) if (s.contains(userId)) n[3]++;
        return n;
    }

    private synchronized void load(JsonObject data, Function<String, String[]> userNames) {
        this.userNames = userNames;
        JsonObject d = data == null ? new JsonObject() : data;
        for (JsonElement e : array(d, "posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String id = str(p, "post_id");
            if (!p.has("posted_datetime")) p.addProperty("posted_datetime", now());
            posts.put(id, p);
            nextId = Math.max(nextId, parse(id) + 1);
        }
        specialities = array(d, "specialities");
        news = array(d, "news");
    }

    public synchronized String handle(String path, Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (path) {
            case "SocialJavaApi/social/getPostsByCategory":
                return feed(f.get("user_id"), f.get("last_count"), f.get("search_keyword"), f.get("commaSpeciality"), f.get("category_type"));
            case "SocialJavaApi/social/getRareCases":
                return feed(f.get("userId"), f.get("lastCount"), f.get("searchKeyword"), f.get("commaSpeciality"), f.get("postType"));
            case "SocialJavaApi/social/getPostSocialQuiz":
                return feed(f.get("user_id"), f.get("last_count"), f.get("search_keyword"), f.get("speciality"), "0");
            case "SocialJavaApi/social/getLikedPost":
                return list(f.get("user_id"), f.get("last_count"), p -> likes.get(str(p, "post_id")).contains(f.get("user_id")), byNewest());
            case "SocialJavaApi/social/getPostByUserId":
                return list(f.get("user_id"), f.get("lastcount"), p -> str(p, "user_id").equals(f.get("user_id")), byNewest());
            case "SocialJavaApi/social/getSinglePost":
                return list(f.get("user_id"), "0", p -> str(p, "post_id").equals(f.get("post_id")), byNewest());
            case "SocialJavaApi/social/getPostSpecialities":
                return answer(1, null, specialities);
            case "SocialJavaApi/social/getSocialNews":
                return socialNews(f.get("last_count"), f.get("search_keyword"));
            case "SocialJavaApi/social/postLike":
                return like(f.get("user_id"), f.get("post_id"), true);
            case "SocialJavaApi/social/postUnlike":
                return like(f.get("user_id"), f.get("post_id"), false);
            case "SocialJavaApi/social/followPosts":
                return follow(f.get("user_id"), f.get("post_id"), f.get("flag"));
            case "SocialJavaApi/social/postDelete":
                return delete(f.get("user_id"), f.get("post_id"));
            case "SocialJavaApi/social/addAnswer":
                return quizAnswer(f.get("user_id"), f.get("post_id"), f.get("answer"));
            case "SocialJavaApi/social/addComment":
                return addComment(f.get("user_id"), f.get("post_id"), f.get("comment_text"));
            case "SocialJavaApi/social/addSocialPost":
                return addPost(f, false);
            case "SocialJavaApi/DiagnosisPost/addDiagnosisPost":
                return addPost(f, true);
            case "SocialJavaApi/social/updatePost":
                return updatePost(f);
            case "SocialJavaApi/social/getUserNotificationAndroid":
                return userNotifications(f.get("userId"), f.get("lastCount"));
            case "SocialJavaApi/social/addVideoAnalytics":
                return answer(1, "Video analytics added", null);
            case "SocialServlet/SocialServlet":
                switch (action) {
                    case "getPostComments":
                    case "getPostsComment":
                        return commentList(f.get("userId"), f.get("postId"), f.get("lastCount"));
                    case "addComments":
                        return addComment(f.get("userId"), f.get("postId"), f.get("commentText"));
                    case "getRepliesOnComment":
                        return replyList(f.get("postCommentsId"));
                    case "addCommentReply":
                        return addReply(f.get("userId"), f.get("postId"), f.get("postCommentsId"), f.get("commentReplyText"));
                    case "postCommentLike":
                        return commentLike(f.get("userId"), f.get("postCommentsId"), true);
                    case "postCommentUnLike":
                        return commentLike(f.get("userId"), f.get("postCommentsId"), false);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    // ---- feeds

    /**
     * category: 0 newest first, 1 most liked, 2 most commented, 3 and 6 videos (post_type 2),
     * 4 and 5 cases (Guess-the-Diagnosis and rare-case posts). search matches the message;
     * specialities is a comma list (empty: all).
     */
    private String feed(String userId, String lastCount, String search, String specialities, String category) {
        String s = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        Set<String> wanted = new LinkedHashSet<>();
        if (specialities != null) {
            for (String sp : specialities.split(",")) if (!sp.trim().isEmpty()) wanted.add(sp.trim().toLowerCase(Locale.ROOT));
        }
        String cat = category == null ? "0" : category.trim();
        Predicate<JsonObject> keep = p -> (s.isEmpty() || str(p, "post_message").toLowerCase(Locale.ROOT).contains(s))
                && (wanted.isEmpty() || wanted.contains(str(p, "speciality").toLowerCase(Locale.ROOT)));
        Comparator<JsonObject> order = byNewest();
        switch (cat) {
            case "1":
                order = Comparator.comparingInt((JsonObject p) -> likes.get(str(p, "post_id")).size()).reversed().thenComparing(byNewest());
                break;
            case "2":
                order = Comparator.comparingInt((JsonObject p) -> comments.getOrDefault(str(p, "post_id"), List.of()).size()).reversed().thenComparing(byNewest());
                break;
            case "3":
            case "6":
                keep = keep.and(p -> "2".equals(str(p, "post_type")));
                break;
            case "4":
            case "5":
                keep = keep.and(p -> "1".equals(str(p, "is_diagnosis_post")) || "7".equals(str(p, "post_type")));
                break;
            default:
                break;
        }
        return list(userId, lastCount, keep, order);
    }

    private String list(String userId, String lastCount, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            likes.computeIfAbsent(str(p, "post_id"), k -> new LinkedHashSet<>());
            if (keep.test(p)) rows.add(p);
        }
        rows.sort(order);
        int from = Math.max(0, parse(lastCount));
        JsonArray data = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) data.add(view(rows.get(i), userId));
        JsonObject o = new JsonObject();
        o.addProperty("success", data.size() > 0 ? 1 : 0);
        o.addProperty("message", data.size() > 0 ? "Posts found" : "No posts found");
        o.add("data", data);
        return o.toString();
    }

    /** The post as one user sees it: counts, own like/follow/answer, percentages, last comments. */
    private JsonObject view(JsonObject p, String userId) {
        String id = str(p, "post_id");
        JsonObject v = p.deepCopy();
        String[] who = names(str(p, "user_id"));
        if (!v.has("firstname")) v.addProperty("firstname", who[0]);
        if (!v.has("lastname")) v.addProperty("lastname", who[1]);
        if (!v.has("user_image")) v.addProperty("user_image", who[2]);
        List<JsonObject> cs = comments.getOrDefault(id, List.of());
        v.addProperty("total_likes", String.valueOf(likes.computeIfAbsent(id, k -> new LinkedHashSet<>()).size()));
        v.addProperty("total_comments", String.valueOf(cs.size()));
        v.addProperty("total_views", str(p, "total_views").isEmpty() ? "0" : str(p, "total_views"));
        v.addProperty("is_post_like_new", likes.get(id).contains(userId) ? 1 : 0);
        v.addProperty("is_followed", follows.getOrDefault(id, Set.of()).contains(userId) ? "1" : "0");
        v.addProperty("is_answered", answers.getOrDefault(id, Map.of()).getOrDefault(userId, ""));
        v.addProperty("is_comment_on_post", cs.stream().anyMatch(c -> str(c, "user_id").equals(userId)) ? "1" : "0");
        v.addProperty("time_ago", timeAgo(str(p, "posted_datetime")));
        for (String k : new String[]{"post_message", "media_path", "thumb_media_path", "answer", "news_title", "is_diagnosis_post", "post_type"}) {
            if (!v.has(k)) v.addProperty(k, "is_diagnosis_post".equals(k) || "post_type".equals(k) ? "0" : "");
        }
        if (v.has("social_quiz")) {
            v.add("percentage", percentages(id));
        }
        JsonArray last = new JsonArray();
        for (int i = Math.max(0, cs.size() - 3); i < cs.size(); i++) last.add(commentView(cs.get(i), userId));
        v.add("comment_text", last);
        return v;
    }

    private JsonArray percentages(String postId) {
        Map<String, String> given = answers.getOrDefault(postId, Map.of());
        JsonObject per = new JsonObject();
        for (int i = 0; i < OPTIONS.length; i++) {
            String opt = OPTIONS[i];
            long n = given.values().stream().filter(opt::equals).count();
            per.addProperty(opt, given.isEmpty() ? 0 : (int) Math.round(100.0 * n / given.size()));
        }
        per.addProperty("post_id", parse(postId));
        JsonArray a = new JsonArray();
        a.add(per);
        return a;
    }

    private String socialNews(String lastCount, String search) {
        String s = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        int from = Math.max(0, parse(lastCount)), seen = 0;
        for (JsonElement e : news) {
            JsonObject n = e.getAsJsonObject();
            if (!s.isEmpty() && !(str(n, "news_title") + " " + str(n, "post_message")).toLowerCase(Locale.ROOT).contains(s)) continue;
            if (seen++ < from) continue;
            if (data.size() == PAGE) break;
            JsonObject v = n.deepCopy();
            v.addProperty("time_ago", timeAgo(str(n, "posted_datetime")));
            data.add(v);
        }
        return answer(data.size() > 0 ? 1 : 0, data.size() > 0 ? "News found" : "No news found", data);
    }

    // ---- actions on posts

    private String like(String userId, String postId, boolean like) {
        JsonObject p = posts.get(postId);
        if (p == null) return answer(0, "Post not found", null);
        Set<String> set = likes.computeIfAbsent(postId, k -> new LinkedHashSet<>());
        boolean changed = like ? set.add(userId) : set.remove(userId);
        if (like && changed) notifyAuthor(p, userId, "1", "liked your post");
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", like ? "Post liked" : "Post unliked");
        o.addProperty("data", String.valueOf(set.size()));
        return o.toString();
    }

    private String follow(String userId, String postId, String flag) {
        if (!posts.containsKey(postId)) return answer(0, "Post not found", null);
        Set<String> set = follows.computeIfAbsent(postId, k -> new LinkedHashSet<>());
        if ("1".equals(flag)) set.add(userId);
        else set.remove(userId);
        return answer(1, "1".equals(flag) ? "Post followed" : "Post unfollowed", null);
    }

    private String delete(String userId, String postId) {
        JsonObject p = posts.get(postId);
        if (p == null || !str(p, "user_id").equals(userId)) return answer(0, "Only the author can delete a post", null);
        posts.remove(postId);
        likes.remove(postId);
        follows.remove(postId);
        answers.remove(postId);
        comments.remove(postId);
        return answer(1, "Post deleted", null);
    }

    private String quizAnswer(String userId, String postId, String option) {
        JsonObject p = posts.get(postId);
        if (p == null || !p.has("social_quiz") || option == null || !List.of(OPTIONS).contains(option)) {
            return answer(0, "Not a quiz option", null);
        }
        answers.computeIfAbsent(postId, k -> new LinkedHashMap<>()).putIfAbsent(userId, option);
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.add("percentage", percentages(postId));
        return o.toString();
    }

    private String addPost(Map<String, String> f, boolean diagnosis) {
        String userId = f.getOrDefault("user_id", "");
        String message = f.getOrDefault("post_message", "").trim();
        List<String> media = files(f.get("media_path"));
        for (int i = 2; f.containsKey("media_path#" + i); i++) media.add(f.get("media_path#" + i));
        if (userId.isEmpty() || (message.isEmpty() && media.isEmpty() && files(f.get("video")).isEmpty())) {
            return answer(0, "A post needs a message or media", null);
        }
        String id = String.valueOf(nextId++);
        JsonObject p = new JsonObject();
        p.addProperty("post_id", id);
        p.addProperty("user_id", userId);
        p.addProperty("post_type", f.getOrDefault("post_type", media.isEmpty() ? "0" : "1"));
        p.addProperty("post_message", message);
        p.addProperty("speciality", f.getOrDefault("speciality", ""));
        p.addProperty("posted_datetime", now());
        p.addProperty("media_path", media.isEmpty() ? "" : media.get(0));
        p.addProperty("thumb_media_path", f.getOrDefault("thumb_media_path", ""));
        p.addProperty("is_diagnosis_post", diagnosis ? "1" : "0");
        p.addProperty("answer", diagnosis ? f.getOrDefault("answer", "") : "");
        JsonArray images = new JsonArray();
        if (diagnosis || media.size() > 1) { // the post model reads several pictures from here
            for (String m : media) {
                JsonObject img = new JsonObject();
                img.addProperty("diagnosis_image__id", nextId++);
                img.addProperty("post_id", parse(id));
                img.addProperty("diagnosis_image", m);
                images.add(img);
            }
            p.add("diagnosis_images", images);
        }
        posts.put(id, p);
        likes.put(id, new LinkedHashSet<>());
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", "Post added successfully");
        JsonObject data = view(p, userId);
        if (diagnosis) data.add("post_image", images);
        o.add("data", data);
        return o.toString();
    }

    private String updatePost(Map<String, String> f) {
        JsonObject p = posts.get(f.get("post_id"));
        if (p == null || !str(p, "user_id").equals(f.get("user_id"))) return answer(0, "Only the author can edit a post", null);
        p.addProperty("post_message", f.getOrDefault("post_message", str(p, "post_message")));
        if (f.containsKey("post_type")) p.addProperty("post_type", f.get("post_type"));
        if (f.containsKey("speciality")) p.addProperty("speciality", f.get("speciality"));
        List<String> media = files(f.get("media_path"));
        if (!media.isEmpty()) p.addProperty("media_path", media.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", "Post updated successfully");
        o.add("data", view(p, f.get("user_id")));
        return o.toString();
    }

    // ---- comments and replies

    private String commentList(String userId, String postId, String lastCount) {
        List<JsonObject> cs = comments.getOrDefault(postId, List.of());
        JsonArray data = new JsonArray();
        int from = Math.max(0, parse(lastCount));
        for (int i = from; i < cs.size() && i < from + 2 * PAGE; i++) data.add(commentView(cs.get(i), userId));
        JsonObject o = new JsonObject();
        o.addProperty("success", data.size() > 0 ? 1 : 0);
        o.add("data", data);
        o.addProperty("totalPostComments", String.valueOf(cs.size()));
        return o.toString();
    }

    private String addComment(String userId, String postId, String text) {
        JsonObject p = posts.get(postId);
        if (p == null || text == null || text.trim().isEmpty()) return answer(0, "Comment not added", null);
        String id = String.valueOf(nextId++);
        String[] who = names(userId);
        JsonObject c = new JsonObject();
        c.addProperty("id", parse(id));
        c.addProperty("post_comments_id", id);
        c.addProperty("post_id", postId);
        c.addProperty("user_id", userId);
        c.addProperty("comment_text", text.trim());
        c.addProperty("comment_type", "0");
        c.addProperty("comment_datetime", now());
        c.addProperty("firstname", who[0]);
        c.addProperty("lastname", who[1]);
        c.addProperty("profileimage", who[2]);
        List<JsonObject> cs = comments.computeIfAbsent(postId, k -> new ArrayList<>());
        cs.add(c);
        notifyAuthor(p, userId, "2", "commented on your post");
        JsonObject v = commentView(c, userId);
        v.addProperty("total_post_comments", String.valueOf(cs.size()));
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", "Comment added");
        o.add("data", v);
        return o.toString();
    }

    private JsonObject commentView(JsonObject c, String userId) {
        JsonObject v = c.deepCopy();
        String id = str(c, "post_comments_id");
        Set<String> liked = commentLikes.getOrDefault(id, Set.of());
        v.addProperty("comment_like_count", String.valueOf(liked.size()));
        v.addProperty("comment_reply_count", String.valueOf(replies.getOrDefault(id, List.of()).size()));
        v.addProperty("is_liked", liked.contains(userId) ? "1" : "0");
        v.addProperty("time_ago", timeAgo(str(c, "comment_datetime")));
        return v;
    }

    private String replyList(String commentId) {
        JsonArray data = new JsonArray();
        for (JsonObject r : replies.getOrDefault(commentId, List.of())) data.add(r);
        return answer(data.size() > 0 ? 1 : 0, null, data);
    }

    private String addReply(String userId, String postId, String commentId, String text) {
        JsonObject comment = findComment(commentId);
        if (comment == null || text == null || text.trim().isEmpty()) return answer(0, "Reply not added", null);
        String[] who = names(userId);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("postCommentsId", commentId);
        r.addProperty("userId", userId);
        r.addProperty("firstName", who[0]);
        r.addProperty("lastName", who[1]);
        r.addProperty("userImage", who[2]);
        r.addProperty("commentReplyText", text.trim());
        r.addProperty("createdAt", now());
        replies.computeIfAbsent(commentId, k -> new ArrayList<>()).add(r);
        JsonObject data = r.deepCopy();
        data.addProperty("totalPostComments", String.valueOf(comments.getOrDefault(str(comment, "post_id"), List.of()).size()));
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", "Reply added");
        o.add("data", data);
        return o.toString();
    }

    private String commentLike(String userId, String commentId, boolean like) {
        if (findComment(commentId) == null) return answer(0, "Comment not found", null);
        Set<String> set = commentLikes.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
        if (like) set.add(userId);
        else set.remove(userId);
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", like ? "Post Comment Liked" : "comment unliked");
        o.addProperty("postCommentLikeCount", String.valueOf(set.size()));
        return o.toString();
    }

    private JsonObject findComment(String commentId) {
        for (List<JsonObject> cs : comments.values()) {
            for (JsonObject c : cs) if (str(c, "post_comments_id").equals(commentId)) return c;
        }
        return null;
    }

    // ---- notifications

    private void notifyAuthor(JsonObject post, String byUser, String type, String what) {
        String author = str(post, "user_id");
        if (author.equals(byUser)) return;
        String[] who = names(byUser);
        JsonObject n = new JsonObject();
        n.addProperty("postId", str(post, "post_id"));
        n.addProperty("postType", str(post, "post_type"));
        n.addProperty("postUrl", "2".equals(str(post, "post_type")) ? str(post, "thumb_media_path") : str(post, "media_path"));
        n.addProperty("notificationTime", now());
        n.addProperty("type", type);
        n.addProperty("message", (who[0] + " " + who[1]).trim() + " " + what);
        n.addProperty("userName", (who[0] + " " + who[1]).trim());
        n.addProperty("userId", byUser);
        n.addProperty("userURL", who[2]);
        notifications.computeIfAbsent(author, k -> new ArrayList<>()).add(0, n);
    }

    private String userNotifications(String userId, String lastCount) {
        List<JsonObject> list = notifications.getOrDefault(userId, List.of());
        JsonArray data = new JsonArray();
        int from = Math.max(0, parse(lastCount));
        for (int i = from; i < list.size() && i < from + 2 * PAGE; i++) data.add(list.get(i));
        return answer(data.size() > 0 ? 1 : 0, null, data);
    }

    // ---- helpers

    private String[] names(String userId) {
        String[] who = userNames == null ? null : userNames.apply(userId);
        return new String[]{who != null ? who[0] : "Dr.", who != null ? who[1] : String.valueOf(userId), who != null && who.length > 2 ? who[2] : ""};
    }

    private static Comparator<JsonObject> byNewest() {
        return Comparator.comparing((JsonObject p) -> str(p, "posted_datetime")).thenComparingInt(p -> parse(str(p, "post_id"))).reversed();
    }

    private static List<String> files(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) {
            for (String v : value.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static String timeAgo(String utc) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            long min = (System.currentTimeMillis() - f.parse(utc).getTime()) / 60000;
            if (min < 1) return "just now";
            if (min < 60) return min + " min ago";
            if (min < 60 * 24) return (min / 60) + " hr ago";
            return (min / (60 * 24)) + " days ago";
        } catch (Exception e) {
            return "";
        }
    }

    private static String answer(int success, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (message != null) o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o.toString();
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
