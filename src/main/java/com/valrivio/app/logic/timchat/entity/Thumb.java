/*
 * Converts an original image size into preview dimensions with the same aspect ratio. The
 * constructor stores the original size, then overwrites it with the bounded preview size, so the
 * getters return preview values. The setters change the stored values without rescaling.
 */
package com.valrivio.app.logic.timchat.entity;

public class Thumb {
    private int width;
    private int height;

    public Thumb(int width, int height) {
        this.width = width;
        this.height = height;
        createNew(width, height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 按原图比例计算预览图片的宽高
     *
     * @param width  原图片的宽度
     * @param height 原图片的高度
     */
    private void createNew(int width, int height) {
        // 如果高度大于宽度
        if (this.height > this.width) {
            this.width = 198;
            this.height = (this.width * height) / width;
            // 如果高度大于400设置高度为400
            if (this.height > 400) {
                this.height = 400;
                // For example, 1000x3000 gives a height of 198*3000/1000=594, which is capped to
                // 400, and the width becomes 400*1000/3000=133 by integer division.
                this.width = (this.height * width) / height;
                if (this.width < 100) {// 宽度最小为100
                    this.width = 100;
                }
            }
        }
        // 宽度大于或等于高度
        else {
            this.height = 198;
            this.width = (this.height * width) / height;
            // 如果宽度大于300设置宽度为300
            if (this.width > 300) {
                this.width = 300;
                // For example, 4000x1000 gives a width of 792, capped to 300, and a height of 75,
                // raised to the 100 floor. A zero height throws an ArithmeticException in this
                // branch.
                this.height = (this.width * height) / width;
                if (this.height < 100) {
                    this.height = 100;
                }
            }
        }
    }
}
