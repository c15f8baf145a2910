/*
 * Lets other components subscribe to an activity's key, back and toolbar-item events, where a
 * callback that returns true consumes the event and stops further handling.
 */
package com.galdarix.uhome.gaswaterheater.app;

import android.view.KeyEvent;
import android.view.MenuItem;

public interface ActivityObservable {
    interface OnActivityCallback {
        boolean onKeyDown(int keyCode, KeyEvent event);

        boolean onBackPressed();

        /**
         * setNavigationIcon 时回调
         */
        boolean onOptionsItemSelected(MenuItem item);
    }

    void registerListener(OnActivityCallback l);

    void unregisterListener(OnActivityCallback l);

    class BackEventConsumedException extends RuntimeException {
    }
}
