/*
 * Builds signed request parameters. sign adds the app id and a timestamp in seconds to the map,
 * then joins every entry in sorted key order as a query string. It hashes that string twice with
 * MD5, salting each pass with the app key, and uses getMD5Str for each hex digest. The map passed
 * in is changed in place and returned.
 */
package com.valvavo.lx_library.utils;

import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class SignUtil {

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes; if MD5 is unavailable it
     * prints a line and exits the process.
     */
    public static StringBuilder getMD5Str(String str) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        }

        byte[] byteArray = Objects.requireNonNull(messageDigest).digest();
        StringBuilder md5StrBuff = new StringBuilder();

        for (byte b : byteArray) {
            // 255 & b maps the signed byte to 0..255, so -5 becomes 251, "fb"; one-digit values
            // such as 10, "a", get a leading "0" to keep two characters per byte.
            if (Integer.toHexString(255 & b).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(255 & b));
            } else {
                md5StrBuff.append(Integer.toHexString(255 & b));
            }
        }

        return md5StrBuff;
    }

    /**
     * 请求参数加时间戳加签名
     */
    public static Map<String, String> sign(Map<String, String> map) {
        map.put("appid", AppConfig.getAppId());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        // Keys sort in natural String order, so {b=2, a=1} plus the added keys joins as
        // a=1&appid=…&b=2&timestamp=…; a null value is written as "null".
        Object[] key_arr = map.keySet().toArray();
        Arrays.sort(key_arr);

        StringBuilder sb = new StringBuilder();
        for (Object k : Objects.requireNonNull(key_arr)) {
            String v = String.valueOf(map.get(k.toString()));

            sb.append(k).append("=").append(v).append("&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        Logger.d("sign before param: %s", sb.toString());

        // The first hash salts the joined string with the app key; the second hashes that hex with
        // the key again, and the result is stored under "sign".
        String temSignStr = getMD5Str(sb.append(AppConfig.getAppKey()).toString()).toString();
        String sign = getMD5Str(temSignStr + AppConfig.getAppKey()).toString().toLowerCase();
        map.put("sign", sign);
        return map;
    }
}
