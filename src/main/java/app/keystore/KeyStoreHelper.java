/*
 * Keeps one generated AES key per alias in a static map and decrypts GCM cipher text with it;
 * AesEncryptor shares the transformation and the key lookup.
 */
package app.keystore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM keys by alias, and decryption with them. The keys are kept in memory for the life of
 * the process (there is no Android Keystore here), so text encrypted by AesEncryptor can be
 * decrypted only in the same process.
 */
public class KeyStoreHelper {

    static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Touched only inside the synchronized keyFor, which keeps concurrent first uses of one alias
     * from making two keys.
     */
    static final Map<String, SecretKey> keys = new HashMap<>();

    /** The key for the alias, made (256-bit AES) on first use. */
    static synchronized SecretKey keyFor(String alias) throws NoSuchAlgorithmException {
        SecretKey key = keys.get(alias);
        // An unknown alias gets a new key, so decrypting with a mistyped alias fails at doFinal
        // rather than finding no key.
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            key = generator.generateKey();
            keys.put(alias, key);
        }
        return key;
    }

    public String decrypt(String alias, byte[] cipherText, byte[] iv)
            throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException,
            NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IOException,
            BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The 128-bit tag length matches the default that encryption used; the iv must be the one
        // AesEncryptor kept.
        cipher.init(Cipher.DECRYPT_MODE, keyFor(alias), new GCMParameterSpec(128, iv));
        // A wrong key, a wrong iv or altered cipher text fails the tag check, and doFinal throws
        // AEADBadTagException, a BadPaddingException.
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }
}
