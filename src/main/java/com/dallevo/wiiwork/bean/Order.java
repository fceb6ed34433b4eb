package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Order. */
public class Order extends com.dallevo.wiiwork.mvp.modle.entity.Order {
}
