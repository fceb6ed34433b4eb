/*
 * A thin wrapper that turns each PK request (lists, types, rewards, rule, image upload, submit)
 * into one call on the AppApiService. Every method fetches the service again through the
 * application's component, so the class holds no state and needs no injection.
 * MyApplication.getInstance() must already have its component set up before any call. The results
 * are the service's Observables, still wrapped in BaseJson.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.service.AppApiService;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.mvp.modle.entity.PkReward;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import common.MyApplication;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * PK contests, their types, rewards and the company's rule, from the app's server.
 */
public class PkModel {

    /**
     * Re-reads the repository's getCacheManager(), typed here as AppApiService, on every call
     * instead of caching it in a field.
     */
    private AppApiService service() {
        return MyApplication.getInstance().getAppComponent().getRepositoryManager().getCacheManager();
    }

    public Observable<BaseJson<ResponCommonBean<PKbean>>> listPks(Map<String, String> params) {
        return service().fetchPks(params);
    }

    public Observable<BaseJson<List<PkType>>> listTypes(Map<String, String> params) {
        return service().fetchPkTypes(params);
    }

    public Observable<BaseJson<ResponCommonBean<PkReward>>> listRewards(Map<String, String> params) {
        return service().fetchPkRewards(params);
    }

    /**
     * The rule comes back as a plain string map inside BaseJson, with no dedicated entity type.
     */
    public Observable<BaseJson<Map<String, String>>> rule(Map<String, String> params) {
        return service().fetchPkRule(params);
    }

    /**
     * The caller must build the multipart parts; this method only forwards them.
     */
    public Observable<BaseJson<ResponVideoImage>> upload(List<MultipartBody.Part> parts) {
        return service().uploadImageFiles(parts);
    }

    /**
     * Uses the raw BaseJson type, so the payload is untyped and callers normally look only at code
     * and msg.
     */
    public Observable<BaseJson> submit(Map<String, String> params) {
        return service().submitPk(params);
    }
}
