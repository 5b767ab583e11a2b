package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.CookieManager;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import insta.InstaServer;

/**
 * The social network as the tests need it: a folder of users and posts served by its stand-in,
 * which the app's client reaches through insta.base.url; the device has room to store the media.
 */
public final class Posts extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    public InstaServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        server = InstaServer.start(0, folder.getRoot());
        System.setProperty("insta.base.url", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("insta.base.url");
        server.stop();
        folder.delete();
    }

    /** Puts a file in the folder: text when given, else some bytes standing for media. */
    public Posts file(String path, String... text) throws Exception {
        File f = new File(folder.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), (text.length > 0 ? text[0] : "media " + path).getBytes());
        return this;
    }

    /** The app's account is the folder's user, logged in as the login page leaves it: the session's cookies, then the account added. */
    public static void logIn(String user) {
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=s1");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=" + InstaServer.userId(user));
        AccountManager.INSTANCE.addAccount(CookieManager.getInstance().getCookie("https://www.instagram.com/"), false);
    }

    /**
     * Runs the main thread while the parse and download work run on theirs, until done holds; a
     * busy machine gets a minute.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
