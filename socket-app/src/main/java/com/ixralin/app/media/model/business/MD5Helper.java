/*
 * Computes MD5 digests of strings or file contents as hex text. encode hashes a string and
 * uppercases the result, and encodeToLowerCase lowercases it. getMD5 streams a file in 2048-byte
 * chunks and returns lowercase hex. convertToHexString, which builds the text from the hex table,
 * is used by both.
 */
package com.ixralin.app.media.model.business;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {

   // 十六进制字符 '0'-'9', 'a'-'f'
   static private byte hex[] = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36,
         0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };

   public static String encode(String rawString) {

      String s = null;
      try {
         MessageDigest md5 = MessageDigest.getInstance("MD5");
         // getBytes() uses the platform default charset, so non-ASCII input can hash differently
         // on different platforms.
         md5.update(rawString.getBytes());
         byte hash[] = md5.digest();
         s = convertToHexString(hash);
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      if (s != null)
         s = s.toUpperCase();

      return s;
   }

   public static String encodeToLowerCase(String str){
   return encode(str).toLowerCase();
   }

   // 计算文件的MD5，失败时返回null
   public static String getMD5(File file) {
      FileInputStream fis = null;
      String fileMd5 = null;
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            // read returns -1 at end of file, and only the first length bytes are hashed each
            // time, so a short final chunk is handled correctly.
            while ((length = fis.read(buffer)) != -1) {
               digest.update(buffer, 0, length);
            }
            byte[] bytes = digest.digest();
            fileMd5 =convertToHexString(bytes);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         } finally {
            if (fis != null) {
               try {
                  fis.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
      return fileMd5;
   }

   private static String convertToHexString(byte[] digest) {
      byte str[] = new byte[2 * digest.length];
      int k = 0;
      for (int i = 0; i < digest.length; i++) {
         byte word = digest[i];

         // For example, byte 0xAB is -85, and the shift keeps the sign, so the & 15 mask is needed
         // to get 10 for the high nibble; the low nibble is 11, giving "ab".
         int high = (word >> 4) & 15;
         int low = word & 15;

         str[(k++)] = hex[high];
         str[(k++)] = hex[low];
      }
      return new String(str);
   }
}
