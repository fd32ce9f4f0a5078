/*
 * Each call builds a fresh Encryption from the given key and vector strings, overwriting the
 * shared cipher field, and the OrNull methods return null instead of throwing when encryption or
 * decryption fails.
 */
package in.kc.college.d;

import se.simbio.encryption.Encryption;

public class Crypto {
    private static Encryption cipher;

    public static String encrypt(String encryptionKey, String initVector, String plainText) {
        cipher = Encryption.getDefault(encryptionKey, initVector, new byte[16]);
        return cipher.encryptOrNull(plainText);
    }
    public static String decrypt(String encryptionKey, String initVector, String cipherText) {
        cipher = Encryption.getDefault(encryptionKey, initVector, new byte[16]);
        return cipher.decryptOrNull(cipherText);
    }
}
