/*
 * Computes MD5 digests of a string's UTF-8 bytes, a file or an input stream and renders them as 32
 * lowercase hex characters. The file form checks the path and delegates to the stream form, and
 * each form builds its text through byteArrayToHex. Failures are printed and answered with a null
 * return instead of an exception.
 */
package com.jallaro.topic.book.util.baidu;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// 格式化消息摘要
public class MD5
{
    /**
     * Indexed by a nibble value from 0 to 15 to get its lowercase hex character.
     */
    private final static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 对字符串进行MD5加密
     *
     * @param s 要加密的字符串
     * @return 加密后的字符串（32位小写）
     */
    public static String md5(String s)
    {
        // Null input gives null, the same value returned on failure, so callers cannot tell the
        // two cases apart.
        if (s == null)
        {
            return null;
        }
        try
        {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] md = mdTemp.digest();
            return byteArrayToHex(md);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对文件进行MD5加密
     *
     * @param file 文件
     * @return 加密后的字符串
     */
    public static String md5(File file)
    {
        try
        {
            // isFile is false for directories as well as missing paths; both are reported on
            // stderr and answered with null.
            if (!file.isFile())
            {
                System.err.println("文件" + file.getAbsolutePath() + "不存在或者不是文件");
                return null;
            }
            FileInputStream in = new FileInputStream(file);
            // md5(InputStream) closes the stream itself after reading to the end.
            String s = md5(in);
            in.close();
            return s;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对流进行MD5加密
     *
     * @param is 字节流
     * @return 加密后的字符串
     */
    public static String md5(InputStream is)
    {
        try
        {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // Reads in 1024-byte chunks so large files are hashed without loading them whole; only
            // the len bytes actually read go into the digest.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1)
            {
                mdTemp.update(buffer, 0, len);
            }
            is.close();
            byte[] md = mdTemp.digest();
            return byteArrayToHex(md);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String byteArrayToHex(byte[] bytes)
    {
        // Two hex characters per byte, so the 16-byte MD5 digest becomes 32 characters.
        char[] chars = new char[bytes.length * 2];
        int position = 0;
        for (byte b : bytes)
        {
            // Masking with 0xf0 before the shift keeps a negative byte's sign bits out: for b =
            // 0xA7 (-89 as a byte), temp is 0xA0, the high nibble 10 gives 'a' and the low nibble
            // 7 gives '7', producing "a7".
            int temp = b & 0xf0;
            chars[position++] = hexDigits[temp >>> 4 & 0x0f];
            chars[position++] = hexDigits[b & 0x0f];
        }

        return new String(chars);
    }
}
