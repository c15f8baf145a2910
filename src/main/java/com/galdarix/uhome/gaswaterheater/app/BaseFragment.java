/*
 * Base fragment that logs each lifecycle, menu and visibility callback under the lifecycle debug
 * tag while DebugConst.SWITCH.LIFECYCLE is true. It also keeps a list of Retrofit calls that can
 * be cancelled together, and registers itself as a listener with a host activity that implements
 * ActivityObservable. Each override logs and then defers to the RxFragment superclass, so
 * behaviour is the superclass's apart from the log line. The listener is registered in
 * onViewCreated and removed in onDestroyView, so the registration spans the lifetime of the
 * fragment's view.
 */
package com.galdarix.uhome.gaswaterheater.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galdarix.uhome.gaswaterheater.utils.logger.Log;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseFragment extends RxFragment implements ActivityObservable.OnActivityCallback, ICallRecycler {
    /**
     * Calls handed over through recyclerCall. The list stays null until the first call arrives, so
     * a fragment that never registers a call allocates no list.
     */
    private List<Call<?>> recyclerCallList;

    /**
     * Text put at the start of every lifecycle log line. It defaults to the fragment's toString
     * and is protected, so a subclass can supply a shorter or steadier name.
     */
    protected String getClassTag() {
        return getFragInfo();
    }

    @NonNull
    private String getFragInfo() {
        return toString();
    }

    @Override
    public void recyclerCall(Call<?> call) {
        // The list is created lazily. Duplicates are not filtered, so a call added twice is stored
        // twice.
        if (recyclerCallList == null) {
            recyclerCallList = new ArrayList<>();
        }
        recyclerCallList.add(call);
    }

    @Override
    public void doRecyclerCalls() {
        // Cancels every stored call, then empties the list, so a later invocation does nothing
        // until new calls are added. With no list or an empty list it returns at once.
        if (recyclerCallList != null && !recyclerCallList.isEmpty()) {
            for (Call<?> call : recyclerCallList) {
                call.cancel();
            }
            recyclerCallList.clear();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Logging is gated by a constant switch and runs before super, so the line marks entry
        // into the callback.
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onAttach---, activity:" + activity);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both the saved state and the arguments go through printBundle, which prints a null
        // bundle as the word null and truncates long dumps.
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onCreate---, bundle:" + printBundle(savedInstanceState) + ", args: " + printBundle(getArguments()));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onActivityCreated-- , bundle: " + printBundle(savedInstanceState) + ", args: " + printBundle(getArguments()));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onStart---");
        super.onStart();
    }

    @Override
    public void onResume() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onResume---");
        super.onResume();
    }

    @Override
    public void onPause() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onPause---");
        super.onPause();
    }

    @Override
    public void onStop() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onStop---");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike most overrides here, super runs first, so the view exists before the fragment
        // registers with the activity.
        super.onViewCreated(view, savedInstanceState);
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onViewCreated---");
        // Registration happens only when the host implements ActivityObservable; a null activity
        // also fails the instanceof test, so no link is made.
        if (getActivity() instanceof ActivityObservable) {
            ((ActivityObservable) getActivity()).registerListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onDestroyView---");
        super.onDestroyView();
        // Unregisters after super.onDestroyView, pairing this removal with the registration made
        // in onViewCreated.
        if (getActivity() instanceof ActivityObservable) {
            ((ActivityObservable) getActivity()).unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onDestroy---");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onDetach---");
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onSaveInstanceState-- , bundle: " + printBundle(outState));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onActivityResult---, requestCode:" + requestCode
                    + ", resultCode:" + resultCode + ", data:" + data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logs after the superclass call, so the printed menu is the one left after super has run.
        super.onCreateOptionsMenu(menu, inflater);
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onCreateOptionsMenu---, Menu:" + menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onCreateContextMenu---, ContextMenuInfo:" + menuInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onOptionsItemSelected---, MenuItem:" + item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onContextItemSelected---, MenuItem:" + item);
        return super.onContextItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---onHiddenChanged---, hidden:" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (DebugConst.SWITCH.LIFECYCLE)
            Log.d(DebugConst.TAG.LIFECYCLE, getClassTag() + ": ---setUserVisibleHint---, isVisibleToUser:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The base answer to this activity callback is false. Subclasses override this and onKeyDown
     * to give another answer.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Returns null when the fragment is detached (getActivity is null, so instanceof fails) or
     * when the host is another Activity type. Callers must check the result.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Renders a bundle for logging. A null bundle gives the text null, and a dump longer than 200
     * characters is cut to its first 200; for example, a 350-character dump keeps characters 0 to
     * 199.
     */
    private String printBundle(Bundle bundle) {
        String result;
        if (bundle == null) {
            result = "null";
        } else {
            result = bundle.toString();
            if (result.length() > 200) {
                result = result.substring(0, 200);
            }
        }
        return result;
    }
}
