package com.cyvivex.fairy.smartbaby.pojo;

/**
 * One digit of an answer: the image that shows it and its value.
 */
public class Number {
    private int image;
    private int num;

    public Number(int image, int num) {
        this.image = image;
        this.num = num;
    }

    /**
     * The digit's image resource, 0 for none.
     */
    public int getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
