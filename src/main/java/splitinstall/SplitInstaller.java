package splitinstall;

/**
 * Installs downloaded splits into the running app. Class-loader changes are made while holding
 * this class's lock, so two installs never interleave.
 */
public final class SplitInstaller {

    private SplitInstaller() {
    }
}
