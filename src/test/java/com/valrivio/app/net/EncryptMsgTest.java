/*
 * Pins EncryptMsg's request signature and msg encoding to values that the backend must reproduce.
 * sortJsonStringByAscii cuts the JSON at every comma, strings included, and sorts the pieces.
 * getMd5Str signs the Base64 of that sorted text. getBase64RequestMsg puts a three-hex-digit
 * length tag after the first character of the reversed Base64; the tag's modulus grows with the
 * message length.
 */
package com.valrivio.app.net;

import static org.junit.Assert.assertEquals;

import com.benz.common.utils.EncodeUtils;
import com.valrivio.app.entity.message.client.suport.MessageType;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * The request signing and the msg transform that the backend has to reverse.
 */
public class EncryptMsgTest {

    @Test
    public void signInputSplitsOnEveryCommaAndSortsTheParts() {
        String json = "{\"sorter\":{\"sortField\":\"SalesPrice\",\"asc\":\"TRUE\"},\"searchKey\":\"a,b\"}";
        // Without its outer braces the JSON splits into four pieces. In ascending order they are
        // "asc…, "searchKey…, "sorter… and b"; the quote (0x22) sorts before b, and the pieces are
        // joined by commas inside new braces.
        String sorted = "{\"asc\":\"TRUE\"},\"searchKey\":\"a,\"sorter\":{\"sortField\":\"SalesPrice\",b\"}";
        assertEquals(sorted, EncryptMsg.sortJsonStringByAscii(json));

        String body = Base64.getEncoder().encodeToString(sorted.getBytes(StandardCharsets.UTF_8));
        // The md5 input is the third argument, then the fourth, the message type name, the Base64
        // of the sorted JSON and MSG_KEY, in that order.
        assertEquals(EncodeUtils.md5("android2024010203040512345" + "20240102030405" + "ProductSearch" + body + EncryptMsg.MSG_KEY),
                EncryptMsg.getMd5Str(MessageType.ProductSearch, json, "android2024010203040512345", "20240102030405"));
    }

    @Test
    public void shortMessageTagIsLengthMod128() {
        // Base64 "e30=" loses its padding: 3 characters, tag "xx3" after the first reversed one
        assertEquals("0xx33e", EncryptMsg.getBase64RequestMsg("{}"));
    }

    @Test
    public void mediumMessageTagIsLengthMod1024() {
        // 1008 bytes give 1344 Base64 characters; 1344 % 1024 = 0x140
        assertTagAndReversal(json(1008), "140");
    }

    @Test
    public void longMessageTagIsLengthMod4095() {
        // 7500 bytes give 10000 Base64 characters; 10000 % 4095 = 0x712
        assertTagAndReversal(json(7500), "712");
    }

    /**
     * The fixed parts {"k":" and "} take 8 characters, so the result is exactly length ASCII
     * characters and bytes.
     */
    private static String json(int length) {
        char[] filler = new char[length - 8];
        Arrays.fill(filler, 'q');
        return "{\"k\":\"" + new String(filler) + "\"}";
    }

    /**
     * Removes characters 1–3, reverses the rest and decodes it. 1008 and 7500 are multiples of 3,
     * so no Base64 padding is involved.
     */
    private static void assertTagAndReversal(String json, String tag) {
        String msg = EncryptMsg.getBase64RequestMsg(json);
        assertEquals(tag, msg.substring(1, 4));
        String reversed = msg.charAt(0) + msg.substring(4);
        String encoded = new StringBuilder(reversed).reverse().toString();
        assertEquals(json, new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
    }
}
