// Stand-in for Walle ChannelReader: reads the channel JSON (ID 0x71777777) from the APK Signing Block before the zip central directory.
package com.meituan.android.walle;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelReader {

    public static final String CHANNEL_KEY = "channel";
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private ChannelReader() {
    }

    /** The channel and the other values, or null when the APK has none. */
    public static ChannelInfo get(File apkFile) {
        Map<String, String> map = getMap(apkFile);
        if (map == null) return null;
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    /** All values of the channel block (including "channel"), or null. */
    public static Map<String, String> getMap(File apkFile) {
        try {
            String json = getRaw(apkFile, CHANNEL_BLOCK_ID);
            if (json == null) return null;
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value stored under id in the APK Signing Block, as UTF-8 text, or null. */
    static String getRaw(File apkFile, int id) throws IOException {
        if (apkFile == null || !apkFile.isFile()) return null;
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long cdOffset = centralDirectoryOffset(file);
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            if (blockSize < 24 || blockSize > cdOffset - 8) return null;
            // pairs lie between the leading size field and the trailing size+magic
            ByteBuffer pairs = read(file, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) return null;
                int pairId = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (pairId == id) return new String(value, StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    /** Finds the End of Central Directory record from the end of the file and returns the central directory's offset. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) return -1;
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50 && (tail.getShort(i + 20) & 0xFFFF) == scan - 22 - i) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
