package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the property services of the app's server: repairs, hotlines, the mailbox to the property and the
 * community forum (posts, comments and replies). Rows belong to the signed-in uid that sent them.
 */
class ServiceApi {
    private final StandInServer s;
    private int repairs;

    ServiceApi(StandInServer s) throws IOException {
        this.s = s;
        s.seed("/seed-services.json");
    }

    void register() {
        String property = "/api/property/v1/view/";
        s.signedRoute(property + "insert", req -> {
            JsonObject r = row(req, "customer_code", "house_code", "title", "context");
            r.addProperty("code", String.format("BX%04d", ++repairs));
            pictures(req, r, 5);
            r.addProperty("processing_status", "00");
            s.table("repairs").add(r);
            return StandInServer.ok();
        });
        s.signedRoute(property + "getPropertyMaintenances",
                req -> StandInServer.ok("propertyMaintenances", StandInServer.newestFirst(s.rows("repairs", "member_uid", req.param("uid")),
                        "create_time")));
        // the owner confirms a repair that the property has marked processed (01 -> 02)
        s.signedRoute(property + "updateProcessingStatus", req -> {
            JsonObject r = s.own(req, "repairs", "code", req.param("code"));
            if (r == null || !"01".equals(r.get("processing_status").getAsString())) {
                return StandInServer.fail(2, "该报修尚未处理");
            }
            r.addProperty("processing_status", req.param("processing_status"));
            return StandInServer.ok();
        });
        s.signedRoute(property + "delete", req -> {
            JsonObject r = s.own(req, "repairs", "code", req.param("code"));
            return r != null && s.table("repairs").remove(r) ? StandInServer.ok() : StandInServer.fail(2, "没有该报修");
        });
        s.signedRoute(property + "getHotlines", req -> {
            JsonArray hotlines = new JsonArray();
            for (String estate : String.valueOf(req.param("estate_codes")).split(",")) {
                s.rows("hotlines", "estate_code", estate).forEach(hotlines::add);
            }
            return StandInServer.ok("hotlines", hotlines);
        });

        s.signedRoute("/api/emailbox/v1/view/insert", req -> {
            if (blank(req.param("title")) || blank(req.param("content"))) {
                return StandInServer.fail(2, "标题或内容不能为空");
            }
            JsonObject m = row(req, "customer_code", "title", "content");
            m.addProperty("processing_status", "01");
            m.addProperty("reply_content", "");
            m.addProperty("reply_time", "");
            s.table("emailboxes").add(m);
            return StandInServer.ok();
        });
        s.signedRoute("/api/emailbox/v1/view/getEmailBoxs",
                req -> StandInServer.ok("data", StandInServer.newestFirst(s.rows("emailboxes", "member_uid", req.param("uid")), "create_time")));

        String community = "/api/community/v1/view/";
        s.signedRoute(community + "getCommunitys", req -> {
            List<JsonObject> posts = StandInServer.newestFirst(s.rows("communitys", "customer_code", req.param("customerCode")), "create_time");
            for (JsonObject post : posts) {
                post.addProperty("count", String.valueOf(s.rows("community_comments", "community_id", post.get("id").getAsString()).size()));
            }
            return StandInServer.ok("communitys", StandInServer.page(StandInServer.array(posts), req));
        });
        s.signedRoute(community + "insert", req -> {
            if (blank(req.param("context"))) {
                return StandInServer.fail(2, "内容不能为空");
            }
            JsonObject post = author(row(req, "customer_code", "context"), req.param("uid"));
            post.addProperty("id", String.valueOf(s.table("communitys").size() + 1));
            pictures(req, post, 6);
            s.table("communitys").add(post);
            return StandInServer.ok();
        });
        s.signedRoute(community + "getCommunityComments", req -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : s.rows("community_comments", "community_id", req.param("community_id"))) {
                if (c.get("comment_id").getAsString().isEmpty()) {
                    JsonObject copy = c.deepCopy();
                    JsonArray replies = new JsonArray();
                    s.rows("community_comments", "comment_id", c.get("id").getAsString()).forEach(replies::add);
                    JsonObject nested = new JsonObject();
                    nested.addProperty("total", String.valueOf(replies.size()));
                    nested.add("rows", replies);
                    copy.add("communityComments", nested);
                    copy.addProperty("count", String.valueOf(replies.size()));
                    comments.add(copy);
                }
            }
            return StandInServer.ok("comments", StandInServer.page(StandInServer.array(comments), req));
        });
        // a comment on a post, or (with comment_id and to_member_uid) a reply under a comment
        s.signedRoute(community + "insertComment", req -> {
            String commentId = req.param("comment_id") == null ? "" : req.param("comment_id");
            if (s.rows("communitys", "id", String.valueOf(req.param("community_id"))).isEmpty()
                    || (!commentId.isEmpty() && s.rows("community_comments", "id", commentId).isEmpty())) {
                return StandInServer.fail(2, "该帖子或评论不存在");
            }
            if (blank(req.param("reply_comment"))) {
                return StandInServer.fail(3, "内容不能为空");
            }
            JsonObject c = author(row(req, "community_id", "reply_comment"), req.param("uid"));
            c.addProperty("id", "c" + (s.table("community_comments").size() + 1));
            c.addProperty("comment_id", commentId);
            String to = req.param("to_member_uid") == null ? "" : req.param("to_member_uid");
            c.addProperty("to_member_uid", to);
            c.addProperty("to_member_nick_name", to.isEmpty() ? "" : nickName(to));
            for (String field : Arrays.asList("status_show", "type_show", "remark")) {
                c.addProperty(field, "");
            }
            c.addProperty("count", "0");
            s.table("community_comments").add(c);
            return StandInServer.ok();
        });
    }

    /** A new row of the signed-in member with these request fields and the time now. */
    private JsonObject row(StandInServer.Req req, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("member_uid", req.param("uid"));
        for (String field : fields) {
            row.addProperty(field, req.param(field) == null ? "" : req.param(field));
        }
        row.addProperty("create_time", StandInServer.now());
        return row;
    }

    /** pic1..picN as sent, "" for those not sent. */
    private static void pictures(StandInServer.Req req, JsonObject row, int n) {
        for (int i = 1; i <= n; i++) {
            row.addProperty("pic" + i, req.param("pic" + i) == null ? "" : req.param("pic" + i));
        }
    }

    private JsonObject author(JsonObject row, String uid) {
        row.addProperty("member_nick_name", nickName(uid));
        JsonObject member = s.member(uid);
        row.addProperty("member_head_portrait", member == null ? "" : member.get("head_portrait").getAsString());
        return row;
    }

    /** A member's nickname; seeded neighbours who are not members carry theirs on their posts. */
    private String nickName(String uid) {
        JsonObject member = s.member(uid);
        if (member != null) {
            return member.get("nick_name").getAsString();
        }
        for (String table : Arrays.asList("communitys", "community_comments")) {
            for (JsonObject row : s.rows(table, "member_uid", uid)) {
                return row.get("member_nick_name").getAsString();
            }
        }
        return "";
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
