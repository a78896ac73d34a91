/*
 * Produces a Base64 string from a key by passing its UTF-8 bytes, an RSA key factory and a
 * SHA1withRSA signature object to a native hash routine.
 */
package com.torbedor.readFunc.JNI.runtime;

import com.torbedor.iReader.JNI.util.JNISecurity;
import com.torbedor.readBasics.utils.tools.BASE64;

import java.security.KeyFactory;
import java.security.Signature;

public class Security {

    public static final String ALGORITHM = "RSA";//非对称算法
    static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    public static String hash(String key) {
        try {
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            byte[] rt = JNISecurity.hash(signature, keyf, key.getBytes("utf-8"));
            return BASE64.encode(rt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
