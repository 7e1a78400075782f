/*
 * Keeps the password in clear in memory. getEncryptedValue gives Base64 of a fresh random 12-byte
 * IV followed by the AES-GCM ciphertext, so each call yields a different string, and
 * setEncryptedValue splits that IV off to decrypt.
 */
package gov.va.med.imaging.cm.configuration;

import java.beans.Transient;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the server's configuration password. A password written by hand as the "value"
 * property loads unencrypted; XMLEncoder writes only the "encryptedValue" property, so a stored
 * password loads encrypted, with the same value. The key is this stand-in's own.
 */
public class ConfigurationPassword
{
	private static final byte[] KEY = sha256("cerner-datasource stand-in configuration key");
	private String value;
	private boolean encrypted;

	public ConfigurationPassword()
	{
	}

	public ConfigurationPassword(String value)
	{
		this.value = value;
	}

	@Transient
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		this.encrypted = false;
	}

	@Transient
	public boolean isEncrypted()
	{
		return encrypted;
	}

	public String getEncryptedValue() throws GeneralSecurityException
	{
		if (value == null)
		{
			return null;
		}
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array());
	}

	public void setEncryptedValue(String encryptedValue) throws GeneralSecurityException
	{
		byte[] bytes = Base64.getDecoder().decode(encryptedValue);
		byte[] iv = new byte[12];
		System.arraycopy(bytes, 0, iv, 0, iv.length);
		this.value = new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(bytes, iv.length, bytes.length - iv.length), StandardCharsets.UTF_8);
		this.encrypted = true;
	}

	private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException
	{
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}

	private static byte[] sha256(String text)
	{
		try
		{
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		}
		catch (GeneralSecurityException x)
		{
			throw new IllegalStateException(x);
		}
	}
}
