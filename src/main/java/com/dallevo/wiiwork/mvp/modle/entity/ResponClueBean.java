/*
 * Pairs a list of Clue items with an int surplus_num; surplus_num is 0 and list is null until set.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponClueBean {

    private List<Clue> list;//	数据
    private int surplus_num;//	剩余数

    public List<Clue> getList() {
        return list;
    }

    public void setList(List<Clue> list) {
        this.list = list;
    }

    public int getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(int surplus_num) {
        this.surplus_num = surplus_num;
    }
}
