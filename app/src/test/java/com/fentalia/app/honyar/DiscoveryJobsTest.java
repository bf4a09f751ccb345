/*
 * Publishes four information items to the cloud, starts the app with a location fix and a geocoder
 * answer, then opens the discovery tab and checks what it shows and what each tap opens. The
 * asserted texts and counts show that items under code 2 become news rows and items under code 1
 * become banner pages. The nested Geocoder shadow answers from a static list that the test fills
 * before launch, so the list must be set before the tab asks for its city. Each test ends with
 * Run.destroyAll.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fentalia.app.honyar.ui.discovery.InfoActivity;
import com.fentalia.app.honyar.ui.discovery.MapBranchesActivity;
import com.fentalia.app.honyar.ui.main.DiscoveryFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.ixralin.hosts.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** The discovery tab: the news and banner that the cloud publishes, each opening its page, and the located city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DiscoveryJobsTest.CityGeocoder.class)
public class DiscoveryJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void theTabShowsTheNewsAndBannerOpensThemAndShowsTheLocatedCity() throws Exception {
        // A banner item with an empty body and a jump URL, so its page is expected to load that
        // URL. The second banner item has a body and no URL.
        publish("1", "b1", "秋季新品", "", "http://127.0.0.1/autumn");
        publish("1", "b2", "冬季新品", "<p>暖冬</p>", "");
        // Each news row shows its title and then its content, which is why two items give four
        // texts in the assertion below.
        publish("2", "n1", "新品发布会", "<p>发布会内容</p>", "");
        publish("2", "n2", "展会回顾", "<p>展会内容</p>", "");
        Application app = RuntimeEnvironment.getApplication();
        // The city check relies on three pieces of setup: the fine location permission, a last
        // known GPS fix, and the geocoder's answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("宁波");
        // This is set before launch so that getFromLocation returns this one address, whatever
        // coordinates the app passes.
        CityGeocoder.addresses = Arrays.asList(address);

        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        main.findViewById(R.id.tab_discovery).performClick();
        // Lets the tab switch finish before the fragment's view is read.
        Run.idle();
        View tab = discovery(main).getView();
        RecyclerView news = (RecyclerView) tab.findViewById(R.id.recycle_view);
        // The news and the banner fill in later. Waiting for both the last news title and a pager
        // adapter keeps the checks from running on a half-filled tab.
        Run.waitFor(() -> Run.texts(news).contains("展会回顾") && pager(tab).getAdapter() != null);
        assertEquals(Arrays.asList("新品发布会", "<p>发布会内容</p>", "展会回顾", "<p>展会内容</p>"), Run.texts(news));
        // The two code 1 items give two pages.
        assertEquals(2, pager(tab).getAdapter().getCount());
        Run.waitFor(() -> Run.texts(tab.findViewById(R.id.text_bar_left)).contains("宁波"));

        // Child 1 is the second news row, 展会回顾, whose page is checked next.
        news.getChildAt(1).performClick();
        InfoActivity page = Run.follow(main, InfoActivity.class);
        assertEquals("展会回顾", Run.texts(page.findViewById(R.id.text_bar_title)).get(0));
        // An item with content and no jump URL has its HTML loaded through loadDataWithBaseURL, so
        // the check reads that data.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("展会内容"));

        // Page 0 is the first banner item, 秋季新品, so its page loads the jump URL directly.
        pager(tab).getChildAt(0).performClick();
        page = Run.follow(main, InfoActivity.class);
        assertEquals("秋季新品", Run.texts(page.findViewById(R.id.text_bar_title)).get(0));
        assertEquals("http://127.0.0.1/autumn", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        tab.findViewById(R.id.layout_branches).performClick();
        Run.follow(main, MapBranchesActivity.class);
    }

    /**
     * Builds one information record with the fields the app reads. The id is the non-negative hash
     * of the short label. Summary and content carry the same text, and imgUrl is empty.
     */
    private static void publish(String code, String id, String title, String content, String jumpUrl) {
        HashMap<String, String> item = new HashMap<>();
        item.put("code", code);
        item.put("id", String.valueOf(Math.abs(id.hashCode())));
        item.put("title", title);
        item.put("summary", content);
        item.put("content", content);
        item.put("imgUrl", "");
        item.put("jumpUrl", jumpUrl);
        Cloud.get().publish("information", item);
    }

    /**
     * Returns the first DiscoveryFragment among the activity's fragments. If there is none, the
     * test fails with an AssertionError.
     */
    private static Fragment discovery(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoveryFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no discovery tab");
    }

    /**
     * Looks only at the direct children of the banner view and returns the first ViewPager found.
     * It does not search deeper.
     */
    private static ViewPager pager(View tab) {
        ViewGroup banner = (ViewGroup) tab.findViewById(R.id.banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    /** Android's Geocoder answering with the addresses that the test sets (the location stand-in makes its own). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so every shadow instance Robolectric creates sees what the test assigned. It
         * stays null until a test sets it.
         */
        static List<Address> addresses;

        /**
         * Reports a geocoder as available, so code that checks isPresent goes on to ask for an
         * address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and returns the test's list as it stands.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
