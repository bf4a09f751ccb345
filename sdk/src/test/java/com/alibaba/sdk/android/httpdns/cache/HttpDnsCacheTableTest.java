/*
 * Drives HttpDnsCacheTable through JsonTools.answerJsonReslove, which parses the DNS replies. The
 * tests cover which hosts can be queued, how an answer moves a host from the query list to the
 * cache list, the limit on hosts, and removal after repeated empty replies.
 */
package com.alibaba.sdk.android.httpdns.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.httpdns.util.JsonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsCacheTableTest {

    @Test
    public void hostsWaitUntilAnsweredAndStayUnderFifty() {
        HttpDnsCacheTable table = HttpDnsCacheTable.getInstance();
        // An IP literal and a string with spaces are refused. A host name is accepted once, so
        // adding it again returns false.
        assertFalse(table.addHost("10.0.0.1"));
        assertFalse(table.addHost("not a host"));
        assertTrue(table.addHost("a.example"));
        assertFalse(table.addHost("a.example"));

        JsonTools.answerJsonReslove("{\"dns\":[{\"host\":\"a.example\",\"ttl\":60,\"ips\":[{\"ip\":\"10.0.0.2\"}]}]}",
                "test", new ArrayList<>(Collections.singletonList("a.example")));
        assertEquals("10.0.0.2", table.getHttpDnsOrigin("a.example").getIP());
        // The TTL is compared with currentTimeMillis, so the 60 seconds are stored as a moment
        // after now.
        assertTrue(table.getHttpDnsOrigin("a.example").getTTL() > System.currentTimeMillis());
        assertNull(table.getStringAllQueryHostList());
        assertEquals(Collections.singletonList("a.example"), table.getStringAllCacheHostList());
        assertFalse(table.addHost("a.example"));

        ArrayList<String> many = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            many.add("h" + i + ".example");
        }
        // a.example already takes one slot, so only 49 of the 60 hosts fit before the total
        // reaches 50, and late.example is refused after that.
        assertEquals(49, table.addHosts(many));
        assertFalse(table.addHost("late.example"));
    }

    @Test
    public void hostLeavesCacheListAfterServerErrors() {
        HttpDnsCacheTable table = HttpDnsCacheTable.getInstance();
        JsonTools.answerJsonReslove("{\"dns\":[{\"host\":\"b.example\",\"ttl\":0,\"ips\":[{\"ip\":\"10.0.0.3\"}]}]}",
                "test", new ArrayList<>(Collections.singletonList("b.example")));
        // A zero-TTL answer is followed by fifteen replies with no dns entry for the host. After
        // that the host must be neither resolvable nor in the cache list.
        for (int i = 0; i < 15; i++) {
            JsonTools.answerJsonReslove("{}", "test", new ArrayList<>(Collections.singletonList("b.example")));
        }
        assertNull(table.getHttpDnsOrigin("b.example"));
        List<String> cached = table.getStringAllCacheHostList();
        assertTrue(cached == null || !cached.contains("b.example"));
    }

    @Test
    public void plainTextReplyHasNoErrorCode() {
        assertEquals("", JsonTools.getErrorCode("Forbidden"));
    }
}
