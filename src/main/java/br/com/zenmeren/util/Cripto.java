package br.com.zenmeren.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Encripta e decripta textos com RSA. O texto é encriptado com a chave privada e decriptado com a
 * chave pública; o resultado encriptado é escrito em Base64, para ser entregue como chave de
 * ativação.
 * 
 * Falhas são relançadas como RuntimeException.
 */
public class Cripto {

    private static final String ALGORITMO = "RSA";

    /**
     * @return o texto encriptado com a chave privada, em Base64.
     */
    public String encriptar(String texto, PrivateKey chavePrivada) {
        // The text is turned into UTF-8 bytes before encryption, and decriptar decodes with the
        // same charset. Base64 makes the result printable as an activation key.
        return Base64.getEncoder().encodeToString(
                aplicar(Cipher.ENCRYPT_MODE, chavePrivada, texto.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @return o texto decriptado com a chave pública a partir do texto em Base64.
     */
    public String decriptar(String textoEncriptado, PublicKey chavePublica) {
        return new String(aplicar(Cipher.DECRYPT_MODE, chavePublica,
                Base64.getDecoder().decode(textoEncriptado)), StandardCharsets.UTF_8);
    }

    /**
     * "RSA" alone leaves padding to the provider default, so encrypting and decrypting must
     * resolve to the same one. With PKCS#1 v1.5 padding, a 1024-bit key takes at most 117 bytes of
     * input.
     */
    private static byte[] aplicar(int modo, Key chave, byte[] dados) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITMO);
            cipher.init(modo, chave);
            return cipher.doFinal(dados);
        } catch (GeneralSecurityException e) {
            // Checked failures, such as a wrong key or bad padding, become unchecked.
            throw new RuntimeException(e);
        }
    }

}
