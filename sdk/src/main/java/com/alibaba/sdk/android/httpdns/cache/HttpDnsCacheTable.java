/*
 * Keeps the in-memory HTTPDNS state: hosts waiting to be resolved, hosts with cached results, each
 * host's result list, and hosts whose lookup came back empty. Hosts enter the query list through
 * addHost or addHosts. A non-empty result in addOriginListToCache moves a host to the cache list,
 * and the two remove methods move hosts into the empty set. getAllTimeOutHostList finds expired
 * cache entries, and buildJsonFromTable exports cached results for persistence. One read-write
 * lock guards the tables, and the list getters return copies, or null when nothing matches. The
 * empty set is cleared after HttpDnsArgs.clearEmptyTableTime, so those hosts can be queued again.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.HttpDnsOrigin;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.util.HttpDnsTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDnsCacheTable {

    /**
     * The holder class creates the instance lazily on first access, and class initialization makes
     * that creation thread-safe.
     */
    private static class Singleton {
        static HttpDnsCacheTable instance = new HttpDnsCacheTable();
    }

    /**
     * only one instance
     */
    public static HttpDnsCacheTable getInstance() {
        return Singleton.instance;
    }

    /**
     * lock for op table
     */
    private final ReadWriteLock lock;


    /**
     * host1.example, host2.example, ...., hostn.example
     */
    private ArrayList<String> hostCacheTable;

    /**
     * host1.example, host2.example, ...., hosta.example
     */
    private ArrayList<String> hostQueryTable;

    /**
     * 查询结果为空的host
     */
    private Set<String> hostEmptyTable;

    /**
     * Maps each host to its result list. Only the first element is read for IP, TTL and export.
     */
    private Map<String, ArrayList<HttpDnsOrigin>> originCacheTable;


    /**
     * Time in epoch milliseconds when the empty-host set was last cleared, or when the table was
     * created.
     */
    private long lastClearEmptyTable;

    private HttpDnsCacheTable() {
        lock = new ReentrantReadWriteLock();
        hostCacheTable = new ArrayList<String>();
        hostQueryTable = new ArrayList<String>();
        hostEmptyTable = new HashSet<String>();
        originCacheTable = new HashMap<String, ArrayList<HttpDnsOrigin>>();
        lastClearEmptyTable = System.currentTimeMillis();
    }


    /**
     * 判断当前的请求数是否超出了服务端限制
     */
    public boolean isRightMaxUrlNum() {
        // The queue and the cache share one capacity of 50 hosts. For example, 30 cached plus 19
        // queued gives 49 and passes, while 30 plus 20 gives 50 and rejects.
        return hostCacheTable.size() + hostQueryTable.size() < 50;
    }

    public void clearEmptyTable() {
        // The set is cleared only when it is non-empty and the interval has passed since the last
        // clear. The timestamp moves only when a clear happens.
        if (hostEmptyTable.size() > 0 && System.currentTimeMillis() > lastClearEmptyTable + HttpDnsArgs.clearEmptyTableTime) {
            HttpDnsLog.Logd("httpdns", "clear empty table");
            hostEmptyTable.clear();
            lastClearEmptyTable = System.currentTimeMillis();
        }
    }

    public boolean addHost(final String host) {
        if (host == null || host.equals("")) {
            return false;
        }
        lock.writeLock().lock();
        // Stale empty entries are dropped first, so a host that once resolved empty can be queued
        // again after the interval.
        clearEmptyTable();
        boolean hasAdd = false;
        // The host is rejected when the capacity is full, when it is an IP literal, when it fails
        // the host check, or when it is already in the empty set, the queue or the cache.
        if (isRightMaxUrlNum() && !HttpDnsTools.isLogicIP(host) && HttpDnsTools.isLogicHost(host) &&
                !hostEmptyTable.contains(host) &&
                !hostQueryTable.contains(host) &&
                !hostCacheTable.contains(host)) {
            hostQueryTable.add(host);
            hasAdd = true;
        }
        lock.writeLock().unlock();
        return hasAdd;
    }


    /**
     * 存储网址信息
     */
    public int addHosts(final ArrayList<String> hosts) {
        int num = 0;
        if (hosts == null || hosts.size() == 0) {
            return num;
        }
        lock.writeLock().lock();
        // Capacity is checked for each host, so a batch stops adding once the total reaches 50.
        // Repeats within one batch are skipped because earlier copies are already queued. Unlike
        // addHost, this method does not clear the empty set first.
        for (String host : hosts) {
            if (isRightMaxUrlNum() && !HttpDnsTools.isLogicIP(host) && HttpDnsTools.isLogicHost(host) &&
                    !hostEmptyTable.contains(host) &&
                    !hostQueryTable.contains(host) &&
                    !hostCacheTable.contains(host) &&
                    !host.equals("")) {
                hostQueryTable.add(host);
                num++;
            }
        }
        lock.writeLock().unlock();
        return num;
    }

    /**
     * get all need query host name
     */
    public ArrayList<String> getStringAllQueryHostList() {
        ArrayList<String> tempTable = new ArrayList<String>();
        lock.readLock().lock();
        if (!hostQueryTable.isEmpty()) {
            for (int i = 0; i < hostQueryTable.size(); i++) {
                if (!hostQueryTable.get(i).equals("")) {
                    tempTable.add(hostQueryTable.get(i));
                }
            }
        }
        lock.readLock().unlock();
        return tempTable.isEmpty() ? null : tempTable;
    }

    /**
     * 获取所有缓存的HOST
     */
    public ArrayList<String> getStringAllCacheHostList() {
        ArrayList<String> tempTable = new ArrayList<String>();
        lock.readLock().lock();
        if (!hostCacheTable.isEmpty()) {
            for (int i = 0; i < hostCacheTable.size(); i++) {
                if (!hostCacheTable.get(i).equals("")) {
                    tempTable.add(hostCacheTable.get(i));
                }
            }
        }
        lock.readLock().unlock();
        return tempTable.isEmpty() ? null : tempTable;
    }


    /**
     * get all timeout host name
     */
    public ArrayList<String> getAllTimeOutHostList() {
        ArrayList<String> stringsList = new ArrayList<String>();//store the host which have time out
        lock.readLock().lock();
        if (!originCacheTable.isEmpty()) {
            for (Map.Entry<String, ArrayList<HttpDnsOrigin>> entry : originCacheTable.entrySet()) {
                // Only the first result's TTL is compared with the current time, so the TTL must
                // hold an absolute expiry time in milliseconds. Hosts with empty lists are never
                // reported.
                if (entry.getValue().size() > 0 && entry.getValue().get(0).getTTL() < System.currentTimeMillis()) {
                    stringsList.add(entry.getKey());
                }
            }
        }
        lock.readLock().unlock();
        return stringsList.isEmpty() ? null : stringsList;
    }


    public int queryHostNumber() {
        lock.readLock().lock();
        int size = hostQueryTable.size();
        lock.readLock().unlock();
        return size;
    }


    /**
     * add one host
     */
    public void addOriginListToCache(final String host, final ArrayList<HttpDnsOrigin> originList) {
        lock.writeLock().lock();
        try {
            // A null originList throws inside this try. The exception is logged and the lock is
            // still released in finally.
            if (originCacheTable == null)
                return;
            // An empty result removes the host from the result map and the cache list but leaves
            // it in the query list. This check runs before the host check, so a null host with an
            // empty list only does a harmless lookup.
            if (originList.isEmpty()) {
                if (originCacheTable.containsKey(host)) {
                    originCacheTable.remove(host);
                    HttpDnsLog.Logd("httpdns", "remove host: " + host);
                    hostCacheTable.remove(host);
                }
                return;
            }
            if (host == null || host.trim().equals(""))
                return;
            //常规操作
            originCacheTable.put(host, originList);

            // When the first result is null, the list is still stored, but the host stays queued
            // and is not listed as cached.
            HttpDnsOrigin httpDnsOrigin = originList.get(0);
            if (httpDnsOrigin != null) {
                HttpDnsLog.Logd("httpdns", "add host " + host + " ip " + httpDnsOrigin.getIP());
                hostQueryTable.remove(host);
                // The host is added to the cache list only once, so repeated results for the same
                // host do not duplicate it.
                if (!hostCacheTable.contains(host) && !hostQueryTable.contains(host)) {
                    hostCacheTable.add(host);
                }
            }
        } catch (Exception e) {
            HttpDnsLog.Logd("httpdns", "look up origin failed" + e.getMessage());
        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * 当查询得到空结果的时候,将本次访问的host从等待访问队列中清除,并加入空结果库中
     */
    public void removeHostFromQueryToEmpty(String host) {
        lock.writeLock().lock();
        // The host goes into the empty set, so addHost and addHosts refuse it until the next
        // clear.
        if (!hostEmptyTable.contains(host)) {
            hostEmptyTable.add(host);
        }
        hostQueryTable.remove(host);
        lock.writeLock().unlock();
    }

    /**
     * 当查询失败的原因为回源失败,则将本次访问的host从等待访问队列中清除,并加入空结果库中
     * 当且仅当设置的失败次数达到最大允许的失败次数时、执行删除操作
     */
    public void removeServerErrorHostToEmpty(ArrayList<String> hostList) {
        if (hostList == null || hostList.size() == 0) {
            return;
        }
        // The shared counter grows by one on each call with a non-empty list, and the hosts are
        // purged only once it reaches 15. This method never resets the counter, so every later
        // call purges as well.
        if (HttpDnsArgs.serverErrorTimes.incrementAndGet() >= 15) {
            lock.writeLock().lock();
            for (String host : hostList) {
                if (!hostEmptyTable.contains(host)) {
                    hostEmptyTable.add(host);
                }
                originCacheTable.remove(host);
                hostCacheTable.remove(host);
                hostQueryTable.remove(host);
                HttpDnsLog.Loge("httpdns", "removeServerErrorHostFromQueryToEmpty : " + host);
            }
            lock.writeLock().unlock();
        }
    }


    public HttpDnsOrigin getHttpDnsOrigin(String host) {
        HttpDnsOrigin httpDnsOrigin = null;
        lock.readLock().lock();
        if (originCacheTable != null) {
            ArrayList<HttpDnsOrigin> httpDnsOriginArrayList = originCacheTable.get(host);
            if (httpDnsOriginArrayList != null) {
                // Any host present in the map is assumed to have at least one result, because the
                // first element is read directly.
                httpDnsOrigin = httpDnsOriginArrayList.get(0);
            }
        }
        lock.readLock().unlock();
        return httpDnsOrigin;
    }


    /**
     * 数据表创建JSON文件,提供给FILE IO类
     */
    public JSONArray buildJsonFromTable() {
        JSONArray jsonArray = new JSONArray();
        // At most 15 hosts are exported. Each entry has the form {"host": h, "ips": [{"ip": first
        // IP}]}.
        int maxFileNum = 15;
        lock.readLock().lock();
        try {
            int numberIp = 0;
            Set<String> hostNames = originCacheTable.keySet();
            for (String host : hostNames) {
                // Only hosts in both the result map and the cache list are exported.
                if (hostCacheTable.contains(host)) {
                    ArrayList<HttpDnsOrigin> httpDnsOrigins = originCacheTable.get(host);
                    JSONObject root = new JSONObject();
                    JSONArray ips = new JSONArray();
                    if (httpDnsOrigins.size() > 0) {
                        HttpDnsOrigin httpDnsOrigin = httpDnsOrigins.get(0);
                        if (httpDnsOrigin != null) {
                            JSONObject ip = new JSONObject();
                            ip.put("ip", httpDnsOrigin.getIP());
                            ips.put(ip);
                            root.put("host", host);
                            root.put("ips", ips);
                            jsonArray.put(root);
                        }
                    }
                    // The counter also grows for hosts whose list is empty or whose first result
                    // is null, so such hosts use up export slots without adding entries.
                    numberIp++;
                    if (numberIp >= maxFileNum) {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            HttpDnsLog.Loge("httpdns", "create Json failed: " + e.getMessage());
        } finally {
            lock.readLock().unlock();
        }
        return jsonArray.length() > 0 ? jsonArray : null;
    }


}
