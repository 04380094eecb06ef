/*
 * Signs outgoing requests and checks signed responses for an OkHttp client. buildSignedRequest
 * creates a random secret key and sends it RSA-encrypted in a header. It signs the URL, a fixed
 * list of header values and the body with HMAC-SHA1 under that key, then AES-CBC encrypts the body
 * with an IV taken from the nonce. The returned SignedRequest must be kept and passed to
 * validateResponse for the matching response, which recomputes the signature with the same key,
 * decrypting first for sign type 3. Failed checks become status 555, and syncServerTime records
 * the server clock once in AppUtils static fields.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public class SignedResponseUtil {

    /**
     * Returns a copy of the response with status 555 and message "Fake Server". The original body
     * is closed in the finally block even if building throws, so a caller that needs content
     * afterwards must attach a new body, as the mismatch branch below does.
     */
    public static Response fakeServerResponse(Response response) {
        try {
            Response.Builder builder = response.newBuilder();
            builder.code(555);
            builder.message("Fake Server");
            return builder.build();
        } finally {
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        }
    }

    /**
     * Checks a response against the secret key and IV of the request it answers. It returns the
     * same response, a rebuilt one with a fresh body, or a 555 response. A missing sign-type
     * header leaves the response untouched. A sign type other than 1 or 3, or a missing signature
     * header, yields 555. A null body or one with content length 0 is returned unchanged, and
     * decryption or hashing failures surface as IOException.
     */
    public static Response validateResponse(Response response, SignedRequest signedRequest) throws IOException {
        //validate and fixing response_body
        {
            // Stays -1 when the header is not a number, which the type check below turns into a
            // 555 response; e.g. "abc" gives -1 and then 555.
            int algorithmId = -1;
            String algorithm = response.header(HeaderKeys.signTypeKey());
            if (TextUtils.isEmpty(algorithm)) {
                return response;
            }
            try {
                algorithmId = Integer.parseInt(algorithm);
            } catch (Exception e) {
                // an unparsable value is rejected below
            }

            String signHeader = null;

            // 1: signed plain body, 3: signed and encrypted body
            if (algorithmId != 1 && algorithmId != 3) {
                // Any other type, e.g. 2, is rejected here before the body is read.
                response = fakeServerResponse(response);
            } else if (TextUtils.isEmpty(signHeader = response.header(HeaderKeys.signatureKey()))) {
                //no signature header
                response = fakeServerResponse(response);
            } else {
                ResponseBody responseBody = response.body();
                // A content length of -1 (unknown) still enters this branch; only an explicit 0 or
                // a null body skips verification.
                if (responseBody != null && responseBody.contentLength() != 0) {
                    //fix body
                    MediaType contentType = responseBody.contentType();
                    // bytes() reads the body to its end, so every branch below that keeps the
                    // response must attach a new body built from these bytes.
                    byte[] resultByte = responseBody.bytes();

                    String key = signedRequest.secretKey;
                    String signBody;
                    byte[] plainBody = resultByte;
                    if (algorithmId == 1) {
                        try {
                            // Type 1 signs the received bytes as they are, passing the key bytes
                            // and then the body as two parts.
                            byte[] bsResult = AppUtils.hmacSha1(key, new byte[][]{key.getBytes(), resultByte});
                            signBody = Base64.encodeToString(bsResult, Base64.NO_WRAP);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    } else {
                        int bodyLength = resultByte.length;
                        byte[] decrypted;
                        try {
                            // The AES key is the 16-byte MD5 digest of the secret key string,
                            // giving AES-128. The IV is the one stored when the request was built,
                            // so a response can only be decrypted with its own request's
                            // SignedRequest.
                            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes());
                            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(signedRequest.iv));
                            // A wrong key, IV or padding makes doFinal throw, which is rethrown as
                            // IOException rather than turned into a 555 response.
                            decrypted = cipher.doFinal(resultByte, 0, bodyLength);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }

                        // The decrypted bytes pass through DecodingSource and are fully buffered;
                        // for type 3 the signature is computed over this result, not over the
                        // ciphertext.
                        DecodingSource decodingSource = new DecodingSource(Okio.source(new ByteArrayInputStream(decrypted)));
                        Buffer writer = new Buffer();
                        writer.writeAll(decodingSource);
                        plainBody = writer.readByteArray();

                        try {
                            byte[] bsResult = AppUtils.hmacSha1(key, new byte[][]{key.getBytes(), plainBody});
                            signBody = Base64.encodeToString(bsResult, Base64.NO_WRAP);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }

                    if (!TextUtils.equals(signBody, signHeader)) {
                        // signature mismatch: keep the body as it was received
                        response = fakeServerResponse(response);
                        // The 555 copy's body was closed by fakeServerResponse, so the received
                        // bytes are reattached, still encrypted for type 3.
                        Response.Builder builder = response.newBuilder();
                        builder.body(new BufferedResponseBody(contentType,
                                                                resultByte.length, resultByte));
                        response = builder.build();
                    } else if (algorithmId == 1) {
                        // Verified type 1 keeps its bytes unchanged, but they must be reattached
                        // because the original stream was consumed.
                        Response.Builder builder = response.newBuilder();
                        builder.body(new BufferedResponseBody(contentType,
                                                                resultByte.length, resultByte));
                        response = builder.build();
                    } else {
                        Response.Builder builder = response.newBuilder();
                        String bodyLengthKey = HeaderKeys.bodyLengthKey;
                        // The header name is built once from bytes of HeaderKeys.encoded and
                        // cached in the static field, so later calls reuse it.
                        if (bodyLengthKey == null) {
                            byte[] chars = new byte[14];
                            byte[] table = HeaderKeys.encoded;
                            chars[0] = (byte) (table[42] ^ 2);
                            chars[1] = (byte) (0xe ^ table[54]);
                            chars[2] = (byte) (table[53] ^ 0xd);
                            chars[3] = (byte) (table[59] ^ 0x13);
                            chars[4] = (byte) (table[44] ^ 4);
                            chars[5] = (byte) (table[53] ^ 0xd);
                            chars[6] = (byte) (table[59] ^ 0x13);
                            chars[7] = (byte) (1 ^ table[1]);
                            chars[8] = (byte) (table[51] ^ 0xb);
                            chars[9] = (byte) (table[44] ^ 4);
                            chars[10] = (byte) (table[53] ^ 0xd);
                            chars[11] = (byte) (table[46] ^ 6);
                            chars[12] = (byte) (table[59] ^ 0x13);
                            chars[13] = (byte) (table[47] ^ 7);
                            bodyLengthKey = HeaderKeys.bodyLengthKey = new String(chars);
                        }
                        // Records the length of the verified plain body, which now replaces the
                        // encrypted body, so readers see the plain size rather than the received
                        // one.
                        builder.header(bodyLengthKey, String
                                .valueOf(plainBody.length));
                        builder.body(new BufferedResponseBody(contentType,
                                                                plainBody.length, plainBody));
                        response = builder.build();
                    }
                }
            }
        }

        return response;
    }

    /**
     * Appends the header's value with no separator. A missing or empty value adds nothing, so the
     * signed string is the plain concatenation of the present values in call order.
     */
    public static void appendParam(StringBuilder sb, Map<String, String> headers, String key) {
        String value = headers.get(key);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        sb.append(value);
    }

    /**
     * Per-request state produced by buildSignedRequest: the headers and body to send, plus the
     * secret key string and IV, which validateResponse needs again.
     */
    public static class SignedRequest {
        public Map<String, String> headers;
        public String body;
        public String secretKey;
        public byte[] iv;
    }

    /**
     * Builds the headers and body for one request; headersIn is copied, so the caller's map is not
     * changed. rsaKey must be a Base64 X.509 public key, and a bad key or RSA failure throws
     * RuntimeException. Failures while signing or encrypting the body are only logged or printed.
     */
    public static SignedRequest buildSignedRequest(String baseUrl, String path, Map<String, String> headersIn, String postBody, String rsaKey) {
        SignedRequest result = new SignedRequest();
        Map<String, String> headers = new HashMap<>(headersIn);
        // The timestamp comes from AppUtils.getServerTimeMillis and is also the first header value
        // in the signed string.
        headers.put(HeaderKeys.timestampKey(), String.valueOf(AppUtils.getServerTimeMillis()));
        String nonce;
        {
            // The nonce mixes the encrypted client id with 16 fresh random bytes and hashes them
            // with MD5, so each request gets a new nonce even for the same client; it also seeds
            // the IV below.
            String key = AppUtils.encryptAesBase64(AppContext.clientId);
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[16];
            random.nextBytes(salt);
            String prefix = key + AppUtils.bytesToHex(salt);
            byte[] bs = AppUtils.md5Digest(prefix.getBytes());
            nonce = AppUtils.bytesToHex(bs);
            headers.put(HeaderKeys.nonceKey(), nonce);
        }

        // Requests always declare sign type 1 and flag "1"; the flag value is also part of the
        // signed string.
        headers.put(HeaderKeys.signTypeKey(), String.valueOf(1));
        headers.put(HeaderKeys.flagKey(), "1");

        {
            SecureRandom random = new SecureRandom();
            // The secret key is 32 random bytes in hex. Its string bytes key both the HMAC and the
            // body encryption, and validateResponse uses the same string for the response.
            byte[] secretKey = new byte[32];
            random.nextBytes(secretKey);
            String key = AppUtils.bytesToHex(secretKey);
            result.secretKey = key;
            byte[] target = result.secretKey.getBytes();
            String secret;
            try {
                // Encrypts the secret key string with RSA and PKCS#1 v1.5 padding under the given
                // public key; the Base64 result travels in a header.
                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                PublicKey publicKey;
                try {
                    byte[] keyBytes = Base64.decode(rsaKey.getBytes("UTF-8"), Base64.NO_WRAP);
                    X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] bs = cipher.doFinal(target);
                secret = new String(Base64.encode(bs, Base64.NO_WRAP));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // The signed string is baseUrl, path, the values of a fixed list of header names, then
            // the plain post body, and reordering these calls changes every signature. Example:
            // baseUrl "b", path "/x", timestamp "100", nonce "n1", no other listed headers and
            // body "{}" give "b/x100n11{}", the last 1 coming from the flag value.
            StringBuilder sb = new StringBuilder(baseUrl);
            sb.append(path);
            appendParam(sb, headers, HeaderKeys.timestampKey());
            appendParam(sb, headers, HeaderKeys.nonceKey());
            appendParam(sb, headers, HeaderKeys.signedKey3());
            String signedKey4 = HeaderKeys.signedKey4;
            // Each of these header names is built once from bytes of HeaderKeys.encoded and cached
            // in its static field, so only the first call rebuilds it.
            if (signedKey4 == null) {
                byte[] chars = new byte[6];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[51] ^ 0xb);
                chars[3] = (byte) (table[40] ^ 0);
                chars[4] = (byte) (table[53] ^ 0xd);
                chars[5] = (byte) (table[46] ^ 6);
                signedKey4 = HeaderKeys.signedKey4 = new String(chars);
            }
            appendParam(sb, headers, signedKey4);
            appendParam(sb, headers, HeaderKeys.signedKey5());
            String signedKey6 = HeaderKeys.signedKey6;
            if (signedKey6 == null) {
                byte[] chars = new byte[13];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[55] ^ 0xf);
                chars[3] = (byte) (table[57] ^ 0x11);
                chars[4] = (byte) (table[44] ^ 4);
                chars[5] = (byte) (table[45] ^ 5);
                chars[6] = (byte) (table[44] ^ 4);
                chars[7] = (byte) (table[57] ^ 0x11);
                chars[8] = (byte) (table[1] ^ 1);
                chars[9] = (byte) (table[51] ^ 0xb);
                chars[10] = (byte) (table[40] ^ 0);
                chars[11] = (byte) (table[53] ^ 0xd);
                chars[12] = (byte) (table[46] ^ 6);
                signedKey6 = HeaderKeys.signedKey6 = new String(chars);
            }
            appendParam(sb, headers, signedKey6);
            String signedKey7 = HeaderKeys.signedKey7;
            if (signedKey7 == null) {
                byte[] chars = new byte[13];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[40] ^ 0);
                chars[1] = (byte) (table[60] ^ 0);
                chars[2] = (byte) (table[59] ^ 0x13);
                chars[3] = (byte) (table[47] ^ 7);
                chars[4] = (byte) (table[54] ^ 0xe);
                chars[5] = (byte) (table[57] ^ 0x11);
                chars[6] = (byte) (table[48] ^ 8);
                chars[7] = (byte) (table[65] ^ 5);
                chars[8] = (byte) (table[40] ^ 0);
                chars[9] = (byte) (table[59] ^ 0x13);
                chars[10] = (byte) (table[48] ^ 8);
                chars[11] = (byte) (table[54] ^ 0xe);
                chars[12] = (byte) (table[53] ^ 0xd);
                signedKey7 = HeaderKeys.signedKey7 = new String(chars);
            }
            appendParam(sb, headers, signedKey7);
            String signedKey8 = HeaderKeys.signedKey8;
            if (signedKey8 == null) {
                byte[] chars = new byte[11];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[62] ^ 2);
                chars[3] = (byte) (table[47] ^ 7);
                chars[4] = (byte) (table[48] ^ 8);
                chars[5] = (byte) (table[59] ^ 0x13);
                chars[6] = (byte) (table[44] ^ 4);
                chars[7] = (byte) (table[1] ^ 1);
                chars[8] = (byte) (table[44] ^ 4);
                chars[9] = (byte) (table[64] ^ 4);
                chars[10] = (byte) (table[44] ^ 4);
                signedKey8 = HeaderKeys.signedKey8 = new String(chars);
            }
            appendParam(sb, headers, signedKey8);
            String signedKey9 = HeaderKeys.signedKey9;
            if (signedKey9 == null) {
                byte[] chars = new byte[10];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[43] ^ 3);
                chars[3] = (byte) (table[48] ^ 8);
                chars[4] = (byte) (table[58] ^ 0x12);
                chars[5] = (byte) (table[59] ^ 0x13);
                chars[6] = (byte) (table[57] ^ 0x11);
                chars[7] = (byte) (table[48] ^ 8);
                chars[8] = (byte) (table[42] ^ 2);
                chars[9] = (byte) (table[59] ^ 0x13);
                signedKey9 = HeaderKeys.signedKey9 = new String(chars);
            }
            appendParam(sb, headers, signedKey9);
            String signedKey10 = HeaderKeys.signedKey10;
            if (signedKey10 == null) {
                byte[] chars = new byte[5];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[52] ^ 0xc);
                chars[3] = (byte) (table[42] ^ 2);
                chars[4] = (byte) (table[42] ^ 2);
                signedKey10 = HeaderKeys.signedKey10 = new String(chars);
            }
            appendParam(sb, headers, signedKey10);
            String signedKey11 = HeaderKeys.signedKey11;
            if (signedKey11 == null) {
                byte[] chars = new byte[10];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[40] ^ 0);
                chars[3] = (byte) (table[55] ^ 0xf);
                chars[4] = (byte) (table[55] ^ 0xf);
                chars[5] = (byte) (table[1] ^ 1);
                chars[6] = (byte) (table[51] ^ 0xb);
                chars[7] = (byte) (table[40] ^ 0);
                chars[8] = (byte) (table[53] ^ 0xd);
                chars[9] = (byte) (table[46] ^ 6);
                signedKey11 = HeaderKeys.signedKey11 = new String(chars);
            }
            appendParam(sb, headers, signedKey11);
            String signedKey12 = HeaderKeys.signedKey12;
            if (signedKey12 == null) {
                byte[] chars = new byte[11];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[42] ^ 2);
                chars[3] = (byte) (table[51] ^ 0xb);
                chars[4] = (byte) (table[48] ^ 8);
                chars[5] = (byte) (table[44] ^ 4);
                chars[6] = (byte) (table[53] ^ 0xd);
                chars[7] = (byte) (table[59] ^ 0x13);
                chars[8] = (byte) (table[1] ^ 1);
                chars[9] = (byte) (table[48] ^ 8);
                chars[10] = (byte) (table[43] ^ 3);
                signedKey12 = HeaderKeys.signedKey12 = new String(chars);
            }
            appendParam(sb, headers, signedKey12);
            String signedKey13 = HeaderKeys.signedKey13;
            if (signedKey13 == null) {
                byte[] chars = new byte[7];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[40] ^ 0);
                chars[3] = (byte) (table[53] ^ 0xd);
                chars[4] = (byte) (table[1] ^ 1);
                chars[5] = (byte) (table[48] ^ 8);
                chars[6] = (byte) (table[43] ^ 3);
                signedKey13 = HeaderKeys.signedKey13 = new String(chars);
            }
            appendParam(sb, headers, signedKey13);
            String signedKey14 = HeaderKeys.signedKey14;
            if (signedKey14 == null) {
                byte[] chars = new byte[7];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[40] ^ 0);
                chars[3] = (byte) (table[61] ^ 1);
                chars[4] = (byte) (table[1] ^ 1);
                chars[5] = (byte) (table[48] ^ 8);
                chars[6] = (byte) (table[43] ^ 3);
                signedKey14 = HeaderKeys.signedKey14 = new String(chars);
            }
            appendParam(sb, headers, signedKey14);
            String signedKey15 = HeaderKeys.signedKey15;
            if (signedKey15 == null) {
                byte[] chars = new byte[14];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[57] ^ 0x11);
                chars[3] = (byte) (table[44] ^ 4);
                chars[4] = (byte) (table[56] ^ 0x10);
                chars[5] = (byte) (table[60] ^ 0);
                chars[6] = (byte) (table[44] ^ 4);
                chars[7] = (byte) (table[58] ^ 0x12);
                chars[8] = (byte) (table[59] ^ 0x13);
                chars[9] = (byte) (table[1] ^ 1);
                chars[10] = (byte) (table[45] ^ 5);
                chars[11] = (byte) (table[57] ^ 0x11);
                chars[12] = (byte) (0xe ^ table[54]);
                chars[13] = (byte) (table[52] ^ 0xc);
                signedKey15 = HeaderKeys.signedKey15 = new String(chars);
            }
            appendParam(sb, headers, signedKey15);
            appendParam(sb, headers, HeaderKeys.flagKey());
            String signedKey17 = HeaderKeys.signedKey17;
            if (signedKey17 == null) {
                byte[] chars = new byte[8];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[52] ^ 0xc);
                chars[3] = (byte) (table[63] ^ 3);
                chars[4] = (byte) (table[1] ^ 1);
                chars[5] = (byte) (table[62] ^ 2);
                chars[6] = (byte) (table[48] ^ 8);
                chars[7] = (byte) (table[43] ^ 3);
                signedKey17 = HeaderKeys.signedKey17 = new String(chars);
            }
            appendParam(sb, headers, signedKey17);
            String signedKey18 = HeaderKeys.signedKey18;
            if (signedKey18 == null) {
                byte[] chars = new byte[19];
                byte[] table = HeaderKeys.encoded;
                chars[0] = (byte) (table[63] ^ 3);
                chars[1] = (byte) (table[1] ^ 1);
                chars[2] = (byte) (table[55] ^ 0xf);
                chars[3] = (byte) (table[57] ^ 0x11);
                chars[4] = (byte) (table[44] ^ 4);
                chars[5] = (byte) (table[45] ^ 5);
                chars[6] = (byte) (table[44] ^ 4);
                chars[7] = (byte) (table[57] ^ 0x11);
                chars[8] = (byte) (table[1] ^ 1);
                chars[9] = (byte) (table[40] ^ 0);
                chars[10] = (byte) (table[60] ^ 0);
                chars[11] = (byte) (table[43] ^ 3);
                chars[12] = (byte) (table[48] ^ 8);
                chars[13] = (byte) (table[54] ^ 0xe);
                chars[14] = (byte) (1 ^ table[1]);
                chars[15] = (byte) (table[51] ^ 0xb);
                chars[16] = (byte) (table[40] ^ 0);
                chars[17] = (byte) (table[53] ^ 0xd);
                chars[18] = (byte) (table[46] ^ 6);
                signedKey18 = HeaderKeys.signedKey18 = new String(chars);
            }
            appendParam(sb, headers, signedKey18);
            // The body is signed in plain form, before the encryption below.
            if (!TextUtils.isEmpty(postBody)) {
                sb.append(postBody);
            }

            try {
                byte[] encoded = sb.toString().getBytes();
                // HMAC-SHA1 is keyed by the secret key string's bytes, and the Base64 result
                // without line breaks becomes the signature header.
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secretKeySpec = new SecretKeySpec(
                        result.secretKey.getBytes(), mac.getAlgorithm());
                mac.init(secretKeySpec);
                byte[] digest = mac.doFinal(encoded);
                String signHeader = Base64.encodeToString(digest, Base64.NO_WRAP);
                // Both headers are set only after the digest succeeds, so on failure the request
                // carries neither the encrypted key nor the signature.
                headers.put(HeaderKeys.encryptedSecretKey(), secret);
                headers.put(HeaderKeys.signatureKey(), signHeader);
            } catch (Exception e) {
                e.printStackTrace();
                AccountUtils.logError(e);
            }

            result.headers = headers;
            result.body = postBody;

            // the IV is derived from the nonce
            result.iv = AppUtils.md5Digest(nonce.getBytes());
            // A null or empty body is sent as is; otherwise the body becomes the hex form of its
            // AES-CBC ciphertext under the secret key and nonce-based IV. If encryption throws,
            // result.body keeps the plain body.
            if (!TextUtils.isEmpty(postBody)) {
                try {
                    byte[] arr = postBody.getBytes();
                    arr = AppUtils.encryptAesCbc(arr, 0,
                                                  arr.length, result.secretKey.getBytes(), result.iv);
                    result.body = AppUtils.bytesToHex(arr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Stores the server clock from the x-server-ts header once, together with elapsedRealtime, so
     * the time passed since the sync can be measured. A missing or non-numeric header stores
     * nothing. A stored value of 0 or less does not count as synced, so the next response tries
     * again.
     */
    public static void syncServerTime(Response response) {
        if (AppUtils.serverTimeMillis > 0) {
            //only sync server time once
            return;
        }
        String serverTime = response.header("x-server-ts");
        if (TextUtils.isEmpty(serverTime)) {
            return;
        }
        try {
            long mill = Long.valueOf(serverTime);
            if (AppUtils.serverTimeMillis <= 0) {
                AppUtils.serverTimeMillis = mill;
                AppUtils.serverTimeBaseElapsed = SystemClock.elapsedRealtime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response body over an in-memory array. Its source is created once, so the body can be read a
     * single time, and contentLength is reported as given without being checked against the array.
     */
    public static class BufferedResponseBody extends ResponseBody {
        public final MediaType mediaType;

        public final long contentLength;

        public BufferedSource source;

        public BufferedResponseBody(MediaType mediaType, long contentLength,
                                    byte[] array) {
            this.mediaType = mediaType;
            this.contentLength = contentLength;
            source = Okio.buffer(Okio
                                                .source(new ByteArrayInputStream(array)));
        }

        /**
         * Returns the media type given to the constructor.
         */
        @Override public MediaType contentType() {
            return mediaType;
        }

        /**
         * Returns the content length given to the constructor.
         */
        @Override public long contentLength() {
            return contentLength;
        }

        @Override public BufferedSource source() {
            return source;
        }
    }
}
