package presenter;

import app.ads.JsBridge;

/**
 * Presents one ad. The actions the ad page's script reports (through JsBridge) reach it.
 */
public interface AdPresenter extends JsBridge.ActionListener {

    /** Told what happens to a presented ad: the event, its value and the ad's id. */
    interface EventListener {
        void onNext(String event, String value, String adId);
    }
}
