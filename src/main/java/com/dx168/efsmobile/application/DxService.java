package com.dx168.efsmobile.application;

import android.content.Context;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.utils.PreferenceKey;
import com.dx168.efsmobile.utils.Server;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Background work asked for over the bus: an {@link OperationTypeEvent} names the operation.
 * LOAD_PUBLISHED_ACTIVITIES loads the published activities of the home banner and keeps them
 * where Util.getPublishedActivities reads them. The application registers it once with
 * {@link #init(Context)}.
 */
public class DxService {

    /**
     * The banner seat of the home activities.
     */
    private static final String SEAT_HOME = "home";

    private static DxService instance;

    private final Context context;
    private Subscription loadActivitiesSubscription;

    private DxService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DxService(context);
            BusProvider.getInstance().register(instance);
        }
    }

    @Subscribe
    public void onOperationTypeEvent(OperationTypeEvent event) {
        if (event.operationType == OperationType.LOAD_PUBLISHED_ACTIVITIES.getId()) {
            loadPublishedActivities();
        }
    }

    /**
     * One load at a time; a failed load keeps the activities kept before.
     */
    private void loadPublishedActivities() {
        if (loadActivitiesSubscription != null && !loadActivitiesSubscription.isUnsubscribed()) {
            return;
        }
        loadActivitiesSubscription = ApiFactory.getSEOInfoApi()
                .getActivityBanners(Server.VARIANT.serverId, SEAT_HOME)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result != null && result.isSuccess() && result.data != null) {
                        SharedPreferenceUtil.saveString(context, PreferenceKey.KEY_CACHE_PUBLISHED_ACTIVITIES,
                                new Gson().toJson(result.data));
                    }
                }, Throwable::printStackTrace);
    }

    public enum OperationType {
        LOAD_PUBLISHED_ACTIVITIES(1);

        private final int id;

        OperationType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class OperationTypeEvent {
        public final int operationType;

        public OperationTypeEvent(int operationType) {
            this.operationType = operationType;
        }
    }
}
