/*
 * LitePal-stored record of a timestamp with two integers, num and db, whose time getters return
 * formatted text rather than the Date.
 */
package com.cyvivex.fairy.smartbaby.pojo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class History extends LitePalSupport {
    private int id;

    /**
     * Unique, so two records with the same timestamp cannot both be saved.
     */
    @Column(defaultValue ="01.01", unique = true)
    private Date time;

    @Column(nullable = false)
    private int num;
    private int db;

    public History(Date time,int num,int db){
        this.time=time;
        this.num=num;
        this.db=db;
    }

    public void setId(int id)
    {
        this.id=id;
    }

    public void setDb(int db) {
        this.db = db;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num=num;
    }

    public String getTime() {
        // Each call makes its own formatter, so no SimpleDateFormat, which is not thread-safe, is
        // shared.
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return format.format(time);
    }

    public String getTime1() {
        // Same Date as time of day only, e.g. 14:05:09.
        SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");
        return format.format(time);
    }

    public void setTime(Date time)
    {
        this.time=time;
    }

    public int getDb() {
        return db;
    }
}
