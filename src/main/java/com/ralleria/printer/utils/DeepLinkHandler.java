/*
 * Routes incoming app links to screens, in-app web pages, event-bus posts or social shares, with
 * handleDeepLink as the single entry point and openUrl as a wrapper that picks a context.
 * handleDeepLink decodes the link, sends action_view, http(s) and store links outward first, then
 * switches on the URI authority to start activities or post events. Share links fall through to
 * handleImageShare or handleTextShare, which read query parameters, check that the target app is
 * available and then send to WeChat or open the Facebook share dialog. Image shares load the
 * picture with Glide on the main thread before handing the bitmap to sharePhotoToTarget.
 */
package com.ralleria.printer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.main.ScanQRActivity;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.ui.web.WebActivity;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DeepLinkHandler {
    private static String HTTP_SCHEME = "http";
    private static String HTTPS_SCHEME = "https";
    private static String ACTION_VIEW_PARAM = "action_view";
    /**
     * Channel and mode values are compared as strings against raw query values, so "1" means
     * WeChat or chat-session mode and "2" means Facebook; mode values other than "1" post to the
     * WeChat timeline.
     */
    private static String CHANNEL_WECHAT = "1";
    private static String CHANNEL_FACEBOOK = "2";
    private static String DEFAULT_MODE = "1";

    /**
     * Returns the full PNG encoding of the bitmap; PNG is lossless, so the quality argument of 100
     * has no effect on the bytes, which become the WeChat message thumbnail.
     */
    private static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * WeChat echoes this string back to identify the request; "img" yields "img" followed by the
     * current millisecond count, and a null type yields only the digits.
     */
    private static String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Shows its own toast on either failure, so callers must not assume no message has been shown
     * when this returns false.
     */
    private static boolean ensureWeChatSupported(Context context, IWXAPI wxapi) {
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showToast(context, context.getString(R.string.wechat_not_installed), 2);
            return false;
        }
        // Clients reporting a support level below this fixed minimum are treated as too old.
        if (wxapi.getWXAppSupportAPI() < 570425345) {
            ToastUtil.showToast(context, context.getString(R.string.wechat_low_version), 2);
            return false;
        }
        return true;
    }

    /**
     * Missing parameters stay as empty strings. getQueryParameter has already decoded each value
     * once; only tag is decoded a second time, so a literal "+" in it becomes a space.
     */
    private static void handleContactService(Uri uri, Context context) {
        String tag = "";
        String phone = "";
        String zopim = "";
        String orderId = "";
        Set<String> keys = uri.getQueryParameterNames();
        for (String str : keys) {
            if (str.equals("tag")) {
                tag = uri.getQueryParameter(str);
            }
            if (str.equals("phone")) {
                phone = uri.getQueryParameter(str);
            }
            if (str.equals("zopim")) {
                zopim = uri.getQueryParameter(str);
            }
            if (str.equals("orderId")) {
                orderId = uri.getQueryParameter(str);
            }
        }
        try {
            // If decoding throws, tag keeps the value returned by getQueryParameter.
            tag = URLDecoder.decode(tag, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A digit string too large for an int makes Integer.valueOf throw NumberFormatException; a
        // missing or non-numeric orderId becomes -1.
        if (!TextUtils.isEmpty(orderId) && isNumeric(orderId)) {
            ContactServiceActivity.startWithExtras(context, tag, phone, zopim, Integer.valueOf(orderId));
        } else {
            ContactServiceActivity.startWithExtras(context, tag, phone, zopim, -1);
        }
    }

    public static void openWithChooser(Context context, String urlString) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(urlString));
        context.startActivity(Intent.createChooser(browserIntent, ""));
    }

    /**
     * Walks every installed package looking for the exact Facebook app package name; a null list
     * counts as not installed.
     */
    private static boolean isFacebookInstalled(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                PackageInfo packageInfo = infos.get(i);
                String pn = packageInfo.packageName;
                if (pn.equals("com.facebook.katana")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true for an empty string and throws on null, so callers check emptiness first.
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scan as isFacebookInstalled, but for the WeChat package name.
     */
    private static boolean isWeChatInstalled(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                PackageInfo packageInfo = infos.get(i);
                String pn = packageInfo.packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Channel "1" sends the bitmap as a WeChat image message, choosing chat session when mode is
     * "1" and the timeline otherwise; every other channel value builds a Facebook photo share. The
     * WeChat app id comes from the remote config and is empty when none is set.
     */
    private static void sharePhotoToTarget(final Context context, final EventBus.ShareRequest shareRequest, @NonNull Bitmap bitmap) {
        // WeChat channel
        if (CHANNEL_WECHAT.equals(shareRequest.channel)) {
            Configs configs = AppSettings.getInstance().getConfigs2();
            String weChatAppId = "";
            if (configs != null && !TextUtils.isEmpty(configs.wx_share_id)) {
                weChatAppId = configs.wx_share_id;
            }
            final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, weChatAppId, true);
            wxapi.registerApp(weChatAppId);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            WXImageObject weChatImage = new WXImageObject(bitmap);
            mediaMessage.mediaObject = weChatImage;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = mediaMessage;
            if (shareRequest.mode.equals(DEFAULT_MODE)) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            wxapi.sendReq(req);
        } else {// any other channel goes to Facebook
            SharePhoto.Builder directBuilder = new SharePhoto.Builder();
            directBuilder.setBitmap(bitmap);
            SharePhoto photo = directBuilder.build();
            SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
            builder.addPhoto(photo);
            // The optional url, already decoded by the caller, is attached as the Facebook content
            // link.
            if (!TextUtils.isEmpty(shareRequest.url)) {
                builder.setContentUrl(Uri.parse(shareRequest.url));
            }
            SharePhotoContent content = builder.build();
            // The share dialog needs a live Activity rather than the passed context, so the
            // current foreground activity is used, with a failure toast when there is none.
            Activity activity = AccountController.getInstance().getCurrentActivity();
            if (activity != null) {
                new ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.share_failed), 0);
            }
        }
    }

    /**
     * Defaults are mode "1" and channel "1" when the parameters are absent. image and url are
     * URL-decoded a second time on top of getQueryParameter's own decoding, so nested encoded URLs
     * come out usable. The WeChat API is created and registered before the channel check,
     * whichever channel is chosen.
     */
    private static void handleImageShare(Context context, String urlString) {
        if (context == null || urlString == null || TextUtils.isEmpty(urlString)) {
            return;
        }
        Uri uri = Uri.parse(urlString);
        Set<String> keys = uri.getQueryParameterNames();
        String imags = "";
        String mode = DEFAULT_MODE;
        String channel = CHANNEL_WECHAT;
        String share_id = "";
        String url = "";
        for (String str : keys) {
            if (str.equals("image")) {
                try {
                    imags = URLDecoder.decode(uri.getQueryParameter(str), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (str.equals("mode")) {
                mode = uri.getQueryParameter(str);
            }
            if (str.equals("channel")) {
                channel = uri.getQueryParameter(str);
            }
            if (str.equals("url")) {
                try {
                    url = URLDecoder.decode(uri.getQueryParameter(str), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        Configs configs = AppSettings.getInstance().getConfigs2();
        if (configs != null && !TextUtils.isEmpty(configs.wx_share_id)) {
            share_id = configs.wx_share_id;
        }
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, share_id, true);
        wxapi.registerApp(share_id);
        // The WeChat share goes ahead if either the SDK check passes or the package is found; it
        // is dropped only when both fail, in which case the failing SDK check has already shown
        // its own toast.
        if (CHANNEL_WECHAT.equals(channel)) {
            if (!ensureWeChatSupported(context, wxapi)) {
                if (!isWeChatInstalled(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.wechat_unavailable), 0);
                    return;
                }
            }
        } else if (CHANNEL_FACEBOOK.equals(channel)) {// Facebook channel: check that the app is installed
            if (!isFacebookInstalled(context)) {
                ToastUtil.showToast(context, context.getString(R.string.facebook_not_installed), 0);
                return;
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
            return;
        }
        final EventBus.ShareRequest request = new EventBus.ShareRequest(imags, mode, url, channel);
        // An empty image parameter ends the call silently, with no toast.
        if (!imags.isEmpty()) {
            // Emits the single request on the io scheduler and delivers it on the main thread,
            // where Glide and the progress UI are used; onComplete is never signalled.
            Observable.create(new ObservableOnSubscribe<EventBus.ShareRequest>() {
                @Override
                public void subscribe(ObservableEmitter<EventBus.ShareRequest> emitter) {
                    emitter.onNext(request);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EventBus.ShareRequest>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(final EventBus.ShareRequest shareRequest) {
                    // Progress is shown only for BaseActivity contexts, and the share is abandoned
                    // if that activity is already finishing.
                    if (context instanceof BaseActivity) {
                        if (((BaseActivity) context).isFinishing()) {
                            return;
                        }
                        ((BaseActivity) context).showDefaultProgress();
                    }
                    // Both Glide callbacks dismiss the progress that was shown above, so any new
                    // exit path from this target must do the same.
                    Glide.with(context).asBitmap().load(shareRequest.imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable placeholder) {
                                    super.onLoadFailed(placeholder);
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).dismissProgress();
                                    }
                                    ToastUtil.showToast(context, context.getString(R.string.share_failed), 0);
                                }

                                @Override
                                public void onResourceReady(
                                        @NonNull final Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    // The share is started before the progress is dismissed, so
                                    // the dialog or WeChat hand-off begins while the spinner is
                                    // still up.
                                    sharePhotoToTarget(context, shareRequest, bitmap);
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).dismissProgress();
                                    }
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(context, context.getString(R.string.share_failed), 0);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * text, title, mode, channel and tag are used as getQueryParameter returns them, and only url
     * gets a second decode. share_tag becomes the Facebook hashtag and falls back to a fixed
     * default.
     */
    private static void handleTextShare(Context context, String urlString) {
        if (context == null || urlString == null || urlString.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(urlString);
        Set<String> keys = uri.getQueryParameterNames();
        HashMap<String, String> attribs = new HashMap<>();
        String text = "";
        String mode = DEFAULT_MODE;
        String url = "";
        String channel = CHANNEL_WECHAT;
        String title = "";
        String share_tag = "EASI";
        String share_id = "";
        for (String str : keys) {
            if (str.equals("text")) {
                text = uri.getQueryParameter(str);
            }
            if (str.equals("url")) {
                try {
                    url = URLDecoder.decode(uri.getQueryParameter(str), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (str.equals("title")) {
                title = uri.getQueryParameter(str);
            }
            if (str.equals("mode")) {
                mode = uri.getQueryParameter(str);
            }
            if (str.equals("channel")) {
                channel = uri.getQueryParameter(str);
            }
            if (str.equals("tag")) {
                share_tag = uri.getQueryParameter(str);
            }
        }
        Configs configs = AppSettings.getInstance().getConfigs2();
        if (configs != null && !TextUtils.isEmpty(configs.wx_share_id)) {
            share_id = configs.wx_share_id;
        }
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, share_id, true);
        wxapi.registerApp(share_id);
        // This WeChat check runs before the channel is read, so a Facebook text share is also
        // stopped when the WeChat SDK check fails and the package is absent.
        if (!ensureWeChatSupported(context, wxapi)) {
            if (!isWeChatInstalled(context)) {
                ToastUtil.showToast(context, context.getString(R.string.wechat_unavailable), 0);
                return;
            }
        }
        if (CHANNEL_WECHAT.equals(channel)) { //share to wechat
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = text;
            // The link preview thumbnail is always the bundled wx_icon drawable, encoded as PNG.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_icon);
            msg.thumbData = bitmapToPngBytes(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            if (mode.equals(DEFAULT_MODE)) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            wxapi.sendReq(req);
        } else if (CHANNEL_FACEBOOK.equals(channel)) { //share to facebook
            // The hashtag is "#" plus the tag, for example tag "promo" gives "#promo"; an empty
            // url parses to an empty Uri.
            ShareContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url))
                    .setQuote(text)
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("#" + share_tag).build()).build();
            Activity activity = AccountController.getInstance().getCurrentActivity();
            if (activity != null) {
                new ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.share_failed), 0);
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
            return;
        }

    }

    /**
     * Handles a link, using the application context when none is given.
     */
    public static void openUrl(@Nullable Context context, String urlString) {
        if (TextUtils.isEmpty(urlString)) return;
        // An explicit context wins; otherwise the foreground activity is preferred over the
        // application context, so activities can be started without the new-task flag where one is
        // available.
        Activity current = AccountController.getInstance().getCurrentActivity();
        Context ctx = (context != null) ? context
                : (current != null ? current : PrinterApp.getInstance().getApplicationContext());
        handleDeepLink(ctx, urlString, null);
    }

    /**
     * Resolves a link string to one action. The context is used directly for every branch, and the
     * src argument is not read here.
     */
    public static void handleDeepLink(@Nullable Context context, String urlString, String src) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        Uri uri = null;
        try {
            Uri source = Uri.parse(urlString);
            // getBooleanQueryParameter is true when the parameter is present and not "false" or
            // "0". Share links carrying url or image are parsed as they are, so their encoded
            // inner URLs survive intact; every other link is decoded once as a whole, and
            // urlString is replaced by the decoded text.
            if (source.getBooleanQueryParameter("url", false) || source.getBooleanQueryParameter("image", false)) {
                uri = Uri.parse(urlString);
            } else {
                try {
                    String decodeUrl = URLDecoder.decode(urlString, "UTF-8");
                    uri = Uri.parse(decodeUrl);
                    urlString = decodeUrl;
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // If decoding fails, the undecoded parse is used instead.
                if (uri == null) {
                    uri = source;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return;
        }
        String host = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath();
        String scheme = TextUtils.isEmpty(uri.getScheme()) ? "" : uri.getScheme();
        String path = TextUtils.isEmpty(uri.getAuthority()) ? "" : uri.getAuthority();

        // A non-empty action_view parameter takes priority over every other rule and offers the
        // system chooser for the link, whatever its scheme.
        if (!TextUtils.isEmpty(uri.getQueryParameter(ACTION_VIEW_PARAM))) {
            openWithChooser(context, urlString);
            return;
        }
        // Plain web links, including Play Store web links, open in the in-app WebActivity before
        // the store check below is reached.
        if (HTTP_SCHEME.equals(scheme) || HTTPS_SCHEME.equals(scheme)) {
            WebActivity.startWebActivity(context, urlString);
            return;
        }
        // Reached only for non-http(s) links, such as market: URIs or other schemes with the Play
        // host; these are offered to external apps first.
        if ("market".equalsIgnoreCase(uri.getScheme()) || "play.google.com".equalsIgnoreCase(uri.getHost())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                context.startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                WebActivity.startWebActivity(context, urlString);
            }
            return;
        }

        // Routes by authority. Unknown authorities, and unknown sub-paths under native and share,
        // all end in the same unknown-link toast.
        switch (path) {
            case "kickoff":
                AccountController.getInstance().kickOff();
                break;
            case "orders":
                // A missing or non-numeric state is ignored silently; "state=2" posts
                // OrdersEvent(2) for subscribers listening through EventBus.
                String state = uri.getQueryParameter("state");
                if (!TextUtils.isEmpty(state) && isNumeric(state)) {
                    EventBus.getInstance().post(new EventBus.OrdersEvent(Integer.parseInt(state)));
                }
                break;
            case "order":
                // "/123".split("/") gives ["", "123"], so index 1 is the order id; a non-numeric
                // id is ignored without a toast.
                String[] array = host.split("/");
                if (array.length > 1) {
                    String orderIdString = array[1];
                    if (isNumeric(orderIdString)) {
                        OrderDetailActivity.start(context, Integer.valueOf(orderIdString));
                    }
                }
                break;
            case "scanQRCode":
                context.startActivity(new Intent(context, ScanQRActivity.class));
                break;
            case "contactService":
                handleContactService(uri, context);
                break;
            case "notification":
                EventBus.getInstance().post(new EventBus.NotificationEvent());
                break;
            case "native":
                if ("/contactService".equals(host)) {
                    handleContactService(uri, context);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
                }
                break;
            case "share":
                // Dispatches on the path: "/image" goes to the image share and "/text" to the link
                // share, both reparsing the full urlString.
                if ("/image".equals(host)) {
                    handleImageShare(context, urlString);
                } else if ("/text".equals(host)) {
                    handleTextShare(context, urlString);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
                }
                break;
            case "advance":
                PageRouter.startSimpleBack(context, SimpleBackPage.SETTING_BOOKING);
                break;
            case "set":
                PageRouter.startSimpleBack(context, SimpleBackPage.SETTING);
                break;
            case "language":
                PageRouter.startSimpleBack(context, SimpleBackPage.LANGUAGE);
                break;
            case "to_store":
                String[] store = host.split("/");
                if (store.length > 1) {
                    String couponId = store[1];
                    if (isNumeric(couponId)) {
                        Bundle args = new Bundle();
                        args.putLong(IntentConstants.couponIdKey, Long.parseLong(couponId));
                        PageRouter.startSimpleBackWithArgs(context, SimpleBackPage.REDEEM, args);
                    }
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
                }
                break;
            default:
                ToastUtil.showToast(context, context.getString(R.string.unknown_deep_link), 0);
                break;
        }
    }
}
