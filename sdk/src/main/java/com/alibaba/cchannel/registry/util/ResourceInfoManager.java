/*
 * Keeps a process-wide map of Resource objects keyed by resource id, loaded from a JSON file and
 * written back to it. getInstance builds the single instance from the first file it is given, and
 * the constructor parses that file through ResourceUtil. fromByteAndSet parses one resource,
 * stores it under its id and rewrites the whole file. The findResource methods search the map. A
 * ReentrantLock orders updates against the two scanning lookups.
 */
package com.alibaba.cchannel.registry.util;

import com.alibaba.cchannel.registry.metainfo.Domain;
import com.alibaba.cchannel.registry.metainfo.Resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ResourceInfoManager {

    private final Map<Integer, Resource> resources;

    private static volatile ResourceInfoManager instance;

    private final Lock lock = new ReentrantLock();

    private final File file;

    /**
     * Reads the whole file. A blank file gives an empty map, and a read failure becomes
     * IllegalStateException, so no instance exists without its file.
     */
    private ResourceInfoManager(File file) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                    Charset.forName("utf-8")));

            String info;
            try {
                info = readFile(br);
            } finally {
                br.close();
            }

            if (info == null || info.trim().length() <= 0) {
                resources = new HashMap<Integer, Resource>();
            } else {
                resources = ResourceUtil.stringToResources(info);
            }

            this.file = file;

        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Resource fromByteAndSet(byte[] data) {

        // Parsed before the lock is taken, so bad data throws without holding up other threads.
        Resource resource = ResourceUtil.toResource(data);

        // The lock orders map updates and file writes between threads. The lookups that iterate
        // the map take it too.
        lock.lock();
        FileOutputStream fileOutputStream = null;
        try {
            // A resource whose id is already present replaces the old entry.
            this.resources.put(resource.getResourceId(), resource);
            // Append is false: the file is rewritten with every resource in the map, not added to.
            fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(ResourceUtil.resourcesToString(this.resources).getBytes(Charset.forName("utf-8")));
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("file not found : ", e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The lock is released before the stream is closed, so the close runs outside it.
            lock.unlock();
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e1) {
                // 关闭失败时忽略
            }
        }
        return resource;
    }

    /**
     * Only the first call creates the instance. Later calls must still pass an existing file, but
     * they get the first instance whatever file they name.
     */
    public static ResourceInfoManager getInstance(File file) {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("file not exist ");
        }
        // Double-checked locking on the volatile field makes the constructor run once even when
        // first calls race.
        if (instance == null) {
            synchronized (ResourceInfoManager.class) {
                if (instance == null) {
                    instance = new ResourceInfoManager(file);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first resource matching domain, name and version, in the map's iteration order.
     * Resources with no domain never match, and no match throws IllegalStateException.
     */
    public Resource findResource(Domain domain, String resourceName,
                                 String version) {

        lock.lock();
        try {
            Iterator<Entry<Integer, Resource>> iterator = resources.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Integer, Resource> next = iterator.next();
                Resource r = next.getValue();
                if (r.getDomain() != null && r.getDomain().equals(domain) && r.getResourceName().equals(resourceName) &&
                        r.getVersion().equals(version)) {
                    return r;
                }
            }
        } finally {
            lock.unlock();
        }
        throw new IllegalStateException("can't find any resource with domain : " + domain + " resourceName : " +
                resourceName + ", version : " + version);
    }


    /**
     * Uses the same match without the version and returns every hit, or an empty list when there
     * is none.
     */
    public List<Resource> findResource(Domain domain, String resourceName) {

        List<Resource> result = new ArrayList<Resource>();

        lock.lock();
        try {
            Iterator<Entry<Integer, Resource>> iterator = resources.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Integer, Resource> next = iterator.next();
                Resource r = next.getValue();
                if (r.getDomain() != null && r.getDomain().equals(domain) && r.getResourceName().equals(resourceName)) {
                    result.add(r);
                }
            }
        } finally {
            lock.unlock();
        }

        return result;
    }

    /**
     * A direct lookup by id that returns null for an unknown id.
     */
    public Resource findResource(Integer resourceId) {
        return this.resources.get(resourceId);
    }

    /**
     * Joins the lines with nothing between them, since readLine drops the line breaks; the JSON
     * parser does not need them.
     */
    private String readFile(BufferedReader br) throws IOException {
        StringBuilder sb = new StringBuilder();
        try {
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
