/*
 * Assembles an ESC/POS byte stream for a receipt printer by collecting byte-array chunks in order
 * and concatenating them in toBytes(). Command methods add fixed sequences for initialize, center
 * alignment, character size and line feed, and appendText adds GB2312-encoded text. Each returns
 * this, so calls chain.
 */
package com.ralleria.printer.utils.escpos;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class EscPosBuilder {

    private byte[] initBytes;
    private byte[] alignCenterBytes;
    private byte[] sizeBytes;
    private byte[] newlineBytes;

    /**
     * Chunks are kept by reference, so the command arrays are added repeatedly as the same
     * instances, and an array passed to append() must not be modified before toBytes().
     */
    private List<byte[]> chunks;

    /**
     * When false, append drops every chunk, and since all other methods add bytes through append,
     * they add nothing either.
     */
    boolean enabled = true;


    /**
     * 构造初始化
     */
    public EscPosBuilder() {
        initBytes = new byte[]{
                0x1B, 0x40
        };

        alignCenterBytes = new byte[]{
                0x1B, 0x61, 0x01
        };
        sizeBytes = new byte[]{
                0x1D, 0x21
        };

        newlineBytes = new byte[]{
                0x0A
        };

        chunks = new ArrayList<>();

    }

    /**
     * 开始创建打印数据
     *
     * @return
     */
    public static EscPosBuilder create() {
        return new EscPosBuilder().reset();
    }

    /**
     * 添加文字
     *
     * @param text
     * @return
     */
    public EscPosBuilder appendText(String text) {
        try {
            // Characters that GB2312 cannot encode are replaced by the charset's replacement byte;
            // if the charset were unavailable, nothing is appended and the builder is still
            // returned.
            append(text.getBytes("gb2312"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加可变数组
     *
     * @param bits
     * @return
     */
    public EscPosBuilder append(byte[] bits) {
        if (enabled) {
            chunks.add(bits);
        }
        return this;
    }

    /**
     * 居中添加文字
     *
     * @param text
     * @return
     */
    public EscPosBuilder appendCenteredText(String text) {
        append(alignCenterBytes);
        appendText(text);
        return this;
    }

    public byte[] join(List<byte[]> lists) {
        int size = 0;
        // 迭代添加的list对象统计所添加的byte数组总长度
        for (int i = 0; i < lists.size(); i++) {
            // Two passes: the first sums the lengths so the output array is allocated once at its
            // exact size, e.g. chunks of 2, 3 and 1 bytes give 6.
            size += lists.get(i).length;
        }
        byte[] bytes = new byte[size];
        int n = 0;
        for (int i = 0; i < lists.size(); i++) {// 迭代，将所添加到list的所有内容逐字节复制到bytes
            byte[] b = lists.get(i);
            for (int v = 0; v < b.length; v++) {
                bytes[n] = b[v];
                n++;
            }
        }
        for (int i = 0; i < n; i++) {
        }
        return bytes;
    }

    /**
     * 字体大小
     *
     * @param size
     * @return
     */
    public EscPosBuilder setSize(int size) {
        final int BASIC_SIZE = 0x00;
        final int MEDIUM_SIZE = 0x11;
        final int BIG_SIZE = 0x22;
        final int LARGER_SIZE = 0x33;
        final int SUPER_SIZE = 0x44;
        final int EXTRA_SIZE = 0x55;
        final int HOLOCAUST_SIZE = 0x66;
        final int MAX_SIZE = 0x77;
        int sizeVar = 0;
        // Sizes 2 to 8 map to an n-fold width (high nibble) and height (low nibble): 3 gives 0x22,
        // so the bytes appended are 1D 21 22, triple width and height. 1 and any value outside 2
        // to 8 fall to 0x00, normal size.
        switch (size) {
            case 2:
                sizeVar = MEDIUM_SIZE;
                break;
            case 3:
                sizeVar = BIG_SIZE;
                break;
            case 4:
                sizeVar = LARGER_SIZE;
                break;
            case 5:
                sizeVar = SUPER_SIZE;
                break;
            case 6:
                sizeVar = EXTRA_SIZE;
                break;
            case 7:
                sizeVar = HOLOCAUST_SIZE;
                break;
            case 8:
                sizeVar = MAX_SIZE;
                break;
            default:
                sizeVar = BASIC_SIZE;

        }

        byte[] bytes = new byte[]{
                sizeBytes[0],
                sizeBytes[1],
                (byte) sizeVar
        };
        append(bytes);

        return this;
    }


    public byte[] toBytes() {
        return join(chunks);
    }

    /**
     * 初始化
     *
     * @return
     */
    public EscPosBuilder reset() {
        // ESC @ resets printer formatting to its defaults, so calling reset in mid-stream cancels
        // earlier alignment and size commands.
        append(initBytes);
        return this;
    }

    /**
     * 换行
     *
     * @param lines
     * @return
     */
    public EscPosBuilder feedLines(int lines) {
        for (int i = 0; i < lines; i++) {
            append(newlineBytes);
        }
        return this;
    }
}
