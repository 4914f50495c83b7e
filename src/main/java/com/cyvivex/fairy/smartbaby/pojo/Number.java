package com.cyvivex.fairy.smartbaby.pojo;

/**
 * One digit of an answer: the image that shows it and its value.
 */
public class Number {
    private int number;
    private int num;

    public Number(int number, int num) {
        this.number = number;
        this.num = num;
    }

    /**
     * The digit's image resource, 0 for none.
     */
    public int getNumber() {
        return number;
    }

    public int getNum() {
        return num;
    }
}
