// Stand-in for the social network's web and API hosts (www.instagram.com, i.instagram.com) and its media CDN,
// which the app's parsers read. A small HTTP server on the loopback address that answers from a folder:
//   <folder>/<username>/                a user
//   <folder>/<username>/avatar.jpg      the profile picture (optional)
//   <folder>/<username>/<shortcode>/    a post: its media files in name order (.jpg/.png a photo, .mp4 a video; an image
//                                       with a video's name is that video's cover), caption.txt its caption (optional);
//                                       a user's posts run newest first (by the folder's time), a hashtag's posts are those
//                                       whose caption holds #tag
//   <folder>/<username>/stories/        the user's current stories, one media file each
//   <folder>/<username>/highlights/<title>/  a story highlight, one media file a story
//   <folder>/<username>/saved.txt       the shortcodes of the posts the user saved, one a line
//   <folder>/topics/<id>.txt            the shortcodes of a topic's posts, one a line
// Every answer is computed from the folder when asked: a post page (/p/<code>/, /reel/<code>/, /tv/<code>/, also under
// /<user>/) carries the post in the page's shared data, its embed page (…/embed/captioned/) in the embed script; media
// files are served from /media/<user>/<code>/<file>, and the answers name this server's own URL for them. A post or file
// the folder lacks is a 404, as the real host answers. Ids are computed: a post's media id is its shortcode read in the
// network's base-64 alphabet, a user's, a story's and a highlight's id are derived from their names.
// The API answers the app's screens read: a user's profile (/api/v1/users/web_profile_info/), feed (/api/v1/feed/user/,
// 15 posts a page, max_id the last item's id), highlights tray, stories and highlights (/api/v1/feed/reels_media/ and
// the stories GraphQL query), a user's timeline (12 posts a page, in the profile and the timeline GraphQL query), a post's info (/api/v1/media/<id>/info/), the explore grid, a topic's posts in the grid's layout
// (/api/v1/discover/topical_explore/, cluster_id the topic's id; none for a topic the folder lacks), the saved posts of the
// user logged in (GraphQL, 18 a page) and that user's profile when the app refreshes its account (POST /api/graphql/,
// the user named by ds_user_id in the cookie); and the hashtag mirror's pages (picuki.com: /tag/<tag>, 20 posts a page, and a
// post's page /media/<media id>), which share this server as their paths don't clash with the network's.
// The app's HTTP client sends those hosts' requests here when the system property "insta.base.url" holds url().
// Run alone: java insta.InstaServer <folder> [port] prints its URL and serves until stopped.
package insta;

import static loopback.Loopback.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import loopback.Loopback;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InstaServer {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final Pattern POST = Pattern.compile("(?:/[^/]+)?/(?:p|reel|tv)/([A-Za-z0-9_-]+)/?(embed/captioned/?)?");
    private static final Pattern MEDIA = Pattern.compile("/media/([^/.][^/]*(?:/[^/.][^/]*)*)");
    private static final Pattern FEED = Pattern.compile("/api/v1/feed/user/([^/]+)/(username)?");
    private static final Pattern TRAY = Pattern.compile("/api/v1/highlights/(\\d+)/highlights_tray/");
    private static final Pattern INFO = Pattern.compile("/api/v1/media/(\\d+)(?:_\\d+)?/info/");
    private static final Pattern TAG = Pattern.compile("/tag/([^/]+)");
    private static final Pattern MIRROR_POST = Pattern.compile("/media/(\\d+)");
    private static final int FEED_PAGE = 15, TIMELINE_PAGE = 12, SAVED_PAGE = 18, TAG_PAGE = 20;

    private HttpServer server;
    private final File folder;

    private InstaServer(File folder) {
        this.folder = folder;
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static InstaServer start(int port, File folder) throws IOException {
        InstaServer insta = new InstaServer(folder);
        insta.server = Loopback.start(port, insta::handle);
        return insta;
    }

    public String url() {
        return Loopback.url(server);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("insta: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        String json = path.equals("/api/graphql/") && "POST".equals(ex.getRequestMethod())
                ? viewer(ex.getRequestHeaders().getFirst("cookie"))
                : api(path, ex.getRequestURI().getRawQuery());
        if (json != null) {
            Loopback.json(ex, 200, json);
            return;
        }
        String html = mirror(path, ex.getRequestURI().getRawQuery());
        if (html != null) {
            Loopback.answer(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher m = MEDIA.matcher(path);
        if (m.matches()) {
            File file = new File(folder, m.group(1));
            if (file.isFile()) Loopback.answer(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            else Loopback.answer(ex, 404, "text/html", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        m = POST.matcher(path);
        File post = m.matches() ? findPost(m.group(1)) : null;
        if (post == null) {
            Loopback.answer(ex, 404, "text/html; charset=utf-8", "<html><body>Sorry, this page isn't available.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String media = media(post);
        String page = m.group(2) != null
                // the embed page: the media sits, as a JSON string, in the context handed to the embed script
                ? "<html><body class=\"Embed\"><script>requireLazy([],function(){(new ServerJS());s.handle({\"require\":[[\"PolarisEmbedSimple\",\"init\",null,[{\"contextJSON\":"
                  + quote("{\"context\":{\"media\":" + media + "}}") + "}]]]});s.flush();});</script></body></html>"
                // the post page: the media in the page's shared data
                : "<html><body><script type=\"text/javascript\">window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":"
                  + media + "}}]}};</script></body></html>";
        Loopback.answer(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The logged-in user's profile (the account's refresh), named by ds_user_id in the session's cookie, or null. */
    private String viewer(String cookie) {
        Matcher m = Pattern.compile("ds_user_id=(\\d+)").matcher(cookie == null ? "" : cookie);
        File user = m.find() ? userById(m.group(1)) : null;
        return user == null ? null : "{\"data\":{\"user\":" + profile(user) + "}}";
    }

    /** The post folder of shortcode under any user, or null. */
    private File findPost(String shortcode) {
        for (File user : dirs(folder)) {
            File post = new File(user, shortcode);
            if (post.isDirectory() && !isStoryDir(post)) return post;
        }
        return null;
    }

    /** The JSON answer of an API request, or null when path is none of them (or names what the folder lacks). */
    private String api(String path, String query) throws IOException {
        Matcher m;
        if (path.equals("/api/v1/users/web_profile_info/")) {
            File user = user(param(query, "username"));
            if (user == null) return null;
            String profile = profile(user);
            return "{\"data\":{\"user\":" + profile.substring(0, profile.length() - 1) + ",\"edge_owner_to_timeline_media\":" + timeline(user, 0) + "}}}";
        }
        if ((m = FEED.matcher(path)).matches()) {
            File user = m.group(2) != null ? user(m.group(1)) : userById(m.group(1));
            if (user == null) return null;
            List<File> posts = posts(user);
            int from = after(posts, param(query, "max_id"));
            StringBuilder items = new StringBuilder();
            for (int i = from; i < Math.min(posts.size(), from + FEED_PAGE); i++) items.append(items.length() > 0 ? "," : "").append(item(posts.get(i)));
            return "{\"items\":[" + items + "],\"more_available\":" + (from + FEED_PAGE < posts.size()) + "}";
        }
        if ((m = TRAY.matcher(path)).matches()) {
            File user = userById(m.group(1));
            if (user == null) return null;
            StringBuilder tray = new StringBuilder();
            for (File highlight : dirs(new File(user, "highlights"))) {
                List<File> stories = mediaFiles(highlight);
                tray.append(tray.length() > 0 ? "," : "").append("{\"id\":").append(quote("highlight:" + nameId(highlight)))
                        .append(",\"title\":").append(quote(highlight.getName()))
                        .append(",\"cover_media\":{\"cropped_image_version\":{\"url\":").append(quote(stories.isEmpty() ? "" : mediaUrl(cover(stories.get(0))))).append("}}}");
            }
            return "{\"tray\":[" + tray + "]}";
        }
        if (path.equals("/api/v1/feed/reels_media/")) {
            File reel = reel(param(query, "reel_ids"));
            if (reel == null) return null;
            File user = reel.getName().equals("stories") ? reel.getParentFile() : reel.getParentFile().getParentFile();
            List<File> stories = mediaFiles(reel);
            StringBuilder items = new StringBuilder();
            for (File story : stories) {
                boolean video = story.getName().endsWith(".mp4");
                items.append(items.length() > 0 ? "," : "").append("{\"id\":").append(quote(nameId(story) + "_" + userId(user.getName())))
                        .append(",\"pk\":").append(quote(nameId(story))).append(",\"media_type\":").append(video ? 2 : 1)
                        .append(",\"image_versions2\":{\"candidates\":[{\"url\":").append(quote(mediaUrl(cover(story)))).append("}]}")
                        .append(video ? ",\"video_versions\":[{\"url\":" + quote(mediaUrl(story)) + "}]" : "")
                        .append(",\"accessibility_caption\":\"\"}");
            }
            return "{\"reels_media\":[{\"user\":{\"pk\":" + quote(userId(user.getName())) + ",\"username\":" + quote(user.getName())
                    + ",\"full_name\":" + quote(user.getName()) + ",\"profile_pic_url\":" + quote(avatarUrl(user)) + ",\"is_private\":false}"
                    + (stories.isEmpty() ? "" : ",\"cover_media\":{\"media_id\":" + quote(nameId(stories.get(0)) + "_" + userId(user.getName())) + "}")
                    + ",\"items\":[" + items + "]}]}";
        }
        if ((m = INFO.matcher(path)).matches()) {
            File post = postById(m.group(1));
            return post == null ? null : "{\"items\":[" + item(post) + "]}";
        }
        if (path.equals("/api/v1/discover/web/explore_grid/")) {
            // Every user's posts, newest first.
            List<File> posts = new ArrayList<>();
            for (File user : dirs(folder)) posts.addAll(posts(user));
            posts.sort(NEWEST);
            return sections(posts);
        }
        if (path.equals("/api/v1/discover/topical_explore/")) {
            // A topic's posts, as topics/<cluster_id>.txt lists them; a topic the folder lacks has none.
            String id = param(query, "cluster_id");
            return sections(id == null || !id.matches("\\d+") ? new ArrayList<>() : listed(new File(folder, "topics/" + id + ".txt")));
        }
        if (path.equals("/graphql/query/")) {
            String variables = param(query, "variables");
            if (variables == null) return null;
            if ("2ce1d673055b99250e93b6f88f878fde".equals(param(query, "query_hash"))) return saved(variables);
            if ("44efc15d3c13342d02df0b5a9fa3d33f".equals(param(query, "query_hash"))) {
                // A user's next timeline page, after the cursor (an index).
                Matcher id = Pattern.compile("\"id\":\"(\\d+)\"").matcher(variables), after = Pattern.compile("\"after\":\"(\\d+)\"").matcher(variables);
                File user = id.find() ? userById(id.group(1)) : null;
                return user == null ? null : "{\"data\":{\"user\":{\"edge_owner_to_timeline_media\":" + timeline(user, after.find() ? Integer.parseInt(after.group(1)) : 0) + "}}}";
            }
            // The stories query: a user's reel or a highlight's.
            Matcher id = Pattern.compile("\"(highlight_reel_ids|reel_ids)\":\\[\"?(\\d+)").matcher(variables);
            File reel = id.find() ? reel((id.group(1).startsWith("highlight") ? "highlight:" : "") + id.group(2)) : null;
            if (reel == null) return "{\"data\":{\"reels_media\":[]}}";
            File user = reel.getName().equals("stories") ? reel.getParentFile() : reel.getParentFile().getParentFile();
            String owner = "{\"id\":" + quote(userId(user.getName())) + ",\"username\":" + quote(user.getName()) + ",\"profile_pic_url\":" + quote(avatarUrl(user)) + "}";
            StringBuilder items = new StringBuilder();
            for (File story : mediaFiles(reel)) {
                boolean video = story.getName().endsWith(".mp4");
                items.append(items.length() > 0 ? "," : "").append("{\"id\":").append(quote(nameId(story)))
                        .append(",\"display_url\":").append(quote(mediaUrl(cover(story)))).append(",\"is_video\":").append(video)
                        .append(video ? ",\"video_resources\":[{\"src\":" + quote(mediaUrl(story)) + "}]" : "")
                        .append(",\"owner\":").append(owner).append("}");
            }
            return "{\"data\":{\"reels_media\":[{\"items\":[" + items + "]}]}}";
        }
        return null;
    }

    /** A page of a user's posts (the web's timeline media, 12 a page) from index from; its end cursor is the next index. */
    private String timeline(File user, int from) throws IOException {
        List<File> posts = posts(user);
        int to = Math.min(posts.size(), from + TIMELINE_PAGE);
        StringBuilder edges = new StringBuilder();
        for (File post : posts.subList(Math.min(from, to), to)) {
            List<File> media = mediaFiles(post);
            edges.append(edges.length() > 0 ? "," : "").append("{\"node\":{\"thumbnail_src\":").append(quote(media.isEmpty() ? "" : mediaUrl(cover(media.get(0)))))
                    .append(",").append(media(post).substring(1)).append("}");
        }
        return "{\"count\":" + posts.size() + ",\"page_info\":{\"has_next_page\":" + (to < posts.size()) + ",\"end_cursor\":" + quote(String.valueOf(to)) + "},\"edges\":[" + edges + "]}";
    }

    /** The explore feeds' sectional layout: the posts in order, three to a section. */
    private String sections(List<File> posts) throws IOException {
        StringBuilder sections = new StringBuilder();
        for (int i = 0; i < posts.size(); i += 3) {
            StringBuilder fill = new StringBuilder();
            for (File post : posts.subList(i, Math.min(posts.size(), i + 3))) fill.append(fill.length() > 0 ? "," : "").append("{\"media\":").append(item(post)).append("}");
            sections.append(sections.length() > 0 ? "," : "").append("{\"layout_type\":\"media_grid\",\"layout_content\":{\"fill_items\":[").append(fill).append("]}}");
        }
        return "{\"sectional_items\":[" + sections + "]}";
    }

    /** The posts whose shortcodes a list file holds, one a line, in its order; none without the file. */
    private List<File> listed(File list) throws IOException {
        List<File> posts = new ArrayList<>();
        if (list.isFile()) for (String code : Files.readAllLines(list.toPath())) {
            File post = code.trim().isEmpty() ? null : findPost(code.trim());
            if (post != null) posts.add(post);
        }
        return posts;
    }

    /** The saved posts of the user whose id the variables name, a page after the cursor (an index). */
    private String saved(String variables) throws IOException {
        Matcher id = Pattern.compile("\"id\":\"(\\d+)\"").matcher(variables);
        File user = id.find() ? userById(id.group(1)) : null;
        if (user == null) return "{\"data\":{\"user\":null}}";
        List<File> posts = listed(new File(user, "saved.txt"));
        Matcher after = Pattern.compile("\"after\":\"(\\d+)\"").matcher(variables);
        int from = after.find() ? Integer.parseInt(after.group(1)) : 0, to = Math.min(posts.size(), from + SAVED_PAGE);
        StringBuilder edges = new StringBuilder();
        for (File post : posts.subList(Math.min(from, to), to)) {
            List<File> media = mediaFiles(post);
            String thumb = media.isEmpty() ? "" : mediaUrl(cover(media.get(0)));
            edges.append(edges.length() > 0 ? "," : "").append("{\"node\":{\"id\":").append(quote(mediaId(post.getName())))
                    .append(",\"shortcode\":").append(quote(post.getName())).append(",\"display_url\":").append(quote(thumb))
                    .append(",\"thumbnail_src\":").append(quote(thumb)).append(",\"is_video\":").append(!media.isEmpty() && media.get(0).getName().endsWith(".mp4"))
                    .append(",\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":").append(quote(caption(post))).append("}}]}")
                    .append(",\"owner\":{\"id\":").append(quote(userId(post.getParentFile().getName()))).append(",\"username\":").append(quote(post.getParentFile().getName())).append("}}}");
        }
        return "{\"data\":{\"user\":{\"edge_saved_media\":{\"page_info\":{\"has_next_page\":" + (to < posts.size()) + ",\"end_cursor\":" + quote(String.valueOf(to))
                + "},\"edges\":[" + edges + "]}}}}";
    }

    /** The hashtag mirror's pages: a tag's grid of posts (markup as the app's TagPageParser reads it) and a post's page. */
    private String mirror(String path, String query) throws IOException {
        Matcher m;
        if ((m = TAG.matcher(path)).matches()) {
            List<File> posts = new ArrayList<>();
            for (File user : dirs(folder)) for (File post : posts(user)) if (caption(post).matches("(?s).*#" + Pattern.quote(m.group(1)) + "\\b.*")) posts.add(post);
            posts.sort(NEWEST);
            String page = param(query, "page");
            int from = page == null ? 0 : (Integer.parseInt(page) - 1) * TAG_PAGE, to = Math.min(posts.size(), from + TAG_PAGE);
            StringBuilder html = new StringBuilder("<html><body><box-photos>");
            for (File post : posts.subList(Math.min(from, to), to)) {
                List<File> media = mediaFiles(post);
                html.append("<li><a href=\"https://www.picuki.com/media/").append(mediaId(post.getName())).append("\"><img src=\"")
                        .append(media.isEmpty() ? "" : mediaUrl(cover(media.get(0)))).append("\" alt=\"").append(attr(caption(post))).append("\"></a>")
                        .append(!media.isEmpty() && media.get(0).getName().endsWith(".mp4") ? "<video></video>" : "").append("</li>");
            }
            html.append("</box-photos>");
            if (to < posts.size()) html.append("<load-more-wrapper data-next=\"/tag/").append(m.group(1)).append("?page=").append(to / TAG_PAGE + 1).append("\"></load-more-wrapper>");
            return html.append("</body></html>").toString();
        }
        if ((m = MIRROR_POST.matcher(path)).matches()) {
            File post = postById(m.group(1));
            if (post == null) return null;
            String user = post.getParentFile().getName();
            StringBuilder html = new StringBuilder("<html><head><meta property=\"og:description\" content=\"Instagram post added by ")
                    .append(attr(user)).append(" ").append(attr(caption(post))).append(" - Picuki.com\"></head><body><single-photo-nickname><a>@")
                    .append(user).append("</a></single-photo-nickname><owl-carousel>");
            for (File file : mediaFiles(post)) {
                html.append("<item>").append(file.getName().endsWith(".mp4")
                        ? "<video poster=\"" + mediaUrl(cover(file)) + "\"><source src=\"" + mediaUrl(file) + "\"></video>"
                        : "<img src=\"" + mediaUrl(file) + "\">").append("</item>");
            }
            return html.append("</owl-carousel></body></html>").toString();
        }
        return null;
    }

    private static final Comparator<File> NEWEST = Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName);

    private static List<File> dirs(File dir) {
        File[] dirs = dir.listFiles(File::isDirectory);
        if (dirs == null) return new ArrayList<>();
        Arrays.sort(dirs);
        return Arrays.asList(dirs);
    }

    private static boolean isStoryDir(File dir) {
        return dir.getName().equals("stories") || dir.getName().equals("highlights");
    }

    /** A user's posts, newest first. */
    private static List<File> posts(File user) {
        List<File> posts = new ArrayList<>();
        for (File dir : dirs(user)) if (!isStoryDir(dir)) posts.add(dir);
        posts.sort(NEWEST);
        return posts;
    }

    /** The index after the post whose item id (or media id) is maxId; 0 without one. */
    private static int after(List<File> posts, String maxId) {
        if (maxId == null) return 0;
        String id = maxId.split("_")[0];
        for (int i = 0; i < posts.size(); i++) if (mediaId(posts.get(i).getName()).equals(id)) return i + 1;
        return posts.size();
    }

    private File user(String name) {
        File user = name == null || name.contains("/") || name.startsWith(".") ? null : new File(folder, name);
        return user != null && user.isDirectory() ? user : null;
    }

    private File userById(String id) {
        for (File user : dirs(folder)) if (userId(user.getName()).equals(id)) return user;
        return null;
    }

    private File postById(String id) {
        for (File user : dirs(folder)) for (File post : posts(user)) if (mediaId(post.getName()).equals(id)) return post;
        return null;
    }

    /** The stories folder of a user id, or the highlight folder of "highlight:<id>". */
    private File reel(String reelId) {
        if (reelId == null) return null;
        if (reelId.startsWith("highlight:")) {
            for (File user : dirs(folder)) for (File highlight : dirs(new File(user, "highlights")))
                if (nameId(highlight).equals(reelId.substring("highlight:".length()))) return highlight;
            return null;
        }
        File user = userById(reelId);
        return user == null || !new File(user, "stories").isDirectory() ? null : new File(user, "stories");
    }

    /** The media files of a post or reel: videos and the images that are not a video's cover. */
    private static List<File> mediaFiles(File dir) {
        List<File> media = new ArrayList<>();
        for (File file : files(dir)) if (file.getName().endsWith(".mp4") || (isImage(file) && !isCover(file))) media.add(file);
        return media;
    }

    /** The image that shows file: itself, or a video's cover (the video when it has none). */
    private static File cover(File file) {
        File cover = file.getName().endsWith(".mp4") ? sibling(file) : file;
        return cover != null ? cover : file;
    }

    private static String caption(File post) throws IOException {
        File captionFile = new File(post, "caption.txt");
        return captionFile.isFile() ? new String(Files.readAllBytes(captionFile.toPath()), StandardCharsets.UTF_8).trim() : "";
    }

    private String avatarUrl(File user) {
        File avatar = new File(user, "avatar.jpg");
        return avatar.isFile() ? mediaUrl(avatar) : "";
    }

    private String profile(File user) {
        String name = user.getName();
        return "{\"id\":" + quote(userId(name)) + ",\"pk\":" + quote(userId(name)) + ",\"username\":" + quote(name) + ",\"full_name\":" + quote(name)
                + ",\"profile_pic_url\":" + quote(avatarUrl(user)) + ",\"profile_pic_url_hd\":" + quote(avatarUrl(user)) + ",\"is_private\":false}";
    }

    /** A post as the mobile API's media item (feed, explore, media info): media_type 1 photo, 2 video, 8 album. */
    private String item(File post) throws IOException {
        File user = post.getParentFile();
        List<File> media = mediaFiles(post);
        String caption = caption(post);
        StringBuilder json = new StringBuilder("{\"id\":").append(quote(mediaId(post.getName()) + "_" + userId(user.getName())))
                .append(",\"pk\":").append(quote(mediaId(post.getName()))).append(",\"code\":").append(quote(post.getName()))
                .append(",\"taken_at\":").append(post.lastModified() / 1000).append(",\"like_count\":0,\"comment_count\":0")
                .append(",\"caption\":{\"text\":").append(quote(caption)).append("},\"accessibility_caption\":").append(quote(caption))
                .append(",\"user\":").append(profile(user)).append(",\"owner\":").append(profile(user));
        if (media.size() > 1) {
            json.append(",\"media_type\":8,\"image_versions2\":{\"candidates\":[{\"url\":").append(quote(mediaUrl(cover(media.get(0))))).append("}]},\"carousel_media\":[");
            for (int i = 0; i < media.size(); i++) json.append(i > 0 ? "," : "").append("{\"id\":").append(quote(mediaId(post.getName()) + "_" + i)).append(node(media.get(i))).append("}");
            json.append("]");
        } else if (media.size() == 1) {
            json.append(node(media.get(0)));
        }
        return json.append("}").toString();
    }

    private String node(File file) {
        boolean video = file.getName().endsWith(".mp4");
        return ",\"media_type\":" + (video ? 2 : 1) + ",\"image_versions2\":{\"candidates\":[{\"url\":" + quote(mediaUrl(cover(file))) + "}]}"
                + (video ? ",\"video_versions\":[{\"url\":" + quote(mediaUrl(file)) + "}]" : "");
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String attr(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** A story's or highlight's id, derived from its place in the folder. */
    private String nameId(File file) {
        return Long.toString(Integer.toUnsignedLong(folder.toPath().relativize(file.toPath()).toString().hashCode()) + 1000000L);
    }

    /** The post as the network's media object: owner, caption, time, and its nodes (children when more than one). */
    String media(File post) throws IOException {
        File user = post.getParentFile();
        String id = mediaId(post.getName());
        List<String> nodes = new ArrayList<>();
        for (File file : files(post)) {
            if (file.getName().endsWith(".mp4")) {
                File cover = sibling(file);
                nodes.add("\"is_video\":true,\"video_url\":" + quote(mediaUrl(file)) + ",\"display_url\":" + quote(mediaUrl(cover != null ? cover : file)));
            } else if (isImage(file) && !isCover(file)) {
                nodes.add("\"is_video\":false,\"display_url\":" + quote(mediaUrl(file)));
            }
        }
        File captionFile = new File(post, "caption.txt");
        String caption = captionFile.isFile() ? new String(Files.readAllBytes(captionFile.toPath()), StandardCharsets.UTF_8).trim() : "";
        File avatar = new File(user, "avatar.jpg");
        StringBuilder json = new StringBuilder("{")
                .append(nodes.isEmpty() ? "\"is_video\":false,\"display_url\":\"\"" : nodes.get(0))
                .append(",\"id\":").append(quote(id))
                .append(",\"shortcode\":").append(quote(post.getName()))
                .append(",\"taken_at_timestamp\":").append(post.lastModified() / 1000)
                .append(",\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":").append(quote(caption)).append("}}]}")
                .append(",\"edge_media_to_comment\":{\"count\":0},\"edge_liked_by\":{\"count\":0}")
                .append(",\"owner\":{\"id\":").append(quote(userId(user.getName())))
                .append(",\"username\":").append(quote(user.getName()))
                .append(",\"full_name\":").append(quote(user.getName()))
                .append(",\"profile_pic_url\":").append(quote(avatar.isFile() ? mediaUrl(avatar) : "")).append("}");
        if (nodes.size() > 1) {
            json.append(",\"edge_sidecar_to_children\":{\"edges\":[");
            for (int i = 0; i < nodes.size(); i++) json.append(i > 0 ? "," : "").append("{\"node\":{\"id\":").append(quote(id + "_" + i)).append(",").append(nodes.get(i)).append("}}");
            json.append("]}");
        }
        return json.append("}").toString();
    }

    private static List<File> files(File dir) {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) return new ArrayList<>();
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static boolean isImage(File file) {
        String name = file.getName();
        return name.endsWith(".jpg") || name.endsWith(".png");
    }

    /** An image that shares its name with a video of the post is that video's cover. */
    private static boolean isCover(File image) {
        String base = image.getName().substring(0, image.getName().lastIndexOf('.'));
        return new File(image.getParentFile(), base + ".mp4").isFile();
    }

    private static File sibling(File video) {
        String base = video.getName().substring(0, video.getName().lastIndexOf('.'));
        for (String ext : new String[] {".jpg", ".png"}) {
            File image = new File(video.getParentFile(), base + ext);
            if (image.isFile()) return image;
        }
        return null;
    }

    private String mediaUrl(File file) {
        return url() + "/media/" + folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    /** The shortcode read as a number in the base-64 alphabet, as the network's media ids are. */
    static String mediaId(String shortcode) {
        long id = 0;
        for (char c : shortcode.toCharArray()) id = id * 64 + ALPHABET.indexOf(c);
        return Long.toString(id);
    }

    public static String userId(String username) {
        return Long.toString(Integer.toUnsignedLong(username.hashCode()) + 1000000L);
    }

    private static String type(String name) {
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    public static void main(String[] args) throws IOException {
        InstaServer insta = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, new File(args[0]));
        System.out.println(insta.url());
    }
}
