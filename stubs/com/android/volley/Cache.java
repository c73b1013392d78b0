/*
 * Stand-in for the Volley library's Cache (DiskBasedCache): replies kept as files in one folder,
 * one file per cache key, each with the time until which it is fresh.
 */
package com.android.volley;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Cache {

    public static final class Entry {
        public final byte[] data;
        public final Map<String, String> headers;
        /** Fresh until this time (ms since the epoch). */
        public final long ttl;

        public Entry(byte[] data, Map<String, String> headers, long ttl) {
            this.data = data;
            this.headers = headers;
            this.ttl = ttl;
        }

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }

    private final File root;

    public Cache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        return new File(root, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    /** The entry stored under the key, or null. */
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            long ttl = in.readLong();
            int count = in.readInt();
            Map<String, String> headers = new HashMap<String, String>();
            for (int i = 0; i < count; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new Entry(data, headers, ttl);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, Entry entry) {
        if (!root.exists() && !root.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(key);
            out.writeLong(entry.ttl);
            out.writeInt(entry.headers.size());
            for (Map.Entry<String, String> header : entry.headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * The entry to keep for a reply, or null when the reply may not be kept: it must say
     * "Cache-Control: max-age=N" (N > 0) without no-cache/no-store.
     */
    static Entry entryFor(Network.Response response) {
        String control = response.headers.get("cache-control");
        if (control == null) {
            return null;
        }
        long maxAge = 0;
        for (String token : control.split(",")) {
            token = token.trim();
            if (token.equals("no-cache") || token.equals("no-store")) {
                return null;
            }
            if (token.startsWith("max-age=")) {
                try {
                    maxAge = Long.parseLong(token.substring(8));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        if (maxAge <= 0) {
            return null;
        }
        return new Entry(response.data, new HashMap<String, String>(response.headers),
                System.currentTimeMillis() + maxAge * 1000);
    }
}
