/*
 * Forwards the lifecycle of one activity class to HuoUnionSDK. recordClassName stores the class
 * name of a given context. After that, start, resume, pause, stop and destroy callbacks for
 * activities of exactly that class call the matching SDK method. Building the observer registers
 * it with the application and tracks created activities until they are destroyed. Until
 * recordClassName is called, the stored name is null and no callback matches.
 */
package com.zenrotor.huounion.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities in creation order: each is added on create and removed on destroy. The list is
     * replaced on every register call.
     */
    private List<Activity> activities;
    private String activityClassName;

    public ActivityLifecycleObserver(Application application) {
        register(application);
    }

    /**
     * Matching is by full class name, so every instance of this class triggers SDK calls, while
     * subclasses do not.
     */
    public void recordClassName(Context context){
        this.activityClassName = context.getClass().getName();
    }

    public void register(Application application){
        this.activities = new LinkedList<>();
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(activity.getClass().getName().equals(activityClassName)) {
            HuoUnionSDK.getInstance().onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity.getClass().getName().equals(activityClassName)) {
            HuoUnionSDK.getInstance().onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity.getClass().getName().equals(activityClassName)) {
            HuoUnionSDK.getInstance().onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity.getClass().getName().equals(activityClassName)) {
            HuoUnionSDK.getInstance().onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass().getName().equals(activityClassName)){
            HuoUnionSDK.getInstance().onDestroy();
        }
        // Removal runs for every activity, after any SDK onDestroy call.
        activities.remove(activity);
    }

    private boolean isLastActivity(Activity activity){
        // True only when the list holds exactly one entry and that entry is this same instance,
        // compared by reference.
        return activities != null && activities.size() == 1 && activity == activities.get(0);
    }
}
