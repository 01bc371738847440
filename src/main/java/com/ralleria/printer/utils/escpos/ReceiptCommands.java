/*
 * Builds complete ESC/POS buffers for small fixed printouts, each starting with the initialize
 * command from EscPosBuilder.create().
 */
package com.ralleria.printer.utils.escpos;

public class ReceiptCommands {

    public static ReceiptCommands create() {
        return new ReceiptCommands();
    }

    /**
     * 打印参数设置 指定格式
     *
     */
    public byte[] buildSettingReceipt(int orderId, int row) {
        EscPosBuilder builder = EscPosBuilder.create();
        builder.feedLines(1);

        builder.setSize(1);
        // For orderId 12 and row 3, the centered line reads "【RECEIPT SETTING】 12/3", at normal
        // size.
        builder.appendCenteredText("【RECEIPT SETTING】 " + orderId + "/" + row);
        builder.feedLines(1);

        return builder.toBytes();
    }


    public byte[] buildFeedLines() {
        EscPosBuilder builder = EscPosBuilder.create();
        builder.feedLines(2);

        return builder.toBytes();
    }
}
