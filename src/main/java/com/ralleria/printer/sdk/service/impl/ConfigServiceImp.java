/*
 * Each method gets the service from the shared client, builds one Flowable for one endpoint, and
 * hands it with the caller's subscriber to toFlowable. The methods return nothing, so the outcome
 * reaches the caller only through that subscriber. Every call except getUpdateInfo also passes the
 * client's isAuthenticated() value, and no state is kept in this class.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.config.UpdateConfig;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.ConfigService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * App-wide settings, the update check and the push token, over the shared REST client.
 */
public class ConfigServiceImp extends BaseService implements ConfigService {
    public ConfigServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    @Override
    public void getConfigs(BaseProgressSubscriber<Result<Configs>> subscriber) {
        // The flag is read each time the method runs, not when the service was built, so it
        // matches the session at the moment of the call.
        Flowable<Result<Configs>> observable = baseServiceClient.getService().getConfigs(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void checkScanUrl(BaseProgressSubscriber<Result> subscriber, String url) {
        // The scanned text goes to the endpoint unchanged. The reply is typed as the raw Result,
        // so reading any link out of it is left to the caller.
        Flowable<Result> observable = baseServiceClient.getService().checkScanUrl(url, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getUpdateInfo(BaseProgressSubscriber<Result<UpdateConfig>> subscriber) {
        // Like login, the update check carries no auth flag: it runs before a session exists.
        Flowable<Result<UpdateConfig>> observable = baseServiceClient.getService().getUpdateInfo();
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void uploadDeviceToken(BaseProgressSubscriber<Result> subscriber, String token) {
        Flowable<Result> observable = baseServiceClient.getService().uploadDeviceToken(token, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
