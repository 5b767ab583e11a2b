// Stand-in for the social network's web and API hosts (www.instagram.com, i.instagram.com) and its media CDN,
// which the app's parsers read. A small HTTP server on the loopback address that answers from a folder:
//   <folder>/<username>/                a user
//   <folder>/<username>/avatar.jpg      the profile picture (optional)
//   <folder>/<username>/<shortcode>/    a post: its media files in name order (.jpg/.png a photo, .mp4 a video; an image
//                                       with a video's name is that video's cover), caption.txt its caption (optional)
// Every answer is computed from the folder when asked: a post page (/p/<code>/, /reel/<code>/, /tv/<code>/, also under
// /<user>/) carries the post in the page's shared data, its embed page (…/embed/captioned/) in the embed script; media
// files are served from /media/<user>/<code>/<file>, and the answers name this server's own URL for them. A post or file
// the folder lacks is a 404, as the real host answers. Ids are computed: a post's media id is its shortcode read in the
// network's base-64 alphabet, a user's id is derived from the name.
// The app's HTTP client sends those hosts' requests here when the system property "insta.base.url" holds url().
// Run alone: java insta.InstaServer <folder> [port] prints its URL and serves until stopped.
package insta;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import loopback.Loopback;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InstaServer {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final Pattern POST = Pattern.compile("(?:/[^/]+)?/(?:p|reel|tv)/([A-Za-z0-9_-]+)/?(embed/captioned/?)?");
    private static final Pattern MEDIA = Pattern.compile("/media/([^/.][^/]*(?:/[^/.][^/]*)*)");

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
        Matcher m = MEDIA.matcher(path);
        if (m.matches()) {
            File file = new File(folder, m.group(1));
            if (file.isFile()) answer(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            else answer(ex, 404, "text/html", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        m = POST.matcher(path);
        File post = m.matches() ? findPost(m.group(1)) : null;
        if (post == null) {
            answer(ex, 404, "text/html; charset=utf-8", "<html><body>Sorry, this page isn't available.</body></html>".getBytes(StandardCharsets.UTF_8));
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
        answer(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The post folder of shortcode under any user, or null. */
    private File findPost(String shortcode) {
        File[] users = folder.listFiles(File::isDirectory);
        if (users == null) return null;
        for (File user : users) {
            File post = new File(user, shortcode);
            if (post.isDirectory()) return post;
        }
        return null;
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

    static String userId(String username) {
        return Long.toString(Integer.toUnsignedLong(username.hashCode()) + 1000000L);
    }

    private static String type(String name) {
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20 || c == '<' || c == '>') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        InstaServer insta = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, new File(args[0]));
        System.out.println(insta.url());
    }
}
