/*
 * Takes the manual address from the local info screen's link. It checks that AboutWebViewActivity
 * shows it under the manual title and loads an address ending in url= plus that address. It then
 * checks that WaterFriendWebViewActivity loads the sibling page address unchanged and that
 * MyCameraActivity builds its layout.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L15 web pages and camera screen (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyWebPageJobsTest extends LegacyJobs {
    @Test
    public void webPagesLoadTheirAddressesAndTheCameraScreenOpens() {
        login("13800000001", "0007A8B10002");
        LocalMessageActivity info = host.launch(LocalMessageActivity.class, LocalMessageActivity.buildIntent(host.app()));
        click(info, R.id.ll_local_produce_prospectus);
        String manual = started(info, "manual").getDataString();
        AboutWebViewActivity w = host.launch(AboutWebViewActivity.class, new Intent(host.app(), AboutWebViewActivity.class)
                .putExtra("aboutBean", manual).putExtra("type", "1"));
        assertEquals("产品说明书", text(w, R.id.title_bar_title));
        // The manual is loaded through another address that carries it as a url parameter at its
        // end.
        assertTrue(shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("url=" + manual));
        // Swapping the last segment gives the same page the safety link opens.
        String page = manual.replace("instruction", "introduce");
        WaterFriendWebViewActivity c = host.launch(WaterFriendWebViewActivity.class,
                new Intent(host.app(), WaterFriendWebViewActivity.class).putExtra("aboutBean", page));
        // This screen loads the given address as it is, with no wrapping.
        assertEquals(page, shadowOf((WebView) c.findViewById(R.id.webView)).getLastLoadedUrl());
        MyCameraActivity cam = host.launch(MyCameraActivity.class, new Intent(host.app(), MyCameraActivity.class));
        assertNotNull(cam.findViewById(R.id.mycamera_ok));
    }
}
