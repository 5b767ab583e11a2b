/*
 * Turns a cloud function's map response into an InsPostData and publishes it through a shared
 * ObjectRef for a thread waiting on a CountDownLatch. The isReel flag picks the key:
 * reelsDownloadLink holds one link that becomes one node, while postsDownloadLink holds a
 * bracketed list that becomes one node per entry. After either branch, a userProfile map in the
 * response is attached to the post data, if there is one. Failures are reported as
 * tech_func_exception events and logged, and the latch is counted down at the end.
 */
package app.soldedex;

import android.app.Application;
import android.os.Bundle;

import app.embed.EmbedConfig;

import app.insta.model.InsPostBasicInfo;
import app.insta.model.InsPostData;
import app.insta.model.InsPostDataNode;
import app.insta.model.InsUserProfile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ProfileFetchListener implements OnCompleteListener {
    /**
     * Chosen by the caller; true reads the single reel link, false reads the posts list.
     */
    public final boolean isReel;
    public final CountDownLatch latch;
    public final ObjectRef data;

    public ProfileFetchListener(boolean isReel, CountDownLatch latch, ObjectRef data) {
        this.isReel = isReel;
        this.latch = latch;
        this.data = data;
    }

    @Override
    public final void onComplete(Task task) {
        CountDownLatch latch = this.latch;
        Intrinsics.checkNotNullParameter(latch, "$latch");
        ObjectRef result = this.data;
        Intrinsics.checkNotNullParameter(result, "$data");
        Intrinsics.checkNotNullParameter(task, "task");
        // Null fallback, reused as the default userName and as the failure message. It is assigned
        // only on the failure path.
        String cast = null;
        if (task.isSuccessful()) {
            if (this.isReel) {
                Object reelsResponse = task.getResult();
                Intrinsics.checkNotNullExpressionValue(reelsResponse, "task.result");
                // If the key is missing, element is not written and keeps whatever it held before.
                Object reelsLink = ((Map) reelsResponse).get("reelsDownloadLink");
                String url = reelsLink != null ? reelsLink.toString() : null;
                if (url != null) {
                    InsPostData data = new InsPostData();
                    // The media kind depends only on a case-sensitive ".mp4" anywhere in the URL:
                    // "x.mp4?a=1" is a video, "x.jpg" is an image.
                    boolean isVideo = kotlin.text.StringsKt.contains(url, ".mp4", false);
                    ArrayList<InsPostDataNode> list = new ArrayList<>();
                    InsPostDataNode pNode = new InsPostDataNode();
                    pNode.isVideo = isVideo;
                    if (isVideo) {
                        pNode.videoUrl = url;
                    } else {
                        pNode.displayUrl = url;
                    }
                    pNode.itemId = "";
                    list.add(pNode);
                    data.nodes = list;
                    InsPostBasicInfo pBasicInfo = new InsPostBasicInfo();
                    // basicInfo gets a displayUrl only for images; for a video it is attached
                    // without one.
                    if (!isVideo) {
                        pBasicInfo.displayUrl = url;
                    }
                    data.basicInfo = pBasicInfo;
                    result.element = data;
                }
            } else {
                Object postsResponse = task.getResult();
                Intrinsics.checkNotNullExpressionValue(postsResponse, "task.result");
                Object postsLink = ((Map) postsResponse).get("postsDownloadLink");
                String rawMediaList = postsLink != null ? postsLink.toString() : null;
                if (rawMediaList != null) {
                    // If parsing throws, the list keeps the value from CollectionsKt.emptyList().
                    List emptyList = CollectionsKt.emptyList();
                    // The links arrive as a bracketed, comma-separated list.
                    try {
                        // A missing "[" or "]" leaves the string as it is. Example: "[ a.jpg ,
                        // b.mp4 ]" trims to "a.jpg , b.mp4", splits to "a.jpg " and " b.mp4", and
                        // each part is trimmed.
                        String bracketContent = kotlin.text.StringsKt.substringAfter(rawMediaList, "[", rawMediaList);
                        List<String> parts = (List<String>) kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringBefore(bracketContent, "]", bracketContent)).toString(), new String[]{","}, false, 0);
                        ArrayList arrayList = new ArrayList();
                        for (String str : parts) {
                            // Each entry is passed through trim before it is used as a URL.
                            String entry = kotlin.text.StringsKt.trim(str).toString();
                            // Blank entries are dropped, so "[]" produces an empty list.
                            if (!entry.isEmpty()) {
                                arrayList.add(entry);
                            }
                        }
                        emptyList = arrayList;
                    } catch (Exception ignored) {
                    }
                    // Even with no entries, a post data with an empty node list is still written
                    // to element.
                    InsPostData postData = new InsPostData();
                    ArrayList<InsPostDataNode> jsons = new ArrayList<>();
                    int size = emptyList.size();
                    for (int index = 0; index < size; index++) {
                        InsPostDataNode insPostDataNode = new InsPostDataNode();
                        boolean isVideo = kotlin.text.StringsKt.contains((CharSequence) emptyList.get(index), ".mp4", false);
                        insPostDataNode.isVideo = isVideo;
                        if (isVideo) {
                            insPostDataNode.videoUrl = (String) emptyList.get(index);
                        } else {
                            insPostDataNode.displayUrl = (String) emptyList.get(index);
                        }
                        insPostDataNode.itemId = "";
                        jsons.add(insPostDataNode);
                        // basicInfo comes only from the first entry, and only when that entry is
                        // an image; a leading video leaves basicInfo unset here.
                        if (index == 0 && !kotlin.text.StringsKt.contains((CharSequence) emptyList.get(index), ".mp4", false)) {
                            InsPostBasicInfo insPostBasicInfo = new InsPostBasicInfo();
                            insPostBasicInfo.displayUrl = (String) emptyList.get(index);
                            postData.basicInfo = insPostBasicInfo;
                        }
                    }
                    postData.nodes = jsons;
                    result.element = postData;
                }
            }
            Object response = task.getResult();
            Intrinsics.checkNotNullExpressionValue(response, "task.result");
            Object profileValue = ((Map) response).get("userProfile");
            if (profileValue != null) {
                Map map = (Map) profileValue;
                // element is whatever this call wrote or, if neither branch wrote it, its earlier
                // value; the profile is attached only when that value is non-null.
                InsPostData insPostData = (InsPostData) result.element;
                if (insPostData != null) {
                    InsUserProfile insUserProfile = new InsUserProfile();
                    Object fullNameValue = map.get("fullName");
                    insUserProfile.fullName = fullNameValue != null ? fullNameValue.toString() : null;
                    // isPrivate is true only for a Boolean TRUE value; the string "true" or a
                    // missing key gives false.
                    insUserProfile.isPrivate = Boolean.TRUE.equals(map.get("isPrivate"));
                    Object ownerIdValue = map.get("ownerId");
                    insUserProfile.ownerId = ownerIdValue != null ? ownerIdValue.toString() : null;
                    Object profilePicValue = map.get("profilePicUrl");
                    insUserProfile.setProfilePicUrl(profilePicValue != null ? profilePicValue.toString() : null);
                    Object userNameValue = map.get("userName");
                    // cast is still null on this success path, so a missing userName becomes null.
                    insUserProfile.userName = userNameValue != null ? userNameValue.toString() : cast;
                    insPostData.userProfile = insUserProfile;
                }
            }
        } else {
            Exception exception = task.getException();
            if (exception instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                FirebaseFunctionsException.Code code = firebaseFunctionsException.code;
                Intrinsics.checkNotNullExpressionValue(code, "e.code");
                String message = firebaseFunctionsException.getMessage();
                Application application = EmbedConfig.application;
                Bundle bundle = new Bundle();
                // Uses the same bracketed code, message and details format as the proxy listener,
                // but under the tech_func_exception event.
                bundle.putString("real_cause", "【" + code + "】【" + message + "】【" + firebaseFunctionsException.details + "】");
                Unit unit = Unit.INSTANCE;
                EmbedConfig.EventReporter.sendEvent(application, "tech_func_exception", bundle);
                AppLogger.INSTANCE.e(new ParseFailureLogger(code, firebaseFunctionsException.details, message));
            } else {
                Application application = EmbedConfig.application;
                Bundle bundle = new Bundle();
                if (exception != null) {
                    cast = exception.getMessage();
                }
                bundle.putString("real_cause", String.valueOf(cast));
                Unit unit = Unit.INSTANCE;
                EmbedConfig.EventReporter.sendEvent(application, "tech_func_exception", bundle);
                AppLogger.INSTANCE.e(new ParseExceptionLogger(exception));
            }
        }
        // This runs on every path, so a thread waiting on the latch is always released, whether or
        // not result.element was set.
        latch.countDown();
    }
}
