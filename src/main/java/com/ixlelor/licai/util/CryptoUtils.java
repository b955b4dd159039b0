/*
 * Encrypts and decrypts strings with AES under a key derived from a key string, carrying
 * ciphertext as uppercase hex. encryptAes and decryptAes each derive the key through
 * generateAesKey, then run the cipher and convert to or from hex. The two SDK branches of
 * generateAesKey derive keys differently, so text must be decrypted on the same branch that
 * encrypted it.
 */
package com.ixlelor.licai.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("TrulyRandom")
public class CryptoUtils {

	public static String encryptAes(String key, String plain) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// getBytes uses the platform default charset, so both sides must encode the key and text
		// the same way.
		byte[] rawAESKey = generateAesKey(key.getBytes());

		byte[] encryptedBytes = aesEncrypt(rawAESKey, plain.getBytes());
		return bytesToHex(encryptedBytes);
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null)
			return "";

		// Two uppercase hex digits per byte, e.g. 0x0A and 0xFF give 0AFF; null gives an empty
		// string.
		StringBuffer stringBuffer = new StringBuffer(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++)
			appendHexByte(stringBuffer, bytes[i]);
		return stringBuffer.toString();
	}

	public static byte[] hexToBytes(String eds) {
		// Reads two hex digits per byte, ignores an odd trailing digit and throws
		// NumberFormatException on non-hex text; byteValue folds values above 127 into negative
		// bytes, e.g. FF gives -1.
		int size = eds.length() / 2;
		byte[] bytes = new byte[size];

		for (int i = 0; i < size; i++) {
			int iByte = Integer.valueOf(eds.substring(i * 2, i * 2 + 2), 16).byteValue();
			bytes[i] = (byte) iByte;
		}

		return bytes;
	}

	private static void appendHexByte(StringBuffer buffer, byte value) {
		// The shift binds tighter than the mask, so this emits the high nibble and then the low
		// one; masking with 15 also drops the sign bits of negative bytes.
		buffer.append("0123456789ABCDEF".charAt(15 & value >> 4)).append("0123456789ABCDEF".charAt(15 & value));
	}

	private static byte[] aesEncrypt(byte[] raw, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
		// The transformation AES leaves mode and padding to the provider's default, and decryption
		// must use the same transformation.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKeySpec);
		return cipher.doFinal(input);
	}

	public static String decryptAes(String key, String eds) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawAESKey = generateAesKey(key.getBytes());

		byte[] encryptedBytes = aesDecrypt(rawAESKey, hexToBytes(eds));

		// new String uses the default charset, matching the getBytes used when encrypting.
		return new String(encryptedBytes);
	}

	@SuppressLint("TrulyRandom")
	private static byte[] generateAesKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		// Both branches give a 32-byte key, so AES-256 is used either way.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			// The "Crypto" SHA1PRNG provider is gone since Android 7: the key is the seed's SHA-256.
			return java.security.MessageDigest.getInstance("SHA-256").digest(seed);
		} else {
			// Older devices seed SHA1PRNG with the key bytes and take the key from
			// keyGen.generateKey.
			SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
			secureRandom.setSeed(seed);
			keyGen.init(256, secureRandom);
		}
		SecretKey key = keyGen.generateKey();
		return key.getEncoded();
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
		return cipher.doFinal(input);
	}

}
