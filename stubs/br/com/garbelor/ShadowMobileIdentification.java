/*
 * Stand-in for the identification library's native part, which can't be had: a Robolectric shadow, named in
 * robolectric.properties, that gives MobileIdentification's native method its body; the rest runs as written.
 */
package br.com.garbelor;

import android.provider.Settings;

import br.com.garbelor.device.machineidentificator.BaseDeviceInformation;
import br.com.garbelor.machineidentificator.entities.FieldBean;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MobileIdentification.class)
public class ShadowMobileIdentification {

	@Implementation
	protected static HashMap getCipheredFunction10AndSymmetricKeyNative(String seed, String publicKeyA, String publicKeyB,
			String publicKeyC, String publicKeyD, String password, FieldBean[] fields, String jsonConfig,
			String functionVersion) throws GeneralSecurityException {
		String androidId = Settings.Secure.getString(BaseDeviceInformation.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String identification = String.join("|", seed, androidId, functionVersion, jsonConfig);

		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(128);
		SecretKey symmetricKey = generator.generateKey();
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(
				(publicKeyA + publicKeyB + publicKeyC + publicKeyD + password).getBytes(StandardCharsets.UTF_8));

		HashMap<String, String> result = new HashMap<>();
		result.put(MobileIdentification.IDENTIFICATION, encrypt(symmetricKey, identification.getBytes(StandardCharsets.UTF_8)));
		result.put(MobileIdentification.CIPHERED_KEY, encrypt(new SecretKeySpec(digest, 0, 16, "AES"), symmetricKey.getEncoded()));
		return result;
	}

	private static String encrypt(Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(data));
	}
}
