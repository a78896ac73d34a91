// Stand-in for the native layout engine's signing helper. The engine's own key lives in its native
// library; this stand-in signs with a key pair it makes once per process.
package com.torbedor.iReader.JNI.util;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class JNISecurity {
    private static KeyPair sKeyPair;

    /** Signs data with the given Signature, the private key rebuilt through the given KeyFactory. */
    public static synchronized byte[] hash(Signature signature, KeyFactory keyFactory, byte[] data) throws Exception {
        if (sKeyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(keyFactory.getAlgorithm());
            generator.initialize(1024);
            sKeyPair = generator.generateKeyPair();
        }
        PrivateKey key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(sKeyPair.getPrivate().getEncoded()));
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }
}
