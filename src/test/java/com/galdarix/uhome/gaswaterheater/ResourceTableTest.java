package com.galdarix.uhome.gaswaterheater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one resource table that aapt builds loads: the manifest's theme resolves, every R agrees. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    @Test
    public void manifestThemeAndSharedIdsResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        assertEquals(R.style.AppTheme, info.theme);
        context.setTheme(info.theme);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        assertEquals(context.getResources().getColor(R.color.colorPrimary), value.data);
        assertEquals(R.string.app_name, com.galdarix.uhome.gasboiler.R.string.app_name);
        assertNotEquals(0, com.slidingmenu.lib.R.string.app_name);
    }
}
