// Stand-in for djlink's analytics wrapper: hands page resume/pause on to Umeng MobclickAgent.
package com.djlink.lib.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHandler {

    private static final AnalyticsHandler INSTANCE = new AnalyticsHandler();

    private AnalyticsHandler() {
    }

    public static AnalyticsHandler getInstance() {
        return INSTANCE;
    }

    public void activityResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void activityPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
