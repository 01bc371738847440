/*
 * Connects the in-app chat service for a manager. startChat initializes ChannelBase with the
 * manager's Udesk settings, rebuilds the shared MessageBuilder through initIm, and starts the
 * service with the language code of the saved app language. On calls after the first, it also
 * reloads the channel with the new settings. updateUserToken sends that shared builder with a new
 * title. isChatReady needs the builder, a non-stub service and a login.
 */
package com.ralleria.printer.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.ralleria.component.im.model.udesk.UdeskIMChannelOption;

import app.im.ChannelBase;
import app.im.channel.ChannelBuilder;
import app.im.channel.ChannelOptions;
import app.im.channel.MessageBuilder;
import app.im.service.ImStubService;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.model.me.Manager;

import java.util.Locale;

public class ImManager {

    static MessageBuilder imConfig;
    static boolean initialized;

    public static void initIm(Context context, @NonNull Manager user) {

        // Each call replaces the shared builder, dropping any title set earlier by
        // updateUserToken.
        imConfig = new MessageBuilder();

        ChannelBuilder channelBuilder = new ChannelBuilder(user.getUid());

        channelBuilder.setChannelUrl(String.valueOf(user.getCityId()));
        channelBuilder.setChannelExtra(user.city_name);
        channelBuilder.setChannelName(user.getShopName());
        channelBuilder.setChannelIcon(user.contact_num);
        imConfig.setChannel(channelBuilder);
    }

    public static void updateUserToken(Context context, String rooms) {
        // Without an earlier initIm, an empty builder is created and sent, and isChatReady's
        // builder check then passes.
        if (imConfig == null) {
            imConfig = new MessageBuilder();
        }

        imConfig.setMessageTitle(rooms);
        ChannelBase.getInstance().getService().sendMessage(imConfig);
    }

    public static void startChat(Context context, Manager manager) {

        if (manager != null) {

            ChannelOptions option = new ChannelOptions();
            UdeskIMChannelOption uop = new UdeskIMChannelOption(
                    manager.getUdesk().domain,
                    manager.getUdesk().appkey,
                    manager.getUdesk().appid, null);
            uop.extras = manager.getUdesk().fields;
            option.setChannelOption(uop);
            ChannelBase.init(context, option);

            initIm(context, manager);

            // getLocale gives English for unknown keys, and the key "cn" yields the language code
            // "zh".
            Locale locale = LanguageUtil.getLocale(PrinterApp.getInstance().getSettings().load().getLanguage());
            ChannelBase.getInstance().getService().init(context, locale.getLanguage());

            // 非首次调用时，需要把新的配置同步给已初始化的服务
            if (initialized) {
                ChannelBase.getInstance().getService().loadChannel(uop);
            }

            initialized = true;
        }
    }

    public static boolean isChatReady() {
        return imConfig != null &&
                !(ChannelBase.getInstance().getService() instanceof ImStubService) &&
                PrinterApp.getInstance().isLoggedIn();
    }

    /**
     * imConfig and initialized stay as they are, so the next startChat takes the reload path.
     */
    public static void logoutChat() {
        ChannelBase.getInstance().getService().clear();
    }
}
