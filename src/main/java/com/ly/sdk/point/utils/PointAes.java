/*
 * Keeps one AES key and two Cipher objects, one for encrypting and one for decrypting, both built
 * once when the class loads. The static helpers run a whole byte buffer through the matching
 * cipher. Both helpers swallow any failure and return null, so callers must check for null.
 */
package com.ly.sdk.point.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PointAes {
	public static String ENCRYPT="en";
	public static String DECRYPT="de";
	private static String key="YOUR_AES_KEY_16B";
	private static Cipher encrypt;
	private static Cipher decrypt;
	static{
		try {
			byte[] securetKey = key.getBytes("ASCII");
			SecretKeySpec spec = new SecretKeySpec(securetKey, "AES");
			Cipher c = Cipher.getInstance("AES");
			c.init(Cipher.ENCRYPT_MODE, spec);
			encrypt=c;
			c=Cipher.getInstance("AES");
			c.init(Cipher.DECRYPT_MODE, spec);
			decrypt=c;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static byte[] Decrypt(byte[] value){
		byte[] decrypted=null;
		try {
			decrypted=decrypt.doFinal(value);
		} catch (Exception e) {
		}
		return decrypted;
	}
	public static byte[] Encrypt(byte[] value){
		byte[] encrypted=null;
		try {
			encrypted= encrypt.doFinal(value);
		} catch (Exception e) {
		}
		return encrypted;
	}
}
