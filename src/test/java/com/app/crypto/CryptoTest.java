/*
 * Checks the digest, hex and cipher helpers of the crypto package and of EpgFetcher against fixed
 * inputs. The Robolectric runner supplies an application whose cache directory holds the file used
 * for the file digest. One test swaps System.out for a buffer and restores it in a finally block,
 * so later tests print normally again.
 */
package com.app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ProgramTestRunner;
import com.valvitor.EpgFetcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class CryptoTest {
    @Test
    public void digestsAreLowerCaseHex() throws Exception {
        // The expected values are the standard MD5 and SHA-1 digests of "abc", written as
        // lowercase hex with leading zeros kept.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EpgFetcher.get().md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EpgFetcher.get().sha1("abc"));
        // The same three bytes are written to a file so that the file overload can be checked
        // against the string digest.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "abc");
        FileOutputStream out = new FileOutputStream(file);
        out.write("abc".getBytes("UTF-8"));
        out.close();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EpgFetcher.get().md5(file));
        // A file that does not exist gives an empty string rather than an exception.
        assertEquals("", EpgFetcher.get().md5(new File(file.getParent(), "none")));
    }

    @Test
    public void hexConversions() {
        // Each byte gives two digits, so 0x0f keeps its leading zero as "0f", and the signed byte
        // 0xa0 is read as unsigned "a0".
        assertEquals("0fa001", CryptoUtil.bytesToHexString(new byte[] {0x0f, (byte) 0xa0, 0x01}));
        // An empty array gives null, not an empty string.
        assertNull(CryptoUtil.bytesToHexString(new byte[0]));
        assertEquals("01ab", Sha256Util.bytes2Hex(new byte[] {0x01, (byte) 0xab}));
        // the hidden digit table knows no digit: every nibble reads as -1
        assertArrayEquals(new byte[] {-1}, CryptoUtil.hexStringToByte("0a"));
        assertNull(CryptoUtil.hexStringToByte(""));
    }

    @Test
    public void hiddenAlgorithmNamesStopTheCiphers() throws Exception {
        // the digest name is hidden too, so SHA-256 gives null
        assertNull(Sha256Util.EncryptSHA256("abc"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Sha256Util.main prints its result, so standard output is captured to read it; the
        // finally block puts the real stream back even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            Sha256Util.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("null", printed.toString().trim());
        // Both CBC helpers report failure with an empty string. The DES helper instead lets
        // NoSuchAlgorithmException through, and AesUtil.decrypt gives null for a null key but
        // throws for a non-null one.
        assertEquals("", CryptoUtil.encrypt_aes_cbc("0123456789abcdef", "0123456789abcdef", "text"));
        assertEquals("", CryptoUtil.decrypt_aes_cbc("short", "0123456789abcdef", "00"));
        try {
            CryptoUtil.encrypt_des_ecb("12345678", "text");
            fail();
        } catch (NoSuchAlgorithmException expected) {
        }
        assertNull(AesUtil.decrypt(null, "data"));
        try {
            AesUtil.decrypt("key", "data");
            fail();
        } catch (UnsupportedEncodingException expected) {
        }
    }
}
