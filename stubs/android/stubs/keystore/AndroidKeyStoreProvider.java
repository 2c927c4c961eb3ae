/*
 * Stand-in for Android's "AndroidKeyStore" security provider (the device's key store, kept by the
 * keystore daemon, which Robolectric lacks): an RSA KeyPairGenerator taking a KeyPairGeneratorSpec
 * and a KeyStore that keeps each generated private key with its self-signed X.509 certificate
 * (subject, serial number and validity from the spec) in memory, for the life of the process. The
 * host's part (tests, the start) calls install() before the app runs.
 */
package stubs.keystore;

import android.security.KeyPairGeneratorSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private static final Map<String, Entry> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreProvider() {
        super(NAME, 1.0, "Android KeyStore stand-in (keys in memory)");
        put("KeyStore." + NAME, Store.class.getName());
        // Only a KeyStore and an RSA KeyPairGenerator are registered. The platform's
        // AndroidKeyStore provider also offers other services, such as EC key pair generation, so
        // requests for those are not served by this provider.
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /**
     * Registers the provider once; a provider of that name from another class loader (an earlier
     * Robolectric sandbox) is replaced.
     */
    public static synchronized void install() {
        Provider installed = Security.getProvider(NAME);
        if (installed instanceof AndroidKeyStoreProvider) {
            return;
        }
        if (installed != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static final class Entry {
        final PrivateKey privateKey;
        final Certificate certificate;
        final Date creationDate = new Date();

        Entry(PrivateKey privateKey, Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }
    }

    public static final class Store extends java.security.KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            // This returns the software RSA private key that the platform generator made, so its
            // getEncoded() gives the key bytes. Private keys from the Android key store cannot be
            // exported, and their getEncoded() returns null.
            return entry == null ? null : entry.privateKey;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.creationDate;
        }

        @Override
        public String engineGetCertificateAlias(Certificate certificate) {
            synchronized (entries) {
                for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                    if (entry.getValue().certificate.equals(certificate)) {
                        return entry.getKey();
                    }
                }
            }
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Importing a key is refused here. The Android key store accepts a private key with
            // its certificate chain through setKeyEntry.
            throw new KeyStoreException("Only keys generated in this key store are kept");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Operation not supported because key encoding is unknown");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
            // A certificate-only entry is refused here, so engineIsCertificateEntry below is
            // always false. The Android key store stores such a trusted certificate under its
            // alias and reports it as a certificate entry.
            throw new KeyStoreException("Only keys generated in this key store are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (entries) {
                return Collections.enumeration(new ArrayList<>(entries.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }
    }

    public static final class RsaGenerator extends java.security.KeyPairGeneratorSpi {

        private KeyPairGeneratorSpec spec;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException(KeyPairGeneratorSpec.class.getName()
                    + " required to initialize this KeyPairGenerator");
        }

        /**
         * Only the older KeyPairGeneratorSpec is accepted. From API 23 the Android generator also
         * takes a KeyGenParameterSpec, which gets InvalidAlgorithmParameterException here.
         */
        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyPairGeneratorSpec)) {
                throw new InvalidAlgorithmParameterException("Unsupported params class: " + params);
            }
            this.spec = (KeyPairGeneratorSpec) params;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                // Our provider is added last, so this is a software RSA generator of the platform.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random);
                KeyPair pair = generator.generateKeyPair();
                Certificate certificate = selfSignedCertificate(pair);
                entries.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), certificate));
                return new KeyPair(certificate.getPublicKey(), pair.getPrivate());
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Failed to generate key pair", e);
            }
        }

        /**
         * A version 1 X.509 certificate, signed with SHA256withRSA by the pair's own private key.
         */
        private Certificate selfSignedCertificate(KeyPair pair) throws GeneralSecurityException {
            byte[] name = spec.getSubjectDN().getEncoded();
            byte[] algorithm = der(0x30, new byte[]{0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
                    (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b}, new byte[]{0x05, 0x00});
            byte[] tbs = der(0x30,
                    der(0x02, spec.getSerialNumber().toByteArray()),
                    algorithm,
                    name,
                    der(0x30, time(spec.getStartDate()), time(spec.getEndDate())),
                    name,
                    pair.getPublic().getEncoded());
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(tbs);
            byte[] signed = signature.sign();
            byte[] bits = new byte[signed.length + 1];
            System.arraycopy(signed, 0, bits, 1, signed.length);
            byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bits));
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        }

        private static byte[] time(Date date) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            boolean utcTime = year >= 1950 && year < 2050;
            SimpleDateFormat format = new SimpleDateFormat(utcTime ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return der(utcTime ? 0x17 : 0x18, format.format(date).getBytes());
        }

        private static byte[] der(int tag, byte[]... parts) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                content.write(part, 0, part.length);
            }
            int length = content.size();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            if (length < 0x80) {
                out.write(length);
            } else {
                int bytes = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
                out.write(0x80 | bytes);
                for (int i = bytes - 1; i >= 0; i--) {
                    out.write(length >> (8 * i));
                }
            }
            byte[] body = content.toByteArray();
            out.write(body, 0, body.length);
            return out.toByteArray();
        }
    }
}
