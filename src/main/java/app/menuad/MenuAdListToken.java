package app.menuad;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import selnevia.instagram.video.downloader.photo.data.MenuAdBean;

/**
 * The Gson type of the remote "app_setting_banner_ad" value: a JSON array of menu ads.
 */
public final class MenuAdListToken extends TypeToken<List<MenuAdBean>> {
}
