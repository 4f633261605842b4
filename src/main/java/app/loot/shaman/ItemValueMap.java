/*
 * Builds a fixed map from string keys to integer values. The keys are decoded once, at class load,
 * by three decoders: a cipher keyed by a hashed key, DES keyed by a truncated hash, and a
 * Base64-plus-XOR scheme. A table of computed ints supplies the array indices, the map values, the
 * cipher mode and the DES key length. The static block must fill that table before the strings,
 * because the string array, its slots and the decoders all read from it. Each new instance then
 * copies the decoded keys into itself with their values.
 */
package app.loot.shaman;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemValueMap extends HashMap<String, Integer> {
   /**
    * Slots are filled only at the indices the decoders write. A slot whose decoder throws holds
    * null, and HashMap accepts a null key, so several failed slots collapse into one entry whose
    * value comes from the last put.
    */
   private static String[] decodedStrings;
   /**
    * Holds 48 ints computed once. They serve as array indices, map values, the Cipher mode and the
    * DES key length.
    */
   private static int[] intConstants;

   static {
      // This order is required: initDecodedStrings reads intConstants for its array length and
      // slot indices, and the decoders read entries 0, 3 and 10. Reversing the calls would throw
      // NullPointerException during class initialization.
      initIntConstants();
      initDecodedStrings();
   }

   /**
    * Hashes the UTF-8 bytes of the key with MessageDigest and uses the digest as the raw key. It
    * Base64-decodes the ciphertext, runs it through the cipher and reads the result as UTF-8.
    */
   private static String decryptWithHashedKey(String ciphertext, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // intConstants[3] is the length of a two-space string, so it equals 2, the value of
         // Cipher.DECRYPT_MODE.
         cipher.init(intConstants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Returning null instead of rethrowing lets static initialization finish; the slot simply
         // stays null.
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Each put pairs one decoded key with one value from the table. Many keys share a value; for
    * example, slots 0, 2, 3 and 4 all get intConstants[1]. If two slots decode to the same string,
    * the later put replaces the earlier value and the map ends up smaller.
    */
   ItemValueMap() {
      // intConstants[1] is ~0 & 0x7fffffff, which is Integer.MAX_VALUE. intConstants[6] masks off
      // the low bit too, giving Integer.MAX_VALUE - 1.
      this.put(decodedStrings[intConstants[0]], intConstants[1]);
      this.put(decodedStrings[intConstants[2]], intConstants[1]);
      this.put(decodedStrings[intConstants[3]], intConstants[1]);
      this.put(decodedStrings[intConstants[4]], intConstants[1]);
      this.put(decodedStrings[intConstants[5]], intConstants[6]);
      this.put(decodedStrings[intConstants[7]], intConstants[6]);
      this.put(decodedStrings[intConstants[8]], intConstants[6]);
      this.put(decodedStrings[intConstants[9]], intConstants[2]);
      this.put(decodedStrings[intConstants[10]], intConstants[11]);
      this.put(decodedStrings[intConstants[12]], intConstants[13]);
      this.put(decodedStrings[intConstants[14]], intConstants[15]);
      this.put(decodedStrings[intConstants[16]], intConstants[17]);
      this.put(decodedStrings[intConstants[18]], intConstants[19]);
      this.put(decodedStrings[intConstants[20]], intConstants[21]);
      this.put(decodedStrings[intConstants[22]], intConstants[23]);
      this.put(decodedStrings[intConstants[24]], intConstants[23]);
      this.put(decodedStrings[intConstants[25]], intConstants[23]);
      this.put(decodedStrings[intConstants[26]], intConstants[23]);
      this.put(decodedStrings[intConstants[27]], intConstants[23]);
      this.put(decodedStrings[intConstants[28]], intConstants[29]);
      this.put(decodedStrings[intConstants[30]], intConstants[31]);
      this.put(decodedStrings[intConstants[32]], intConstants[33]);
      this.put(decodedStrings[intConstants[34]], intConstants[35]);
      this.put(decodedStrings[intConstants[36]], intConstants[37]);
      this.put(decodedStrings[intConstants[38]], intConstants[37]);
      this.put(decodedStrings[intConstants[39]], intConstants[40]);
      this.put(decodedStrings[intConstants[41]], intConstants[42]);
      this.put(decodedStrings[intConstants[43]], intConstants[44]);
      this.put(decodedStrings[intConstants[45]], intConstants[46]);
   }

   /**
    * Each slot index is read from intConstants, so a slot's position equals the value of that
    * table entry. The constructor uses the same entries to read the keys back.
    */
   private static void initDecodedStrings() {
      // Any index taken from the table that falls outside this length throws
      // ArrayIndexOutOfBoundsException inside the static initializer.
      decodedStrings = new String[intConstants[47]];
      decodedStrings[intConstants[0]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[2]] = decodeXor("", "");
      decodedStrings[intConstants[3]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[4]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[5]] = decryptDes("", "");
      decodedStrings[intConstants[7]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[8]] = decryptDes("", "");
      decodedStrings[intConstants[9]] = decodeXor("", "");
      decodedStrings[intConstants[10]] = decryptDes("", "");
      decodedStrings[intConstants[12]] = decodeXor("", "");
      decodedStrings[intConstants[14]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[16]] = decryptDes("", "");
      decodedStrings[intConstants[18]] = decryptDes("", "");
      decodedStrings[intConstants[20]] = decodeXor("", "");
      decodedStrings[intConstants[22]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[24]] = decryptDes("", "");
      decodedStrings[intConstants[25]] = decryptDes("", "");
      decodedStrings[intConstants[26]] = decryptDes("", "");
      decodedStrings[intConstants[27]] = decryptDes("", "");
      decodedStrings[intConstants[28]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[30]] = decodeXor("", "");
      decodedStrings[intConstants[32]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[34]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[36]] = decryptDes("", "");
      decodedStrings[intConstants[38]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[39]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[41]] = decodeXor("", "");
      decodedStrings[intConstants[43]] = decryptWithHashedKey("", "");
      decodedStrings[intConstants[45]] = decryptDes("", "");
   }

   /**
    * Every entry is a constant expression of XOR, AND, NOT, addition or string lengths, evaluated
    * once when the class loads.
    */
   private static void initIntConstants() {
      intConstants = new int[48];
      intConstants[0] = (0x34 ^ 0x12) & ~(0xba ^ 0x9c);
      intConstants[1] = ~0 & 0x7fffffff;
      // Entries 2, 3 and 4 come from string lengths and equal 1, 2 and 3.
      intConstants[2] = " ".length();
      intConstants[3] = "  ".length();
      intConstants[4] = "   ".length();
      intConstants[5] = 0x86 ^ 0x82;
      intConstants[6] = ~0 & 0x7ffffffe;
      intConstants[7] = 0xc1 ^ 0xa6 ^ (0x32 ^ 0x50);
      intConstants[8] = 67 + 64 - 54 + 79 ^ 37 + 14 - 33 + 136;
      intConstants[9] = 0x55 ^ 0x78 ^ (0x50 ^ 0x7a);
      intConstants[10] = 127 + 18 - 29 + 48 ^ 109 + 155 - 169 + 77;
      intConstants[11] = -(~0x6077 & 0x737f) & (~0x2000 & 0x1fff7);
      intConstants[12] = 0x5a ^ 0x53;
      intConstants[13] = ~0x3145 & 0x1b3fd;
      intConstants[14] = 0xfd ^ 0xb3 ^ (0xe ^ 0x4a);
      intConstants[15] = -(~0x244 & 0xb45) & (~0x2080 & 0x98bfff);
      intConstants[16] = 0x84 ^ 0x8f;
      intConstants[17] = ~0x181 & 0x9897ff;
      intConstants[18] = 89 + 72 - 27 + 33 ^ 1 + 146 - -2 + 22;
      intConstants[19] = ~0x6002 & 0x98f67f;
      intConstants[20] = 0x52 ^ 0x6b ^ (0x69 ^ 0x5d);
      intConstants[21] = -(~0x222c & 0x63af) & (~0x801 & 0x98dfff);
      intConstants[22] = 0x9d ^ 0x93;
      intConstants[23] = -(0xdd ^ 0xc4) & (~0x3801 & 0x1beb9);
      intConstants[24] = 0x58 ^ 0x57;
      intConstants[25] = 7 + 23 - -22 + 79 ^ 1 + 12 - 2 + 136;
      intConstants[26] = 0x34 ^ 0x25;
      intConstants[27] = 9 ^ 0x1b;
      intConstants[28] = 0x61 ^ 0x50 ^ (0x12 ^ 0x30);
      intConstants[29] = ~0x3452 & 0x1fd5a;
      intConstants[30] = 0x93 ^ 0x81 ^ (0x50 ^ 0x56);
      intConstants[31] = -(~0x5880 & 0x5c84) & (~0x10 & 0x17efb);
      intConstants[32] = 0x2b ^ 0x3e;
      intConstants[33] = ~0xd8 & 0x177d8;
      intConstants[34] = 8 ^ 0x1e;
      intConstants[35] = -(~0x5b0 & 0x15f7) & (~9 & 0x17f7f);
      intConstants[36] = 7 ^ 0x10;
      intConstants[37] = ~0x1033 & 0x17b7b;
      intConstants[38] = 0x28 ^ 0x30;
      intConstants[39] = 0x94 ^ 0x8d;
      intConstants[40] = -(~0x200 & 0x6234) & (~0x80 & 0x7ff3);
      intConstants[41] = 9 ^ 0x13;
      intConstants[42] = ~0x2403 & 0x27eb;
      intConstants[43] = (0x87 ^ 0xbe) & ~(0xa5 ^ 0x9c) ^ (0x82 ^ 0x99);
      intConstants[44] = ~0x5a0c & 0x5ebc;
      intConstants[45] = 0xb1 ^ 0xad;
      intConstants[46] = -(188 + 186 - 197 + 36) & (~0x440b & 0x47ff);
      intConstants[47] = 0xa ^ 0x38 ^ (0x60 ^ 0x4f);
   }

   /**
    * First turns the Base64 text into bytes and reads them as a UTF-8 string. It then XORs each
    * char with a key char, cycling through the key.
    */
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // keyIndex and index start at the same entry and advance together. The modulo on the next
      // lines wraps the key: with a three-char key, the fifth char uses key index 4 % 3 = 1.
      int keyIndex = intConstants[0];
      char[] encodedChars = encoded.toCharArray();
      int length = encodedChars.length;
      int index = intConstants[0];

      while (isLessThan(index, length)) {
         char current = encodedChars[index];
         // XOR of two chars gives an int; the cast keeps its low 16 bits as a char.
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         keyIndex++;
         index++;
         "".length();
         // always false
         if (((188 ^ 153 ^ (44 ^ 16)) & (30 ^ 124 ^ (40 ^ 83) ^ -" ".length())) < 0) {
            return null;
         }
      }

      // String.valueOf on a StringBuilder returns its toString() contents.
      return String.valueOf(result);
   }

   /**
    * Strict comparison, so the loop stops once index reaches length; decoded text with no chars
    * yields an empty result.
    */
   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Works like decryptWithHashedKey, except that it uses DES. Arrays.copyOf cuts the digest to
    * intConstants[10] bytes, padding with zero bytes if the digest is shorter.
    */
   private static String decryptDes(String ciphertext, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Uses the same mode value 2, Cipher.DECRYPT_MODE, as the other cipher decoder.
         cipher.init(intConstants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // On any failure it prints the stack trace and returns null, which leaves a null slot in
         // decodedStrings.
         e.printStackTrace();
         return null;
      }
   }
}
