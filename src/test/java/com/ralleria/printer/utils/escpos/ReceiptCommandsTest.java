/*
 * Compares the bytes ReceiptCommands and EscPosBuilder produce with fixed expected arrays, byte
 * for byte.
 */
package com.ralleria.printer.utils.escpos;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.junit.Test;

public class ReceiptCommandsTest {

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    @Test
    public void settingReceiptIsResetFeedSizeCentredGb2312TextFeed() {
        // The text is expected GB2312-encoded, where each full-width bracket takes two bytes, and
        // carries the 2 and 3 passed to buildSettingReceipt as "2/3".
        byte[] text = "【RECEIPT SETTING】 2/3".getBytes(Charset.forName("GB2312"));
        byte[] expected = concat(new byte[]{0x1B, 0x40, 0x0A, 0x1D, 0x21, 0x00, 0x1B, 0x61, 0x01}, text, new byte[]{0x0A});
        assertArrayEquals(expected, ReceiptCommands.create().buildSettingReceipt(2, 3));
    }

    @Test
    public void feedLinesAdvanceTwoLinesAfterReset() {
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x0A, 0x0A}, ReceiptCommands.create().buildFeedLines());
    }

    @Test
    public void sizeMapsTwoToEightAndFallsBackToNormal() {
        // A builder made with new adds no leading 0x1B, 0x40, unlike both arrays from
        // ReceiptCommands.create(); size 9, outside 2 to 8, gives 0x00 like normal size, and
        // feedLines(0) writes nothing, so the array ends after the third size command.
        EscPosBuilder b = new EscPosBuilder().setSize(2).setSize(8).setSize(9).feedLines(0);
        assertArrayEquals(new byte[]{0x1D, 0x21, 0x11, 0x1D, 0x21, 0x77, 0x1D, 0x21, 0x00}, b.toBytes());
    }
}
