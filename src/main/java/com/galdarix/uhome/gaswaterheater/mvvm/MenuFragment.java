package com.galdarix.uhome.gaswaterheater.mvvm;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;

/**
 * Base of MainActivity's tab fragments. MainActivity has no toolbar of its own, so the tab that is
 * shown installs its toolbar in the activity; the toolbar's navigation button opens the END drawer
 * that holds the tab menu.
 */
public class MenuFragment extends BaseFragment {

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * The tab's own toolbar; subclasses return the one bound from their layout.
     */
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every tab is resumed with the activity, but only the shown one owns the action bar.
        if (!isHidden()) {
            installToolbar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            installToolbar();
        }
    }

    /**
     * The navigation button comes back as android.R.id.home through the activity's callbacks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !isHidden() && getActivity() instanceof MainActivity) {
            // MainActivity keeps the drawer locked closed; onDrawerClosed locks it again.
            DrawerLayout drawerLayout = ((MainActivity) getActivity()).getDrawerLayout();
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
            drawerLayout.openDrawer(Gravity.END);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void installToolbar() {
        BaseActivity activity = getBaseActivity();
        if (activity == null || getToolbar() == null) {
            return;
        }
        activity.initToolbar(getToolbar());
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_menu);
        }
    }
}
