/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android key store under the alias
 * given to the constructor. encrypt() needs a Context set first, because it creates the key pair
 * on first use. It encrypts the UTF-8 bytes with the public key and returns Base64 text, and
 * decrypt() reverses this with the private key. Both return null on empty input or on any
 * exception instead of throwing.
 */
package com.fm.atmin.utils;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public class Crypto {

  private String  keyStoreProvider = "AndroidKeyStore";
  private String  keyStoreAlias;
  private KeyStore keyStore;
  private Context context;

  public Crypto(String alias) throws KeyStoreException,
                                     CertificateException,
                                     NoSuchAlgorithmException,
                                     IOException{

    this.keyStoreAlias = alias;
    keyStore = KeyStore.getInstance(keyStoreProvider);
    // Loading with null parameters opens the Android key store; later lookups on an unloaded
    // KeyStore throw.
    keyStore.load(null);

  }

  public void setContext(Context context){
    this.context = context;
  }

  public String encrypt(String input){

    try {

      // The key spec builder needs a Context, so without one encryption returns null before the
      // store is touched.
      if(context == null){
        return null;
      }

      // Create the RSA key pair in the Android key store on first use
      if (!keyStore.containsAlias(keyStoreAlias)) {

        // The generated certificate is valid from now until one year from now.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyStoreAlias)
                .setSubject(new X500Principal("CN=ATMIN Projekt, O=Android Authority"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", keyStoreProvider);

        generator.initialize(spec);

        generator.generateKeyPair();
      }

      // Checked after key creation, so an empty string still creates the key pair before returning
      // null.
      if (input.isEmpty()) {
        return null;
      }

      // The public key is taken from the certificate stored under the alias.
      RSAPublicKey publicKey = (RSAPublicKey) keyStore.getCertificate(keyStoreAlias).getPublicKey();

      Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

      inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);

      cipherOutputStream.write(input.getBytes(StandardCharsets.UTF_8));
      // Closing the stream runs the cipher's final step; reading the buffer before this would give
      // incomplete output.
      cipherOutputStream.close();


      // Base64.DEFAULT inserts line breaks into the text, and Base64.decode in decrypt accepts
      // them.
      return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

    } catch (Exception e) {

      e.printStackTrace();
      return null;
    }



  }

  public String decrypt(String input){
    try {

      if(input.isEmpty()){
        return null;
      }

      // The key is fetched with a null password.
      Key privateKey = keyStore.getKey(keyStoreAlias, null);

      Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");

      output.init(Cipher.DECRYPT_MODE, privateKey);

      CipherInputStream cipherInputStream = new CipherInputStream(
              new ByteArrayInputStream(Base64.decode(input, Base64.DEFAULT)), output);
      // The plaintext length is not known in advance, so bytes are read one at a time into a
      // growing list and then copied into an array.
      ArrayList<Byte> values = new ArrayList<>();
      int nextByte;

      while ((nextByte = cipherInputStream.read()) != -1) {
        values.add((byte)nextByte);
      }

      byte[] bytes = new byte[values.size()];

      for(int i = 0; i < bytes.length; i++) {
        bytes[i] = values.get(i).byteValue();
      }

      // Decoded as UTF-8 to match the encoding used in encrypt.
      return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);


    } catch (Exception e) {

      e.printStackTrace();
      return null;

    }

  }


}
