package in.kc.college.d;

/**
 * Every call builds a new cipher from the given key and init vector and overwrites the shared
 * static field.
 */
public class Crypto {
    private static b.a.a.a_2 cipher;

    public static String encrypt(String encryptionKey, String initVector, String plainText) {
        cipher = b.a.a.a_2.a(encryptionKey, initVector, new byte[16]);
        return cipher.b(plainText);
    }
    public static String decrypt(String encryptionKey, String initVector, String cipherText) {
        cipher = b.a.a.a_2.a(encryptionKey, initVector, new byte[16]);
        return cipher.d(cipherText);
    }
}
