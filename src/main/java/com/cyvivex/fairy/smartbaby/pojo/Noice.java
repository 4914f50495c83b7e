/*
 * Plain mutable holder pairing a text label with a float value; MyAdapter shows both fields of
 * each one as a list row.
 */
package com.cyvivex.fairy.smartbaby.pojo;

public class Noice {
    private String words;
    private  float data;

    public Noice(String words,float data)
    {
        this.words=words;
        this.data=data;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }
}
