/*
 * The encryption half of the in-process AES-GCM scheme: it takes the alias's key from
 * KeyStoreHelper.keyFor, so the same alias must be given to decrypt.
 */
package app.keystore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts text with the alias's key from KeyStoreHelper (AES-GCM, fresh iv each time). The last
 * cipher text and iv are kept on the fields, to hand to KeyStoreHelper.decrypt.
 */
public class AesEncryptor {

    public byte[] cipherText;
    /**
     * Both fields are overwritten on every call; read them before encrypting again, or the earlier
     * iv is lost.
     */
    public byte[] iv;

    public byte[] encrypt(String alias, String text)
            throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException,
            NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IOException,
            InvalidAlgorithmParameterException, SignatureException, BadPaddingException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(KeyStoreHelper.TRANSFORMATION);
        // No parameters are passed, so the provider generates a random iv on init.
        cipher.init(Cipher.ENCRYPT_MODE, KeyStoreHelper.keyFor(alias));
        // Read after init, once the generated iv exists.
        iv = cipher.getIV();
        // The GCM authentication tag is appended to the returned cipher text.
        cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return cipherText;
    }
}
